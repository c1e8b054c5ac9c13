/*
 * Settings panel for CVS with rows for the executable path, connection type, host, repository path
 * and port. The port row pairs a "Use default" radio and a custom-port radio with a text field,
 * which is editable only while the custom-port radio is selected. createPanel builds every control
 * and attaches PortToggleListener, so it must run, through getPanel, before any other method
 * touches the fields. Values map onto differently named model properties: path to password,
 * connection type to host, host to user, repository to port, and port to proxy. handleError turns
 * a login result into focus on the first missing field.
 */
package client.login;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import app.cvs.CvsProvider;
import app.cvs.CvsSettings;
import app.cvs.LoginResult;
import app.i18n.LanguageManager;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.RevisionRef;
import teamwork.ui.CvsUtils;

class CvsPanel extends BasePanel {

  private static final String MESSAGE = "Please enter user name and password to login to the CVS.";

  private JLabel pathLabel;
  private JLabel connectionTypeLabel;
  private JLabel hostLabel;
  private JLabel repositoryLabel;
  private JLabel portLabel;
  private JTextField pathField;
  private JComboBox connectionCombo;
  private JTextField hostField;
  private JTextField repositoryField;
  /**
   * Package-private, like portRadio, so PortToggleListener can toggle it from the radio's state.
   */
  JTextField portField;
  private JComponent pathRow;
  private JRadioButton defaultRadio;
  JRadioButton portRadio;
  private JPanel portPanel;

  private CvsSettings config;

  public CvsPanel(LoginDialog context) {
    super(context);
  }

  public int getTypeIndex() {
    return 2;
  }

  public String getName() {
    return "CVS";
  }

  public void setFieldsEnabled(boolean enabled) {
    pathLabel.setEnabled(enabled);
    connectionTypeLabel.setEnabled(enabled);
    hostLabel.setEnabled(enabled);
    repositoryLabel.setEnabled(enabled);
    portLabel.setEnabled(enabled);
    pathField.setEnabled(enabled);
    connectionCombo.setEnabled(enabled);
    hostField.setEnabled(enabled);
    repositoryField.setEnabled(enabled);
    // The port field is never enabled while the default-port radio is chosen, even when the panel
    // itself is enabled.
    portField.setEnabled(enabled && portRadio.isSelected());
    setEnabledRecursive(pathRow, enabled);
    defaultRadio.setEnabled(enabled);
    portRadio.setEnabled(enabled);
  }

  public void setFieldsVisible(boolean visible) {
    pathLabel.setVisible(visible);
    connectionTypeLabel.setVisible(visible);
    hostLabel.setVisible(visible);
    repositoryLabel.setVisible(visible);
    portLabel.setVisible(visible);
    pathField.setVisible(visible);
    connectionCombo.setVisible(visible);
    hostField.setVisible(visible);
    repositoryField.setVisible(visible);
    portField.setVisible(visible);
    pathRow.setVisible(visible);
      defaultRadio.setVisible(visible);
      portRadio.setVisible(visible);
  }

  /**
   * A blank or whitespace-only path adds a line asking for the executable; otherwise only the base
   * message is returned.
   */
  public String getMissingMessage() {
    String path = pathField.getText();
    if (path == null || path.trim().equals("")) {
      return MESSAGE + "\nPlease specify executable path.";
    }
    else {
      return MESSAGE;
    }
  }

	/**
	 * Starts the port field disabled because no radio is selected yet. The listener then enables
	 * it whenever portRadio becomes selected and disables it when portRadio is deselected.
	 */
	private void attachPortListener() {
		portField.setEnabled(false);
    PortToggleListener listener = new PortToggleListener(this);
		portRadio.addItemListener(listener);
	}


