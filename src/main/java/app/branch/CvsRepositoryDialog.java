/*
 * Modal Swing dialog for entering a CVS connection: user, password, connection type, host,
 * repository path and an optional port. The constructor builds the form, fills it from the given
 * ConnectionSettings if there is one, then sets the title, size and modality. The OK and Cancel
 * buttons route through OkListener2 and CancelListener3 to onOk and onCancel; onOk writes the
 * fields back into the same settings object. After the dialog closes, callers read the entries
 * through getConnectionInfo, getPassword or buildRepository. getConnectionInfo and buildRepository
 * return null when any required field is blank.
 */
package app.branch;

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
import app.cvs.CvsProvider;
import app.cvs.CvsRoot;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.vcs.model.ConnectionSettings;

public class CvsRepositoryDialog extends BaseDialog2 {
    /**
     * May be null. In that case loadFields keeps the form defaults and onOk stores nothing.
     */
    private final ConnectionSettings repository;
    private JLabel userLabel;
    private JLabel connectionTypeLabel;
    private JLabel hostLabel;
    private JLabel pathLabel;
    private JLabel portLabel;
    private JLabel passwordLabel;
    private JTextField userField;
    private JComboBox connectionTypeCombo;
    private JTextField hostField;
    private JTextField pathField;
    JTextField portField;
    JPasswordField passwordField;
    private JPanel portPanel;
    private JRadioButton defaultPortRadio;
    JRadioButton customPortRadio;

    public CvsRepositoryDialog(ConnectionSettings repository) {
        this.repository = repository;
        // Must run before loadFields, because buildContent creates the fields that loadFields
        // fills.
        buildContent();
        loadFields();
        initLayout();
    }

    private void loadFields() {
        if (repository == null) return;
        userField.setText(repository.getSalt());
        connectionTypeCombo.setSelectedItem(repository.getHost());
        hostField.setText(repository.getUser());
        pathField.setText(repository.getPort());
        portField.setText(repository.getProxy());
        // A null or whitespace-only stored port selects the default radio. Anything else selects
        // the custom radio, which enables the port field through PortToggleListener.
        if (repository.getProxy() == null || repository.getProxy().trim().equals("")) {
            defaultPortRadio.setSelected(true);
        } else {
            customPortRadio.setSelected(true);
        }
        // The stored password is loaded only for secure settings or when no user is known, and
        // then focus goes to the user field. Otherwise focus moves to the password field through
        // invokeLater, which runs after the events already queued.
        if (repository.isSecure() || userField.getText().length() == 0) {
            passwordField.setText(repository.getRealm());
            userField.selectAll();
            userField.requestFocus();
        } else {
            SwingUtilities.invokeLater(new PasswordFocusRunner(this));
        }
    }

