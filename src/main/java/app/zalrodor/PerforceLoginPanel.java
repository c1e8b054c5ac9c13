/*
 * Collects three Perforce values and tries a login by building a ClientSpec and passing it to
 * PerforceVcs.createProject. applySettings fills the fields from stored settings and locates a p4
 * executable when none is stored. login requires the second field, checks that the executable path
 * exists on disk, and on success writes all three field values back into the shared settings. The
 * ClientSpec built during login stays available through getCredentials even if project creation
 * fails. The widgets exist only after createMainComponent runs, and the other methods depend on
 * that.
 */
package app.zalrodor;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.checkout.ConnectionSettings;
import app.checkout.LoginDialog;
import app.i18n.LanguageManager;
import app.perforce.model.ClientSpec;
import perforce.PerforceVcs;

public class PerforceLoginPanel extends AbstractLoginPanel {

    private static final String perforceLoginHint = "Please enter user name and password to login to the Perforce.";

    private JLabel pathLabel;
    private JLabel hostLabel;
    private JLabel portLabel;

    private JTextField pathField;
    private JTextField hostField;
    private JTextField portField;

    private JComponent browseButton;

    /**
     * Set on every login that passes the host check, before project creation, so it may hold the
     * values of a failed attempt.
     */
    private ClientSpec credentials;
    private JComponent[] labels;

    public PerforceLoginPanel(LoginDialog dialog) {
        super(dialog);
    }

    public ClientSpec getCredentials() {
        return credentials;
    }

    public int getTypeId() {
        return 3;
    }

    public String getDisplayName() {
        return "Perforce";
    }

    public String getHint() {
        String path = pathField.getText();
        // An empty executable path adds a second line asking for it.
        if (path == null || path.trim().equals("")) {
            return perforceLoginHint + "\nPlease specify Perforce executable path.";
        }

        return perforceLoginHint;
    }


    public void setFieldsEnabled(boolean enabled) {
        pathLabel.setEnabled(enabled);
        hostLabel.setEnabled(enabled);
        portLabel.setEnabled(enabled);

        pathField.setEnabled(enabled);
        hostField.setEnabled(enabled);
        // Unlike the CVS panel, the port field follows the enabled flag directly.
        portField.setEnabled(enabled);
        setComponentTreeEnabled(browseButton, enabled);
    }


    public void setFieldsVisible(boolean visible) {
        pathLabel.setVisible(visible);
        hostLabel.setVisible(visible);
        portLabel.setVisible(visible);

        pathField.setVisible(visible);
        hostField.setVisible(visible);
        portField.setVisible(visible);
        browseButton.setVisible(visible);
    }


    private void initListeners() {
    }

    public void applySettings(ConnectionSettings settings) {
        String perforceHost = settings.getPerforceHost();
        // A blank stored Perforce host triggers an executable lookup, and whichever value results
        // goes into the path field.
        if (perforceHost == null || perforceHost.trim().equals("")) {
            perforceHost = PerforceVcs.findP4Executable();
        }

        pathField.setText(perforceHost);

        // The stored Perforce path fills the host field. This matches login, which saves the host
        // field back as the Perforce path.
        hostField.setText(settings.getPerforcePath());
        String port = settings.getPerforcePort();
        portField.setText(port);
    }

    public boolean login(String userName, String password,
                         String projectName, boolean obfuscate) {
        String user = userName;
        // The password argument is used as the client name in the spec.
        String client = password;
        String description = projectName;

        String perforceExe = pathField.getText();
        String root = hostField.getText();
        String view = portField.getText();

        // Only this field is required. An empty third field is accepted, stored as the view and
        // saved as is.
        if (!validateNotEmpty(root, "Please enter host.")) {
            return false;
        }

        credentials = new ClientSpec();
        credentials.setUser(user);
        credentials.setClient(client);
        credentials.setRoot(root);
        credentials.setView(view);
        // The executable path goes into the spec's description.
        credentials.setDescription(perforceExe);
        credentials.setSubmitted(obfuscate);

        boolean status = false;
        final PerforceVcs provider = new PerforceVcs();

        String[] errorMessage = new String[1];
        errorMessage[0] = null;
        // The path must exist on disk, as a file or a directory, before PerforceVcs is called.
        // Otherwise a fixed, untranslated message is shown.
        if (perforceExe != null && new File(perforceExe).exists()) {
            status = provider.createProject(credentials, errorMessage);
        } else {
            errorMessage[0] = "Perforce path does not exist.";
        }

        // status stays false when the path check fails, so both kinds of failure go through this
        // reporting branch.
        if (!status) {
            if (errorMessage[0] != null) {
                showMessage(errorMessage[0], Color.RED);
            } else {
                showMessage(LanguageManager.getInstance().translate("Cannot login."), Color.RED);
            }
            return false;
        }

        // Round trip with applySettings: the executable goes back to Perforce host, the second
        // field to Perforce path and the third to Perforce port.
        settings.setPerforceHost(perforceExe);
        settings.setPerforcePath(root);
        settings.setPerforcePort(view);

        return true;
    }

    public Component createAltComponent() {
        // No alternate component. The base class calls this again on each getAltComponent request.
        return null;
    }

    public Component createMainComponent() {
        LanguageManager lm = LanguageManager.getInstance();

        pathField = new JTextField();
        hostField = new JTextField();
        portField = new JTextField();
        JTextField userField = dialog.getUserField();
        // The inputs take the preferred size of the dialog's user field so the rows line up.
        pathField.setPreferredSize(userField.getPreferredSize());
        hostField.setPreferredSize(userField.getPreferredSize());
        portField.setPreferredSize(userField.getPreferredSize());

        Component portComponent = null;
        LanguageManager manager = LanguageManager.getInstance();


        Component moduleComponent = null, tagComponent = null;

        JLabel pathLabel = new JLabel(lm.translate("Perforce path: "));
        pathLabel.setDisplayedMnemonic('v');
        pathLabel.setLabelFor(pathField);
        JLabel hostLabel = new JLabel(lm.translate("Host: "));
        hostLabel.setDisplayedMnemonic('h');
        hostLabel.setLabelFor(hostField);
        JLabel portLabel = new JLabel(lm.translate("Port: "));
        portLabel.setDisplayedMnemonic('o');
        portLabel.setLabelFor(portField);

        this.pathLabel = pathLabel;
        this.hostLabel = hostLabel;
        this.portLabel = portLabel;

        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        panel.setLayout(layout);

        constraints.insets.bottom = 2;
        constraints.insets.right = 1;
        constraints.insets.left = 1;
        // Label constraints: left-anchored, one column wide, no stretching.
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(pathLabel, constraints);
        layout.setConstraints(hostLabel, constraints);
        layout.setConstraints(portLabel, constraints);

        // setConstraints keeps a copy, so the shared object can be changed here. Inputs fill the
        // rest of their row.
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weighty = 1;

        // The path row shows this browse wrapper in place of pathField, and the wrapper is what
        // gets added and toggled.
        browseButton = createFileField(pathField, false);

        layout.setConstraints(browseButton, constraints);
        layout.setConstraints(hostField, constraints);
        layout.setConstraints(portField, constraints);

        // Each label is followed by its REMAINDER-width input, so each pair forms one grid row.
        panel.add(pathLabel);
        panel.add(browseButton);
        panel.add(hostLabel);
        panel.add(hostField);

        panel.add(portLabel);
        panel.add(portField);

        // Passed to alignWidths as extra components.
        labels = new JComponent[]{pathLabel, hostLabel, portLabel};

        initListeners();

        return panel;
    }

    protected JComponent[] getExtraComponents() {
        return labels;
    }
}