	/**
	 * Reads the dialog's login data captured at construction, not the model argument. A blank
	 * stored path falls back to the detected cvs executable.
	 */
	public void loadSettings(ConnectionSettings model) {
    String path = settings.getPassword();
    if (path == null || path.trim().equals("")) {
      path = CvsUtils.findCvsExecutable();
    }

    pathField.setText(path);
    connectionCombo.setSelectedItem(settings.getHost());
    hostField.setText(settings.getUser());
    repositoryField.setText(settings.getPort());
    String port = settings.getProxy();
    portField.setText(port);
    // Selecting a radio through the button group fires PortToggleListener whenever portRadio's
    // state changes. As a result, an empty port leaves the field disabled and a stored port
    // enables it.
    if (port == null || port.trim().equals("")) {
      defaultRadio.setSelected(true);
    }
    else {
      portRadio.setSelected(true);
    }
  }

  public void saveSettings(ConnectionSettings model) {
    String path = pathField.getText();
    String connectionType = (String)connectionCombo.getSelectedItem();
    String host = hostField.getText();
    String repository = repositoryField.getText();
    // Only the repository path is trimmed: " /cvsroot " is saved as "/cvsroot", while the other
    // fields are saved as typed.
    if (repository != null) {
      repository = repository.trim();
    }
    // The port stays null when the default radio is chosen, so any leftover text in the port field
    // is not saved.
    String port = null;
    if (portRadio.isSelected()) {
      port = portField.getText();
    }

    model.setPassword(path);
    model.setHost(connectionType);
    model.setUser(host);
    model.setPort(repository);
    model.setProxy(port);
  }

  private JComboBox createConnectionCombo() {
    String[] connectionTypes = CvsProvider.connectionTypes();
    JComboBox connectionCombo = new JComboBox(connectionTypes);
    // Setting the minimum size to the preferred size keeps GridBagLayout from shrinking the combo
    // below its natural width when space is short.
    connectionCombo.setMinimumSize(connectionCombo.getPreferredSize());
    return connectionCombo;
  }

