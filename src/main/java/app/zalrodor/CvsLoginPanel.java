/*
 * Collects CVS connection details (executable path, connection type, host, repository path and an
 * optional port) and checks a login by running a command through CvsProvider2. applySettings fills
 * the fields from stored settings and locates an executable when none is stored. login validates
 * the input, runs the command, and on success writes the values back into the shared settings and
 * builds the CvsSettings returned by getCredentials. All widgets are created in
 * createMainComponent, so the enable, visibility, hint, apply and login methods need the main
 * component to be built first. A listener keeps the port field enabled only while the custom-port
 * radio is selected.
 */
package app.zalrodor;

import java.awt.Color;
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

import app.checkout.ConnectionSettings;
import app.checkout.LoginDialog;
import app.cvs.CvsRoot;
import app.cvs.CvsSettings;
import app.cvs.provider.CvsProvider2;
import app.i18n.LanguageManager;

public class CvsLoginPanel extends AbstractLoginPanel {

    private static final String cvsLoginHint = "Please enter user name and password to login to the CVS.";

    private JLabel pathLabel;
    private JLabel connectionTypeLabel;
    private JLabel hostLabel;
    private JLabel repositoryLabel;
    private JLabel portLabel;

    private JTextField pathField;
    private JComboBox connectionTypeCombo;
    private JTextField hostField;
    private JTextField repositoryField;
    /**
     * Package-visible, like customPortRadio, so CvsPortToggleListener can read and toggle them.
     */
    JTextField portField;

    private JComponent browseButton;

    private JRadioButton defaultPortRadio;
    JRadioButton customPortRadio;
    private JPanel portPanel;

    private CvsSettings credentials;
    /**
     * The five row labels. They are handed to alignWidths as extra components so they share one
     * width.
     */
    private JComponent[] labels;

    public CvsLoginPanel(LoginDialog dialog) {
        super(dialog);
    }

    public int getTypeId() {
        return 2;
    }

    public String getDisplayName() {
        return "CVS";
    }

    public void setFieldsEnabled(boolean enabled) {
        pathLabel.setEnabled(enabled);
        connectionTypeLabel.setEnabled(enabled);
        hostLabel.setEnabled(enabled);
        repositoryLabel.setEnabled(enabled);
        portLabel.setEnabled(enabled);

        pathField.setEnabled(enabled);
        connectionTypeCombo.setEnabled(enabled);
        hostField.setEnabled(enabled);
        repositoryField.setEnabled(enabled);
        // The port field stays disabled while the default-port radio is chosen, even when
        // everything else is being enabled.
        portField.setEnabled(enabled && customPortRadio.isSelected());
        setComponentTreeEnabled(browseButton, enabled);

        defaultPortRadio.setEnabled(enabled);
        customPortRadio.setEnabled(enabled);
    }

    public void setFieldsVisible(boolean visible) {
        pathLabel.setVisible(visible);
        connectionTypeLabel.setVisible(visible);
        hostLabel.setVisible(visible);
        repositoryLabel.setVisible(visible);
        portLabel.setVisible(visible);

        pathField.setVisible(visible);
        connectionTypeCombo.setVisible(visible);
        hostField.setVisible(visible);
        repositoryField.setVisible(visible);
        portField.setVisible(visible);
        browseButton.setVisible(visible);

        defaultPortRadio.setVisible(visible);
        customPortRadio.setVisible(visible);
    }

    public String getHint() {
        String path = pathField.getText();
        // An empty path adds a second line asking for the executable.
        if (path == null || path.trim().equals("")) {
            return cvsLoginHint + "\nPlease specify executable path.";
        }

        return cvsLoginHint;
    }


    private void initPortToggle() {
        // Starts disabled. The listener sits only on customPortRadio, but because both radios
        // share a ButtonGroup, switching either way changes that button's state and fires the
        // event.
        portField.setEnabled(false);
        CvsPortToggleListener listener = new CvsPortToggleListener(this);
        customPortRadio.addItemListener(listener);
    }

