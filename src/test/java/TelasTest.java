/*
 * Drives the real main window from the test thread. Clicks are queued on the event thread with
 * invokeLater, so any modal dialog they open does not block the test, while field edits run with
 * invokeAndWait. responder polls for the open dialog and answers it, and formulario polls for the
 * first internal frame. A separate server object checks what reached the database. Both tests
 * share one window that is opened once before the class.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.CoreMatchers.startsWith;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A janela principal e os formulários de DVD, sob Xvfb. As mensagens são fechadas pelo próprio
 * teste; o banco é conferido por outra conexão, que só vê o que foi confirmado.
 */
public class TelasTest {
	static TelaPrincipal principal;
	static Servidor servidor = new ServidorImpl();

	@BeforeClass
	public static void abrir() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			principal = new TelaPrincipal();
			principal.setVisible(true);
		});
	}

	static void clicar(AbstractButton botao){
		// invokeAndWait would leave this thread waiting while a modal message stays open, and
		// nothing else would ever close that message.
		SwingUtilities.invokeLater(botao::doClick);
	}

	static void executar(Runnable acao) throws Exception {
		SwingUtilities.invokeAndWait(acao);
	}

	/** Espera a mensagem aberta, responde com a entrada dada (se houver) e devolve o texto. */
	static String responder(String entrada) throws Exception {
		// Polls up to 100 times at 100 ms, about ten seconds, before failing.
		for(int i = 0; i < 100; i++){
			for(Window janela : Window.getWindows()){
				if(janela instanceof JDialog && janela.isShowing()){
					// Relies on the option pane being the first component in the dialog's content
					// pane.
					JOptionPane painel = (JOptionPane)((JDialog)janela).getContentPane().getComponent(0);
					executar(() -> {
						if(entrada != null)
							painel.setInputValue(entrada);
						// The input is set before the value, because setting the value closes the
						// dialog and returns the input to the waiting show call.
						painel.setValue(JOptionPane.OK_OPTION);
					});
					return painel.getMessage().toString();
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("nenhuma mensagem");
	}

	static JInternalFrame formulario() throws Exception {
		for(int i = 0; i < 100 && principal.jDesktopPane.getAllFrames().length == 0; i++)
			Thread.sleep(100);
		// If no frame ever appears, indexing [0] throws instead of returning null.
		return principal.jDesktopPane.getAllFrames()[0];
	}

	@Test
	public void cadastrarDVD() throws Exception {
		String nome = "Filme " + System.nanoTime();
		clicar(principal.jMenuItemCadastrar);
		TelaCadastrarDVD tela = (TelaCadastrarDVD)formulario();
		executar(() -> {
			tela.jTextFieldNome.setText(nome);
			tela.jComboBoxGenero.setSelectedItem("Ação");
			// The censorship text is too long, but with the price empty the form stops at the
			// missing-field check first.
			tela.jTextFieldCensura.setText("x".repeat(21));
			tela.jTextFieldDuracao.setText("100");
		});
		clicar(tela.jButtonCadastrar);
		assertEquals("Preencha todos os campos.", responder(null));
		assertEquals(0, servidor.buscarDVDNome(nome).size());

		// Uma censura longa demais para a coluna: o erro aparece e nada é gravado.
		executar(() -> tela.jTextFieldPreco.setText("6"));
		clicar(tela.jButtonCadastrar);
		assertThat(responder(null), startsWith("Erro ao cadastrar o DVD: "));
		assertEquals(0, servidor.buscarDVDNome(nome).size());

		executar(() -> tela.jTextFieldCensura.setText("Livre"));
		clicar(tela.jButtonCadastrar);
		assertEquals("DVD Cadastrado com Sucesso!", responder(null));
		DVD dvd = (DVD)servidor.buscarDVDNome(nome).get(0);
		assertEquals("Ação Livre 100 6", dvd.genero + " " + dvd.censura + " " + dvd.duracao + " " + dvd.preco);
		// O formulário fecha logo depois que a mensagem é fechada.
		for(int i = 0; i < 100 && tela.isVisible(); i++)
			Thread.sleep(100);
		assertFalse(tela.isVisible());
	}

	@Test
	public void alterarDVD() throws Exception {
		String nome = "Filme " + System.nanoTime();
		servidor.cadastrarDVD(new DVD(nome, "Drama", "Livre", "90", "5"));
		servidor.commit();
		DVD dvd = (DVD)servidor.buscarDVDNome(nome).get(0);

		clicar(principal.jMenuItemAlterar);
		// Types the new DVD's id into the prompt and returns the prompt's own text.
		assertEquals("Código do DVD:", responder(Integer.toString(dvd.idDVD)));
		TelaAlterarDVD tela = (TelaAlterarDVD)formulario();
		assertEquals(nome, tela.jTextFieldNome.getText());
		executar(() -> tela.jTextFieldPreco.setText(""));
		clicar(tela.jButtonAlterar);
		assertEquals("Preencha todos os campos.", responder(null));

		executar(() -> {
			tela.jTextFieldPreco.setText("8");
			tela.jComboBoxGenero.setSelectedItem("Comédia");
			tela.jTextFieldCensura.setText("x".repeat(21));
		});
		clicar(tela.jButtonAlterar);
		assertThat(responder(null), startsWith("Erro ao alterar o DVD: "));
		executar(() -> tela.jTextFieldCensura.setText("Livre"));
		clicar(tela.jButtonAlterar);
		assertEquals("DVD alterado com sucesso.", responder(null));
		dvd = servidor.buscarDVD(dvd.idDVD);
		assertEquals("Comédia 8", dvd.genero + " " + dvd.preco);

		clicar(principal.jMenuItemAlterar);
		// Answers the prompt with 0, and the next dialog must be the not-found message.
		responder("0");
		assertEquals("DVD não encontrado.", responder(null));
		// The zero count also shows that the earlier edit form left the desktop after saving.
		assertEquals(0, principal.jDesktopPane.getAllFrames().length);
	}
}