    protected void onOk() {
        String user = userField.getText();
        String host = (String) connectionTypeCombo.getSelectedItem();
        String url = hostField.getText();
        String site = pathField.getText();
        // With the default radio chosen, any text left in the port field is dropped and an empty
        // port is used.
        String port = customPortRadio.isSelected() ? portField.getText() : "";
        // isBlank treats whitespace-only text as blank. On failure the dialog stays open and shows
        // an error.
        if (isBlank(user) || isBlank(host) || isBlank(url) || isBlank(site)) {
            Dialogs.showMessage(this, LanguageManager.getInstance().translate("Invalid Input."), LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
        } else {
            if (repository != null) {
                // These setters mirror the getters in loadFields, so reopening the dialog on the
                // same settings shows what was entered.
                repository.setSalt(user);
                repository.setHost(host);
                repository.setUser(url);
                repository.setPort(site);
                repository.setProxy(port);
                boolean secure = repository.isSecure();
                String password = new String(passwordField.getPassword());
                // The password is kept only for secure settings; for all others the realm is set
                // to null.
                repository.setRealm(secure ? password : null);
            }
            // Result 0 is set only on this path and onCancel sets 2, so callers can tell the two
            // apart.
            setResult(0);
            closeDialog();
        }
    }

    protected void onCancel() {
        // Closes without touching the settings object.
        setResult(2);
        closeDialog();
    }

    private void initLayout() {
        setDialogStyle(4);
        setDialogTitle(LanguageManager.getInstance().translate("Add CVS Repository"));
        setModalDialog(true);
        setDialogSize(300, 230);
    }

    private void buildContent() {
        JPanel main = new JPanel();
        main.setLayout(new BorderLayout());
        main.setBorder(BorderFactory.createEmptyBorder(0, 0, -4, 0));
        main.add(BorderLayout.NORTH, createForm());
        main.add(BorderLayout.SOUTH, createButtons());
        setLayout(new BorderLayout(5, 5));
        add(main);
    }

    private Component createForm() {
        LanguageManager lm = LanguageManager.getInstance();

        userField = new JTextField();
        connectionTypeCombo = createConnectionCombo();
        hostField = new JTextField();
        pathField = new JTextField();
        portField = new JTextField();
        passwordField = new JPasswordField();
        LanguageManager lm2 = LanguageManager.getInstance();
        defaultPortRadio = new JRadioButton(lm2.translate("Use default"));
        customPortRadio = new JRadioButton(lm2.translate("User port:"));
        ButtonGroup group = new ButtonGroup();
        group.add(defaultPortRadio);
        group.add(customPortRadio);
        portPanel = new JPanel();
        portPanel.setLayout(new BoxLayout(portPanel, BoxLayout.X_AXIS));
        portPanel.add(defaultPortRadio);
        portPanel.add(customPortRadio);
        portPanel.add(portField);
        // Both radios share a ButtonGroup, so choosing the default also deselects the custom radio
        // and fires this listener, which disables the port field.
        customPortRadio.addItemListener(new PortToggleListener(this));

        // The form starts in default-port mode with the port field disabled; loadFields may switch
        // it afterwards.
        portField.setEnabled(false);
        customPortRadio.setSelected(false);
        defaultPortRadio.setSelected(true);

        userLabel = new JLabel(lm.translate("User: "));
        userLabel.setDisplayedMnemonic('u');
        userLabel.setLabelFor(userField);
        connectionTypeLabel = new JLabel(lm.translate("Connection type: "));
        connectionTypeLabel.setDisplayedMnemonic('y');
        connectionTypeLabel.setLabelFor(connectionTypeCombo);
        hostLabel = new JLabel(lm.translate("Host: "));
        hostLabel.setDisplayedMnemonic('h');
        hostLabel.setLabelFor(hostField);
        pathLabel = new JLabel(lm.translate("Repository path: "));
        pathLabel.setDisplayedMnemonic('t');
        pathLabel.setLabelFor(pathField);
        portLabel = new JLabel(lm.translate("Port: "));
        portLabel.setLabelFor(portField);
        passwordLabel = new JLabel(lm.translate("Password: "));
        passwordLabel.setDisplayedMnemonic('P');
        passwordLabel.setLabelFor(passwordField);

        JPanel labels = new JPanel();
        labels.setLayout(new BoxLayout(labels, BoxLayout.Y_AXIS));
        // Rows are stacked in this order, from top to bottom; the glue at the end takes up any
        // extra vertical space.
        labels.add(labeledRow(userLabel, userField));
        labels.add(labeledRow(passwordLabel, passwordField));
        labels.add(labeledRow(connectionTypeLabel, connectionTypeCombo));
        labels.add(labeledRow(hostLabel, hostField));
        labels.add(labeledRow(pathLabel, pathField));
        labels.add(labeledRow(portLabel, portPanel));
        labels.add(Box.createGlue());

        JComponent[] components = new JComponent[]{
                userLabel,
                connectionTypeLabel,
                hostLabel,
                pathLabel,
                portLabel,
                passwordLabel
        };
        // Takes the widest preferred label width; for example, labels of 40, 95 and 60 pixels give
        // 95. Starting at Integer.MIN_VALUE makes sure the first label sets the value.
        int width = Integer.MIN_VALUE;
        for (JComponent component : components) {
            int w = component.getPreferredSize().width;
            width = Math.max(width, w);
        }
        ButtonBar bar = new ButtonBar();
        bar.align(components);
        bar.setWidth(width);
        return labels;
    }

    private JComponent labeledRow(JLabel label, JComponent field) {
        // The label sits on the left, the field fills the rest of the row, and a 2-pixel strut
        // above spaces the rows apart.
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(label, BorderLayout.WEST);
        panel.add(field, BorderLayout.CENTER);
        panel.add(Box.createVerticalStrut(2), BorderLayout.NORTH);
        return panel;
    }

    private JComboBox createConnectionCombo() {
        // The selected entry is later cast to String in onOk, getConnectionInfo and
        // buildRepository, so these entries must be Strings.
        return new JComboBox(CvsProvider.connectionTypes());
    }

    private Component createButtons() {
        // The labels are translated through createButton, while the mnemonic characters are used
        // as given.
        JButton okButton = createButton("OK", 'O', new OkListener2(this));
        setOkButton(okButton);
        JButton cancelButton = createButton("Cancel", 'C', new CancelListener3(this));
        setCancelButton(cancelButton);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);

        ButtonBar bar = new ButtonBar();
        bar.add(okButton);
        bar.add(cancelButton);
        bar.setWidth(75);
        return buttons;
    }

    private JButton createButton(String key, char m, ActionListener callback) {
        LanguageManager lm = LanguageManager.getInstance();
        String label = lm.translate(key);
        JButton button = new JButton(label);
        button.setMnemonic(m);
        button.addActionListener(callback);
        return button;
    }

    /**
     * Reads the current field values without touching the settings object. The password is not
     * included; read it with getPassword.
     */
    public CvsRoot getConnectionInfo() {
        String user = userField.getText();
        String host = (String) connectionTypeCombo.getSelectedItem();
        String url = hostField.getText();
        String site = pathField.getText();
        String port = "";
        // The port stays empty unless the custom radio is selected.
        if (customPortRadio.isSelected()) {
            port = portField.getText();
        }
        if (isBlank(user) || isBlank(host) || isBlank(url) || isBlank(site)) return null;

        return new CvsRoot(host, user, url, port, site);
    }

    private boolean isBlank(String value) {
        return value == null || value.trim().equals("");
    }

    public String getPassword() {
        char[] array = passwordField.getPassword();
        // An empty password gives null rather than an empty string.
        if (array == null || array.length <= 0) return null;

        return new String(array);
    }

    /**
     * Runs the same blank checks as getConnectionInfo, then fills a new ConnectionSettings instead
     * of changing the one passed to the constructor.
     */
    public ConnectionSettings buildRepository() {
        String user = userField.getText();
        String host = (String) connectionTypeCombo.getSelectedItem();
        String url = hostField.getText();
        String site = pathField.getText();
        String port = "";
        if (customPortRadio.isSelected()) {
            port = portField.getText();
        }
        if (isBlank(user) || isBlank(host) || isBlank(url) || isBlank(site)) return null;

        ConnectionSettings i = new ConnectionSettings();
        i.setSalt(userField.getText());
        i.setHost(host);
        i.setFolder(getPassword());
        // Copies the password from repository when the dialog was built with settings.
        i.setPassword(repository != null ? repository.getPassword() : null);
        i.setUser(url);
        i.setProxy(port);
        i.setPort(site);
        return i;
    }
}
