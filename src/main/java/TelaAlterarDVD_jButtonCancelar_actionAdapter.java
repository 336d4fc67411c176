/*
 * Forwards the Cancelar button's click to TelaAlterarDVD, which commits pending work and closes
 * the frame.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TelaAlterarDVD_jButtonCancelar_actionAdapter implements ActionListener {
  TelaAlterarDVD adaptee;

  TelaAlterarDVD_jButtonCancelar_actionAdapter(TelaAlterarDVD adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancelar_actionPerformed(e);
  }
}
