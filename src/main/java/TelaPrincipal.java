/*
 * Builds the rental program's main window, whose desktop pane holds the internal forms opened from
 * the DVD menu. jbInit wires each menu item to an adapter object that calls back into this frame.
 * Cadastrar opens an empty registration form right away. Alterar first asks for a code, loads that
 * DVD through the servidor field and opens an edit form only when a record comes back. Every
 * lookup made from this window uses the one server object created with it.
 */
import java.awt.event.ActionEvent;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Main window: its desktop holds the DVD forms, which reach the database through servidor.
 */
public class TelaPrincipal extends JFrame {
  JDesktopPane jDesktopPane = new JDesktopPane();
  JMenuBar jMenuBar = new JMenuBar();
  JMenu jMenuDVD = new JMenu();
  JMenuItem jMenuItemCadastrar = new JMenuItem();
  JMenuItem jMenuItemAlterar = new JMenuItem();
  Servidor servidor = new ServidorImpl();

  public TelaPrincipal() {
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    this.setSize(800, 600);
    this.setTitle("Locadora de DVDs");
    this.setDefaultCloseOperation(EXIT_ON_CLOSE);
    jMenuDVD.setText("DVD");
    jMenuItemCadastrar.setText("Cadastrar");
    jMenuItemCadastrar.addActionListener(new TelaPrincipal_jMenuItemCadastrar_actionAdapter(this));
    jMenuItemAlterar.setText("Alterar");
    jMenuItemAlterar.addActionListener(new TelaPrincipal_jMenuItemAlterar_actionAdapter(this));
    jMenuDVD.add(jMenuItemCadastrar);
    jMenuDVD.add(jMenuItemAlterar);
    jMenuBar.add(jMenuDVD);
    this.setJMenuBar(jMenuBar);
    // Making the desktop pane the content pane is what lets both handlers add internal frames
    // straight into the window.
    this.setContentPane(jDesktopPane);
  }

  void jMenuItemCadastrar_actionPerformed(ActionEvent e) {
    TelaCadastrarDVD tela = new TelaCadastrarDVD(this);
    jDesktopPane.add(tela);
    tela.setVisible(true);
  }

  void jMenuItemAlterar_actionPerformed(ActionEvent e) {
    String codigo = JOptionPane.showInputDialog(this, "Código do DVD:");
    // Cancelling or closing the prompt returns null, so nothing is looked up and no message is
    // shown.
    if(codigo == null)
      return;
    DVD dvd = null;
    // A non-numeric answer makes parseInt throw, which leaves dvd null like any failed lookup, so
    // "abc" and an unknown code both end in the not-found message.
    try {
      // getDVD locks the row until the edit form commits.
      dvd = servidor.getDVD(Integer.parseInt(codigo.trim()));
    } catch(Exception ex) {
    }
    if(dvd == null){
      JOptionPane.showMessageDialog(this, "DVD não encontrado.");
      return;
    }
    TelaAlterarDVD tela = new TelaAlterarDVD(this, dvd);
    jDesktopPane.add(tela);
    tela.setVisible(true);
  }

  public static void main(String[] args) {
    new TelaPrincipal().setVisible(true);
  }
}
