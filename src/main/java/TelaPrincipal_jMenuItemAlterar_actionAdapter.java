/*
 * Keeps a reference to the main window and passes each Alterar click event on to its handler
 * unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the DVD menu's Alterar item to the main window's handler.
 */
class TelaPrincipal_jMenuItemAlterar_actionAdapter implements ActionListener {
  TelaPrincipal adaptee;

  TelaPrincipal_jMenuItemAlterar_actionAdapter(TelaPrincipal adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemAlterar_actionPerformed(e);
  }
}
