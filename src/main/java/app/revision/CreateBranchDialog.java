/*
 * Builds the branch or tag form: a read-only source URL, a target path, an optional default-folder
 * name, a HEAD-or-specific revision choice, a comment and a follow-up action. The constructor
 * reads the mode, source, repository and comments from a CopyContext, builds the panels and wires
 * the listeners. Last it ticks the default-folder box, which through CopyToggleListener computes
 * the first target. The package-private fields are read and written by the small listener and task
 * classes. OK runs confirm, which validates the input and then calls the context's performCopy,
 * ending with result 0; cancel ends with 2.
 */
package app.revision;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import app.branch.CommentPanel;
import app.branch.DialogUtils;
import app.checkin.serial.NamedItem;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.util.Logger;
import ui.midavex.RepositoryContext;
import app.dialog.Dialogs;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

public class CreateBranchDialog extends BaseDialog2 {

	/**
	 * Values of the context's kind: MODE_SWITCH picks the tag captions in createLabels, and any
	 * other value gets the branch captions.
	 */
	public static final int MODE_COPY = 0;
	public static final int MODE_SWITCH = 1;

	/**
	 * Untranslated action keys that are stored in the action combo and returned by
	 * getSelectedAction; ActionCellRenderer only changes how they are shown.
	 */
	public static final String ACTION_DO_NOTHING = "Do nothing";
	public static final String ACTION_START_WORKING = "Start working in branch";
	public static final String ACTION_CHECK_OUT = "Check out branch";

	/**
	 * Full source URL, the context root joined with sourceUrl, shown read-only.
	 */
	private JTextField urlField;
	/**
	 * Target path relative to the context root; getRootUrl joins it back onto the root.
	 */
	JTextField targetField;
	/**
	 * Shows the full target URL while targetField holds the relative form.
	 */
	JLabel previewLabel;
	JRadioButton specificRevisionButton;
	JTextField revisionField;
	JButton showLogButton;

	/**
	 * Source path relative to the context root, taken from the context's getStayLabel.
	 */
	final String sourceUrl;

	private String[] comments;

	private RepositoryContext repository;

	private final int kind2;
	CopyLabels labels;
	JCheckBox createCheckBox;
	JTextField nameField;

	Component browseButton;

	private JComboBox actionCombo;

	private CommentPanel commentBox;
	/**
	 * Folder that the typed name is joined under; it is null until updateTargetFromUrl finds one,
	 * and it is cleared on every toggle of the check box.
	 */
	String baseUrl;
	final CopyContext context;

	/**
	 * The order matters: the labels must exist before buildLayout reads their captions, and the
	 * fields must exist before the listeners and texts are set. setCreateSelected runs last, so
	 * the toggle it fires finds every field ready and replaces the target and preview set just
	 * before whenever a base folder is found.
	 */
	public CreateBranchDialog(CopyContext context) {
		this.context = context;
		this.kind2 = context.getKind();
		this.sourceUrl = context.getStayLabel();
		this.repository = context.getRepository();
		this.comments = context.getComments();
		this.labels = createLabels();

		buildLayout();
		configureWindow();
		addListeners();
		targetField.setText(sourceUrl);
		previewLabel.setText(urlField.getText());
		setCreateSelected(true);
	}

	/**
	 * Fills in the captions, the repository folder name and the action texts for tag or branch
	 * mode; the stay label is the same in both.
	 */
	private CopyLabels createLabels() {
		CopyLabels labels = new CopyLabels(this);
		if (kind2 == MODE_SWITCH) {
			labels.setLabelText("Tag:");
			labels.setMnemonic('T');
			labels.setDefaultFolder("Default Tag Folder");
			labels.setCreateLabel("Create Tag");
			labels.setFolderName("tags");
			labels.setTypeName("Tag");
			labels.setStartLabel("Start working in tag");
			labels.setCheckoutLabel("Check out tag");
		} else {
			labels.setLabelText("Branch:");
			labels.setMnemonic('B');
			labels.setDefaultFolder("Default Branch Folder");
			labels.setCreateLabel("Create Branch");
			labels.setFolderName("branches");
			labels.setTypeName("Branch");
			labels.setStartLabel("Start working in branch");
			labels.setCheckoutLabel("Check out branch");
		}
		labels.setStayLabel("Stay in trunk");
		return labels;
	}

