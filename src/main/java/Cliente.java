/*
 * Serializable holder for one client row (id, name, phone, address) that RepositorioCliente fills
 * from queries; toString shows only the name.
 */
import java.io.Serializable;

public class Cliente
implements Serializable{
	int idCliente;
	String nome;
	String telefone;
	String endereco;

	public Cliente(int id, String nome, String telefone, String endereco){
		this.idCliente = id;
		this.nome = nome;
		this.telefone = telefone;
		this.endereco = endereco;
	}
	/**
	 * idCliente stays 0 here; cadastrarCliente ignores it and takes the id from a database
	 * generator.
	 */
	public Cliente(String nome, String telefone, String endereco){
		this.idCliente = 0;
		this.nome = nome;
		this.telefone = telefone;
		this.endereco = endereco;
	}

	public Cliente(){
		this.idCliente = 0;
		this.nome = "";
		this.telefone = "";
		this.endereco = "";
	}


	public String toString(){
		return nome;
	}
}
