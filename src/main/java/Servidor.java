import java.rmi.Remote;
import java.util.Vector;

/**
 * Remote contract used by the screens. Changes made through the write methods are confirmed by a
 * separate commit() call, which the screens make right after each write and on some cancels.
 */
public interface Servidor extends Remote{
	/*
	 * Métodos utilizados pelo repositório de cliente 
	 */
	public void cadastrarCliente(Cliente cliente);
	public Vector buscarCliente(String nome);
	public Cliente getCliente(int codigo);
	public void alterarCliente(Cliente cliente);
	public void removerCliente(int codigo);
	
	/*
	 * Métodos utilizados pelo repositório de DVD 
	 */
	public void cadastrarDVD(DVD dvd);
	public DVD buscarDVD(int id);
	public DVD getDVD(int id);
	public Vector buscarDVDNome(String nome);
	public Vector buscarDVDGenero(String genero);
	public DVD buscarDVDNaoLocado(int id);
	public Vector buscarDVDNomeNaoLocado(String nome);
	public Vector buscarDVDGeneroNaoLocado(String genero);
	public void alterarDVD(DVD dvd);
	public void removerDVD(int codigo);
	
	/*
	 * Métodos utilizados pelo repositório de locações
	 */
	public Vector getLocacoesCliente(Cliente cliente);	
	public void devolverLocacao(Locacao locacao);
	public void locarDVD(DVD dvd);
	public void fazerLocacao(Locacao locacao);
	
	/*
	 * Método para confirmar as modificações no BD
	 */
	public void commit();
	
	/*
	 * Método utilizado para verificar se 
	 * um DVD está alugado
	 */
	public boolean estaLocado(DVD dvd);
}
