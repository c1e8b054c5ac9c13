/*
 * A login dialog that lets the user pick a server or SCM type, enter a user name and password, and
 * try to log in through ProjectFiles. loadArguments reads the same settings and flag passed to the
 * superclass constructor, builds the ScmPanel list and makes the first entry current. The form
 * built by createContentPanel must exist before initialize wires the combo listener; loadFromData
 * then fills the fields and selects the saved type. A new combo choice goes through
 * ServerSelectionListener to setCurrentType, which moves that type's panel and extra components
 * into shared placeholder panels, and OK writes the fields back into the settings before logging
 * in.
 */
package client.login;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import app.i18n.LanguageManager;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.RevisionRef;
import help.ui.HelpManager;
import model.support.HashCombiner;
import app.util.Logger;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.dialog.BaseDialog;
import app.dialog.DialogButton;

/**
 * The result code is set to 0 after a successful login and to 2 on cancel.
 */
public class LoginDialog extends BaseDialog {
	
	/**
	 * Used when the current type gives no hint text, and translated before display.
	 */
	private static final String defaultUserNameLabel = "User name: ";

	/**
	 * Handed to a new ProjectFiles on each login attempt.
	 */
	private final ProjectContext connection;

	/**
	 * Package-private so that ServerSelectionListener can read the selected type.
	 */
	ServerComboBox serverCombo;

	private JLabel serverLabel;
	private JTextField userNameField;
	protected JPasswordField passwordField;
	private boolean allowServerSwitch;
	/**
	 * Holds every panel offered in the combo; entry 0 becomes the initial type.
	 */
	private ScmPanel[] loginTypes;
	/**
	 * Set in loadArguments and dereferenced by most methods, so it must not be null afterwards.
	 */
	protected ScmPanel currentType;
	private ConnectionSettings loginData;
	private JPanel primaryPanel;
	private JPanel secondaryPanel;
	/**
	 * Receives the first extra component of the current type, beside the remember checkbox.
	 */
	private JPanel extraPanel;
	/**
	 * Receives every extra component after the first.
	 */
	private JPanel extraRowPanel;
	private JLabel passwordLabel;
	private JLabel userNameLabel;
	private JCheckBox rememberCheckBox;

	/**
	 * Runs after the form fields exist, then fills them from the settings, shows the type status
	 * and aligns the labels; the final layout is queued so it runs after the events already
	 * pending.
	 */
	public LoginDialog(ConnectionSettings settings, boolean allowServerSwitch, ProjectContext connection) {
		super(LanguageManager.getInstance().translate("Login"), "",
		              HelpManager.useOnlineHelp() ? new DialogButton[]{okButton,cancelButton,helpButton} : new DialogButton[]{okButton,cancelButton},
		              new Object[]{settings, new Boolean(allowServerSwitch)});

		this.connection = connection;

		initialize();
		loadFromData();
		showStatus();
		updateLabels();

		SwingUtilities.invokeLater(new DialogLayoutTask(this));
	}

	/**
	 * Expects a ConnectionSettings at index 0 and a Boolean at index 1; any other type makes the
	 * cast throw. The panels don't exist yet, so setCurrentType only records the type here.
	 */
	@Override
	protected void loadArguments(Object[] objectArg) {
		loginData = (ConnectionSettings)objectArg[0];
		allowServerSwitch = ((Boolean)objectArg[1]).booleanValue();

		createLoginTypes();
		setCurrentType(loginTypes[0]);
	}

	public void initialize() {
		configureDialog();
		addServerListener();
		// Gives both input rows the same preferred size so they line up.
		passwordField.setPreferredSize(userNameField.getPreferredSize());

		// When switching is allowed and the starting type is unavailable, that type's own fields
		// begin disabled.
		if (allowServerSwitch && !ProjectFiles.isAvailable(currentType.getTypeIndex())) {
			currentType.setFieldsEnabled(false);
		}
	}

	/**
	 * The null checks let this run before the form is built, from loadArguments. Optional type
	 * panels go into primaryPanel above the user name row, and the others into secondaryPanel
	 * below the password row.
	 */
	void setCurrentType(ScmPanel newType) {
		currentType = newType;

		if (primaryPanel != null) {
			primaryPanel.removeAll();
			secondaryPanel.removeAll();

			Component component = currentType.getPanel();
			if (component != null) {
				if (currentType.isOptional()) {
					primaryPanel.add(component);
				} else {
					secondaryPanel.add(component);
				}
			}
		}

		if (extraRowPanel != null) {
			extraRowPanel.removeAll();
		}
		if (extraPanel != null) {
			extraPanel.removeAll();
			// Both extra holders are cleared first, so the previous type's components never
			// remain.
			addExtraComponents(currentType.getComponents());
		}

		updateUserNameLabel();
		updateLabels();
	}

