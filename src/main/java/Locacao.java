/*
 * Holds one rental: its id, client id, rental and return dates as strings, and a raw Vector of DVD
 * objects that the methods scan.
 */
import java.util.Iterator;
import java.util.Vector;

public class Locacao {
	int idLocacao;
	int idCliente;
	String dataLocacao;
	String dataEntrega;
	Vector dvds;

	public Locacao(int id, int idCliente, String data, String dataEntrega, Vector dvds){
		this.idLocacao = id;
		this.idCliente = idCliente;
		this.dataLocacao = data;
		this.dataEntrega = dataEntrega;
		this.dvds = dvds;
	}

	/**
	 * dataEntrega stays null here, while the no-arg constructor sets it to an empty string.
	 */
	public Locacao(int idLocacao, int idCliente, String data){
		this.idLocacao = idLocacao;
		this.idCliente = idCliente;
		this.dataLocacao = data;
		this.dvds = new Vector();
	}

	public Locacao(){
		this.idLocacao = 0;
		this.idCliente = 0;
		this.dataLocacao = "";
		this.dataEntrega = "";
		this.dvds = new Vector();
	}

	public String toString(){
		return Integer.toString(this.idLocacao);
	}

	/**
	 * Compares idDVD rather than references, so a separately loaded copy of the same DVD counts as
	 * present.
	 */
	public boolean JaTemDVD(DVD dvd){
		boolean tem = false;
		DVD mDVD;
		Iterator i = this.dvds.iterator();
		while(i.hasNext()){
			mDVD = (DVD)i.next();
			if(mDVD.idDVD == dvd.idDVD){
				tem = true;
				break;
			}
		}
		return tem;
	}

	/**
	 * E.g. prices "5" and "3" give 8; an empty Vector gives 0.
	 */
	public int getTotal(){
		int total = 0;
		DVD mDVD = null;
		Iterator i = this.dvds.iterator();
		while(i.hasNext()){
			mDVD = (DVD)i.next();
			total += Integer.parseInt(mDVD.preco);
		}
		return total;
	}
}
