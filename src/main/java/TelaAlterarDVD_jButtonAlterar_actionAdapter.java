/*
 * Forwards the Alterar button's click to TelaAlterarDVD, which handles validation and the server
 * calls.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TelaAlterarDVD_jButtonAlterar_actionAdapter implements ActionListener {
  TelaAlterarDVD adaptee;

  TelaAlterarDVD_jButtonAlterar_actionAdapter(TelaAlterarDVD adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonAlterar_actionPerformed(e);
  }
}