  @Override
  public Component createPanel() {
    final LanguageManager lm = LanguageManager.getInstance();
    pathField = new JTextField();
    connectionCombo = createConnectionCombo();
    hostField = new JTextField();
    repositoryField = new JTextField();
    portField = new JTextField();
    // Every text field borrows the preferred size of the dialog's user-name field, so this panel
    // lines up with the dialog's own inputs.
    JTextField longTextField = context.getUserNameField();
    pathField.setPreferredSize(longTextField.getPreferredSize());
    hostField.setPreferredSize(longTextField.getPreferredSize());
    repositoryField.setPreferredSize(longTextField.getPreferredSize());
    portField.setPreferredSize(longTextField.getPreferredSize());
    final LanguageManager languageManager = LanguageManager.getInstance();
    defaultRadio = new JRadioButton(languageManager.translate("Use default"));
    portRadio = new JRadioButton(languageManager.translate("User port:"));
    // The button group lets at most one radio be selected at a time; one becomes unselected only
    // when the other is selected.
    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(defaultRadio);
    buttonGroup.add(portRadio);
    portPanel = new JPanel();
    portPanel.setLayout(new BoxLayout(portPanel, BoxLayout.X_AXIS));
    portPanel.add(defaultRadio);
    portPanel.add(portRadio);
    portPanel.add(portField);

    JComponent pathCaption = null;
    JComponent connectionTypeCaption = null;
    JComponent hostCaption = null;
    JComponent repositoryCaption = null;
    JComponent portCaption = null;

    pathCaption = new JLabel(lm.translate("CVS path: "));
    ((JLabel)pathCaption).setDisplayedMnemonic('v');
    ((JLabel)pathCaption).setLabelFor(pathField);

    connectionTypeCaption = new JLabel(lm.translate("Connection type: "));
    ((JLabel)connectionTypeCaption).setDisplayedMnemonic('y');
    ((JLabel)connectionTypeCaption).setLabelFor(connectionCombo);

    hostCaption = new JLabel(lm.translate("Host: "));
    ((JLabel)hostCaption).setDisplayedMnemonic('h');
    ((JLabel)hostCaption).setLabelFor(hostField);

    repositoryCaption = new JLabel(lm.translate("Repository path: "));
    ((JLabel)repositoryCaption).setDisplayedMnemonic('t');
    ((JLabel)repositoryCaption).setLabelFor(repositoryField);

    portCaption = new JLabel(lm.translate("Port: "));
    ((JLabel)portCaption).setDisplayedMnemonic('o');
    ((JLabel)portCaption).setLabelFor(portField);
    pathLabel = (JLabel)pathCaption;
    connectionTypeLabel = (JLabel)connectionTypeCaption;
    hostLabel = (JLabel)hostCaption;
    repositoryLabel = (JLabel)repositoryCaption;
    portLabel = (JLabel)portCaption;
    JPanel panel = new JPanel();
    GridBagLayout gbagl = new GridBagLayout();
    GridBagConstraints gbagc = new GridBagConstraints();

    panel.setLayout(gbagl);

    gbagc.insets.bottom = 2;
    gbagc.insets.right = 1;
    gbagc.insets.left = 1;
    gbagc.anchor = GridBagConstraints.WEST;
    gbagl.setConstraints(pathCaption, gbagc);
    gbagl.setConstraints(connectionTypeCaption, gbagc);
    gbagl.setConstraints(hostCaption, gbagc);
    gbagl.setConstraints(repositoryCaption, gbagc);
    gbagl.setConstraints(portCaption, gbagc);

    // From here the constraints apply to the field column: each field fills the rest of the row
    // and ends it with REMAINDER, so every caption and field pair forms one row. setConstraints
    // copies the object, so the earlier caption settings are unaffected.
    gbagc.fill = GridBagConstraints.HORIZONTAL;
    gbagc.weightx = 1;
    gbagc.gridwidth = GridBagConstraints.REMAINDER;
    gbagc.weighty = 1;

    pathRow = createPathField(pathField, false);
    gbagl.setConstraints(pathRow, gbagc);

    gbagl.setConstraints(connectionCombo, gbagc);
    gbagl.setConstraints(hostField, gbagc);
    gbagl.setConstraints(portPanel, gbagc);

    gbagl.setConstraints(repositoryField, gbagc);

    panel.add(pathCaption);
    panel.add(pathRow);
    panel.add(connectionTypeCaption);
    panel.add(connectionCombo);
    panel.add(hostCaption);
    panel.add(hostField);
    panel.add(repositoryCaption);
    panel.add(repositoryField);
    panel.add(portCaption);
    panel.add(portPanel);

    // Captions for equalizeWidths; the array stays null until createPanel has run.
    components2 = new JComponent[] {
          pathCaption,
          connectionTypeCaption,
          hostCaption,
          repositoryCaption,
          portCaption};

		// Must come after portField and portRadio are created, because the listener reads both.
		attachPortListener();

    return panel;
  }

  private JComponent[] components2;

  @Override
  public Component[] createComponents() {
    return null;
  }

  public CvsSettings getAuthConfig() {
    return config;
  }

  @Override
  protected JComponent[] getAlignedComponents() {
    return components2;
  }

  /**
   * Assumes the result is a LoginResult, so any other RevisionRef throws ClassCastException. It
   * checks connection type, then host, then path, focuses the first one missing and returns true.
   * False means there was nothing here to highlight. A missing path focuses the repository field.
   */
  @Override
  public boolean handleError(RevisionRef revisionRef) {
    LoginResult loginResult = (LoginResult)revisionRef;
    if (loginResult.getConnectionTypeMissing()) {
      connectionCombo.requestFocus();
      return true;
    }
    else if (loginResult.getHostMissing()) {
      hostField.requestFocus();
      return true;
    }
    else if (loginResult.getPathMissing()) {
      repositoryField.requestFocus();
      return true;
    }
    else {
      return false;
    }
  }

}
