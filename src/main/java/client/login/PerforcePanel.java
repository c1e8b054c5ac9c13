/*
 * Settings panel for Perforce with rows for the p4 executable path (a browse field), the host and
 * the port. createPanel builds the fields and must run, through getPanel, before the enable,
 * visibility, load or save methods, which all use them. Values are kept in the model's version
 * (path), title (host) and basePath (port) properties and are saved as typed, without trimming.
 */
package client.login;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.i18n.LanguageManager;
import vcs.perforce.PerforceProvider;
import app.vcs.model.ConnectionSettings;

class PerforcePanel extends BasePanel {

  private static final String MESSAGE = "Please enter user name and password to login to the Perforce.";

  private JLabel pathLabel;
  private JLabel hostLabel;
  private JLabel portLabel;
  private JTextField pathField;
  private JTextField hostField;
  private JTextField portField;
  private JComponent pathRow;

  public PerforcePanel(LoginDialog context) {
    super(context);
  }

  public int getTypeIndex() {
    return 3;
  }

  public String getName() {
    return "Perforce";
  }

  /**
   * An empty or whitespace-only path appends a request for the executable path to the base
   * message.
   */
  public String getMissingMessage() {
    String path = pathField.getText();
    if (path == null || path.trim().equals("")) {
      return MESSAGE + "\nPlease specify Perforce executable path.";
    }
    else {
      return MESSAGE;
    }
  }

  public void setFieldsEnabled(boolean enabled) {
    pathLabel.setEnabled(enabled);
    hostLabel.setEnabled(enabled);
    portLabel.setEnabled(enabled);
    pathField.setEnabled(enabled);
    hostField.setEnabled(enabled);
    portField.setEnabled(enabled);
    // The browse row is walked recursively, so every control inside it follows the same state.
    setEnabledRecursive(pathRow, enabled);
  }


  public void setFieldsVisible(boolean visible) {
      pathLabel.setVisible(visible);
      hostLabel.setVisible(visible);
      portLabel.setVisible(visible);
      pathField.setVisible(visible);
      hostField.setVisible(visible);
      portField.setVisible(visible);
      pathRow.setVisible(visible);
  }

  private void attachListeners() {
  }

  /**
   * Reads from the model argument. An empty or blank stored version falls back to the detected p4
   * executable; the host and port are shown as stored, and a null port leaves the field empty.
   */
  public void loadSettings(ConnectionSettings model) {
    String path = model.getVersion();
    if (path == null || path.trim().equals("")) {
      path = PerforceProvider.findP4Executable();
    }

    pathField.setText(path);
    hostField.setText(model.getTitle());
    String port = model.getBasePath();
    portField.setText(port);
  }

  public void saveSettings(ConnectionSettings model) {
    String path = pathField.getText();
    String host = hostField.getText();
    String port = portField.getText();

    model.setVersion(path);
    model.setTitle(host);
    model.setBasePath(port);
  }

  @Override
  public Component createPanel() {
    final LanguageManager lm = LanguageManager.getInstance();
    pathField = new JTextField();
    hostField = new JTextField();
    portField = new JTextField();
    // Each field copies the preferred size of the dialog's user-name field, so the rows match the
    // dialog's inputs.
    JTextField longTextField = context.getUserNameField();
    pathField.setPreferredSize(longTextField.getPreferredSize());
    hostField.setPreferredSize(longTextField.getPreferredSize());
    portField.setPreferredSize(longTextField.getPreferredSize());

    JComponent pathCaption = null;
    JComponent hostCaption = null;
    JComponent portCaption = null;

    pathCaption = new JLabel(lm.translate("Perforce path: "));
    ((JLabel)pathCaption).setDisplayedMnemonic('v');
    ((JLabel)pathCaption).setLabelFor(pathField);

    hostCaption = new JLabel(lm.translate("Host: "));
    ((JLabel)hostCaption).setDisplayedMnemonic('h');
    ((JLabel)hostCaption).setLabelFor(hostField);

    portCaption = new JLabel(lm.translate("Port: "));
    ((JLabel)portCaption).setDisplayedMnemonic('o');
    ((JLabel)portCaption).setLabelFor(portField);
    pathLabel = (JLabel)pathCaption;
    hostLabel = (JLabel)hostCaption;
    portLabel = (JLabel)portCaption;
    JPanel panel = new JPanel();
    GridBagLayout gbagl = new GridBagLayout();
    GridBagConstraints gbagc = new GridBagConstraints();

    panel.setLayout(gbagl);

    gbagc.insets.bottom = 2;
    gbagc.insets.right = 1;
    gbagc.insets.left = 1;
    gbagc.anchor = GridBagConstraints.WEST;
    // Captions keep the default single-cell width and anchor west. setConstraints copies the
    // object, so the changes below apply only to the field column.
    gbagl.setConstraints(pathCaption, gbagc);
    gbagl.setConstraints(hostCaption, gbagc);
    gbagl.setConstraints(portCaption, gbagc);

    // Fields stretch horizontally and end their row with REMAINDER, giving three caption-and-field
    // rows.
    gbagc.fill = GridBagConstraints.HORIZONTAL;
    gbagc.weightx = 1;
    gbagc.gridwidth = GridBagConstraints.REMAINDER;
    gbagc.weighty = 1;

    // Path browse field; on macOS, createPathField adds a directory filter.
    pathRow = createPathField(pathField, false);
    gbagl.setConstraints(pathRow, gbagc);
    gbagl.setConstraints(hostField, gbagc);
    gbagl.setConstraints(portField, gbagc);

    panel.add(pathCaption);
    panel.add(pathRow);
    panel.add(hostCaption);
    panel.add(hostField);
    panel.add(portCaption);
    panel.add(portField);

    // Captions for width equalizing; the array is null until this runs.
    components4 = new JComponent[] { pathCaption, hostCaption, portCaption};
        attachListeners();

    return panel;
  }

  private JComponent[] components4;

  @Override
  public Component[] createComponents() {
    return null;
  }

  @Override
  protected JComponent[] getAlignedComponents() {
    return components4;
  }

}
