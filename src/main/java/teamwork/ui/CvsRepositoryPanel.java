/*
 * Edits CVS connection details in a dialog and, when given a ChangesetInfo, reads from it and
 * writes back to it. The constructor builds the widgets, fills them from the repository, then sets
 * the title, size and modality. OK runs saveAndClose through OkActionListener3, which validates
 * the required fields, copies them into the ChangesetInfo and closes with result 0. Cancel closes
 * with result 2. Callers can also read the form as a CvsRoot, as a fresh VcsModule or as a
 * password, and each of these returns null when input is missing.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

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

import v.merge.ChangesetInfo;
import app.cvs2.CvsRoot;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.dialog.Dialogs;
import app.util.UiScale;
import app.model8.VcsModule;

public class CvsRepositoryPanel extends BaseDialog2 {
    private final VcsModule repository;
    private JLabel userLabel2, connectionTypeLabel, hostLabel, repositoryPathLabel, portLabel,
        passwordLabel;
    private JTextField userField;
    private JComboBox connectionTypeCombo;
    private JTextField hostField,
        repositoryPathField;
    /**
     * portField and customPortRadio are package-visible so PortToggleListener can read and toggle
     * them; passwordField is package-visible so PasswordFocusTask can focus it.
     */
    JTextField portField;
    JPasswordField passwordField;
    private JPanel portPanel;

    private JRadioButton defaultPortRadio;
    JRadioButton customPortRadio;    

    public CvsRepositoryPanel(VcsModule repository) {
        this.repository = repository;
        // Order matters: buildLayout creates the fields and adds PortToggleListener before
        // populateFields selects a radio, so a stored port enables the port field through that
        // listener.
        buildLayout();
        populateFields();
        initDialog();
    }

    private void populateFields() {
        // Only a ChangesetInfo fills the form; otherwise the default-port radio stays selected and
        // the port field stays disabled, as set up in buildFieldPanel.
        if (!(repository instanceof ChangesetInfo)) {
            return;
        }
        ChangesetInfo changeset = (ChangesetInfo) repository;
        // Fields map as follows: name to user, author to connection type, message to host, created
        // to repository path, and source to port.
        userField.setText(changeset.getName());
        connectionTypeCombo.setSelectedItem(changeset.getAuthor());
        hostField.setText(changeset.getMessage());
        repositoryPathField.setText(changeset.getCreated());
        portField.setText(changeset.getSource());

        if ((changeset.getSource() == null)
            || "".equals(changeset.getSource().trim())) {
            defaultPortRadio.setSelected(true);
        } else {
            customPortRadio.setSelected(true);
        }

        // If the repository is enabled or no user name is known, the password field gets the
        // repository's path value and the user field gets focus. Otherwise focus goes to the
        // password field through PasswordFocusTask, which is queued with invokeLater so it runs
        // after the current event-thread work, such as this construction, has finished.
        if (repository.isEnabled() || userField.getText().length() == 0) {
            passwordField.setText(repository.getPath());
            userField.selectAll();
            userField.requestFocus();
        } else {
            SwingUtilities.invokeLater(new PasswordFocusTask(this));
        }
    }

    protected void saveAndClose() {
        String userName = userField.getText();
        String connectionType = (String) connectionTypeCombo.getSelectedItem();
        String host = hostField.getText();
        String path = repositoryPathField.getText();
        String port = portField.getText();
        
        // User, connection type, host and path must be non-blank, while the port may be empty; on
        // failure an error message is shown and the dialog stays open with no result set.
        if (isBlank(userName) || isBlank(connectionType) || isBlank(host)
            || isBlank(path)) {
            Dialogs.showMessage(this,
                    LanguageManager.getInstance().translate("Invalid Input."),
                    LanguageManager.getInstance().translate("Error"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // Writes the form back into the ChangesetInfo using the same field mapping that
        // populateFields reads from.
        if (repository instanceof ChangesetInfo) {
            ChangesetInfo changeset = (ChangesetInfo) repository;
            changeset.setName(userName);
            changeset.setAuthor(connectionType);
            changeset.setMessage(host);
            changeset.setCreated(path);
            changeset.setSource(port);
            // The typed password is kept in the repository path only when the repository is
            // enabled; otherwise the path is set to null.
            boolean enabled = repository.isEnabled();
            String password = new String(passwordField.getPassword()); 
            repository.setPath(enabled ? password : null);
        }
        setDialogResult(0);
        closeDialog();
    }

    protected void onCancel() {
        setDialogResult(2);
        closeDialog();
    }

    private void initDialog() {
        setDialogStyle(4);
        setDialogTitle(LanguageManager.getInstance().translate(
            "Add CVS Repository"));
        setModal(true);
        setDialogSize(300, 230);
    }

    private void buildLayout() {
        JPanel p1 = new JPanel();
        p1.setLayout(new BorderLayout());
        p1.setBorder(UiScale.getInstance().createBorder(0, 0, -4, 0));
        p1.add("North", buildFieldPanel());
        p1.add("South", buildButtonPanel());
        setLayout(new BorderLayout(5, 5));
        add(p1);
    }

    private Component buildFieldPanel() {
        LanguageManager l = LanguageManager.getInstance();
        userField = new JTextField();
        connectionTypeCombo = createConnectionTypeBox();
        hostField = new JTextField();
        repositoryPathField = new JTextField();
        portField  = new JTextField();
        passwordField = new JPasswordField();

        LanguageManager lm = LanguageManager.getInstance();
        defaultPortRadio = new JRadioButton(lm.translate("Use default"));
        customPortRadio = new JRadioButton(lm.translate("User port:"));
        ButtonGroup portGroup = new ButtonGroup();
        portGroup.add(defaultPortRadio);
        portGroup.add(customPortRadio);
        portPanel = new JPanel();
        portPanel.setLayout(new BoxLayout(portPanel, BoxLayout.X_AXIS));
        portPanel.add(defaultPortRadio);
        portPanel.add(customPortRadio);
        portPanel.add(portField);
        customPortRadio.addItemListener(new PortToggleListener(this));
        // Start state: default port selected and port field disabled, until populateFields
        // switches to the custom radio.
        portField.setEnabled(false);
        customPortRadio.setSelected(false);
        defaultPortRadio.setSelected(true);

        Object oldUserName = null;
        Object oldPassword = null;
        Object oldRepositoryPath = null;
        Object oldHost = null;
        Object oldPort = null;

        JLabel userLabel = new JLabel(l.translate("User: "));
        userLabel.setDisplayedMnemonic('u');
        userLabel.setLabelFor(userField);
        JLabel accessLabel = new JLabel(l.translate("Connection type: "));
        accessLabel.setDisplayedMnemonic('y');
        accessLabel.setLabelFor(connectionTypeCombo);
        JLabel hostLabel = new JLabel(l.translate("Host: "));
        hostLabel.setDisplayedMnemonic('h');
        hostLabel.setLabelFor(hostField);
        JLabel repositoryPathLabel = new JLabel(l.translate("Repository path: "));
        repositoryPathLabel.setDisplayedMnemonic('t');
        repositoryPathLabel.setLabelFor(repositoryPathField);
        JLabel portLabel = new JLabel(l.translate("Port: "));
        portLabel.setLabelFor(portField);
        JLabel passwordLabel = new JLabel(l.translate("Password: "));
        passwordLabel.setDisplayedMnemonic('P');
        passwordLabel.setLabelFor(passwordField);
        
        this.userLabel2 = userLabel;
        this.connectionTypeLabel = accessLabel;
        this.hostLabel = hostLabel;
        this.repositoryPathLabel = repositoryPathLabel;
        this.portLabel = portLabel;
        this.passwordLabel = passwordLabel;
    
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(createLabeledRow(userLabel, userField));
        panel.add(createLabeledRow(passwordLabel, passwordField));
        panel.add(createLabeledRow(accessLabel, connectionTypeCombo));
        panel.add(createLabeledRow(hostLabel, hostField));
        panel.add(createLabeledRow(repositoryPathLabel, repositoryPathField));
        panel.add(createLabeledRow(portLabel, portPanel));
        panel.add(Box.createGlue());
        
        JComponent c[] = new JComponent[] {
                userLabel, accessLabel, hostLabel,
                repositoryPathLabel, portLabel, passwordLabel };
        // Starting at Integer.MIN_VALUE means the first label's preferred width always replaces
        // it; the widest of the six becomes the shared width set on the ButtonBar below, e.g. 90,
        // 120 and 40 give 120.
        int size = Integer.MIN_VALUE;
        for (int i = 0; i < c.length; i++) {
            size = Math.max(size, c[i].getPreferredSize().width);
        }

        ButtonBar b =
            new ButtonBar();
        b.addMembers(new JComponent[] { userLabel, accessLabel, hostLabel,
                repositoryPathLabel, portLabel, passwordLabel });
        b.setMemberWidth(size);
        
        return panel;
    }

    private JComponent createLabeledRow(JLabel label, JComponent comp) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(label, BorderLayout.WEST);
        panel.add(comp, BorderLayout.CENTER);
        // A 2-pixel vertical strut above each row spaces the stacked rows apart.
        panel.add(Box.createVerticalStrut(2), BorderLayout.NORTH);
        return panel;
    }

    private JComboBox createConnectionTypeBox() {
        // The choices come from CvsUtils.getConnectionMethods, and the selected item is read back
        // later as a String.
        return new JComboBox(CvsUtils.getConnectionMethods());
    }

    private Component buildButtonPanel() {
        // The buttons are also registered with the dialog as its OK and cancel buttons, and a
        // ButtonBar gives them a common width of 75.
        JButton okButton = createButton("OK", 'O', new OkActionListener3(this));
        setOkButton(okButton);
        JButton cancelButton = createButton("Cancel", 'C',
                new CancelActionListener3(this));
        setCancelButton(cancelButton);
        JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        p.add(okButton);
        p.add(cancelButton);
        ButtonBar b = new ButtonBar();
        b.addMember(okButton);
        b.addMember(cancelButton);
        b.setMemberWidth(75);
        return p;
    }

    private JButton createButton(String text, char mnemonic,
            ActionListener listener) {
        String s = LanguageManager.getInstance().translate(text);
        JButton b = new JButton(s);
        b.setMnemonic(mnemonic);
        b.addActionListener(listener);
        return b;
    }

    public CvsRoot getConnectionSettings() {
        String userName = userField.getText();
        String connectionType = (String) connectionTypeCombo.getSelectedItem();
        String host = hostField.getText();
        String repository = repositoryPathField.getText();
        String port = "";
        // The port stays the empty string unless the custom radio is selected, e.g. the default
        // radio with "1234" typed still gives "".
        if (customPortRadio.isSelected()) {
            port = portField.getText();
        }
        // Returns null instead of a CvsRoot when any required field is blank.
        if (isBlank(userName) || isBlank(connectionType) || isBlank(host)
            || isBlank(repository)) {
            return null;
        }
        return new CvsRoot(connectionType, userName, host, port, repository);
    }

    private boolean isBlank(String s) {
        // True for null, empty or whitespace-only text, e.g. "  ".
        return s == null || "".equals(s.trim());
    }

    public String getPassword() {
        char[]password = passwordField.getPassword();
        // An empty password field yields null rather than an empty string.
        if(password != null && password.length > 0) {
            return new String(password);
        }
        return null;
    }
    
    public VcsModule getRepository() {
        String userName = userField.getText();
        String connectionType = (String) connectionTypeCombo.getSelectedItem();
        String host = hostField.getText();
        String path = repositoryPathField.getText();
        String port = "";
        if (customPortRadio.isSelected()) {
            port = portField.getText();
        }
        // Same validation as getConnectionSettings; a fresh ChangesetInfo is built, so the
        // dialog's own repository is not changed here.
        if (isBlank(userName) || isBlank(connectionType) || isBlank(host)
            || isBlank(path)) {
            return null;
        }
        ChangesetInfo repositoryInfo = new ChangesetInfo();
        repositoryInfo.setName(userField.getText());
        // The label carries over from the repository being edited, when that repository is a
        // ChangesetInfo.
        if (repository instanceof ChangesetInfo) {
            repositoryInfo.setLabel(((ChangesetInfo) repository).getLabel());
        }
        repositoryInfo.setMessage(hostField.getText());
        repositoryInfo.setSource(port);
        repositoryInfo.setCreated(repositoryPathField.getText());
        return repositoryInfo;
    }
    
}