	@Override
	public void afterShow() {
		super.afterShow();
		// Queued so that the target text is selected and focused after the window has been shown.
		SwingUtilities.invokeLater(new SelectUrlTask(this));
	}

	private void addListeners() {
		specificRevisionButton.addItemListener(new RevisionToggleListener2(this));
		createCheckBox.addItemListener(new CopyToggleListener(this));
		// Only the name field is watched; target and preview follow each edit of the name.
		nameField.getDocument().addDocumentListener(new UrlUpdateListener(this));
	}

	/**
	 * Walks upward from the source URL to the nearest folder where canCopy is true for the folder
	 * name, then sets the target to that folder, the branch or tag folder and the typed name. For
	 * example, with source ".../proj/trunk/src", folder "branches" and canCopy true only at
	 * ".../proj", the walk stops at ".../proj". baseUrl becomes ".../proj/branches", the preview
	 * becomes ".../proj/branches/<name>", and the target becomes that path relative to the root.
	 */
	final void updateTargetFromUrl() {
		String url = urlField.getText();
		String folderName = labels.getFolderName();
		String url2 = url;
		// walk up until a folder holding the branch/tag folder or the root is reached
		while (true) {
			String relUrl = context.resolveUrl(url2);
			if ((relUrl != null)
					&& !relUrl.trim().equals("")
					&& !context.canCopy(url2, folderName)
					&& !context.isUrlInRoot(url2)) {
				url2 = PathUtils.parentPath(url2);
			} else break;
		}

		// If the walk ends on a null or blank path, nothing is changed here and baseUrl stays as
		// the caller left it.
		if (url2 != null && !url2.trim().equals("")) {
			baseUrl = PathUtils.join(url2, folderName);
			String check = PathUtils.join(baseUrl, nameField.getText());
			targetField.setText(context.resolveUrl(check));
			previewLabel.setText(check);
		}
	}

	private void configureWindow() {
		setDialogSize(500, 500);
		setOptions(4);
		setTitle(LanguageManager.getInstance().translate(labels.getCreateLabel()));
		setResizable(true);
	}

	/**
	 * Checks run in order: a non-blank name when the default-folder box is ticked, then a revision
	 * that Integer.parseInt accepts when a specific revision is chosen. The first failure shows an
	 * error, focuses the field at fault and stops. Only when both checks pass is the context asked
	 * to copy, and a false result from performCopy keeps the dialog open.
	 */
	final void confirm() {
		LanguageManager manager = LanguageManager.getInstance();
		boolean ok = true;
		if (createCheckBox.isSelected() && (nameField.getText() == null || nameField.getText().trim().equals(""))) {
			Dialogs.showError(this, manager.translate("Please enter " +
					labels.getTypeName()
					+ " name."), manager.translate("Error"), JOptionPane.OK_OPTION);
			nameField.requestFocus();
			ok = false;
		}
		if (ok && specificRevisionButton.isSelected()) {
			try {
				Integer.parseInt(revisionField.getText());
			} catch (NumberFormatException e1) {
				Dialogs.showError(this, manager.translate("Please enter revision number."),
						manager.translate("Error"), JOptionPane.OK_OPTION);
				revisionField.requestFocus();
				ok = false;
			}
		}
		if (ok) {
			// call context for branch/tag creation/switch
			if (context.performCopy(this)) {
				setResult(0);
				closeDialog();
			}
		}
	}

	/**
	 * Shows the given text in a modal error box over the root window; both contexts call this with
	 * their failure messages.
	 */
	public void createCopyCommand(String s) {
		JOptionPane.showMessageDialog(SwingUtilities.getRoot(this), s, LanguageManager.getInstance()
				.translate("Error"), JOptionPane.ERROR_MESSAGE);
	}

	final void cancel() {
		setResult(2);
		closeDialog();
	}

	/**
	 * Repository fields and action combo at the top, comment editor in the centre, OK and Cancel
	 * at the bottom.
	 */
	private void buildLayout() {
		setLayout(new BorderLayout());
		add(createTopPanel(), BorderLayout.NORTH);
		add(createCommentPanel(), BorderLayout.CENTER);
		add(createButtonPanel(), BorderLayout.SOUTH);
	}

