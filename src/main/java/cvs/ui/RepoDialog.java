/*
 * Modal dialog for entering a CVS connection: user, password, connection type, host, repository
 * path and port, where a radio pair chooses between the default port and a typed one. The
 * constructor creates the widgets, copies values in from the given ConnectionSettings, then sets
 * buttons, title, modality and size. ok rejects blank required fields with an error message,
 * otherwise writes the values back into the same settings object and stores result 0; cancel
 * stores result 2 without writing anything. getCvsRoot and getPassword read the current field
 * contents directly, independent of ok.
 */
package cvs.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.checkout.ConnectionSettings;
import app.cvs.CvsRoot;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.cvs.provider.CvsProvider2;

public class RepoDialog extends BaseDialog2 {
  /**
   * May be null: the fields then keep their initial values and ok writes nothing back.
   */
  private final ConnectionSettings settings;

  private JLabel userLabel, connectionTypeLabel, hostLabel, repositoryPathLabel, 
                 portLabel, passwordLabel;
  private JTextField userField;
 
  private JComboBox connectionTypeCombo;
  private JTextField hostField;
  private JTextField repositoryPathField;
  /**
   * These two and userPortButton are package-private because UseDefaultListener and FocusRunnable
   * read them directly.
   */
  JTextField portField; 
  JPasswordField passwordField;

  private JPanel portPanel;
  private JRadioButton defaultPortButton;
  JRadioButton userPortButton;

  public RepoDialog(ConnectionSettings settings) {
    this.settings = settings;
    // buildContent must run first, since populateFields writes into the widgets it creates.
    buildContent();
    populateFields();
    configureDialog();
  }

  private void populateFields() {
    if (settings == null) {
      return;
    }
    userField.setText(settings.getUserName());
    connectionTypeCombo.setSelectedItem(settings.getCvsConnectionType());
    hostField.setText(settings.getCvsHost());
    repositoryPathField.setText(settings.getCvsRepositoryPath());
    portField.setText(settings.getCvsPort());
    // A null or whitespace-only port keeps the default-port button selected and the port field
    // disabled; any other port selects the user-port button, whose listener enables the field.
    if (settings.getCvsPort() == null || settings.getCvsPort().trim().equals("")) {
      defaultPortButton.setSelected(true);
    } else {
      userPortButton.setSelected(true);
    }
    // With a remembered password, or no user name yet, the stored password is filled in and focus
    // goes to the user field; otherwise the user is known but the password is not, so focus is
    // sent to the password field through invokeLater, which runs after the current event handling.
    if (settings.getRememberPassword() || userField.getText().length() == 0) {
      passwordField.setText(settings.getPassword());
      userField.selectAll();
      userField.requestFocus();
    } else {
      SwingUtilities.invokeLater(new FocusRunnable(this));
    }
  }

  /**
   * Reads every field first, then validates, so nothing is written back when any required value is
   * blank.
   */
  protected void ok() {
    String userName = userField.getText();
    String connectionType = (String) connectionTypeCombo.getSelectedItem();
    String host = hostField.getText();
    String repositoryPath = repositoryPathField.getText();
    String port = portField.getText();
    
    // Validations
    if (isBlank(userName) || isBlank(connectionType) || isBlank(host) || isBlank(repositoryPath)) {
      // After the error message the method returns, leaving the dialog open and its result unset.
      Dialogs.showMessage(this, 
        LanguageManager.getInstance().translate("Invalid Input."), 
        LanguageManager.getInstance().translate("Error"), 
        JOptionPane.ERROR_MESSAGE);
      return;
    }

    if (settings != null) { 
      settings.setUserName(userName);
      settings.setCvsConnectionType(connectionType);
      settings.setCvsHost(host);
      settings.setCvsRepositoryPath(repositoryPath);
      // The port text is saved only when the user-port button is selected.
      settings.setCvsPort(userPortButton.isSelected() ? port : "");

      // The remember flag comes from settings, not from this dialog; when it is false the stored
      // password is set to null rather than kept.
      boolean remember = settings.getRememberPassword();
      String typedPassword = new String(passwordField.getPassword());
      settings.setPassword(remember ? typedPassword : null);
    }

    // Result 0 marks OK and 2 marks Cancel, the same codes BranchDialog uses.
    setResult(0);
    closeDialog();
  }