	private void updateUserNameLabel() {
		if (userNameLabel != null) {
			String hintText = currentType.getHintText();
			if (hintText == null) {
				hintText = defaultUserNameLabel;
			}
			userNameLabel.setText(LanguageManager.getInstance().translate(hintText));
		}
	}

	/**
	 * A null or empty array adds nothing; for example, three components put one in extraPanel and
	 * two in extraRowPanel.
	 */
	private void addExtraComponents(Component[] components) {
		if (components != null) {
			int count = components.length;
			if (count >= 1) {
				Component component = components[0];
				extraPanel.add(component);
			}

			for (int i = 1; i < count; ++i) {
				Component component = components[i];
				extraRowPanel.add(component);
			}
		}
	}

	/**
	 * The current type equalizes the label widths; the server label is included only once it has
	 * been built.
	 */
	private void updateLabels() {
		if (userNameLabel != null) {
			JComponent[] labels;
			if (serverLabel == null) {
				labels = new JComponent[] {passwordLabel, userNameLabel};
			} else {
				labels = new JComponent[] {serverLabel, passwordLabel, userNameLabel};
			}
			currentType.equalizeWidths(labels);
		}
	}

	/**
	 * The array order fixes the combo order and the initial type; all seven types are offered only
	 * when server switching is allowed, otherwise three.
	 */
	private void createLoginTypes() {
		if (allowServerSwitch) {
			loginTypes = new ScmPanel[]
			{
				new TeamworkServerPanel(this),
				new WebServerPanel(this),
				new VPositoryPanel(this),
				new SubversionPanel(this),
				new CvsPanel(this),
				new PerforcePanel(this),
				new ClearCasePanel(this)
			};
		} else {
			loginTypes = new ScmPanel[]
			{
				new TeamworkServerPanel(this),
				new WebServerPanel(this),
				new VPositoryPanel(this)
			};
		}
	}

	/**
	 * Added in initialize before loadFromData, so the saved selection made there also reaches
	 * ServerSelectionListener.
	 */
	private void addServerListener() {
		serverCombo.addItemListener(new ServerSelectionListener(this));
	}

	/**
	 * An available type shows its translated getMissingMessage in blue; an unavailable type shows
	 * its unavailable message in red, or leaves the previous message when that message is null.
	 */
	final void showStatus() {
		ScmPanel currentPanel = currentType;
		if (ProjectFiles.isAvailable(currentPanel.getTypeIndex())) {
			String errorMsg = currentPanel.getMissingMessage();
			LanguageManager lm = LanguageManager.getInstance();
			errorMsg = lm.translate(errorMsg);
			showMessage(errorMsg, Color.BLUE);
		} else {
			String msg = ProjectFiles.getUnavailableMessage(currentPanel.getTypeIndex());
			if (msg != null) {
				msg = LanguageManager.getInstance().translate(msg);
				showMessage(msg, Color.RED);
			}
		}
	}

	void setFieldsEnabled(boolean enabled) {
		userNameField.setEnabled(enabled);
		passwordField.setEnabled(enabled);
		rememberCheckBox.setEnabled(enabled);
	}

	/**
	 * Unlike setFieldsEnabled, this also hides or shows the two labels.
	 */
	void setFieldsVisible(boolean visible) {
		userNameField.setVisible(visible);
		passwordField.setVisible(visible);
		rememberCheckBox.setVisible(visible);
		userNameLabel.setVisible(visible);
		passwordLabel.setVisible(visible);
	}

	private void loadFromData() {
		boolean isSecured = loginData.isSecure();

		rememberCheckBox.setSelected(isSecured);
		userNameField.setText(loginData.getSalt());
		// With remember set or no saved user name, the password is filled and focus goes to the
		// user name; otherwise focus moves to the password later, after the current event
		// handling.
		if (isSecured || userNameField.getText().length() == 0) {
			passwordField.setText(loginData.getFolder());
			userNameField.selectAll();
			userNameField.requestFocus();
		} else {
			SwingUtilities.invokeLater(new FocusPasswordTask(this));
		}

		ScmPanel scmPanel = null;
		int count = loginTypes.length;
		// Every panel loads the settings, and the loop doesn't stop at a match, so a later
		// matching panel wins. For example, a getRetries of 4 picks the panel with type index 4.
		// Type 0 also needs getTimeout to equal that CredentialsPanel's row count. With no match,
		// null is passed on.
		for (int i = 0; i < count; i++) {
			loginTypes[i].loadSettings(loginData);
			if (loginData.getRetries() == loginTypes[i].getTypeIndex()) {
				boolean found = false;
				if (loginTypes[i].getTypeIndex() == 0) {
					long timeout = loginData.getTimeout();
					CredentialsPanel credPanel = (CredentialsPanel)loginTypes[i];
					if (timeout == credPanel.getRowCount()) {
						found = true;
					}
				} else {
					found = true;
				}
				if (found) {
					scmPanel = loginTypes[i];
				}
			}
		}
		// Changing the selected item fires an ItemEvent, so ServerSelectionListener makes this the
		// current type.
		if (serverCombo != null) {
			serverCombo.setSelectedType(scmPanel);
		}
	}

