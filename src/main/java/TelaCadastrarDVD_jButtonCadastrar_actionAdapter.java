/*
 * Forwards the Cadastrar button's click to TelaCadastrarDVD, which validates the fields, saves and
 * commits.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TelaCadastrarDVD_jButtonCadastrar_actionAdapter implements ActionListener {
  TelaCadastrarDVD adaptee;

  TelaCadastrarDVD_jButtonCadastrar_actionAdapter(TelaCadastrarDVD adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCadastrar_actionPerformed(e);
  }
}
