/*
 * Builds and runs the CVS page of the login dialog: createComponent lays out a form for the
 * executable path, connection type, host, repository path and port, and loadFrom and saveTo copy
 * those values between the form and a ChangesetInfo. createComponent must run first, since it
 * creates every field the other methods touch. The port field is editable only while the
 * custom-port radio is selected; bindPortToggle and PortToggleListener2 keep that in step, and
 * setFieldsEnabled respects it. The page reports id 2, the same index loadFrom asks the manager
 * for when it is given a module of another type.
 */
package teamwork.ui;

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

import app.i18n.LanguageManager;
import v.merge.ChangesetInfo;
import app.model8.ModuleChange;
import app.model8.VcsModule;
import app.sync2.TeamworkManager;

public class CvsConnectionPanel extends AbstractOptionPanel {
  private static final String LOGIN_PROMPT = "Please enter user name and password to login to the CVS.";
  private JLabel labelCvsPath;
  private JLabel labelConnectionType;
  private JLabel labelHost;
  private JLabel labelRepository;
  private JLabel labelPort;
  private JTextField pathField;
  private JComboBox connectionTypeBox;
  private JTextField hostField;
  private JTextField repositoryField;
  /**
   * Package-visible, like customPortRadio, because PortToggleListener2 reads both to switch the
   * port field on and off.
   */
  JTextField portField;
  private JComponent pathBrowser;
  private JRadioButton defaultPortRadio;
  JRadioButton customPortRadio;
  private JPanel portPanel;
  private ChangesetInfo settings;
  /**
   * The five form labels in row order, built by createComponent and returned from
   * createAlignedComponents.
   */
  private JComponent[] labels;


  public CvsConnectionPanel(LoginDialog owner) {
    super(owner);
  }

  public int getId() {
    return 2;
  }

  public String getTitle() {
    return "CVS";
  }

  /**
   * The port field is enabled only when enabled is true and the custom-port radio is selected, so
   * disabling and then re-enabling the page keeps a default-port choice read-only.
   */
  public void setFieldsEnabled(boolean enabled) {
    this.labelCvsPath.setEnabled(enabled);
    this.labelConnectionType.setEnabled(enabled);
    this.labelHost.setEnabled(enabled);
    this.labelRepository.setEnabled(enabled);
    this.labelPort.setEnabled(enabled);
    this.pathField.setEnabled(enabled);
    this.connectionTypeBox.setEnabled(enabled);
    this.hostField.setEnabled(enabled);
    this.repositoryField.setEnabled(enabled);
    this.portField.setEnabled(enabled && this.customPortRadio.isSelected());
    setEnabledRecursive(this.pathBrowser, enabled);
    this.defaultPortRadio.setEnabled(enabled);
    this.customPortRadio.setEnabled(enabled);
  }

  /**
   * Unlike setFieldsEnabled, this changes the port field without checking the radios; the port
   * panel container itself is not toggled, only its children.
   */
  public void setFieldsVisible(boolean visible) {
    this.labelCvsPath.setVisible(visible);
    this.labelConnectionType.setVisible(visible);
    this.labelHost.setVisible(visible);
    this.labelRepository.setVisible(visible);
    this.labelPort.setVisible(visible);
    this.pathField.setVisible(visible);
    this.connectionTypeBox.setVisible(visible);
    this.hostField.setVisible(visible);
    this.repositoryField.setVisible(visible);
    this.portField.setVisible(visible);
    this.pathBrowser.setVisible(visible);
    this.defaultPortRadio.setVisible(visible);
    this.customPortRadio.setVisible(visible);
  }

  /**
   * Returns the login prompt alone when a CVS path has been entered. It adds a second line asking
   * for the executable path when the path field is empty or only whitespace; for example, "  "
   * counts as missing.
   */
  public String getValidationMessage() {
    String messageOnly = null;
    String path = this.pathField.getText();
    if(path != null && !path.trim().equals("")) {
      messageOnly = "Please enter user name and password to login to the CVS.";
    } else {
      messageOnly = "Please enter user name and password to login to the CVS.\nPlease specify executable path.";
    }

    return messageOnly;
  }

  /**
   * Called once, at the end of createComponent. The port field starts disabled, and the listener
   * then sets it enabled exactly when the custom-port radio is selected.
   */
  private void bindPortToggle() {
    this.portField.setEnabled(false);
    PortToggleListener2 listener = new PortToggleListener2(this);
    this.customPortRadio.addItemListener(listener);
  }

