/*
 * Exercises the server against the real database, using two server objects that stand for two
 * stations, each with its own connection. The helpers create records under unique names and read
 * them back to get their ids. Lock conflicts are staged this way: the other station reads a row
 * and holds it, a background thread commits that station a second later, and meanwhile the main
 * station's conflicting call must throw. After every test the main station commits, which ends any
 * transaction that a failing step left open.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * Os trabalhos do Servidor sobre o banco real. O banco guarda os dados de uma execução para a
 * outra, por isso cada nome leva um sufixo único.
 */
public class ServidorImplTest {
	static Servidor servidor = new ServidorImpl();
	/** Outra estação, com sua própria conexão. */
	static Servidor outra = new ServidorImpl();

	static String unico(String nome){
		// nanoTime makes every name differ across runs of the persistent database, so a lookup by
		// name finds exactly this record.
		return nome + " " + System.nanoTime();
	}

	static DVD cadastrarDVD(String genero) throws Exception {
		String nome = unico("Filme");
		servidor.cadastrarDVD(new DVD(nome, genero, "Livre", "90", "5"));
		// The DVD is built without an id, so the id is only known after it is committed and read
		// back by name.
		servidor.commit();
		return (DVD)servidor.buscarDVDNome(nome).get(0);
	}

	static Cliente cadastrarCliente() throws Exception {
		String nome = unico("Maria");
		servidor.cadastrarCliente(new Cliente(nome, "3333-4444", "Rua A"));
		// Nothing is committed here. The same connection still sees the new row, and a later
		// commit makes it permanent.
		return (Cliente)servidor.buscarCliente(nome).get(0);
	}

	static void alugar(Cliente cliente, DVD dvd) throws Exception {
		Vector dvds = new Vector();
		dvds.add(dvd);
		// The fixed dates are checked again, unchanged, in the locacoes test.
		servidor.fazerLocacao(new Locacao(0, cliente.idCliente, "15/12/2026", "17/12/2026", dvds));
		servidor.commit();
	}

	static boolean contem(Vector dvds, DVD dvd){
		// Reuses the rental's code-based duplicate check to ask whether a list holds a DVD with
		// the same id.
		return new Locacao(0, 0, "", "", dvds).JaTemDVD(dvd);
	}

