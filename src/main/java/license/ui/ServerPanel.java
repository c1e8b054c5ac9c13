/*
 * Builds one server entry form: a label, an http/https chooser, a host field, a five-digit port
 * field, an access code field and a View Keys button, laid out in two grid rows. Pasting into the
 * host field, or leaving it, calls splitUrlPort, which moves a trailing ":number" into the port
 * field. Edits to the host or port field call updateViewKeysState, which enables the button
 * according to isValid. The getters clean up the field values for buildServer, which packs them
 * into a ServerInfo together with a connection URL.
 */
package license.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.MalformedURLException;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.i18n.LanguageManager;
import app.util.Logger;

class ServerPanel {
  private final Component panel;
  private final JLabel urlLabel;
  private final JComboBox protocolBox;
  private final JTextField urlField;
  private final JTextField portField;
  private final JTextField accessCodeField;
  final JButton viewKeysButton;
  
  public ServerPanel(String label, String protocol, String url, String port, String accessCode) {
    // Initialize layout
    JPanel panel = new JPanel();
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    panel.setLayout(layout);
    
    // Create components
    urlLabel = new JLabel(LanguageManager.getInstance().translate(label) + ":");
    protocolBox = new JComboBox(new String[] {"http://", "https://"});
    protocolBox.setSelectedIndex(0);
    if ("https://".equals(protocol)) protocolBox.setSelectedIndex(1);
    urlField = new JTextField();
    urlField.setText(url);
    urlField.addFocusListener(new BaseMenu());
    urlField.addFocusListener(new UrlFocusListener(this));
    Action paste = (Action)urlField.getActionMap().get("paste");
    // The field's stock paste action is replaced by a wrapper so that a pasted host:port is split
    // right after the paste. If no paste action is mapped, nothing is replaced.
    if (paste != null) urlField.getActionMap().put("paste", new PasteAction(this, paste));
    JLabel portLabel = new JLabel(LanguageManager.getInstance().translate("Port")+":");
    portField = new JTextField(5);
    // PortDocument accepts an insert only if the chunk is all digits and the total stays within
    // five characters.
    portField.setDocument(new PortDocument());
    // 1999 is filled in only when both host and port are blank. A given port is kept even when the
    // host is blank.
    if (((url == null) || (url.length() == 0)) && ((port == null) || (port.length() == 0))) {
      portField.setText("1999");
    } else {
      portField.setText(port);
    }
    JLabel accessCodeLabel = new JLabel(LanguageManager.getInstance().translate("Access Code")+":");
    accessCodeField = new JTextField();
    accessCodeField.setText(accessCode);
    viewKeysButton = new JButton(LanguageManager.getInstance().translate("View Keys..."));
    
    // Link up controls
    FieldChangeListener listener = new FieldChangeListener(this);
    urlField.getDocument().addDocumentListener(listener);
    portField.getDocument().addDocumentListener(listener);
    // Sets the starting button state; the document listeners keep it current afterwards.
    updateViewKeysState();
    
    // Define labels
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets.left = 5;
    layout.setConstraints(urlLabel, constraints);
    constraints.insets.left = 0;
    
    // Place port field
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    layout.setConstraints(portField, constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridwidth = 1;
    constraints.insets.left = 5;

    // Place access code
    layout.setConstraints(accessCodeLabel, constraints);

    // Define ports
    layout.setConstraints(portLabel, constraints);
    
    // Define host
    constraints.insets.left = 0;
    layout.setConstraints(protocolBox, constraints);
    // weightx 1 stays in force for the access code field as well, so the host and access code
    // fields take the spare width. It is reset to 0 before the button.
    constraints.weightx = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    layout.setConstraints(urlField, constraints);

    // Place access code
    constraints.gridwidth = 2;
    layout.setConstraints(accessCodeField, constraints);
    
    // Place view keys button
    constraints.gridwidth = 1;
    constraints.insets.bottom = 0;
    constraints.weightx = 0;
    constraints.insets.left = 5;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    layout.setConstraints(viewKeysButton, constraints);
    
    // Add components and match their heights
    panel.add(urlLabel);
    panel.add(protocolBox);
    panel.add(urlField);
    panel.add(portLabel);
    panel.add(portField);
    panel.add(accessCodeLabel);
    panel.add(accessCodeField);
    panel.add(viewKeysButton);
    // The host field's preferred height is copied to the host and port labels, the port field and
    // the button, so they line up.
    int height = urlField.getPreferredSize().height;
    urlLabel.setPreferredSize(new Dimension(urlLabel.getPreferredSize().width, height));
    urlField.setPreferredSize(new Dimension(urlField.getPreferredSize().width, height));
    portLabel.setPreferredSize(new Dimension(portLabel.getPreferredSize().width, height));
    portField.setPreferredSize(new Dimension(portField.getPreferredSize().width, height));
    viewKeysButton.setPreferredSize(new Dimension(viewKeysButton.getPreferredSize().width, height));
    
    // Done
    this.panel = panel;
  }
  
  protected void splitUrlPort() {
    String url = urlField.getText();
    int index = url.indexOf(':');
    if (index > 0) {
      String port = url.substring(index + 1);
      try {
        Integer.parseInt(port);
        urlField.setText(url.substring(0, index));
        portField.setText(port);
      } catch (NumberFormatException fault) {}
    }
  }

  Component getPanel() {
    return panel;
  }
  
  public String getUrl() {
    // Removes every space and one trailing slash; for example, "my host/" gives "myhost".
    String url = urlField.getText().replaceAll(" ","");
    if (url.endsWith("/")) url = url.substring(0, url.length() - 1);
    return url;
  }
  
  public String getPort() {
    return portField.getText();
  }
  
  public String getProtocol() {
    return protocolBox.getSelectedItem().toString();
  }
  
  public String getAccessCode() {
    String expr = accessCodeField.getText();
    if (expr != null) expr = expr.trim();
    return expr;
  }
  
  /**
   * With two or more panels, every host label is widened to the widest one's preferred width so
   * the fields line up across panels. A null array or a single panel is left as is.
   */
  static void alignLabels(ServerPanel[] panels) {
    int count = (panels == null) ? 0 : panels.length;
    if (count > 1) {
      // Compute max width
      int width = panels[0].urlLabel.getPreferredSize().width;
      for (int index = 1; index < count; index++) {
        width = Math.max(width, panels[index].urlLabel.getPreferredSize().width);
      }
      
      // Set width of every label
      for (int index = 0; index < count; index++) {
        panels[index].urlLabel.setPreferredSize(new Dimension(width, panels[index].urlLabel.getPreferredSize().height));
      }
    }
  }

  /**
   * Builds a throwaway ServerInfo from the current fields and returns its hasProtocol result.
   */
  public boolean isValid() {
    return new ServerInfo(getProtocol(), getUrl(), getPort(), getAccessCode()).hasProtocol();
  }
  
  /**
   * If the connection URL cannot be formed, the exception is logged and the server is returned
   * without a URL.
   */
  public ServerInfo buildServer() {
    ServerInfo server = new ServerInfo(getProtocol(), getUrl(), getPort(), getAccessCode());
    try {
      server.setUrl(FloatingLicensePanel.getConnectionUrl(getProtocol(), getUrl(), getPort()));
    } catch (MalformedURLException fault) {
      Logger.logException(fault);
    }
    return server;
  }
  
  final void updateViewKeysState() {
    viewKeysButton.setEnabled(isValid());
  }
}