  /**
   * Fills the form from a module. If the module given is not a ChangesetInfo, the manager's state
   * at index 2 is used instead; if that is not one either, every value stays null.
   */
  public void loadFrom(VcsModule source, TeamworkManager factory) {
    String path = null;
    String connectionType = null;
    String host = null;
    String repository = null;
    String port = null;
    if(!(source instanceof ChangesetInfo)) {
      source = factory.getStateAt(2);
    }

    if(source instanceof ChangesetInfo) {
      ChangesetInfo settings = (ChangesetInfo)source;
      path = settings.getLabel();
      connectionType = settings.getAuthor();
      host = settings.getMessage();
      repository = settings.getCreated();
      port = settings.getSource();
    }

    // A blank or missing stored path falls back to CvsUtils.findCvsExecutable, so the field shows
    // whatever that lookup returns instead of being left empty.
    if(path == null || path.trim().equals("")) {
      path = CvsUtils.findCvsExecutable();
    }

    this.pathField.setText(path);
    this.connectionTypeBox.setSelectedItem(connectionType);
    this.hostField.setText(host);
    this.repositoryField.setText(repository);
    this.portField.setText(port);
    // A non-blank stored port selects the custom-port radio; otherwise the default radio is
    // chosen. A change of radio fires PortToggleListener2, which sets the port field's enabled
    // state to match.
    if(port != null && !port.trim().equals("")) {
      this.customPortRadio.setSelected(true);
    } else {
      this.defaultPortRadio.setSelected(true);
    }

  }

  /**
   * Writes the form back using the same field mapping that loadFrom reads. The repository path is
   * trimmed. The port is stored only when the custom-port radio is selected, so choosing the
   * default saves null even if digits remain in the port field. Targets that are not a
   * ChangesetInfo are left unchanged.
   */
  public void saveTo(VcsModule target) {
    String path = this.pathField.getText();
    String connectionType = (String)this.connectionTypeBox.getSelectedItem();
    String host = this.hostField.getText();
    String repository = this.repositoryField.getText();
    if(repository != null) {
      repository = repository.trim();
    }

    String port = null;
    if(this.customPortRadio.isSelected()) {
      port = this.portField.getText();
    }

    if(target instanceof ChangesetInfo) {
      ChangesetInfo settings = (ChangesetInfo)target;
      settings.setLabel(path);
      settings.setAuthor(connectionType);
      settings.setMessage(host);
      settings.setCreated(repository);
      settings.setSource(port);
    }

  }

  /**
   * Pinning the minimum size to the preferred size stops GridBagLayout from shrinking the box
   * below its natural width when space is short.
   */
  private JComboBox createConnectionTypeBox() {
    JComboBox box = new JComboBox(CvsUtils.getConnectionMethods());
    box.setMinimumSize(box.getPreferredSize());
    return box;
  }