  protected void cancel() {
    setResult(2);
    closeDialog();
  }

  private void configureDialog() {
    setButtonMask(4);
    setDialogTitle(LanguageManager.getInstance().translate("Add CVS Repository"));
    setModal(true);
    setDialogSize(300, 230);
  }

  private void buildContent() {
    JPanel content = new JPanel();
    content.setLayout(new BorderLayout());
    content.setBorder(BorderFactory.createEmptyBorder(0, 0, -4, 0));
    content.add("North", createFieldsPanel());
    content.add("South", createButtonPanel());

    setLayout(new BorderLayout(5, 5));
    add(content);
  }

  private Component createFieldsPanel() {
    LanguageManager translator = LanguageManager.getInstance();

    userField = new JTextField();
    connectionTypeCombo = createConnectionTypeCombo();
    hostField = new JTextField();
    repositoryPathField = new JTextField();
    portField = new JTextField();
    passwordField = new JPasswordField();

    LanguageManager tr = LanguageManager.getInstance();
    defaultPortButton = new JRadioButton(tr.translate("Use default"));
    userPortButton = new JRadioButton(tr.translate("User port:"));
    ButtonGroup group = new ButtonGroup();
    group.add(defaultPortButton);  group.add(userPortButton);
    portPanel = new JPanel();
    portPanel.setLayout(new BoxLayout(portPanel, BoxLayout.X_AXIS));
    portPanel.add(defaultPortButton);  portPanel.add(userPortButton);
    portPanel.add(portField);

    userPortButton.addItemListener(new UseDefaultListener(this));
    // The port field starts disabled to match the default-port selection; from here on
    // UseDefaultListener keeps the two in step.
    portField.setEnabled(false);
    userPortButton.setSelected(false); 
    defaultPortButton.setSelected(true);

    JLabel userLabel = new JLabel(translator.translate("User: "));
    userLabel.setDisplayedMnemonic('u');
    userLabel.setLabelFor(userField);

    JLabel connectionTypeLabel = new JLabel(translator.translate("Connection type: "));
    connectionTypeLabel.setDisplayedMnemonic('y');
    connectionTypeLabel.setLabelFor(connectionTypeCombo);

    JLabel hostLabel = new JLabel(translator.translate("Host: "));
    hostLabel.setDisplayedMnemonic('h');
    hostLabel.setLabelFor(hostField);

    JLabel repositoryPathLabel = new JLabel(translator.translate("Repository path: "));
    repositoryPathLabel.setDisplayedMnemonic('t');
    repositoryPathLabel.setLabelFor(repositoryPathField);

    JLabel portLabel = new JLabel(translator.translate("Port: "));
    portLabel.setLabelFor(portField);

    JLabel passwordLabel = new JLabel(translator.translate("Password: "));
    passwordLabel.setDisplayedMnemonic('P');
    passwordLabel.setLabelFor(passwordField);

    this.userLabel = userLabel;
    this.connectionTypeLabel = connectionTypeLabel;
    this.hostLabel = hostLabel;
    this.repositoryPathLabel = repositoryPathLabel;
    this.portLabel = portLabel;
    this.passwordLabel = passwordLabel;

    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(createLabeledRow(userLabel, userField));
    // Rows appear as user, password, connection type, host, repository path and port; the width
    // pass below does not depend on this order.
    panel.add(createLabeledRow(passwordLabel, passwordField));
    panel.add(createLabeledRow(connectionTypeLabel, connectionTypeCombo));
    panel.add(createLabeledRow(hostLabel, hostField));
    panel.add(createLabeledRow(repositoryPathLabel, repositoryPathField));
    panel.add(createLabeledRow(portLabel, portPanel));
    panel.add(Box.createGlue());

    JComponent[] components = new JComponent[] {
      userLabel, connectionTypeLabel, hostLabel, repositoryPathLabel, portLabel,   
      passwordLabel };

    // Starting from Integer.MIN_VALUE makes the first label's width the initial maximum; the
    // widest of the six labels' preferred widths becomes the ButtonBar's minimum width.
    int maxWidth = Integer.MIN_VALUE;
    for (int i = 0; i < components.length; i++) {
      maxWidth = Math.max(maxWidth, components[i].getPreferredSize().width);
    }

    ButtonBar bar = new ButtonBar();
    bar.addAll(components);
    bar.setMinWidth(maxWidth);
    return panel;
  }

