/*
 * Keeps a reference to the main window and passes each Cadastrar click event on to its handler,
 * which opens the registration form.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the DVD menu's Cadastrar item to the main window's handler.
 */
class TelaPrincipal_jMenuItemCadastrar_actionAdapter implements ActionListener {
  TelaPrincipal adaptee;

  TelaPrincipal_jMenuItemCadastrar_actionAdapter(TelaPrincipal adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemCadastrar_actionPerformed(e);
  }
}
