/*
 * Dialog that collects a user name, password, host and optional port, and turns them into a
 * PerforceConnection. The constructor builds the fields, attaches the port toggle, sets up the
 * dialog and only then fills the fields from the given settings, because filling writes into
 * fields that must already exist. The OK and Cancel listeners call confirm or cancel, which record
 * result 0 or 2 and close the dialog. A caller that sees 0 then calls buildRepository.
 * PortToggleListener reads the package-private portField and customPortRadio directly.
 */
package app.perforce.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import app.branch.DialogUtils;
import app.checkout.ConnectionSettings;
import app.dialog.BaseDialog2;
import app.format.panel.ButtonBar;
import app.i18n.LanguageManager;
import perforce.PerforceVcs;
import vcs.perforce.PerforceConnection;

public class AddRepositoryDialog extends BaseDialog2 {
	private JTextField hostField;
	/**
	 * Package-private so that PortToggleListener can enable and disable it.
	 */
	JTextField portField;
	JRadioButton customPortRadio;
	private JRadioButton defaultPortRadio;
	private JTextField userNameField;
	private JPasswordField passwordField;
	/**
	 * Settings used to prefill the fields. These may be null, and then fillFields leaves every
	 * field empty.
	 */
	private final ConnectionSettings repository;
	private JPanel portPanel;

	public AddRepositoryDialog(ConnectionSettings repository) {
        this.repository = repository;

        // The fields must exist before the listener is attached and before fillFields writes to
        // them.
        buildFields();
        initListeners();

        DialogUtils.setupDialog(this, 300, 200, LanguageManager.getInstance().translate("Add Repository"));
        fillFields(this.repository);
	}

    /**
     * The port is passed only while the custom-port radio is selected, otherwise null even if the
     * port field holds text. The password char array is turned into a String here.
     */
    public PerforceConnection buildRepository() {
    	return new PerforceConnection(userNameField.getText(), new String(passwordField.getPassword()), 
    			hostField.getText(), customPortRadio.isSelected() ? portField.getText() : null);
    }
    
	private void initListeners() {
		// Starts disabled. The listener fires only when the custom radio changes state, so
		// selecting the default radio in fillFields leaves the field disabled, while selecting the
		// custom radio enables it.
		portField.setEnabled(false);

        PortToggleListener portToggleListener = new PortToggleListener(this);
        customPortRadio.addItemListener(portToggleListener);
	}

	private void buildFields() {
        hostField = new JTextField();
        portField = new JTextField();

        userNameField = new JTextField();
		passwordField = new JPasswordField();

        // The host and port fields take the user-name field's preferred size so the rows line up.
        hostField.setPreferredSize(userNameField.getPreferredSize());
        portField.setPreferredSize(userNameField.getPreferredSize());

		LanguageManager languageManager = LanguageManager.getInstance();

        defaultPortRadio = new JRadioButton(languageManager.translate("Use default"));
        customPortRadio = new JRadioButton(languageManager.translate("User port:"));

        // The button group lets only one of the two port radios be selected at a time.
        ButtonGroup bg = new ButtonGroup();
        bg.add(defaultPortRadio);
        bg.add(customPortRadio);
        portPanel = new JPanel();
        portPanel.setLayout(new BoxLayout(portPanel, BoxLayout.X_AXIS));
        portPanel.add(defaultPortRadio);
        portPanel.add(customPortRadio);
        portPanel.add(portField);

        JLabel userNameLabel = createLabel("User name: ", 'u');
        JLabel passwordLabel = createLabel("Password: ", 'p');
		JLabel hostLabel = createLabel("Host:", 'h');
        JLabel portLabel = createLabel("Port:", 'o');

        Container panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        panel.add(wrapWithLabel(userNameLabel, userNameField));
        panel.add(wrapWithLabel(passwordLabel, passwordField));
        panel.add(wrapWithLabel(hostLabel, hostField));
        panel.add(wrapWithLabel(portLabel, portPanel));

        JComponent[] labels = new JComponent[] {userNameLabel, passwordLabel, hostLabel, portLabel};

        ButtonBar buttonBar = new ButtonBar();
        buttonBar.setLabels(labels);

        int w = 0;
        // Keeps the largest minimum width among the four labels, e.g. widths 70, 60, 32 and 30
        // give 70.
        for(int i = 0; i < labels.length; i++) {
        	w = Math.max(w, labels[i].getMinimumSize().width);
        }
        buttonBar.setLabelWidth(w);

        // The form sits at the top of a BorderLayout and the OK/Cancel panel at the bottom.
        setLayout(new BorderLayout());

        add(panel, BorderLayout.NORTH);
        add(createButtonPanel(), BorderLayout.SOUTH);
	}

	private Component createButtonPanel() {
        return DialogUtils.createOkCancelPanel(this, new OkActionListener(this), new CancelActionListener(this));
    }

	/**
	 * Result 0 is the value chooseLocation in PerforceProvider checks before building a
	 * connection.
	 */
	final void confirm() {
		setResult(0);
		closeDialog();
	}

	final void cancel() {
		setResult(2);
		closeDialog();
	}

    /**
     * Translates the text before creating the label and sets the given character as its mnemonic.
     */
    private JLabel createLabel(String string, char m) {
        string = LanguageManager.getInstance().translate(string);

		JLabel label = new JLabel(string);
        label.setDisplayedMnemonic(m);

		return label;
    }

	/**
	 * setLabelFor makes the label's mnemonic move focus to the field. The row places the label on
	 * the west and the field in the center, inside a 1-pixel empty border.
	 */
	private Component wrapWithLabel(JLabel label, JComponent field) {
		label.setLabelFor(field);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(label, BorderLayout.WEST);
        panel.add(field, BorderLayout.CENTER);
        
        int mp = 1;
        panel.setBorder(BorderFactory.createEmptyBorder(mp, mp, mp, mp));

		return panel;
	}

	/**
	 * Does nothing when repository is null. Otherwise it copies the user name and password, the
	 * host, and the port, and the port also decides which radio is selected.
	 */
	public void fillFields(ConnectionSettings repository) {
		if(repository == null)
			return;

        userNameField.setText(repository.getUserName());
        passwordField.setText(repository.getPassword());

        String path = repository.getPerforceHost();
        if(path == null || path.trim().equals(""))
        	PerforceVcs.findP4Executable() ;
        hostField.setText(repository.getPerforcePath());

        String port = repository.getPerforcePort();
        portField.setText(port);
        // Example: port "1666" selects the custom radio, which through the listener enables the
        // field. Null or "  " selects the default radio, though "  " is still written into the
        // field.
        if(port != null && !port.trim().equals("")) {
  	        customPortRadio.setSelected(true);
        }
        else {
			defaultPortRadio.setSelected(true);
		}
	}
}