    public void applySettings(ConnectionSettings settings) {
        String cvsPath = settings.getCvsPath();
        // A blank stored path means CvsProvider2 is asked to find a cvs executable.
        if (cvsPath == null || cvsPath.trim().equals("")) {
            cvsPath = CvsProvider2.findCvsPath();
        }

        pathField.setText(cvsPath);
        connectionTypeCombo.setSelectedItem(settings.getCvsConnectionType());
        hostField.setText(settings.getCvsHost());
        repositoryField.setText(settings.getCvsRepositoryPath());

        String port = settings.getCvsPort();
        portField.setText(port);

        // A blank stored port selects the default radio, and any other value selects the custom
        // radio. Selecting custom fires the toggle listener, which enables the port field.
        if (port == null || port.trim().equals("")) {
            defaultPortRadio.setSelected(true);
        } else {
            customPortRadio.setSelected(true);
        }
    }

    public boolean login(String userName, String password,
                         String projectName, boolean obfuscate) {
        String user = userName;
        String pwd = password;
        String moduleName = projectName;


        String cvsPath = pathField.getText();
        String connectionType = (String) connectionTypeCombo.getSelectedItem();
        String host = hostField.getText();
        String repository = repositoryField.getText();

        // Stays null when the default radio is selected. That null is what CvsRoot receives and
        // what is stored in the settings.
        String port = null;
        if (customPortRadio.isSelected()) {
            port = portField.getText();
        }

        // The password check runs first and shows its message even when the connection type
        // excuses it. For example, an empty password with type "ext" shows the password message
        // and then continues to the remaining checks.
        boolean valid = validateNotEmpty(pwd, "Please enter password.");
        // "ext" connections may log in without a password
        boolean extMode = connectionType != null && connectionType.startsWith("ext");
        // The || chain short-circuits, so only the first missing value among connection type, host
        // and repository is reported.
        if ((!valid && !extMode)
                || !validateNotEmpty(connectionType, "Please enter connection type.")
                || !validateNotEmpty(host, "Please enter host.")
                || !validateNotEmpty(repository, "Please enter repository path.")) {
            return false;
        }

        final CvsProvider2 provider = new CvsProvider2();
        CvsRoot cvsRoot = new CvsRoot(connectionType, user, host, port, repository);

        // One-element array used as an out-parameter that executeCommand may fill with an error
        // text.
        String[] errorMessage = new String[1];
        errorMessage[0] = null;
        if (!provider.executeCommand(pwd, cvsRoot, cvsPath, errorMessage)) {
            // A provider error text is shown as it is. Without one, a translated generic message
            // is used.
            if (errorMessage[0] != null) {
                showMessage(errorMessage[0], Color.RED);
            } else {
                showMessage(LanguageManager.getInstance().translate("Cannot login."), Color.RED);
            }
            return false;
        }

        // Settings are written only after the command succeeds, so a failed attempt leaves the
        // stored values unchanged.
        settings.setCvsPath(cvsPath);
        settings.setCvsConnectionType(connectionType);
        settings.setCvsHost(host);
        settings.setCvsRepositoryPath(repository);
        settings.setCvsPort(port);
        // Each successful login replaces any earlier credentials object.
        credentials = new CvsSettings();
        credentials.setProjectName(user);
        credentials.setModuleName(pwd);
        credentials.setPassword(cvsPath);
        credentials.setBranchName(connectionType);
        credentials.setConnectionType(host);
        credentials.setRepositoryPath(repository);
        credentials.setRelativePath(port);

        return true;
    }

    private JComboBox createConnectionTypeCombo() {
        JComboBox combo = new JComboBox(CvsProvider2.getProtocols());
        // Fixing the minimum size at the preferred size keeps the layout from shrinking the combo
        // below its content width.
        combo.setMinimumSize(combo.getPreferredSize());

        return combo;
    }

