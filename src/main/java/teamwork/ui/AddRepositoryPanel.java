/*
 * Builds a dialog form for a user name, password, host and port, fills it from a RevisionItem
 * repository, and hands the typed values back as a RemoteAddress. The constructor creates the
 * widgets, then adds the port listener, then sets up the dialog, then loads the repository.
 * Because loading comes last, selecting the custom-port radio fires PortCheckListener and enables
 * the port field. The OK and Cancel listeners call back into onOk and onCancel, which set result 0
 * or 2 before closing. Callers then read getConnectionInfo.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.perforce.sync.PerforceProvider;
import app.remote.RemoteAddress;
import app.remote.RevisionItem;
import app.util.UiScale;
import app.model8.VcsModule;

public class AddRepositoryPanel extends BaseDialog2 {
    private JTextField hostField;
    JTextField portField;
    private JRadioButton defaultPortRadio;
    JRadioButton customPortRadio;    
    private JPanel portPanel;

    private JTextField userField;
    private JPasswordField passwordField;

    private final VcsModule repository;

    public AddRepositoryPanel(VcsModule repository) {
        this.repository = repository;

        initComponents();
        initListeners();

        SwingUtil.setupDialog(this, 300, 200,
            LanguageManager.getInstance().translate("Add Repository"));

        loadRepository(this.repository);
    }

    /**
     * The port is null unless the custom-port radio is selected, so any text in the port field is
     * otherwise ignored; the password char array is turned into a String here.
     */
    public RemoteAddress getConnectionInfo() {
        return new RemoteAddress(userField.getText(), new String(
            passwordField.getPassword()), hostField.getText(),
            (customPortRadio.isSelected() ? portField.getText() : null));
    }

    private void initListeners() {
        // The port field starts disabled; only a state change of the custom-port radio, reported
        // through PortCheckListener, enables it again.
        portField.setEnabled(false);
        PortCheckListener l = new PortCheckListener(this);
        customPortRadio.addItemListener(l);
    }

    private void initComponents() {
        hostField = new JTextField();
        portField = new JTextField();
        userField = new JTextField();
        passwordField = new JPasswordField();

        hostField.setPreferredSize(userField.getPreferredSize());
        portField.setPreferredSize(userField.getPreferredSize());
        
        LanguageManager lm = LanguageManager.getInstance();
        defaultPortRadio = new JRadioButton(lm.translate("Use default"));
        customPortRadio = new JRadioButton(lm.translate("User port:"));
        ButtonGroup g = new ButtonGroup();
        g.add(defaultPortRadio);
        g.add(customPortRadio);
        portPanel = new JPanel();
        portPanel.setLayout(new BoxLayout(portPanel, BoxLayout.X_AXIS));
        portPanel.add(defaultPortRadio);
        portPanel.add(customPortRadio);
        portPanel.add(portField);
        
        Container fieldPanel = new JPanel();

        JLabel userNameLabel = createLabel("User name: ", 'u');
        JLabel passwordLabel = createLabel("Password: ", 'p');
        JLabel hostLabel = createLabel("Host:", 'h');
        JLabel portLabel = createLabel("Port:", 'o');

        fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.Y_AXIS));
        fieldPanel.add(createLabeledRow(userNameLabel, userField));
        fieldPanel.add(createLabeledRow(passwordLabel, passwordField));
        fieldPanel.add(createLabeledRow(hostLabel, hostField));
        fieldPanel.add(createLabeledRow(portLabel, portPanel));
        
        // The four labels are registered with one ButtonBar and given the widest minimum width
        // among them, e.g. minimum widths 70, 62, 35 and 30 give 70.
        JComponent c[] = new JComponent[] { userNameLabel, passwordLabel,
                hostLabel, portLabel };
        ButtonBar b = new ButtonBar();
        b.registerMembers(c);
        int size = 0;
        for (int i = 0; i < c.length; i++) {
            size = Math.max(size, c[i].getMinimumSize().width);
        }
        b.setMemberWidth(size);

        setLayout(new BorderLayout());
        add(fieldPanel, BorderLayout.NORTH);
        add(createButtonPanel(), BorderLayout.SOUTH);
    }

    private Component createButtonPanel() {
        return SwingUtil.createOkCancelPanel(this,
            new AddRepositoryOkListener(this),
            new AddRepositoryCancelListener(this));
    }

    /**
     * Result 0 marks the OK path; onCancel sets 2 instead.
     */
    final void onOk() {
        setDialogResult(0);
        closeDialog();
    }

    final void onCancel() {
        setDialogResult(2);
        closeDialog();
    }

    private JLabel createLabel(String text, char mnemonic) {
        JLabel l = new JLabel(LanguageManager.getInstance().translate(text));
        l.setDisplayedMnemonic(mnemonic);
        return l;
    }

    private Component createLabeledRow(JLabel label, JComponent component) {
        label.setLabelFor(component);
        JPanel p = new JPanel(new BorderLayout());
        p.add(label, BorderLayout.WEST);
        p.add(component, BorderLayout.CENTER);
        p
            .setBorder(UiScale.getInstance().createBorder(1,
                1, 1, 1));
        return p;
    }
    
    public void loadRepository(VcsModule repository) {
        // Only a RevisionItem is loaded; anything else, including null, leaves the fields empty
        // and neither port radio selected.
        if (!(repository instanceof RevisionItem)) {
            return;
        }
        RevisionItem remote = (RevisionItem) repository;
        userField.setText(remote.getUserName());
        passwordField.setText(remote.getPassword());
        String type = remote.getRevisionTag();
        // A null or whitespace-only revision tag triggers PerforceProvider.applyDefaultAccessType;
        // the tag itself is not shown in the form.
        if (type == null || "".equals(type.trim())) {
            PerforceProvider.applyDefaultAccessType();
        }
        hostField.setText(remote.getLocalPath());
        String port = remote.getRemotePath();
        portField.setText(port);
        // A blank port, e.g. "  ", selects the default radio; any other text selects the custom
        // radio, whose listener enables the port field.
        if (port == null || "".equals(port.trim())) {
            defaultPortRadio.setSelected(true);
        } else {
            customPortRadio.setSelected(true);
        }
    }

}
