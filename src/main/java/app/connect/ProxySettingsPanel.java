/*
 * Builds a dialog panel for editing proxy settings (host, port, user name and password) and for
 * testing a connection through them. The panel loads stored values into its widgets and enables or
 * disables the address and credential rows from the "Use proxy server" checkbox. Small listener
 * classes call back into it. Confirm and Enter call readSettings(true) and then close, Cancel and
 * Escape just close, and the test button calls runTest. A test resolves a URL from settingsFile
 * and testUrl and probes it, either through a progress dialog or directly. It then shows Success
 * or Failed.
 */
package app.connect;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import app.dialog5.SupportUrls;
import app.i18n.LanguageManager;
import app.ui.actions.AutoUpdate;
import app.util.Logger;
import app.ui.TaskRunner;
import app.dialog.Dialogs;
import app.dialog.BaseDialog2;
import app.ui.ComponentFactory;

public class ProxySettingsPanel extends BaseDialog2 {

  /**
   * Kept only to be passed, together with testUrl, to AutoUpdate.fetchServerUrl when a test
   * resolves the address to probe.
   */
  private final File settingsFile;

  private final String testUrl;

  private final JTextField hiddenField;

  private final JCheckBox useProxyBox;

  private final JLabel hostLabel;

  private final JTextField hostField;

  private final JComponent hostHint;

  private final JLabel portLabel;

  private final JTextField portField;

  private final JComponent portHint;

  private final JLabel userLabel;

  private final JTextField userField;

  private final JLabel passwordLabel;

  /**
   * Package-private, like showPasswordBox, so that PasswordEchoListener can read the checkbox and
   * swap this field's echo character.
   */
  final JPasswordField passwordField;

  final JCheckBox showPasswordBox;

  private final JPanel testPanel;

  private final JPanel headerPanel;