    public Component createMainComponent() {
        LanguageManager lm = LanguageManager.getInstance();

        pathField = new JTextField();
        connectionTypeCombo = createConnectionTypeCombo();
        hostField = new JTextField();
        repositoryField = new JTextField();
        portField = new JTextField();
        JTextField userField = dialog.getUserField();
        // Each input takes the preferred size of the dialog's user field so the rows line up with
        // it.
        pathField.setPreferredSize(userField.getPreferredSize());
        hostField.setPreferredSize(userField.getPreferredSize());
        repositoryField.setPreferredSize(userField.getPreferredSize());
        portField.setPreferredSize(userField.getPreferredSize());

        Component portComponent = null;
        LanguageManager manager = LanguageManager.getInstance();
        defaultPortRadio = new JRadioButton(manager.translate("Use default"));
        customPortRadio = new JRadioButton(manager.translate("User port:"));
        ButtonGroup group = new ButtonGroup();
        group.add(defaultPortRadio);
        group.add(customPortRadio);

        // The two radios and the port field share one horizontal row, which is placed as a single
        // grid cell.
        portPanel = new JPanel();
        portPanel.setLayout(new BoxLayout(portPanel, BoxLayout.X_AXIS));
        portPanel.add(defaultPortRadio);
        portPanel.add(customPortRadio);
        portPanel.add(portField);
        portComponent = portPanel;

        JTextField moduleField = null, tagField = null;
        Component moduleComponent = null, tagComponent = null;

        JLabel pathLabel = new JLabel(lm.translate("CVS path: "));
        pathLabel.setDisplayedMnemonic('v');
        pathLabel.setLabelFor(pathField);
        JLabel connectionTypeLabel = new JLabel(lm.translate("Connection type: "));
        connectionTypeLabel.setDisplayedMnemonic('y');
        connectionTypeLabel.setLabelFor(connectionTypeCombo);
        JLabel hostLabel = new JLabel(lm.translate("Host: "));
        hostLabel.setDisplayedMnemonic('h');
        hostLabel.setLabelFor(hostField);
        JLabel repositoryLabel = new JLabel(lm.translate("Repository path: "));
        repositoryLabel.setDisplayedMnemonic('t');
        repositoryLabel.setLabelFor(repositoryField);
        JLabel portLabel = new JLabel(lm.translate("Port: "));
        portLabel.setDisplayedMnemonic('o');
        portLabel.setLabelFor(portField);

        // The labels are copied into fields so the enable and visibility methods can reach them.
        this.pathLabel = pathLabel;
        this.connectionTypeLabel = connectionTypeLabel;
        this.hostLabel = hostLabel;
        this.repositoryLabel = repositoryLabel;
        this.portLabel = portLabel;

        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        panel.setLayout(layout);

        // Label constraints: left-anchored, one column wide, no stretching.
        constraints.insets.bottom = 2;
        constraints.insets.right = 1;
        constraints.insets.left = 1;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(pathLabel, constraints);
        layout.setConstraints(connectionTypeLabel, constraints);
        layout.setConstraints(hostLabel, constraints);
        layout.setConstraints(repositoryLabel, constraints);
        layout.setConstraints(portLabel, constraints);

        // The same constraints object can be changed after the labels because setConstraints
        // stores a copy. These values make each input fill the rest of its row and take extra
        // width.
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weighty = 1;

        // The path row holds the browse wrapper, not pathField itself, and the wrapper is what
        // gets added, toggled and hidden.
        browseButton = createFileField(pathField, false);

        layout.setConstraints(browseButton, constraints);
        layout.setConstraints(connectionTypeCombo, constraints);
        layout.setConstraints(hostField, constraints);
        layout.setConstraints(portComponent, constraints);
        layout.setConstraints(repositoryField, constraints);

        // Add order matters: each label is followed by its REMAINDER-width input, so each pair
        // forms one row.
        panel.add(pathLabel);
        panel.add(browseButton);
        panel.add(connectionTypeLabel);
        panel.add(connectionTypeCombo);

        panel.add(hostLabel);
        panel.add(hostField);

        panel.add(repositoryLabel);
        panel.add(repositoryField);

        panel.add(portLabel);
        panel.add(portComponent);

        labels = new JComponent[]{pathLabel, connectionTypeLabel, hostLabel,
                repositoryLabel, portLabel};

        // Must run after portField and customPortRadio exist.
        initPortToggle();

        return panel;
    }

    public Component createAltComponent() {
        return null;
    }

    public CvsSettings getCredentials() {
        return credentials;
    }

    protected JComponent[] getExtraComponents() {
        return labels;
    }
}
