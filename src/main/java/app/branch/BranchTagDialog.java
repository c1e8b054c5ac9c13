package app.branch;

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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.vcs.model.BranchAction;
import app.vcs.model.ChangeItem;
import app.vcs.model.CheckoutSettings;
import app.vcs.model.ProjectHolder;
import app.vcs.model.RemoteItem;
import app.vcs.model.TagItem;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.dialog.BaseDialog2;
import app.util.PathUtils;

public abstract class BranchTagDialog extends BaseDialog2
		implements SelectableCopyOptions {

	protected final ProjectContext repo;
	protected final RemoteItem sourceRef;

	private final int kind;
	private final String kindLabel;

	private ProjectHolder createdRef;

	private JTextField urlField;
	JTextField nameField;
	RevisionPanel treeView;
	JCheckBox defaultFolderBox;
	JTextField folderField;
	Component browseButton;
	private JComboBox actionCombo;
	private CommentPanel commentBox;
	String basePrefix;

	// ── Abstract methods implemented by subclasses ──

	protected abstract String getRefPrefix();

	protected abstract String getDefaultName();

	protected abstract boolean isTaken(String refName);

	protected abstract boolean isTakenWithPrefix(String prefix,
			String defaultName);

	protected abstract HistoryModel createHistoryModel();

	protected abstract String toRefName(TagItem tagItem);

	private boolean isTag() {
		return kind == 1;
	}

	// ── Dialog constructor ──

	public BranchTagDialog(ProjectContext repo,
			RemoteItem sourceRef, int kind) {
		this.repo = repo;
		this.sourceRef = sourceRef;
		this.kind = kind;
		this.kindLabel = kind == 1 ? "Tag" : "Branch";

		buildLayout();
		configureDialog();
		addListeners();

		nameField.setText(getDefaultName());
		treeView.setLabelText(urlField.getText());

		populateFromExisting();

		SwingUtilities.invokeLater(new InitialFocusTask(this));
	}

	// ── Resource operations ──

	@Override
	public BaseDialog2 getView() {
		return this;
	}

	@Override
	public void setResource(BranchAction resource) {
		if (resource == null || actionCombo == null)
			return;
		actionCombo.setSelectedItem(resource.getAction());
	}

	@Override
	public BranchAction getResource() {
		ChangeItem item = new ChangeItem();
		item.setSummary(commentBox.getComment());
		item.setOwner(PathUtils.join(getRefPrefix(), nameField.getText()));
		item.setType(getSelectedRow());
		if (actionCombo != null) {
			item.setAction((String) actionCombo.getSelectedItem());
		}
		return item;
	}

	private void populateFromExisting() {
		CheckoutSettings existing = repo.getCheckoutSettings();
		if (existing != null) {
			if (actionCombo != null) {
				actionCombo.setSelectedItem(existing.getMessage());
			}
			defaultFolderBox.setSelected(existing.isEnabled());
		} else {
			defaultFolderBox.setSelected(true);
		}
	}

	private void persistSettings() {
		CheckoutSettings current = new ProjectFiles(repo).loadSettings(true);
		if (actionCombo != null) {
			current.setMessage((String) actionCombo.getSelectedItem());
		}
		current.setEnabled(defaultFolderBox.isSelected());
	}

	@Override
	public int getSelectedRow() {
		return treeView.getRevision();
	}

	@Override
	public ProjectHolder getResourceSpec() {
		return createdRef;
	}

	// ── Action text helpers ──

	private String getKindLabel() {
		return kindLabel;
	}

	final String getCheckoutText() {
		return "Checkout " + getKindLabel().toLowerCase();
	}

	final String getStartWorkingText() {
		return "Start working in " + getKindLabel().toLowerCase();
	}

	final String getStayInTrunkText() {
		return "Stay in trunk";
	}

	// ── Prefix syncing ──

	final void updateNameFromFolder() {
		String unique = findUniqueName();
		if (unique == null || unique.trim().equals("")) {
			return;
		}
		basePrefix = unique;
		String full = PathUtils.join(basePrefix, folderField.getText());
		String rel = PathUtils.relativePath(getRefPrefix(), full);
		if (rel != null) {
			nameField.setText(rel);
		} else {
			nameField.setText(full);
		}
		treeView.setLabelText(full);
	}

	// ── Locating the tags/branches folder ──

	// Walks up from the source URL until a parent accepts it, then appends
	// the tags or branches folder name.
	/** The source location shown in the From URL field: the prefix joined with the default name. */
	protected String getDefaultPath() {
		return PathUtils.join(getRefPrefix(), getDefaultName());
	}

	protected String findUniqueName() {
		String noun = kind == 1 ? "tags" : "branches";
		String url = urlField.getText();
		String relative = null;
		while ((relative = PathUtils.relativePath(getRefPrefix(), url)) != null
				&& !relative.trim().equals("") && !isTakenWithPrefix(url, noun)
				&& !isTaken(url)) {
			url = PathUtils.parentPath(url);
		}
		if (url != null && !url.trim().equals("")) {
			url = PathUtils.join(url, noun);
		}
		return url;
	}

	// ── Create tag/branch ──

	protected boolean createRef() {
		ProjectFiles files = new ProjectFiles(repo);
		ProjectHolder resolved = files.resolveHolder(
				sourceRef, getResource());
		String error = null;
		boolean failed = false;

		if (resolved == null) {
			failed = true;
		} else if (!resolved.isSuccess()) {
			failed = true;
			error = resolved.getErrorMessage();
		} else {
			createdRef = resolved;
		}

		if (failed) {
			if (error == null || error.trim().equals("")) {
				error = LanguageManager.getInstance().translate("Branch fail.");
			}
			showError(error);
		}
		return !failed;
	}

	// ── OK / Cancel actions ──

	final void onOk() {
		LanguageManager lang = LanguageManager.getInstance();
		boolean valid = true;

		if (defaultFolderBox.isSelected() && (folderField.getText() == null
				|| folderField.getText().trim().equals(""))) {
			Dialogs.showMessage(this,
					lang.translate("Please enter " + getKindLabel().toLowerCase() + " name."),
					lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
			folderField.requestFocus();
			valid = false;
		}

		if (valid && createRef()) {
			persistSettings();
			setResult(0);
			dispose();
		}
	}

	final void onCancel() {
		setResult(2);
		dispose();
	}

	// ── Error display ──

	public void showError(String message) {
		JOptionPane.showMessageDialog(
				SwingUtilities.getRoot(this), message,
				LanguageManager.getInstance().translate("Error"),
				JOptionPane.ERROR_MESSAGE);
	}

	// ── Dialog configuration ──

	private void configureDialog() {
		setDialogSize(500, 500);
		setButtonMask(4);
		setTitle(LanguageManager.getInstance()
				.translate("Create " + getKindLabel()));
		setResizable(true);
	}

	private void addListeners() {
		defaultFolderBox.addItemListener(new KindToggleListener(this));
		folderField.getDocument()
				.addDocumentListener(new PrefixSyncListener(this));
		nameField.getDocument()
				.addDocumentListener(new RefSyncListener(this));
	}

	// ── Layout ──

	private void buildLayout() {
		setLayout(new BorderLayout());
		add(buildTopPanel(), BorderLayout.NORTH);
		add(buildCommentPanel(), BorderLayout.CENTER);
		add(buildButtons(), BorderLayout.SOUTH);
	}

	private Component buildTopPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(buildRepoPanel(), BorderLayout.NORTH);
		if (!isTag()) {
			panel.add(buildActionCombo(), BorderLayout.SOUTH);
		}
		return panel;
	}

	private Component buildActionCombo() {
		Object[] options;
		if (!repo.getServerSettings().isCheckoutSupported()) {
			options = new Object[] { "Start working in branch",
					"Do nothing" };
		} else {
			options = new Object[] { "Start working in branch",
					"Check out branch", "Do nothing" };
		}
		JComboBox combo = new JComboBox(options);
		combo.setRenderer(new ActionCellRenderer(this));
		actionCombo = combo;
		return combo;
	}

	private Component buildCommentPanel() {
		String[] history = null;
		List names = repo.getHistory(false);
		if (names != null) {
			history = (String[]) names.toArray(new String[names.size()]);
		}
		CommentPanel comment = new CommentPanel(
				LanguageManager.getInstance()
						.translate("Edit the branch/tag comment:"),
				history);
		commentBox = comment;
		return comment;
	}

	private Component buildButtons() {
		return DialogUtils.createOkCancelPanel(this,
				new OkListener(this), new CancelListener(this));
	}

	private Component buildRepoPanel() {
		LanguageManager lang = LanguageManager.getInstance();

		JTextField urlField = new JTextField(80);
		JLabel urlLabel = createLabel(
				"From URL:", 'F', urlField);
		urlLabel.setHorizontalAlignment(SwingConstants.LEFT);

		JTextField nameField = new JTextField(80);
		JLabel nameLabel = createLabel(
				lang.translate(getKindLabel() + ":"),
				getKindLabel().charAt(0), nameField);
		nameLabel.setHorizontalAlignment(SwingConstants.LEFT);

		JPanel nameRow = new JPanel(new BorderLayout());
		nameRow.add(nameField, BorderLayout.CENTER);
		nameRow.add(browseButton = buildBrowseButton(), BorderLayout.EAST);

		JComponent tree = buildTreeView();

		urlField.setText(getDefaultPath());
		urlField.setEditable(false);
		this.urlField = urlField;
		this.nameField = nameField;

		defaultFolderBox = new JCheckBox(
				lang.translate(
						"Default " + getKindLabel() + " Folder"));
		JTextField folderField = new JTextField(10);
		folderField.setEnabled(false);
		this.folderField = folderField;

		JPanel folderRow = new JPanel(new BorderLayout());
		JPanel folderGroup = new JPanel();
		folderGroup.setLayout(
				new BoxLayout(folderGroup, BoxLayout.X_AXIS));
		folderGroup.add(defaultFolderBox);
		folderGroup.add(Box.createHorizontalStrut(5));
		folderGroup.add(new JLabel(
				lang.translate(getKindLabel() + " Name:")));
		folderRow.add(folderGroup, BorderLayout.WEST);
		folderRow.add(folderField, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		urlLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		urlField.setAlignmentX(Component.LEFT_ALIGNMENT);
		nameLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		folderRow.setAlignmentX(Component.LEFT_ALIGNMENT);
		nameRow.setAlignmentX(Component.LEFT_ALIGNMENT);
		tree.setAlignmentX(Component.LEFT_ALIGNMENT);

		int topGap = 5;
		panel.add(urlLabel);
		panel.add(Box.createVerticalStrut(topGap));
		panel.add(urlField);
		panel.add(Box.createVerticalStrut(topGap));
		panel.add(nameLabel);
		panel.add(Box.createVerticalStrut(topGap));
		panel.add(folderRow);
		panel.add(Box.createVerticalStrut(topGap));
		panel.add(nameRow);
		panel.add(Box.createVerticalStrut(topGap));
		panel.add(tree);
		panel.setBorder(BorderFactory.createTitledBorder(
				lang.translate("Repository")));
		return panel;
	}

	// ── Label helper ──

	private JLabel createLabel(String text, char mnemonic,
			JComponent target) {
		return DialogUtils.createLabel(text, mnemonic, target);
	}

	// ── Browse button ──

	private Component buildBrowseButton() {
		return DialogUtils.createButton("...", '\u0000', null,
				new BrowseListener(this));
	}

	// ── Tree/list view ──

	private JComponent buildTreeView() {
		RevisionPanel panel = new RevisionPanel(createHistoryModel());
		treeView = panel;
		return panel;
	}

	// ── Utility ──

	final Component getParentWindow() {
		return SwingUtilities.getRoot(this);
	}

	// ── Accessors ──

	public boolean isDefaultFolder() {
		return defaultFolderBox.isSelected();
	}

	public void setDefaultFolder(boolean value) {
		defaultFolderBox.setSelected(value);
	}

}