	private void configureDialog() {
        setDialogStyle(4);
		setMessage(LanguageManager.getInstance().translate("Login to the Teamwork Server"));
        // Keeps the message area visible from the start, so status text has room at once.
        getMessageArea().setVisible(true);
	}

	@Override
	public void refreshAfterReset() {
        super.refreshAfterReset();
		packDialog();
	}

	private Component buildOuterPanel() {
		JPanel panel = new JPanel();

		panel.setLayout(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(0, 0, -4, 0));

		panel.add(BorderLayout.CENTER, buildInnerPanel());
		return panel;
	}

	private Component buildInnerPanel() {
		JPanel panel = new JPanel();

		panel.setBorder(BorderFactory.createEmptyBorder(6, 6, 0, 6));
		panel.setLayout(new BorderLayout());

		panel.add(BorderLayout.CENTER, buildFormPanel());

		return panel;
	}

	/**
	 * Requires loginTypes and currentType from loadArguments, and stores the combo, fields and
	 * labels on the dialog for later methods. setLabelFor makes each label's mnemonic move focus
	 * to its field.
	 */
	private Component buildFormPanel()
	{
		LanguageManager lm = LanguageManager.getInstance();
		JPanel panel = new JPanel();
		JLabel label = null;

		serverCombo = createServerCombo();
		serverLabel = label = new JLabel(lm.translate("Server: "));
		label.setDisplayedMnemonic('S');
		label.setLabelFor(serverCombo);

		userNameField = new JTextField();
		passwordField = new JPasswordField();

		userNameLabel = label = new JLabel(lm.translate(defaultUserNameLabel));
			label.setDisplayedMnemonic('U');
			label.setLabelFor(userNameField);
		passwordLabel = label = new JLabel(lm.translate("Password: "));
			label.setDisplayedMnemonic('P');
			label.setLabelFor(passwordField);

		updateUserNameLabel();

		primaryPanel = new JPanel(new BorderLayout(0, 0));
		secondaryPanel = new JPanel(new BorderLayout(0, 0));

		// let every login type create its components up front
		int count = loginTypes.length;
		for (int i = 0; i < count; ++i) {
			ScmPanel scmPanel = loginTypes[i];
			scmPanel.getPanel();
			scmPanel.getComponents(); 
		}

		// Places the current type's panel by the same optional rule as setCurrentType.
		Component component = currentType.getPanel();
		if (component != null) {
			if (currentType.isOptional()) {
				primaryPanel.add(component);
			} else {
				secondaryPanel.add(component);
			}
		}

		Component p1 = buildOptionsPanel();

		// Top to bottom: server row, optional type panel, user name, password, other type panel,
		// options, then glue that takes up the spare height.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(wrapRow(serverLabel, serverCombo));
		panel.add(primaryPanel);
		panel.add(wrapRow(userNameLabel, userNameField));
		panel.add(wrapRow(passwordLabel, passwordField));
		panel.add(secondaryPanel);
		panel.add(p1);
		panel.add(Box.createGlue());
		return panel;
	}

	/**
	 * The field takes the centre so it stretches, and the 2-pixel strut below spaces the rows
	 * apart.
	 */
	private Component wrapRow(JLabel label, JComponent field) {
		JPanel panel = new JPanel(new BorderLayout(3, 0));

		panel.add(label, BorderLayout.WEST);
		panel.add(field, BorderLayout.CENTER);
		panel.add(Box.createVerticalStrut(2), BorderLayout.SOUTH);
		return panel;
	}

	private ServerComboBox createServerCombo() {
		ServerComboBox result = new ServerComboBox(this, loginTypes);
		// Pinning the minimum to the preferred size keeps BoxLayout from shrinking the combo.
		result.setMinimumSize(result.getPreferredSize());
		return result;
	}

