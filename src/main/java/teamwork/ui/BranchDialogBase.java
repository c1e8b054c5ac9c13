/*
 * Builds a modal Swing dialog that creates a branch or, when the kind is 1, a tag by copying a
 * repository URL at a chosen revision. The constructor lays out the components, then binds
 * listeners, then seeds the name and stored settings, so each listener finds its components
 * already built. Listener classes in this package read and write the package-visible fields
 * (targetField, folderField, defaultFolderBox, revisionPanel, selectedSource) to keep the target
 * name, the default-folder name and the revision panel's URL in step. Pressing Create validates
 * the input, calls the workspace's branchProject with a BranchAction from getTarget, and on
 * success saves the settings and closes with result 0.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.db.SlashPathUtils;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.model8.ActionBase;
import app.model8.BranchAction;
import app.model8.CheckoutSettings;
import app.model8.ResultHolder;
import app.sync2.TeamworkManager;

public abstract class BranchDialogBase extends BaseDialog2 implements BranchOperation {

	/**
	 * Option keys for the type combo: the combo holds these untranslated strings,
	 * ReferenceOptionRenderer shows them as labels, and the chosen key is what gets stored in the
	 * checkout settings.
	 */
	static final String OPTION_UPDATE = "Start working in branch";

	static final String OPTION_CHECKOUT = "Check out branch";

	static final String OPTION_DO_NOTHING = "Do nothing";

	protected final TeamworkManager workspace;

	protected final ProjectItem project;

	/**
	 * 1 means tag and any other value means branch; it also decides whether the type combo is
	 * built at all.
	 */
	private final int kind;

	private final String kindName;

	private JTextField urlField;

	JTextField targetField;

	CopySourcePanel revisionPanel;

	JCheckBox defaultFolderBox;

	JTextField folderField;

	Component browseButton;

	private JComboBox typeCombo;

	private CommentPanel commentPanel;

	/**
	 * Folder URL that the default-folder name is joined to; null until applySelectedSource finds a
	 * non-blank tags or branches folder, and reset to null on every toggle of defaultFolderBox.
	 */
	String selectedSource;

	/**
	 * Set only by a successful tryCreate, so getOwnerItem returns null before that.
	 */
	private ResultHolder result;

	private String defaultUrl;

	public BranchDialogBase(TeamworkManager manager, ProjectItem item, int type) {
		workspace = manager;
		project = item;
		kind = type;
		kindName = kind == 1 ? "Tag" : "Branch";
		// layoutComponents must come first because initDialog, bindListeners and the calls below
		// all use the fields it assigns; getProvider is reached from here, before any subclass
		// field initializer or constructor body has run, so implementations cannot rely on their
		// own instance fields.
		layoutComponents();
		initDialog();
		bindListeners();
		// The target field is still editable at this point, so ManualNameListener already points
		// the revision panel at the base URL joined with this name; the next line sets that same
		// URL again from urlField.
		targetField.setText(getDefaultName());
		revisionPanel.setStatus(urlField.getText());
		// The checkbox starts unselected, so when stored settings (or their absence) select it,
		// FolderToggleListener fires, locks the target field and fills it from the default folder.
		initFields();
		// Queued on the event thread instead of running during construction, so focus is requested
		// later.
		SwingUtilities.invokeLater(new InitialFocusTask(this));
	}

	protected String getBaseUrl() {
		return RepoPaths.getRootPath(project);
	}

	/**
	 * Computed from the project on first use and cached in defaultUrl, so later calls return the
	 * same string.
	 */
	protected String getDefaultName() {
		if(defaultUrl == null) {
			defaultUrl = RepoPaths.getRelativePath(project);
		}
		return defaultUrl;
	}

	protected abstract HistorySource getProvider();

	protected abstract String formatSelection(RepositoryNode node);

	private boolean isTag() {
		return kind == 1;
	}

	@Override
	public BaseDialog2 getProgress() {
		return this;
	}

	/**
	 * Only the type combo is restored; in a tag dialog typeCombo is null and the call does
	 * nothing.
	 */
	public void setTarget(ActionBase action) {
		if(action != null && typeCombo != null) {
			typeCombo.setSelectedItem(action.getStatus());
		}
	}

	/**
	 * Each call also records the comment as a recent comment through a new TeamworkActionService.
	 * The branch URL is the base URL joined with the target field text and the mode is the
	 * revision number from the revision panel.
	 */
	public ActionBase getTarget() {
		BranchAction action = new BranchAction();
		String comment = commentPanel.getComment();
		action.setNote(comment);
		new TeamworkActionService(new TeamworkPanel(workspace), workspace).addRecentComment(comment);
		action.setBranch(SlashPathUtils.join(getBaseUrl(), targetField.getText()));
		action.setMode(getRevision());
		if(typeCombo != null)
			action.setStatus((String)typeCombo.getSelectedItem());
		return action;
	}

	/**
	 * Restores the combo key and the default-folder flag; when getStatistics(false) returns null
	 * the default folder is selected.
	 */
	private void initFields() {
		CheckoutSettings history = workspace.getStatistics(false);
		if(history != null) {
			if(typeCombo != null) {
				typeCombo.setSelectedItem(history.getMessage());
			}
			defaultFolderBox.setSelected(history.isOverwrite());
		}
		else
			defaultFolderBox.setSelected(true);
	}

	/**
	 * Runs only after a successful creation and writes the combo key and folder flag into the
	 * settings obtained with getStatistics(true).
	 */
	private void saveFields() {
		CheckoutSettings history = workspace.getStatistics(true);
		if(typeCombo != null)
			history.setMessage((String)typeCombo.getSelectedItem());
		history.setOverwrite(defaultFolderBox.isSelected());
	}

	/**
	 * @return The revision chosen in the revision panel.
	 */
	public int getRevision() {
		return revisionPanel.getRevision();
	}

	public ResultHolder getOwnerItem() {
		return result;
	}

	private String getKindName() {
		return kindName;
	}

	final String getCheckoutLabel() {
		return "Checkout " + getKindName().toLowerCase();
	}

	final String getStartLabel() {
		return "Start working in " + getKindName().toLowerCase();
	}

	final String getStayLabel() {
		return "Stay in trunk";
	}

	/**
	 * Called when the default-folder box becomes selected. A null or blank folder leaves every
	 * field and selectedSource untouched. Otherwise the folder is joined with the typed name; the
	 * target field shows that URL relative to the base URL, or the whole URL when relativePath
	 * returns null, and the revision panel gets the whole URL.
	 */
	final void applySelectedSource() {
		String selection = computeSource();
		if(selection == null || selection.trim().equals(""))
			return;
		selectedSource = selection;
		String url = SlashPathUtils.join(selectedSource, folderField.getText());
		String parentUrl = SlashPathUtils.relativePath(getBaseUrl(), url);
		if(parentUrl != null)
			targetField.setText(parentUrl);
		else
			targetField.setText(url);
		revisionPanel.setStatus(url);
	}

	/**
	 * Kind 1 looks up the tags folder, any other kind the branches folder.
	 */
	protected String computeSource() {
		return kind == 1 ? RepoPaths.findTagsDir(workspace, project) : RepoPaths.findBranchesDir(workspace, project);
	}

	/**
	 * Creates the branch or tag and keeps its result.
	 * @return Success flag.
	 */
	protected boolean tryCreate() {
		ResultHolder result = workspace.branchProject(project, getTarget());
		boolean error = false;
		String message = null;
		// A null result fails with the generic message, a failed result uses its own message
		// unless that is blank, and only a success is kept for getOwnerItem.
		if(result == null)
			error = true;
		else if(!result.isSuccess()) {
			error = true;
			message = result.getErrorMessage();
		} else
			this.result = result;
		if(error) {
			if(message == null || message.trim().equals(""))
				message = LanguageManager.getInstance().translate("Branch fail.");
			showError(message);
		}
		return !error;
	}

	/**
	 * Checks run in order and stop at the first failure, which shows a message and moves focus: a
	 * blank name while the default folder is selected, then a blank revision while a specific
	 * revision is chosen. Only a successful creation saves the settings and closes with result 0;
	 * otherwise the dialog stays open.
	 */
	final void onCreate() {
		LanguageManager lang = LanguageManager.getInstance();
		boolean valid = true;
		if(defaultFolderBox.isSelected() && (folderField.getText() == null || folderField.getText().trim().equals(""))) {
			Dialogs.showMessage(this, lang.translate("Please enter " + getKindName().toLowerCase() + " name."), lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
			folderField.requestFocus();
			valid = false;
		}
		if(valid && revisionPanel.getSpecificRadio().isSelected()) {
			JTextField field = revisionPanel.getRevisionField();
			if(field.getText().trim().length() == 0) {
				valid = false;
				Dialogs.showMessage(this, lang.translate("Please enter revision"), lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
				field.requestFocus();
				field.selectAll();
			}
		}
		if(valid && tryCreate()) {
			saveFields();
			setDialogResult(0);
			closeDialog();
		}
	}

	/**
	 * Result 2 marks cancel, as opposed to 0 for create; no settings are saved.
	 */
	final void cancelAndClose() {
		setDialogResult(2);
		closeDialog();
	}

	public void showError(String error) {
		JOptionPane.showMessageDialog(SwingUtilities.getRoot(this), error, LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
	}

	private void initDialog() {
		setDialogSize(500, 500);
		setDialogPosition(4);
		setDialogTitle(LanguageManager.getInstance().translate("Create " + getKindName()));
		setDialogModal(true);
	}

	private void bindListeners() {
		defaultFolderBox.addItemListener(new FolderToggleListener(this));
		folderField.getDocument().addDocumentListener(new UrlSyncListener(this));
		targetField.getDocument().addDocumentListener(new ManualNameListener(this));
	}

	/**
	 * createTopPanel assigns every field the listeners use; createButtons must run before the OK
	 * button is relabelled.
	 */
	private void layoutComponents() {
		setLayout(new BorderLayout());
		add(createTopPanel(), BorderLayout.NORTH);
		add(createCommentPanel(), BorderLayout.CENTER);
		add(createButtons(), BorderLayout.SOUTH);
		getOkButton().setText(LanguageManager.getInstance().translate("Create"));
	}

	private Component createTopPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(createUrlPanel(), BorderLayout.NORTH);
		if(!isTag())
			panel.add(createTypeCombo(), BorderLayout.SOUTH);
		return panel;
	}

	/**
	 * With checkout support the combo offers three keys, without it only the update and do-nothing
	 * keys.
	 */
	private Component createTypeCombo() {
		Object[] values = !workspace.getSession().supportsCheckout()
			? new Object[]{BranchDialogBase.OPTION_UPDATE, BranchDialogBase.OPTION_DO_NOTHING}
			: new Object[]{BranchDialogBase.OPTION_UPDATE, BranchDialogBase.OPTION_CHECKOUT, BranchDialogBase.OPTION_DO_NOTHING};
		JComboBox input = new JComboBox(values);
		input.setRenderer(new ReferenceOptionRenderer(this));
		typeCombo = input;
		return input;
	}

	/**
	 * Pending ids become the comment panel's suggestion values; a null list leaves them null.
	 */
	private Component createCommentPanel() {
		String[] values = null;
		List list = workspace.getPendingIds(false);
		if(list != null)
			values = (String[])list.toArray(new String[list.size()]);
		CommentPanel panel = new CommentPanel(LanguageManager.getInstance().translate("Edit the branch/tag comment:"), values);
		commentPanel = panel;
		return panel;
	}

	private Component createButtons() {
		return SwingUtil.createOkCancelPanel(this, new CreateAction(this), new CancelAction(this));
	}

	/**
	 * Children are stacked with 5-pixel gaps and each gets LEFT_ALIGNMENT, because a vertical
	 * BoxLayout lines children up by their alignmentX and mixed values would shift them sideways.
	 */
	private Component createUrlPanel() {
		LanguageManager lang = LanguageManager.getInstance();
		JTextField url = new JTextField(80);
		JLabel from = createLabel("From URL:", 'F', url);
		from.setHorizontalAlignment(JLabel.LEFT);
		JTextField input = new JTextField(80);
		// The mnemonic is the kind name's first letter, B or T.
		JLabel to = createLabel(lang.translate(getKindName() + ":"), getKindName().charAt(0), input);
		to.setHorizontalAlignment(JLabel.LEFT);
		JPanel target = new JPanel(new BorderLayout());
		target.add(input, BorderLayout.CENTER);
		target.add(browseButton = createBrowseButton(), BorderLayout.EAST);
		JComponent panel = createRevisionPanel();
		// Read-only source URL: the base URL joined with the default name.
		url.setText(SlashPathUtils.join(getBaseUrl(), getDefaultName()));
		url.setEditable(false);
		urlField = url;
		targetField = input;
		defaultFolderBox = new JCheckBox(lang.translate("Default " + getKindName() + " Folder"));
		JTextField folderInput = new JTextField(10);
		// Enabled only while the default-folder box is selected, by FolderToggleListener.
		folderInput.setEnabled(false);
		folderField = folderInput;
		JPanel row = new JPanel(new BorderLayout());
		JPanel defaultPanel = new JPanel();
		defaultPanel.setLayout(new BoxLayout(defaultPanel, BoxLayout.X_AXIS));
		defaultPanel.add(defaultFolderBox);
		defaultPanel.add(Box.createHorizontalStrut(5));
		defaultPanel.add(new JLabel(lang.translate(getKindName() + " Name:")));
		row.add(defaultPanel, BorderLayout.WEST);
		row.add(folderInput, BorderLayout.CENTER);
		JPanel panel2 = new JPanel();
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
		from.setAlignmentX(JLabel.LEFT_ALIGNMENT);
		url.setAlignmentX(JTextField.LEFT_ALIGNMENT);
		to.setAlignmentX(JLabel.LEFT_ALIGNMENT);
		row.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		target.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		panel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		int space = 5;
		panel2.add(from);
		panel2.add(Box.createVerticalStrut(space));
		panel2.add(url);
		panel2.add(Box.createVerticalStrut(space));
		panel2.add(to);
		panel2.add(Box.createVerticalStrut(space));
		panel2.add(row);
		panel2.add(Box.createVerticalStrut(space));
		panel2.add(target);
		panel2.add(Box.createVerticalStrut(space));
		panel2.add(panel);
		panel2.setBorder(BorderFactory.createTitledBorder(lang.translate("Repository")));
		return panel2;
	}

	private JLabel createLabel(String text, char mnemonic, JComponent field) {
		return SwingUtil.createLabel(text, mnemonic, field);
	}

	private Component createBrowseButton() {
		return SwingUtil.createButton("...", (char)0, null, new BrowseAction(this));
	}

	private JComponent createRevisionPanel() {
		CopySourcePanel panel = new CopySourcePanel(getProvider());
		revisionPanel = panel;
		return panel;
	}

	final Component getParentWindow() {
		return SwingUtilities.getRoot(this);
	}

	public boolean isDefaultFolder() {
		return defaultFolderBox.isSelected();
	}

	public void setDefaultFolder(boolean flag) {
		defaultFolderBox.setSelected(flag);
	}

}