	private Component createTopPanel() {
		JPanel result = new JPanel(new BorderLayout());
		result.add(createRepositoryPanel(), BorderLayout.NORTH);
		result.add(createActionCombo(), BorderLayout.SOUTH);
		return result;
	}

	/**
	 * The items are the raw action keys in on-screen order, so JComboBox preselects the first,
	 * start working.
	 */
	private Component createActionCombo() {
		JComboBox result = new JComboBox(new String[] { ACTION_START_WORKING, ACTION_CHECK_OUT, ACTION_DO_NOTHING });
		result.setRenderer(new ActionCellRenderer(this));
		actionCombo = result;
		return result;
	}

	private Component createButtonPanel() {
		return DialogUtils.createOkCancelPanel(this, new OkListener(this), new CancelListener(this));
	}

	private Component createCommentPanel() {
		CommentPanel result = new CommentPanel(LanguageManager.getInstance().translate("Edit the branch/tag comment:"), comments);
		commentBox = result;
		return result;
	}

	/**
	 * Stacks the source, the target caption, the name row, the target path with its browse button
	 * and the revision box from top to bottom with 5-pixel gaps. It also stores urlField,
	 * targetField, nameField and createCheckBox for the rest of the dialog.
	 */
	private Component createRepositoryPanel() {
		LanguageManager manager = LanguageManager.getInstance();
		JTextField urlTextField = new JTextField(80);
		JLabel fromUrlLabel = createLabel("From URL:", 'F', urlTextField);
		fromUrlLabel.setHorizontalAlignment(SwingConstants.LEFT);

		JTextField targetTextField2 = new JTextField(80);
		JLabel targetLabel = createLabel(labels.getLabelText(), labels.getMnemonic(),
				targetTextField2);
		targetLabel.setHorizontalAlignment(SwingConstants.LEFT);

		JPanel choosePathPanel = new JPanel(new BorderLayout());
		choosePathPanel.add(targetTextField2, BorderLayout.CENTER);
		browseButton = createBrowseButton();
		choosePathPanel.add(browseButton, BorderLayout.EAST);
		JComponent revisionPanel = createRevisionPanel();

		urlTextField.setText(PathUtils.join(context.getRootUrl(), sourceUrl));
		urlTextField.setEditable(false);
		urlField = urlTextField;
		targetField = targetTextField2;

		createCheckBox = new JCheckBox(manager.translate(labels.getDefaultFolder()));
		JTextField branchTextField = new JTextField(10);
		// The name field stays disabled until CopyToggleListener enables it while the
		// default-folder box is ticked.
		branchTextField.setEnabled(false);
		nameField = branchTextField;
		JPanel branchNamePanel = new JPanel(new BorderLayout());
		JPanel flagPanel = new JPanel();
		flagPanel.setLayout(new BoxLayout(flagPanel, BoxLayout.X_AXIS));
		flagPanel.add(createCheckBox);
		flagPanel.add(Box.createHorizontalStrut(5));
		flagPanel.add(new JLabel(manager.translate(labels.getTypeName() + " Name:")));
		branchNamePanel.add(flagPanel, BorderLayout.WEST);
		branchNamePanel.add(branchTextField, BorderLayout.CENTER);

		JPanel result = new JPanel();
		result.setLayout(new BoxLayout(result, BoxLayout.Y_AXIS));

		// An X alignment of zero left-aligns every row inside the vertical box.
		fromUrlLabel.setAlignmentX(0);
		urlTextField.setAlignmentX(0);
		targetLabel.setAlignmentX(0);
		branchNamePanel.setAlignmentX(0);
		choosePathPanel.setAlignmentX(0);
		revisionPanel.setAlignmentX(0);

		int y = 5;
		result.add(fromUrlLabel);
		result.add(Box.createVerticalStrut(y));
		result.add(urlTextField);
		result.add(Box.createVerticalStrut(y));
		result.add(targetLabel);
		result.add(Box.createVerticalStrut(y));
		result.add(branchNamePanel);
		result.add(Box.createVerticalStrut(y));
		result.add(choosePathPanel);
		result.add(Box.createVerticalStrut(y));
		result.add(revisionPanel);
		result.setBorder(BorderFactory.createTitledBorder(manager.translate("Repository")));
		return result;
	}