  private JComponent createLabeledRow(JLabel label, JComponent component) {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(label, BorderLayout.WEST);
    panel.add(component, BorderLayout.CENTER);
    // A 2-pixel strut above each row spaces the rows apart in the vertical box.
    panel.add(Box.createVerticalStrut(2), BorderLayout.NORTH);
    return panel;
  }

  public static String[] getConnectionTypes() {
    // Returns a new array of four names on each call.
    return new String[] { "pserver", "ext", "extssh", "pserverssh2" };
  }

  private JComboBox createConnectionTypeCombo() {
    // Items come from CvsProvider2.getProtocols(); populateFields selects the stored type among
    // them.
    return new JComboBox(CvsProvider2.getProtocols());
  }

  private Component createButtonPanel() {
    // Both buttons are registered with the dialog as its OK and cancel buttons and laid out
    // right-aligned; a separate ButtonBar gives them a minimum width of 75.
    JButton okButton = createButton("OK", 'O', new RepoOkListener(this));
    setOkButton(okButton);
    JButton cancelButton = createButton("Cancel", 'C', new RepoCancelListener(this));
    setCancelButton(cancelButton);

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(okButton);
    buttons.add(cancelButton);

    ButtonBar bar = new ButtonBar();
    bar.add(okButton);
    bar.add(cancelButton);
    bar.setMinWidth(75);

    return buttons;
  }

  private JButton createButton(String label, char mnemonic, ActionListener listener) {
    String translatedLabel = LanguageManager.getInstance().translate(label);
    JButton button = new JButton(translatedLabel);
    button.setMnemonic(mnemonic);
    button.addActionListener(listener);
    return button;
  }

  /**
   * Applies the same blank checks as ok and returns null when one fails. Example: user "dev", type
   * "pserver", host "srv1", path "/cvsroot" and the default port give new CvsRoot("pserver",
   * "dev", "srv1", "", "/cvsroot").
   */
  public CvsRoot getCvsRoot() {
    String userName = userField.getText();
    String connectionType = (String) connectionTypeCombo.getSelectedItem();
    String host = hostField.getText();
    String repositoryPath = repositoryPathField.getText();
    String port = "";
    if (userPortButton.isSelected()) {
      port = portField.getText();
    }
    
    if (isBlank(userName) || isBlank(connectionType) || isBlank(host) || isBlank(repositoryPath)) {
      return null;
    }
    return new CvsRoot(connectionType, userName, host, port, repositoryPath);
  }

  public CvsRoot getSelectedRoot() {
    return getCvsRoot();
  }

  private boolean isBlank(String value) {
    // Null and whitespace-only values both count as blank.
    return value == null || value.trim().equals("");
  }

  public String getPassword() {
    // An empty field gives null rather than an empty string.
    char[] passwordChars = passwordField.getPassword();
    String password = null;
    if (passwordChars != null && passwordChars.length > 0) {
      password = new String(passwordChars);
    }
    return password;
  }
}
