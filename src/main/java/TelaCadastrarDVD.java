/*
 * Registers a new DVD through an internal frame with empty name, rating, duration and price fields
 * and a genre list. Cadastrar refuses the entry if any value is an empty string. Otherwise it
 * builds a DVD without an id, sends it with cadastrarDVD and confirms it with commit. A failure
 * shows the server's message and keeps the frame open with the typed values, and success closes
 * it.
 */
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class TelaCadastrarDVD extends JInternalFrame {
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
   * The genre list is built from DVD.generos, so a non-empty list always has a selection and
   * genero is never empty by itself.
   */
  JComboBox jComboBoxGenero = new JComboBox(DVD.generos);
  JButton jButtonCadastrar = new JButton();
  JButton jButtonCancelar = new JButton();
  TelaPrincipal principal;

  public TelaCadastrarDVD(TelaPrincipal p) {
    try {
      principal = p;
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    this.setSize(447, 300);
    jLabel1.setText("Nome:");
    jLabel1.setBounds(new Rectangle(40, 25, 34, 15));
    // Setting a null layout makes the setBounds calls the only thing that positions each
    // component.
    this.getContentPane().setLayout(null);
    jLabel2.setText("Gênero:");
    jLabel2.setBounds(new Rectangle(40, 60, 46, 15));
    jLabel3.setText("Censura:");
    jLabel3.setBounds(new Rectangle(40, 95, 51, 15));
    jLabel4.setText("Duração:");
    jLabel4.setBounds(new Rectangle(40, 130, 48, 15));
    jLabel5.setText("Preço:");
    jLabel5.setBounds(new Rectangle(40, 165, 34, 15));
    // Every text field starts empty, so Cadastrar refuses the form until each one is typed in.
    jTextFieldNome.setText("");
    jTextFieldNome.setBounds(new Rectangle(105, 25, 250, 21));
    jTextFieldCensura.setText("");
    jTextFieldCensura.setBounds(new Rectangle(105, 95, 150, 21));
    jTextFieldDuracao.setText("");
    jTextFieldDuracao.setBounds(new Rectangle(105, 130, 150, 21));
    jTextFieldPreco.setText("");
    jTextFieldPreco.setBounds(new Rectangle(105, 165, 150, 21));
    jComboBoxGenero.setBounds(new Rectangle(105, 60, 150, 21));
    jButtonCadastrar.setBounds(new Rectangle(97, 230, 82, 25));
    jButtonCadastrar.setText("Cadastrar");
    jButtonCadastrar.addActionListener(new TelaCadastrarDVD_jButtonCadastrar_actionAdapter(this));
    jButtonCancelar.setBounds(new Rectangle(235, 230, 82, 25));
    jButtonCancelar.setText("Cancelar");
    jButtonCancelar.addActionListener(new TelaCadastrarDVD_jButtonCancelar_actionAdapter(this));
    this.setClosable(true);
    this.setTitle("Cadastrar DVD");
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
    this.getContentPane().add(jButtonCadastrar, null);
    this.getContentPane().add(jButtonCancelar, null);
  }

  /**
   * Closes without calling the server, unlike the alteration screen's cancel, so nothing pending
   * is committed here.
   */
  void jButtonCancelar_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  void jButtonCadastrar_actionPerformed(ActionEvent e) {
	String nome, genero, censura, duracao, preco;
	nome = jTextFieldNome.getText();
	genero = jComboBoxGenero.getSelectedItem().toString();
	censura = jTextFieldCensura.getText();
	duracao = jTextFieldDuracao.getText();
	preco = jTextFieldPreco.getText();
	
	// An exactly empty field stops the save, but a field with only spaces, such as "  ", is
	// accepted.
	if("".equals(nome) || "".equals(genero) || "".equals(censura) || "".equals(duracao) || "".equals(preco)){
    	JOptionPane.showMessageDialog(this,"Preencha todos os campos.");
    	return;
    }else{
    	// This five-argument constructor takes no id, so the new DVD's id is not chosen here.
    	DVD dvd = new DVD(nome, genero, censura, duracao, preco);
    	try {
    	  principal.servidor.cadastrarDVD(dvd);
    	  // When cadastrarDVD throws, commit is never reached, and the catch below keeps the frame
    	  // open so the entry can be retried.
    	  principal.servidor.commit();
    	} catch(Exception ex) {
    	  JOptionPane.showMessageDialog(this,"Erro ao cadastrar o DVD: " + ex.getMessage());
    	  return;
    	}
    	JOptionPane.showMessageDialog(this,"DVD Cadastrado com Sucesso!");
    	this.dispose();
    }
  }
}