  @Override
  public Component createComponent() {
    // Builds the whole form and assigns every field, so it has to run before setFieldsEnabled,
    // setFieldsVisible, loadFrom or saveTo.
    LanguageManager lm = LanguageManager.getInstance();
    this.pathField = new JTextField();
    this.connectionTypeBox = this.createConnectionTypeBox();
    this.hostField = new JTextField();
    this.repositoryField = new JTextField();
    this.portField = new JTextField();
    // Each text field copies the preferred size of the host's user name field, so the CVS fields
    // line up in width with the login fields.
    JTextField userNameField = super.host.getUserNameField();
    this.pathField.setPreferredSize(userNameField.getPreferredSize());
    this.hostField.setPreferredSize(userNameField.getPreferredSize());
    this.repositoryField.setPreferredSize(userNameField.getPreferredSize());
    this.portField.setPreferredSize(userNameField.getPreferredSize());
    LanguageManager lm1 = LanguageManager.getInstance();
    this.defaultPortRadio = new JRadioButton(lm1.translate("Use default"));
    this.customPortRadio = new JRadioButton(lm1.translate("User port:"));
    // Grouping the radios makes them mutually exclusive; the port panel then lays them out left to
    // right, followed by the port field.
    ButtonGroup portButtonGroup = new ButtonGroup();
    portButtonGroup.add(this.defaultPortRadio);
    portButtonGroup.add(this.customPortRadio);
    this.portPanel = new JPanel();
    this.portPanel.setLayout(new BoxLayout(this.portPanel, BoxLayout.X_AXIS));
    this.portPanel.add(this.defaultPortRadio);
    this.portPanel.add(this.customPortRadio);
    this.portPanel.add(this.portField);
    Object dummy = null;
    Object panel = null;
    Object button = null;
    Object portLabel = null;
    Object browseButton = null;
    // Each label gets a mnemonic and setLabelFor, so pressing its key moves focus to the field it
    // names.
    JLabel pathLabel = new JLabel(lm.translate("CVS path: "));
    pathLabel.setDisplayedMnemonic('v');
    pathLabel.setLabelFor(this.pathField);
    JLabel connectionTypeLabel = new JLabel(lm.translate("Connection type: "));
    connectionTypeLabel.setDisplayedMnemonic('y');
    connectionTypeLabel.setLabelFor(this.connectionTypeBox);
    JLabel hostLabel = new JLabel(lm.translate("Host: "));
    hostLabel.setDisplayedMnemonic('h');
    hostLabel.setLabelFor(this.hostField);
    JLabel repositoryLabel = new JLabel(lm.translate("Repository path: "));
    repositoryLabel.setDisplayedMnemonic('t');
    repositoryLabel.setLabelFor(this.repositoryField);
    portLabel = new JLabel(lm.translate("Port: "));
    ((JLabel)portLabel).setDisplayedMnemonic('o');
    ((JLabel)portLabel).setLabelFor(this.portField);
    this.labelCvsPath = pathLabel;
    this.labelConnectionType = connectionTypeLabel;
    this.labelHost = hostLabel;
    this.labelRepository = repositoryLabel;
    this.labelPort = (JLabel)portLabel;
    JPanel formPanel = new JPanel();
    GridBagLayout formLayout = new GridBagLayout();
    GridBagConstraints cs = new GridBagConstraints();
    formPanel.setLayout(formLayout);
    // One constraints object is reused throughout because GridBagLayout copies the constraints
    // when they are set, so later changes to cs do not affect components already registered.
    cs.insets.bottom = 2;
    cs.insets.right = 1;
    cs.insets.left = 1;
    // Labels sit west and take their natural width. The fields after them fill horizontally
    // and take the rest of the row, so each one ends its grid row.
    cs.anchor = GridBagConstraints.WEST;
    formLayout.setConstraints(pathLabel, cs);
    formLayout.setConstraints(connectionTypeLabel, cs);
    formLayout.setConstraints(hostLabel, cs);
    formLayout.setConstraints(repositoryLabel, cs);
    formLayout.setConstraints((Component)portLabel, cs);
    // From here on the constraints apply to the field column. Setting weighty as well lets the
    // rows share any extra vertical space.
    cs.fill = GridBagConstraints.HORIZONTAL;
    cs.weightx = 1.0D;
    cs.gridwidth = GridBagConstraints.REMAINDER;
    cs.weighty = 1.0D;
    // createFileField wraps the path field, and the form holds that wrapper, not the bare field.
    this.pathBrowser = super.createFileField(this.pathField, false);
    formLayout.setConstraints(this.pathBrowser, cs);
    formLayout.setConstraints(this.connectionTypeBox, cs);
    formLayout.setConstraints(this.hostField, cs);
    // The order of the setConstraints calls does not matter; the add calls below decide the rows:
    // path, type, host, repository, then port.
    formLayout.setConstraints(this.portPanel, cs);
    formLayout.setConstraints(this.repositoryField, cs);
    formPanel.add(pathLabel);
    formPanel.add(this.pathBrowser);
    formPanel.add(connectionTypeLabel);
    formPanel.add(this.connectionTypeBox);
    formPanel.add(hostLabel);
    formPanel.add(this.hostField);
    formPanel.add(repositoryLabel);
    formPanel.add(this.repositoryField);
    formPanel.add((Component)portLabel);
    formPanel.add(this.portPanel);
    this.labels = new JComponent[]{pathLabel, connectionTypeLabel, hostLabel, repositoryLabel, (JComponent)portLabel};
    // Must come after portField and customPortRadio exist, since the listener is attached to the
    // radio and toggles the field.
    this.bindPortToggle();
    return formPanel;
  }

  @Override
  public Component[] createComponents() {
    return null;
  }

  public ChangesetInfo getSettings() {
    return this.settings;
  }

  @Override
  protected JComponent[] createAlignedComponents() {
    return this.labels;
  }

  @Override
  public boolean accepts(ModuleChange change) {
    return false;
  }
}
