/*
 * Forwards the Cancelar button's click to TelaCadastrarDVD, which only closes the frame without
 * calling the server.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TelaCadastrarDVD_jButtonCancelar_actionAdapter implements ActionListener {
  TelaCadastrarDVD adaptee;

  TelaCadastrarDVD_jButtonCancelar_actionAdapter(TelaCadastrarDVD adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancelar_actionPerformed(e);
  }
}
