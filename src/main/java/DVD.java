/*
 * Serializable holder for one DVD row, with genre, rating, duration and price all kept as strings;
 * generos lists eight fixed genre names.
 */
import java.io.Serializable;

public class DVD
implements Serializable{
	int idDVD;
	String nome;
	String genero;
	String censura;
	String duracao;
	/**
	 * Price is whole-number text; Locacao.getTotal parses it with Integer.parseInt, so any other
	 * text there throws NumberFormatException.
	 */
	String preco;

	public DVD(int id, String nome, String genero, String censura, String duracao, String preco){
		this.idDVD = id;
		this.nome = nome;
		this.genero = genero;
		this.censura = censura;
		this.duracao = duracao;
		this.preco = preco;
	}

	public static String[] generos = {"Ação", "Aventura", "Comédia", "Drama",
			"Infantil", "Romance", "Suspense", "Terror"};
	public DVD(String nome, String genero, String censura, String duracao, String preco){
		this.nome = nome;
		this.genero = genero;
		this.censura = censura;
		this.duracao = duracao;
		this.preco = preco;
	}

	public DVD(int id, String nome, String preco){
		this.idDVD = id;
		this.nome = nome;
		this.genero = "";
		this.censura = "";
		this.duracao = "";
		this.preco = preco;
	}
	public DVD(){
		this.idDVD = 0;
		this.nome = "";
		this.genero = "";
		this.censura = "";
		this.duracao = "";
		this.preco = "";
	}

	public String toString(){
		// E.g. nome "Matrix", idDVD 7, preco "5" gives "Matrix (cod: 7) - preço: 5,00".
		return (nome + " (cod: " + idDVD + ") - preço: " + preco + ",00");
	}
}
