/*
 * Exposes the client, DVD and rental repositories behind one remote contract. All three are built
 * on one JDBC connection, so the writes and row locks of every repository pile up on that
 * connection until commit is called. Each business method only forwards to its repository, and a
 * repository's SQLException reaches the caller unchanged. A screen therefore calls a write method,
 * then commit, and on a failed commit the whole pending batch is rolled back.
 */
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class ServidorImpl implements Servidor{
	RepositorioCliente repCliente;
	RepositorioDVD	repDVD;
	RepositorioLocacao repLocacao;
	/**
	 * Field initializers run before the constructor body, so this connection already exists when
	 * the constructor hands it to the three repositories below.
	 */
	Connection conn = new DBManager().getConnection();
	
	public ServidorImpl(){
		repCliente = new RepositorioCliente(conn);
		repDVD	= new RepositorioDVD(conn);
		repLocacao = new RepositorioLocacao(conn);
	}
	
	/**
	 * Confirms every change made on the shared connection since the last commit or rollback,
	 * whichever repository made it, and ends the row locks taken by getLocacoesCliente.
	 */
	public void commit() throws SQLException{
		try{
			conn.commit();
		}catch(SQLException se){
			se.printStackTrace();
			// A failed commit is rolled back, releasing the locks, and thrown to the caller.
			conn.rollback();
			throw se;
		}
	}
	
	/*
	 * Métodos para repositório de clientes
	 */
	/*-----------------------------------------------------------------------*/
	// Cadastrar Cliente no Banco de Dados
	public void cadastrarCliente(Cliente cliente) throws SQLException{
		repCliente.cadastrarCliente(cliente);
	}
	
	// Obter os dados de um cliente e guardá-los em um objeto Cliente
	public Cliente getCliente(int codigo){
		return repCliente.getCliente(codigo);
	}
	
	// Buscar clientes pelo nome
	public Vector buscarCliente(String nome){
		return repCliente.buscarCliente(nome);
	}
	
	// Alterar Cliente
	public void alterarCliente(Cliente cliente) throws SQLException{
		repCliente.alterarCliente(cliente);
	}
	
	// Remover Cliente
	public void removerCliente(int codigo) throws SQLException{
		repCliente.removerCliente(codigo);
	}
	
	
	
	/*
	 * Métodos para repositório de DVDs
	 */
	/*-----------------------------------------------------------------------*/
	public void cadastrarDVD(DVD dvd) throws SQLException{
		repDVD.cadastrarDVD(dvd);
	}
	
	public DVD buscarDVD(int codigo){
		return repDVD.buscarDVD(codigo);
	}
	
	public DVD getDVD(int id){
		return repDVD.getDVD(id);
	}
	
	public boolean estaLocado(DVD dvd) throws SQLException{
		return repDVD.estaLocado(dvd);
	}
	
	public Vector buscarDVDNome(String nome){
		return repDVD.buscarDVDNome(nome);
	}
	
	public Vector buscarDVDGenero(String genero){
		return repDVD.buscarDVDGenero(genero);
	}
	
	public DVD buscarDVDNaoLocado(int id){
		return repDVD.buscarDVDNaoLocado(id);
	}
	
	public Vector buscarDVDNomeNaoLocado(String nome){
		return repDVD.buscarDVDNomeNaoLocado(nome);
	}
	
	
	public Vector buscarDVDGeneroNaoLocado(String genero){
		return repDVD.buscarDVDGeneroNaoLocado(genero);
	}
	
	public void alterarDVD(DVD dvd) throws SQLException{
		repDVD.alterarDVD(dvd);
	}

	public void removerDVD(int codigo) throws SQLException{
		repDVD.removerDVD(codigo);
	}
	
	/*
	 * Métodos para repositório de locações
	 */
	/*-----------------------------------------------------------------------*/
	
	public Vector getLocacoesCliente(Cliente cliente){
		// Rows locked while loading the rentals stay locked on the shared connection until some
		// caller runs commit.
		return repLocacao.getLocacoesCliente(cliente);
	}
	
	public void devolverLocacao(Locacao locacao) throws SQLException{
		repLocacao.devolverLocacao(locacao);
	}
	
	public void locarDVD(DVD dvd) throws SQLException{
		repLocacao.locarDVD(dvd);
	}
	
	public void fazerLocacao(Locacao locacao) throws SQLException{
		repLocacao.fazerLocacao(locacao);
	}
}