	/** A outra estação confirma o que travou um segundo depois. */
	static void outraConfirmaDepois(){
		new Thread(() -> {
			try{
				// The delay keeps the other station's lock in place while servidor makes its
				// conflicting call, and that call must throw rather than succeed.
				Thread.sleep(1000);
				outra.commit();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}).start();
	}

	@After
	public void commit() throws Exception {
		servidor.commit();
	}

	@Test
	public void clientes() throws Exception {
		Cliente cliente = cadastrarCliente();
		// substring(3) drops "Mar", so a fragment of the name must still find this one client.
		assertEquals(1, servidor.buscarCliente(cliente.nome.substring(3)).size());
		assertEquals("Rua A", servidor.getCliente(cliente.idCliente).endereco);

		servidor.alterarCliente(new Cliente(cliente.idCliente, cliente.nome, "9999-0000", "Rua B"));
		servidor.commit();
		assertEquals("Rua B", servidor.getCliente(cliente.idCliente).endereco);

		// Um valor longo demais para a coluna falha e chega a quem chamou.
		String longo = "x".repeat(101);
		assertThrows(SQLException.class, () -> servidor.cadastrarCliente(new Cliente(longo, "", "")));
		// The update targets the existing client, so only the name's length makes it fail.
		assertThrows(SQLException.class, () -> servidor.alterarCliente(new Cliente(cliente.idCliente, longo, "", "")));

		// Com o cliente travado por outra estação, a remoção falha e é toda desfeita.
		DVD dvd = cadastrarDVD("Drama");
		alugar(cliente, dvd);
		outra.getCliente(cliente.idCliente);
		outraConfirmaDepois();
		assertThrows(SQLException.class, () -> servidor.removerCliente(cliente.idCliente));
		// Committing after the failure and still finding the DVD rented shows that the removal's
		// earlier steps were undone.
		servidor.commit();
		assertTrue(servidor.estaLocado(dvd));

		// As locações do cliente e seus DVDs saem antes dele.
		servidor.removerCliente(cliente.idCliente);
		servidor.commit();
		assertNull(servidor.getCliente(cliente.idCliente));
		// Removing the client also ended its rental, so the DVD counts as free again.
		assertFalse(servidor.estaLocado(dvd));
	}

	@Test
	public void dvds() throws Exception {
		DVD dvd = cadastrarDVD("Ação");
		assertEquals("Ação", servidor.buscarDVD(dvd.idDVD).genero);
		assertTrue(contem(servidor.buscarDVDGenero("Ação"), dvd));
		// Genre search needs the whole genre: the prefix "Aç" finds nothing, unlike the client
		// search by fragment.
		assertFalse(contem(servidor.buscarDVDGenero("Aç"), dvd));

		servidor.alterarDVD(new DVD(dvd.idDVD, dvd.nome, "Comédia", "14 anos", "120", "7"));
		servidor.commit();
		DVD lido = servidor.getDVD(dvd.idDVD);
		assertEquals("Comédia 14 anos 120 7", lido.genero + " " + lido.censura + " " + lido.duracao + " " + lido.preco);
		// Ends the transaction opened by the getDVD read before the DVD is removed.
		servidor.commit();

		servidor.removerDVD(dvd.idDVD);
		servidor.commit();
		assertNull(servidor.buscarDVD(dvd.idDVD));
	}

	@Test
	public void disponibilidade() throws Exception {
		DVD dvd = cadastrarDVD("Terror");
		assertFalse(servidor.estaLocado(dvd));
		assertNotNull(servidor.buscarDVDNaoLocado(dvd.idDVD));
		assertEquals(1, servidor.buscarDVDNomeNaoLocado(dvd.nome).size());
		assertTrue(contem(servidor.buscarDVDGeneroNaoLocado("Terror"), dvd));

		alugar(cadastrarCliente(), dvd);
		assertTrue(servidor.estaLocado(dvd));
		assertNull(servidor.buscarDVDNaoLocado(dvd.idDVD));
		assertEquals(0, servidor.buscarDVDNomeNaoLocado(dvd.nome).size());
		assertFalse(contem(servidor.buscarDVDGeneroNaoLocado("Terror"), dvd));
		// A rented DVD disappears only from the NaoLocado searches; the plain name search still
		// finds it.
		assertEquals(1, servidor.buscarDVDNome(dvd.nome).size());
	}

	@Test
	public void locacoes() throws Exception {
		Cliente cliente = cadastrarCliente();
		DVD dvd = cadastrarDVD("Drama");
		DVD outro = cadastrarDVD("Drama");
		// Um DVD que outra estação removeu: a locação falha e nada dela fica.
		DVD removido = cadastrarDVD("Drama");
		servidor.removerDVD(removido.idDVD);
		servidor.commit();
		assertThrows(SQLException.class, () -> alugar(cliente, removido));
		assertThrows(SQLException.class, () -> servidor.locarDVD(removido));

		alugar(cliente, dvd);
		// locarDVD takes no rental, yet the single rental read below holds both DVDs.
		servidor.locarDVD(outro);
		servidor.commit();
		assertTrue(servidor.estaLocado(outro));

		Vector locacoes = servidor.getLocacoesCliente(cliente);
		assertEquals(1, locacoes.size());
		Locacao locacao = (Locacao)locacoes.get(0);
		assertEquals("15/12/2026 17/12/2026", locacao.dataLocacao + " " + locacao.dataEntrega);
		assertTrue(locacao.JaTemDVD(dvd) && locacao.JaTemDVD(outro));
		// The two DVDs are priced "5" each by cadastrarDVD, giving 10.
		assertEquals(10, locacao.getTotal());
		servidor.commit();

		// Um DVD alugado não sai do banco.
		assertThrows(SQLException.class, () -> servidor.removerDVD(dvd.idDVD));
		servidor.commit();
		assertNotNull(servidor.buscarDVD(dvd.idDVD));

		// Com a locação travada por outra estação, a devolução falha e é toda desfeita.
		outra.getLocacoesCliente(cliente);
		outraConfirmaDepois();
		assertThrows(SQLException.class, () -> servidor.devolverLocacao(locacao));
		servidor.commit();
		assertTrue(servidor.estaLocado(dvd));

		servidor.devolverLocacao(locacao);
		servidor.commit();
		assertEquals(0, servidor.getLocacoesCliente(cliente).size());
		assertFalse(servidor.estaLocado(dvd));
	}

	@Test
	public void exportavelPorRMI() throws Exception {
		// Port 0 lets RMI choose any free port; unexporting with force true releases it at once.
		UnicastRemoteObject.exportObject(servidor, 0);
		UnicastRemoteObject.unexportObject(servidor, true);
	}
}
