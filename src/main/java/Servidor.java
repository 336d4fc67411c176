import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Remote contract used by the screens. Changes made through the write methods are confirmed by a
 * separate commit() call, which the screens make right after each write and on some cancels. A
 * write or commit that fails throws its SQLException to the caller.
 */
public interface Servidor extends Remote{
	/*
	 * Métodos utilizados pelo repositório de cliente 
	 */
	public void cadastrarCliente(Cliente cliente) throws SQLException, RemoteException;
	public Vector buscarCliente(String nome) throws RemoteException;
	public Cliente getCliente(int codigo) throws RemoteException;
	public void alterarCliente(Cliente cliente) throws SQLException, RemoteException;
	public void removerCliente(int codigo) throws SQLException, RemoteException;
	
	/*
	 * Métodos utilizados pelo repositório de DVD 
	 */
	public void cadastrarDVD(DVD dvd) throws SQLException, RemoteException;
	public DVD buscarDVD(int id) throws RemoteException;
	public DVD getDVD(int id) throws RemoteException;
	public Vector buscarDVDNome(String nome) throws RemoteException;
	public Vector buscarDVDGenero(String genero) throws RemoteException;
	public DVD buscarDVDNaoLocado(int id) throws RemoteException;
	public Vector buscarDVDNomeNaoLocado(String nome) throws RemoteException;
	public Vector buscarDVDGeneroNaoLocado(String genero) throws RemoteException;
	public void alterarDVD(DVD dvd) throws SQLException, RemoteException;
	public void removerDVD(int codigo) throws SQLException, RemoteException;
	
	/*
	 * Métodos utilizados pelo repositório de locações
	 */
	public Vector getLocacoesCliente(Cliente cliente) throws RemoteException;	
	public void devolverLocacao(Locacao locacao) throws SQLException, RemoteException;
	public void locarDVD(DVD dvd) throws SQLException, RemoteException;
	public void fazerLocacao(Locacao locacao) throws SQLException, RemoteException;
	
	/*
	 * Método para confirmar as modificações no BD
	 */
	public void commit() throws SQLException, RemoteException;
	
	/*
	 * Método utilizado para verificar se 
	 * um DVD está alugado
	 */
	public boolean estaLocado(DVD dvd) throws SQLException, RemoteException;
}
