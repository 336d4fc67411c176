/*
 * Edits an existing DVD in an internal frame whose fields start filled from the DVD passed in.
 * Alterar rejects any empty field, then builds a DVD with the same id, sends it with alterarDVD
 * and confirms it with commit. On failure the frame shows the error and stays open, and on success
 * it closes. Cancelar also calls commit before closing, which confirms whatever is pending on the
 * server's shared connection, not just this screen's work.
 */
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class TelaAlterarDVD extends JInternalFrame {
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JTextField jTextFieldNome = new JTextField();
  JTextField jTextFieldCensura = new JTextField();
  JTextField jTextFieldDuracao = new JTextField();
  JTextField jTextFieldPreco = new JTextField();
  /**
   * The genre choices come from DVD.generos, so the list is fixed when the frame is built.
   */
  JComboBox jComboBoxGenero = new JComboBox(DVD.generos);
  JButton jButtonAlterar = new JButton();
  JButton jButtonCancelar = new JButton();
  TelaPrincipal principal;
  DVD dvd;

  /**
   * An exception from jbInit is only printed, and the constructor still returns a frame that may
   * be only partly built.
   */
  public TelaAlterarDVD(TelaPrincipal p, DVD dvd) {
    try {
      principal = p;
      this.dvd = dvd;
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    this.setSize(397, 300);
    jLabel1.setText("Nome:");
    jLabel1.setBounds(new Rectangle(40, 25, 34, 15));
    // With a null layout, each component is placed only by the setBounds calls in this method.
    this.getContentPane().setLayout(null);
    jLabel2.setText("Gênero:");
    jLabel2.setBounds(new Rectangle(40, 60, 46, 15));
    jLabel3.setText("Censura:");
    jLabel3.setBounds(new Rectangle(40, 95, 51, 15));
    jLabel4.setText("Duração:");
    jLabel4.setBounds(new Rectangle(40, 130, 48, 15));
    jLabel5.setText("Preço:");
    jLabel5.setBounds(new Rectangle(40, 165, 34, 15));
    jTextFieldNome.setText(dvd.nome);
    jTextFieldNome.setBounds(new Rectangle(105, 25, 250, 21));
    jTextFieldCensura.setText(dvd.censura);
    jTextFieldCensura.setBounds(new Rectangle(105, 95, 150, 21));
    jTextFieldDuracao.setText(dvd.duracao);
    jTextFieldDuracao.setBounds(new Rectangle(105, 130, 150, 21));
    jTextFieldPreco.setText(dvd.preco);
    jTextFieldPreco.setBounds(new Rectangle(105, 165, 150, 21));
    jComboBoxGenero.setBounds(new Rectangle(105, 60, 150, 21));
    // In a non-editable combo box, a genre not in the list leaves the selection unchanged, so the
    // first genre stays shown.
    jComboBoxGenero.setSelectedItem(dvd.genero);
    jButtonAlterar.setBounds(new Rectangle(97, 230, 82, 25));
    jButtonAlterar.setText("Alterar");
    jButtonAlterar.addActionListener(new TelaAlterarDVD_jButtonAlterar_actionAdapter(this));
    jButtonCancelar.setBounds(new Rectangle(235, 230, 82, 25));
    jButtonCancelar.setText("Cancelar");
    jButtonCancelar.addActionListener(new TelaAlterarDVD_jButtonCancelar_actionAdapter(this));
    this.setClosable(true);
    this.setTitle("Alterar DVD");
    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(jLabel2, null);
    this.getContentPane().add(jLabel3, null);
    this.getContentPane().add(jLabel4, null);
    this.getContentPane().add(jLabel5, null);
    this.getContentPane().add(jTextFieldCensura, null);
    this.getContentPane().add(jTextFieldDuracao, null);
    this.getContentPane().add(jTextFieldPreco, null);
    this.getContentPane().add(jTextFieldNome, null);
    this.getContentPane().add(jComboBoxGenero, null);
    this.getContentPane().add(jButtonAlterar, null);
    this.getContentPane().add(jButtonCancelar, null);
  }

  /**
   * A failed commit is only printed, and the frame closes either way.
   */
  void jButtonCancelar_actionPerformed(ActionEvent e) {
  	try {
  	  principal.servidor.commit();
  	} catch(Exception ex) {
  	  ex.printStackTrace();
  	}
    this.dispose();
  }

  void jButtonAlterar_actionPerformed(ActionEvent e) {
    String nome, genero, censura, duracao, preco;
	nome = jTextFieldNome.getText();
	genero = jComboBoxGenero.getSelectedItem().toString();
	censura = jTextFieldCensura.getText();
	duracao = jTextFieldDuracao.getText();
	preco = jTextFieldPreco.getText();
		
    // Only an exactly empty string is refused, so a field holding just spaces, such as "  ",
    // passes.
    if("".equals(nome) || "".equals(genero) || "".equals(censura) || "".equals(duracao) || "".equals(preco)){
    	JOptionPane.showMessageDialog(this,"Preencha todos os campos.");
    	return;
    }else{
    	// The dvd field is replaced before the server call, so after a failure a retry starts from
    	// the edited values while keeping the original idDVD.
    	dvd = new DVD(dvd.idDVD, nome, genero, censura, duracao, preco);
    	try {
    	  principal.servidor.alterarDVD(dvd);
    	  // When alterarDVD throws, commit is skipped and the frame stays open showing the error.
    	  principal.servidor.commit();
    	} catch(Exception ex) {
    	  JOptionPane.showMessageDialog(this,"Erro ao alterar o DVD: " + ex.getMessage());
    	  return;
    	}
    	JOptionPane.showMessageDialog(this,"DVD alterado com sucesso.");
    	this.dispose();
    }
  }
}