	private Component buildOptionsPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		// The 26-pixel maximum height keeps BoxLayout from stretching the options row vertically.
		panel.setMaximumSize(new Dimension(2000, 26));
		panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));

		JPanel p1 = new JPanel();
		p1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		String text = LanguageManager.getInstance().translate("Remember password");
		rememberCheckBox = new JCheckBox(text);
    	rememberCheckBox.setMnemonic('r');
		p1.add(rememberCheckBox);

		// This default is overwritten by loadFromData from the saved settings.
		rememberCheckBox.setSelected(true);

		extraPanel = new JPanel(new BorderLayout());
		extraRowPanel = new JPanel(new BorderLayout());
		// The single-pass loop exists only so that break can skip adding when the type has no
		// extra components.
		do {
			Component[] components = currentType.getComponents();
			if (components == null) {
				break;
			}
			addExtraComponents(components);
		} while (false);

		p1.add(extraPanel);
		panel.add(BorderLayout.WEST, p1);
		panel.add(BorderLayout.NORTH, extraRowPanel);
		// Subclasses hide the checkbox by overriding showRememberOption.
		rememberCheckBox.setVisible(showRememberOption());
		return panel;
	}

	protected boolean showRememberOption() {
		return true;
	}

	/**
	 * Resets the preferred height to the minimum and packs, then restores the width saved before
	 * packing, so only the height follows the content. For example, a width of 450 that packing
	 * changes to 380 is set back to 450.
	 */
	public void onLayoutReady() {
		setPreferredSize(new Dimension(getPreferredSize().width, getMinimumSize().height));
		int cx = getDialogWidth();
		packDialog();
		setDialogSize(cx, getDialogHeight());
	}

	/**
	 * Records the message area height before the text changes; HeightAdjustTask later applies the
	 * difference. For example, 16 growing to 48 makes the dialog 32 pixels taller.
	 */
	public void showMessage(String msg, Color statusColor) {
		JTextComponent textComponent = getMessageArea();
		int preHeight = textComponent.getHeight();
        textComponent.setDisabledTextColor(statusColor);
        setMessage(msg);
		SwingUtilities.invokeLater(new HeightAdjustTask(this, preHeight));
	}

	public String getUserName() {
		return userNameField.getText().trim();
	}

	private void attemptLogin()
	{
		ScmPanel currentPanel = currentType;
		int typeId = currentPanel.getTypeIndex();
		// Returns without a message, because showStatus already showed the unavailable text when
		// the type was selected.
		if (!ProjectFiles.isAvailable(typeId)) {
			return;
		}

		String userName = userNameField.getText().trim();
		String userPass = new String(passwordField.getPassword());
		String userHash = HashCombiner.combine(userPass, userName);
		boolean saveToDisk = rememberCheckBox.isSelected();

		// The typed values go into loginData before the login call, so they stay there even when
		// the login fails.
		loginData.setSalt(userName);
		loginData.setFolder(userPass);
		loginData.setRealm(userHash);
		loginData.setSecure(saveToDisk);
		loginData.setRetries(typeId);
		currentPanel.saveSettings(loginData);

		ProjectFiles fileManager = new ProjectFiles(connection);
		Component parent = SwingUtilities.getRoot(this);
		RevisionRef loginStatus = fileManager.login(loginData, parent);

		// Success needs a non-null status that reports isSuccess; only then is result 0 set and
		// the dialog closed.
		if (loginStatus != null && loginStatus.isSuccess()) {
			Logger.info(" Success ");
			setResult(0);
			closeDialog();
			return;
		}

		String errorMsg;
		if (loginStatus == null) {
			errorMsg = "Login fail.";
		} else {
			errorMsg = loginStatus.getErrorMessage();
		}

		// The login marks a missing user name read-only and a refused password valid-flagged.
		if (loginStatus != null && loginStatus.isReadOnly()) {
			userNameField.requestFocus();
		} else if (loginStatus != null && loginStatus.isValid()) {
			passwordField.requestFocus();
		} else if (loginStatus == null || !currentPanel.handleError(loginStatus)) {
			focusPassword();
		}
		// Every failure path ends with the error shown in red.
		showMessage(errorMsg, Color.RED);
	}

	private void cancel() {
		setResult(2);
		closeDialog();
	}

	private void showHelp() {
		HelpManager.open("loginTeamworkClientDialog", this);
	}

	public boolean isRememberPassword() {
		return rememberCheckBox.isSelected();
	}
	
	

	public int getSelectedTypeId()
	{
		// Falls back to 0 while the combo doesn't exist.
		int result = 0;
		if (serverCombo != null) {
			result = serverCombo.getSelectedType().getTypeIndex();
		}
		return result;
	}

	public void setServerEnabled(boolean enabled) {
		serverCombo.setEnabled(enabled);
	}

	@Override
	public Component createContentPanel() {
        return buildOuterPanel();
	}

	@Override
	protected void onOk() {
		attemptLogin(); 		
	}

	@Override
	protected void onCancel() {
		cancel();
	}

	protected void onHelp() {
		showHelp();
	}

	public ConnectionSettings getLoginData() {
		return loginData;
	}

	public ScmPanel getCurrentType() {
		return currentType;
	}

	public void focusUserName() {
		userNameField.selectAll();
		userNameField.requestFocus();
	}

	public void focusPassword() {
		passwordField.selectAll();
		passwordField.requestFocus();
	}

	public JTextField getUserNameField() {
		return userNameField;
	}

}