	private Component createBrowseButton() {
		NamedItem context1 = context.getContext();
		CreateBranchDialog dialog = this;
		RepositoryContext repository1 = repository;
		// The dialog itself is passed as the parent component for the repository browser.
		JButton result = DialogUtils.createButton("...", '\0', null, new BrowseListener(this, dialog, context1, repository1));
		return result;
	}

	/**
	 * HEAD is preselected, so the revision field and the Show Log button start disabled until
	 * RevisionToggleListener2 enables them. The preview label also sits in this box, above the
	 * radio buttons.
	 */
	private JComponent createRevisionPanel() {
		LanguageManager manager = LanguageManager.getInstance();
		ButtonGroup buttonGroup = new ButtonGroup();

		JRadioButton headButton = createRadioButton("HEAD revision in the repository", buttonGroup);
		JRadioButton specificButton = createRadioButton("Specific revision in the repository", buttonGroup);
		JTextField revisionTextField = new JTextField(4);

		JPanel revisionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		revisionPanel.add(specificButton);
		revisionPanel.add(revisionTextField);
		revisionPanel.add(Box.createHorizontalStrut(5));

		Component showLogButton = createShowLogButton(revisionTextField);
		revisionPanel.add(showLogButton);

		headButton.setSelected(true);
		revisionTextField.setEnabled(false);
		this.specificRevisionButton = specificButton;
		this.revisionField = revisionTextField;
		JLabel label = new JLabel(" ");
		this.previewLabel = label;

		JPanel result = new JPanel();
		result.setLayout(new BoxLayout(result, BoxLayout.Y_AXIS));
		label.setAlignmentX(0);
		headButton.setAlignmentX(0);
		revisionPanel.setAlignmentX(0);

		result.add(label);
		result.add(headButton);
		result.add(revisionPanel);
		result.setBorder(BorderFactory.createTitledBorder(manager.translate("Create copy in repository from:")));
		return result;
	}

	private Component createShowLogButton(JTextField revisionTextField) {
		JButton result = DialogUtils.createButton("Show Log...", 'S', null, new ShowLogListener(this, revisionTextField));
		result.setEnabled(false);
		showLogButton = result;
		return result;
	}

	private JRadioButton createRadioButton(String caption, ButtonGroup buttonGroup) {
		caption = LanguageManager.getInstance().translate(caption);
		JRadioButton radioButton = new JRadioButton(caption);
		buttonGroup.add(radioButton);
		return radioButton;
	}

	private JLabel createLabel(String caption, char mnemonic, JComponent targetField) {
		return DialogUtils.createLabel(caption, mnemonic, targetField);
	}

	/**
	 * Opens a modal window around this panel, queues focus on the name field and returns the
	 * window's result code.
	 */
	public int showModal(Component parent) {
		DialogWindow window = DialogWindow.open(parent, true);
		window.setContent(this);

		SwingUtilities.invokeLater(new FocusNameTask(this));
		return window.getResult();
	}

	/**
	 * Full target URL, the context root joined with the relative target; performCopy compares it
	 * against getUrl.
	 */
	public String getRootUrl() {
		return PathUtils.join(context.getRootUrl(), targetField.getText());
	}

	public String getUrl() {
		return urlField.getText();
	}

	/**
	 * Returns 0 for HEAD. For a specific revision it returns the parsed number, or 0 with a logged
	 * error if the text does not parse.
	 */
	public int getRevision() {
		int revision = 0;
		if (specificRevisionButton.isSelected()) {
			try {
				revision = Integer.parseInt(revisionField.getText());
			} catch (NumberFormatException e1) {
				Logger.error(e1);
			}
		}
		return revision;
	}

	public String getComment() {
		return commentBox.getComment();
	}

	public String getSelectedAction() {
		return (String) actionCombo.getSelectedItem();
	}

	/**
	 * Selects the given action key in the action combo.
	 */
	public void resolveUrl(String comments) {
		actionCombo.setSelectedItem(comments);
	}

	public boolean isCreateSelected() {
		return createCheckBox.isSelected();
	}

	/**
	 * Changing the box's state fires CopyToggleListener, which either recomputes the target or
	 * unlocks it.
	 */
	public void setCreateSelected(boolean createSelected) {
		createCheckBox.setSelected(createSelected);
	}
}