  /**
   * Creates the widgets as locals, lays them out, copies them into the final fields and then wires
   * listeners. Only after that does it load stored values, because loadSettings reads the fields
   * and relies on the toggle listener already being attached.
   */
  public ProxySettingsPanel(File settingsFile, String testUrl) {
    this.settingsFile = settingsFile;
    this.testUrl = testUrl;

    JPanel headerPanel = new JPanel(new BorderLayout());

    JTextField hiddenField = new JTextField();

    // ----- "Use proxy server" checkbox -----
    JCheckBox useProxyBox = new JCheckBox(LanguageManager.getInstance().translate("Use proxy server"));
    useProxyBox.setFont(useProxyBox.getFont().deriveFont(14f)); // larger font

    // ----- Host/port rows -----
    JLabel hostLabel = new JLabel(LanguageManager.getInstance().translate("Host:"));
    JTextField hostField = new JTextField(5);
    JComponent hostHint = ComponentFactory.createLabel(LanguageManager.getInstance().translate("(e.g. proxy.yourOrganizationName or 192.168.1.1)"));
    hostHint.setForeground(new Color(81, 81, 81));

    JLabel portLabel = new JLabel(LanguageManager.getInstance().translate("Port:"));
    JTextField portField = new JTextField(6);
    JLabel portHint = new JLabel(LanguageManager.getInstance().translate("(e.g. 8080)"));
    portHint.setForeground(new Color(81, 81, 81));

    JPanel hostPanel = new JPanel();
    {
      GridBagLayout layout = new GridBagLayout();
      hostPanel.setLayout(layout);
      // GridBagLayout.setConstraints stores a copy, so one constraints object is mutated between
      // calls. Each component keeps the values in force at its own call.
      GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.WEST;

      layout.setConstraints(hostLabel, c);
      layout.setConstraints(portLabel, c);
      c.insets.left = 5;

      layout.setConstraints(portField, c);

      c.weightx = 1.0;
      // REMAINDER ends a row. The host row is hostLabel then hostField. The next row holds only
      // hostHint. The port row is portLabel, portField and portHint, with the hint absorbing the
      // spare width.
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.fill = GridBagConstraints.HORIZONTAL;
      layout.setConstraints(hostField, c);
      layout.setConstraints(portHint, c);

      // Setting gridx to 1 puts the hint in the field's column, directly under hostField rather
      // than under the label. The bottom inset of 5 separates it from the port row.
      c.gridx = 1;
      c.insets.bottom = 5;
      layout.setConstraints(hostHint, c);

      hostPanel.add(hostLabel);
      hostPanel.add(hostField);
      hostPanel.add(hostHint);
      hostPanel.add(portLabel);
      hostPanel.add(portField);
      hostPanel.add(portHint);
    }

    // ----- User name / Password rows -----
    JLabel userLabel = new JLabel(LanguageManager.getInstance().translate("User name:"));
    JTextField userField = new JTextField();

    JLabel passwordLabel = new JLabel(LanguageManager.getInstance().translate("Password:"));
    JPasswordField passwordField = new JPasswordField();

    JCheckBox showPasswordBox = new JCheckBox(LanguageManager.getInstance().translate("Show password"));

    JPanel credentialsPanel = new JPanel();
    {
      GridBagLayout layout = new GridBagLayout();
      credentialsPanel.setLayout(layout);
      GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.WEST;

      layout.setConstraints(userLabel, c);
      layout.setConstraints(passwordLabel, c);
      c.insets.left = 5;
      c.weightx = 1.0;
      c.fill = GridBagConstraints.HORIZONTAL;
      // On the password row the field takes the spare width. showPasswordBox ends that row with
      // weightx 0, so it stays at its natural width at the right.
      layout.setConstraints(passwordField, c);

      c.gridwidth = GridBagConstraints.REMAINDER;
      // userField ends the first row, so the user field alone stretches across both columns after
      // its label.
      layout.setConstraints(userField, c);

      c.weightx = 0.0;
      layout.setConstraints(showPasswordBox, c);

      credentialsPanel.add(userLabel);
      credentialsPanel.add(userField);
      credentialsPanel.add(passwordLabel);
      credentialsPanel.add(passwordField);
      credentialsPanel.add(showPasswordBox);
    }

    // ----- Test proxy button + hint text + support contact -----
    JButton testButton = new JButton(LanguageManager.getInstance().translate("Test proxy server"));

    JTextArea testHintArea = ComponentFactory.createTextArea();
    testHintArea.setText(LanguageManager.getInstance().translate("Please reference to your web browser proxy setting or contact your system administrator.\n"
        + "If there are any enquiries about VP Update, please do not hesitate to contact our technical support team:"));

    JTextArea supportArea = ComponentFactory.createLinkArea(SupportUrls.buildSupportUrl(null, null, "VP Update enquiry", null));

    JPanel supportPanel = new JPanel();
    {
      GridBagLayout layout = new GridBagLayout();
      supportPanel.setLayout(layout);
      GridBagConstraints c = new GridBagConstraints();
      c.fill = GridBagConstraints.HORIZONTAL;

      c.weightx = 1.0;
      c.gridwidth = GridBagConstraints.REMAINDER;

      layout.setConstraints(testHintArea, c);
      layout.setConstraints(supportArea, c);

      supportPanel.add(testHintArea);
      supportPanel.add(supportArea);
    }

    JPanel testPanel = BorderStyle.createButtonSection(testButton, supportPanel);

    // ----- Bottom buttons: Confirm / Cancel -----
    JButton confirmButton = new JButton(LanguageManager.getInstance().translate("Confirm"));
    JButton cancelButton = new JButton(LanguageManager.getInstance().translate("Cancel"));
    // Right-aligned with 5 pixel gaps. The panel is non-opaque, so the dialog background shows
    // through.
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
    buttonPanel.setOpaque(false);

    buttonPanel.add(confirmButton);
    buttonPanel.add(cancelButton);

    // ----- Main layout -----
    JPanel contentPanel = new JPanel();
    contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 15));

    // glue takes the remaining vertical space
    Component glue = Box.createGlue();

    // layout
    GridBagLayout layout = new GridBagLayout();
    contentPanel.setLayout(layout);
    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.weightx = 1.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    // Insets start at 0, so the header gets left 28, the checkbox 28 - 14 = 14, and the host and
    // credential panels 14 + 20 = 34. This indents those panels under the checkbox.
    c.insets.top = 14;
    c.insets.left += 28;
    layout.setConstraints(headerPanel, c);

    c.insets.left -= 14;
    // NONE keeps the checkbox at its preferred width instead of stretching it across the row.
    c.fill = GridBagConstraints.NONE;
    c.insets.top = 0;
    layout.setConstraints(useProxyBox, c);

    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets.left += 20;
    c.insets.top = 0;
    layout.setConstraints(hostPanel, c);

    c.insets.top = 5;
    layout.setConstraints(credentialsPanel, c);

    // The test panel and glue keep the left inset of 34 and get a top gap of 28.
    c.insets.top = 28;
    layout.setConstraints(testPanel, c);
    // Only the glue has weighty 1, so all spare height goes below the test panel and the rows stay
    // pinned to the top.
    c.weighty = 1.0;
    layout.setConstraints(glue, c);

    contentPanel.add(headerPanel);
    contentPanel.add(useProxyBox);
    contentPanel.add(hostPanel);
    contentPanel.add(credentialsPanel);
    contentPanel.add(testPanel);
    contentPanel.add(glue);

    setLayout(new BorderLayout());
    add(contentPanel, BorderLayout.CENTER);
    add(buttonPanel, BorderLayout.SOUTH);

    // Store references
    this.headerPanel = headerPanel;
    this.hiddenField = hiddenField;
    this.useProxyBox = useProxyBox;
    this.hostLabel = hostLabel;
    this.hostField = hostField;
    this.hostHint = hostHint;
    this.portLabel = portLabel;
    this.portField = portField;
    this.portHint = portHint;
    this.userLabel = userLabel;
    this.userField = userField;
    this.passwordLabel = passwordLabel;
    this.passwordField = passwordField;
    this.showPasswordBox = showPasswordBox;
    this.testPanel = testPanel;

    useProxyBox.addItemListener(new ProxyToggleListener(this));
    showPasswordBox.addItemListener(new PasswordEchoListener(this));
    testButton.addActionListener(new TestButtonListener(this));
    confirmButton.addActionListener(new ConfirmListener(this));
    cancelButton.addActionListener(new CancelListener(this));

    loadSettings();

    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets Enter and Escape work while focus is on any child of
    // this panel.
    getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
    getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC");

    getActionMap().put("ENTER", new EnterKeyAction(this));
    getActionMap().put("ESC", new EscKeyAction(this));
  }

  /**
   * Fills the widgets from ProxySettings.loadProxySettings(). updateEnabledState is called
   * explicitly because setSelected notifies item listeners only when the selection actually
   * changes.
   */
  public void loadSettings() {
    ProxySettings ps = ProxySettings.loadProxySettings();
    useProxyBox.setSelected(ps.isUseProxy());
    hostField.setText(ps.getHost());
    portField.setText(ps.getPort());
    userField.setText(ps.getUser());
    passwordField.setText(ps.getPassword());
    updateEnabledState();
  }

  /**
   * Builds settings from the form with apply set to false and resolves the server URL. It probes
   * that URL from the root window and reports the outcome in a message dialog titled "Test
   * connection".
   */
  final void runTest() {
    ProxySettings ps = readSettings(false);

    boolean success = false;
    // The root may be null when the panel is not in a window. In that case testConnectionInDialog
    // probes directly without a progress dialog.
    Component c = SwingUtilities.getRoot(this);
    try {
      String mainUrl = AutoUpdate.fetchServerUrl(settingsFile, testUrl);
      success = testConnectionInDialog(new URL(mainUrl), c, ps);
    } catch (Exception ex) {
      success = false;

      Logger.logException(ex);
    }

    if (success) {
      Dialogs.showMessage(c,
                LanguageManager.getInstance().translate("Success."),
                LanguageManager.getInstance().translate("Test connection"),
                JOptionPane.INFORMATION_MESSAGE);
    }
    else {
      Dialogs.showMessage(c,
                LanguageManager.getInstance().translate("Failed."),
                LanguageManager.getInstance().translate("Test connection"),
                JOptionPane.ERROR_MESSAGE);
    }

  }

  /**
   * Starts from the stored settings so that values the form does not show are carried over. It
   * overwrites the five form values and passes the apply flag to ProxySettings.applyProxy. Confirm
   * passes true and runTest passes false.
   */
  ProxySettings readSettings(boolean apply) {
    ProxySettings ps = ProxySettings.loadProxySettings();
    ps.setUseProxy(useProxyBox.isSelected());
    ps.setHost(hostField.getText());
    ps.setPort(portField.getText());
    ps.setUser(userField.getText());
    ps.setPassword(passwordField.getText());

    ProxySettings.applyProxy(ps, apply);
    return ps;
  }

  // ----- Enable/disable logic based on "Use proxy server" -----
  final void updateEnabledState() {
    // Disabling keeps the typed text, so readSettings still copies host, port and credentials even
    // when the proxy is off.
    boolean enabled = useProxyBox.isSelected();

    hostLabel.setEnabled(enabled);
    hostField.setEnabled(enabled);
    hostHint.setEnabled(enabled);

    portLabel.setEnabled(enabled);
    portField.setEnabled(enabled);
    portHint.setEnabled(enabled);

    userLabel.setEnabled(enabled);
    userField.setEnabled(enabled);
    passwordLabel.setEnabled(enabled);
    passwordField.setEnabled(enabled);
    showPasswordBox.setEnabled(enabled);
  }

  /**
   * With a component, runs a ConnectTask through TaskRunner.runInDialog on its root window and
   * reads the task's result. With null, it probes synchronously on the caller's thread.
   */
  public static boolean testConnectionInDialog(URL url, Component c, ProxySettings ps) {
    if (c != null) {
      ConnectTask connectTask = new ConnectTask(url, ps);

      try {
        // An exception from the runner is only logged, and the result still comes from
        // connectTask.isConnected().
        TaskRunner.runInDialog(SwingUtilities.getRoot(c), connectTask);
      } catch (Exception e) {
        Logger.logException(e);
      }

      return connectTask.isConnected();
    }
    else {
      return probeUrl(url, ps);
    }
  }

  /**
   * Returns true when the URL is null or when a connection with proxy authentication applied opens
   * and yields a response stream. Any exception yields false and is logged with the URL.
   */
  public static boolean probeUrl(URL url, ProxySettings ps) {
    boolean connected = false;
    try {
      if (url == null) {
        // nothing to probe counts as reachable
        connected = true;
      }
      else {
        URLConnection connection = url.openConnection();
        if (connection != null) {
          ProxySettings.applyAuthentication(connection, ps);
          connection.connect();
          // Opening the response stream makes the request complete. For an HttpURLConnection, an
          // error status such as 404 throws here, so it counts as not connected.
          connection.getInputStream().close();
          connected = true;
        }
      }
    } catch (Exception ex) {
      Logger.error("Cannot connect to Internet: " + url);
      Logger.logException(ex);
    }
    // Logs every outcome; a null URL logs "test connection..... true, null".
    Logger.debug("test connection....." + (connected ? " true, " : " false, ") + url);
    return connected;
  }

  /**
   * Delegates to TimedConnect, which receives the URL, settings and limit in milliseconds.
   */
  public static boolean testConnectionWithTimeout(URL url, ProxySettings ps, long timeoutMillis) {
    return new TimedConnect(url, ps, timeoutMillis).connectWithTimeout();
  }

}
