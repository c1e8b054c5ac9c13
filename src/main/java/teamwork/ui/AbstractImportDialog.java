/*
 * Builds a Swing dialog in which the user names a project, chooses a mode (currently opened
 * project, create new, or import from a file), picks a repository location in a tree and types a
 * comment. The constructor first builds every component, then sets the title and size, picks the
 * initial radio button, disables OK and registers listeners. The small listener classes call back
 * into the package-visible methods here, which keep the OK button and the read-only URL preview in
 * step with the name, tree and checkbox. When the dialog's result is requested, getRequestFactory
 * records the chosen mode and builds a ConnectionConfig from the fields and the tree selection.
 * Subclasses supply getNodePath and may replace the tree model, the content panel or the folder
 * option.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.sync2.TeamworkManager;
import app.model.ModelDefinition;
import app.dialog.BaseDialog2;
import app.dialog5.FileDialogs;
import app.dialog5.ProjectFileFilter;
import app.i18n.LanguageManager;
import app2.borders.Borders;
import app.loader.DefinitionLoader;
import app.dialog.Dialogs;
import app.model8.ConnectionConfig;
import app.util.PathUtil;
import app.db.SlashPathUtils;
import app.session.Session;
import app.text.TextUtils;
import app.util.Logger;
import app.util.UiScale;

/**
 * A dialog which lets the user choose a repository location and create or import a project into it.
 */
public abstract class AbstractImportDialog extends BaseDialog2 implements BrowserMode {

	/**
	 * Passed to the tree provider, and read back by DefaultRepositoryProvider through its owner
	 * dialog.
	 */
	protected final TeamworkManager context;
	private JLabel nameLabel;
	private JTextField nameField;
	private JRadioButton openedRadio;
	private JRadioButton createRadio;
	private AbstractButton importRadio;
	JTextField fileField; //package-visible, for the focus listener
	private JButton browseButton;
	private JCheckBox createFolderBox;
	private JTextField urlField;
	private JTextArea commentArea;
	protected RepositoryTree tree;
	/**
	 * When false, openedRadio is never created and stays null, which is why every use of
	 * openedRadio checks for null first.
	 */
	private final boolean allowOpened;

	/**
	 * The option selected by the user.
	 */
	private int mode;

	/**
	 * Holds the mode captured by the last getRequestFactory call; before that call it is 0, the
	 * same value that means "opened".
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * Order matters: buildLayout creates every field the later steps touch, and the name is set
	 * before the document listener exists, so it does not trigger updateUrl. updateImportFields
	 * runs while no radio is selected, so the file field and browse button start disabled.
	 */
	public AbstractImportDialog(TeamworkManager context, String name, boolean selectOpened) {
		this.context = context;
		allowOpened = selectOpened;
		buildLayout();
		if (name != null)
			nameField.setText(name);

		configureDialog();
		updateImportFields();
		if (openedRadio != null)
			openedRadio.setSelected(true);
		else
			createRadio.setSelected(true);
		// OK starts disabled whatever updateImportFields decided; updateButtons enables it once a
		// node and a name are present.
		getOkButton().setEnabled(false);

		registerListeners();

		// Runs after registerListeners, so any selection change made while the tree loads reaches
		// TreeSelectionHandler.
		reloadTree();
	}

	/**
	 * Loads the repository tree.
	 */
	protected void reloadTree() {
		tree.reloadLater();
	}

	/**
	 * Returns the path of the parent node on the repository.
	 */
	protected abstract String getNodePath(RepositoryNode folder);

	public BaseDialog2 getOptions() {
		return this;
	}

	/**
	 * Stores the current mode before building, so getMode afterwards matches the configuration
	 * that was handed out.
	 */
	public final ConnectionConfig getRequestFactory() {
		mode = getSelectedMode();
		return buildSpec();
	}

	/**
	 * Returns the configuration descriptor for the created project.
	 */
	protected ConnectionConfig buildSpec() {
		// When the folder option is on, the project name becomes an extra path segment below the
		// selected location.
		String repositoryPath = getRepositoryPath();
		if (isCreateFolder())
			repositoryPath = SlashPathUtils.join(repositoryPath, getProjectName());
		ConnectionConfig ret = new ConnectionConfig();
		// The raw comment goes into the URL slot and its encoded form into the username slot.
		ret.setUrl(getComment());
		ret.setUsername(getEncodedComment());
		// Only import mode (2) carries the project file path, stored in the charset slot; the
		// other modes leave it unset.
		if (getSelectedMode() == 2)
			ret.setCharset(getProjectFilePath());
		ret.setDisplayName(getProjectName());
		ret.setRootPath(repositoryPath);
		ret.setRepository(getSelectedLocation());
		return ret;
	}

	/**
	 * Returns the option selected (0 opened, 1 create, 2 import).
	 */
	public int getSelectedMode() {
		// The ButtonGroup allows at most one selected radio; if none is selected the method falls
		// back to 0.
		if (createRadio.isSelected())
			return 1;
		else if (openedRadio != null && openedRadio.isSelected())
			return 0;
		else if (importRadio.isSelected())
			return 2;
		else
			return 0;
	}

	/**
	 * Returns the selected project file.
	 */
	public String getProjectFilePath() {
		// Blank or whitespace-only text becomes null, so callers need only test for null; other
		// text is returned untrimmed.
		String ret = fileField.getText();
		if (ret != null && ret.trim().equals(""))
			ret = null;
		return ret;
	}

	/**
	 * Returns the new project's file name.
	 */
	public String getProjectName() {
		// The name field may hold a path; only its last segment is the project name, while
		// getRepositoryPath uses its parent part.
		return SlashPathUtils.getFileName(nameField.getText().trim());
	}

	/**
	 * Returns the user-entered project comment.
	 */
	public String getComment() {
		return commentArea.getText();
	}

	/**
	 * Returns the comment in its encoded form.
	 */
	public String getEncodedComment() {
		// An empty comment is returned unchanged; only non-empty text is encoded.
		String ret = getComment();
		if (ret != null && ret.length() > 0)
			ret = TextUtils.encode(ret);
		return ret;
	}

	/**
	 * Returns the user-selected location for the new project.
	 */
	public ItemType getSelectedLocation() {
		return tree.getSelectedItem(false);
	}

	/**
	 * Returns true if a folder should be created for the new project.
	 */
	public boolean isCreateFolder() {
		// Checking the option flag as well means a subclass that disables the option never gets a
		// folder, whatever the hidden checkbox holds.
		return isFolderOptionEnabled() && createFolderBox.isSelected();
	}

	/**
	 * Returns the repository-specific path to the location of the new project.
	 */
	public String getRepositoryPath() {
		// Only a RepositoryNode selection yields a path: the subclass's node path joined with the
		// parent part of the raw name field; any other selection gives null.
		NamedItem repositoryNode = tree.getSelectedProvider();
		if (repositoryNode != null && repositoryNode instanceof RepositoryNode) {
			String parentPath = getNodePath((RepositoryNode)repositoryNode);
			return SlashPathUtils.join(parentPath, SlashPathUtils.parentPath(nameField.getText()));
		}
		else
			return null;
	}

	private void registerListeners() {
		// Adds the selection, document, item and focus listeners.
		tree
				.addTreeSelectionListener(new TreeSelectionHandler(this));

		nameField.getDocument().addDocumentListener(
				new NameFieldListener(this));

		createFolderBox.addItemListener(new FolderCheckListener(this));

		fileField.addFocusListener(new ProjectFileFocusListener(this));
	}

	/**
	 * Builds the preview shown in the read-only URL field from the selected item's name, the
	 * repository path, an optional folder and the file name. For example, with name "Demo" and the
	 * folder option on, the last two segments are "Demo" and "Demo.vpp". A blank name or no
	 * selected item clears the field.
	 */
	void updateUrl() {
		String url = "";
		String name = getProjectName();
		if (name != null && !name.trim().equals("")) {
			ItemType selectedItem = tree.getSelectedItem(false);
			if (selectedItem != null) {
				String selNode = selectedItem.getName();
				String path = getRepositoryPath();
				path = SlashPathUtils.join(selNode, path);
				if (isFolderOptionEnabled() && createFolderBox.isSelected())
					path = SlashPathUtils.join(path, name);
				url = SlashPathUtils.join(path, name + ".vpp");
			}
		}
		urlField.setText(url);

	}

	/**
	 * The dialog closes with return code 0 only when validation passes; otherwise it stays open
	 * with the error already shown.
	 */
	final void confirm() {
		if (validateInput()) {
			tree.navigateToSelection();
			setReturnCode(0);
			closeDialog();
		}
	}

	/**
	 * Skips validation and closes with return code 2, the value that distinguishes cancel from
	 * confirm.
	 */
	final void abort() {
		setReturnCode(2);
		closeDialog();
	}

	/**
	 * The name is checked first; only in import mode must the project file also be non-blank and
	 * an existing regular file. A missing path moves focus to the file field, while a path that
	 * does not exist shows an error without moving focus.
	 */
	protected boolean validateInput() {
		String name = nameField.getText();
		if (PathUtil.isValidName(name, true)) {
			if (importRadio.isSelected()) {
				String file = getProjectFilePath();
				if (file == null || file.trim().equals("")) {
					LanguageManager lm = LanguageManager.getInstance();
					Dialogs.showMessage(this, lm.translate("Please select project file."),
							lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
					fileField.requestFocus();
					return false;
				} else {
					File f = new File(file);
					if (f.exists() && f.isFile())
						return true;
					LanguageManager lm = LanguageManager.getInstance();
					Dialogs.showMessage(this, lm.translate("Project file does not exist."),
							lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
					return false;
				}

			}
			return true;
		} else {
			LanguageManager lm = LanguageManager.getInstance();
			// A null array gives a generic message; one character gives the singular message;
			// several are appended, each after a space, e.g. '*' and '?' give "... invalid
			// characters - * ?".
			char[] chars = PathUtil.findInvalidChars(name, true);
			String msg = null;
			if (chars == null)
				msg = LanguageManager.getInstance().translate("Invalid project name") + " - " + name;
			else {
				if (chars.length == 1)
					msg = LanguageManager.getInstance().translate("The project name contains invalid character") + " - " + chars[0];
				else {
					msg = LanguageManager.getInstance().translate("The project name contains invalid characters") +  " -";
					for (char ch: chars) {
						msg += " " + ch;
					}
				}
			}
			Dialogs.showMessage(this, msg,
					lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
			nameField.requestFocus();
			return false;
		}
	}

	/**
	 * OK is enabled only when the selected node is an ItemTreeNode or RepositoryNode and the
	 * project name is not blank; single selection mode makes the selection path the one chosen
	 * node.
	 */
	final void updateButtons() {
		boolean selectedNode = false;
		TreePath selPath = tree.getSelectionPath();
		if (selPath != null) {
			Object o = selPath.getLastPathComponent();
			if ((o instanceof ItemTreeNode)
					|| (o instanceof RepositoryNode))
					{
				selectedNode = true;
			}
		}

		boolean hasName = (getProjectName() != null
				&& !getProjectName().trim().equals(""));

		getOkButton().setEnabled((selectedNode && hasName));
	}

	//Layout stuff

	private void configureDialog() {
		setCloseOperation(4);
		LanguageManager lm = LanguageManager.getInstance();
		setDialogTitle(lm.translate("Import Project"));
		setResizableDialog(true);
		// The initial size is 600 by 500, and setResizableDialog above lets the user change it.
		setDialogSize(600, 500);
	}

	private void buildLayout() {
		setLayout(new BorderLayout());
		add(createContentPanel(), BorderLayout.CENTER);
		add(buildButtons(), BorderLayout.SOUTH);
	}

	/**
	 * Protected so a subclass can rearrange it; by default the name and mode rows go north, the
	 * tree in the center and the URL and comment south.
	 */
	protected Component createContentPanel() {
		JPanel ret = new JPanel();
		ret.setLayout(new BorderLayout(2, 2));
		Component northConfig = buildNorthPanel();
		ret.add(northConfig, BorderLayout.NORTH);
		Component center = buildRepositoryPanel();
		ret.add(center, BorderLayout.CENTER);
		Component urlCmp = buildUrlPanel();
		ret.add(urlCmp, BorderLayout.SOUTH);
		return ret;
	}

	/**
	 * Assigns this.tree, which registerListeners, reloadTree and every path method use, so it must
	 * run during buildLayout before them.
	 */
	private Component buildRepositoryPanel() {
		RepositoryTree tree = new RepositoryTree(createTreeModel());
		tree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setRemoteEnabled(true);
		this.tree = tree;

		LanguageManager lm = LanguageManager.getInstance();
		JLabel lbl = new JLabel(lm.translate("Repository :"));
		lbl.setDisplayedMnemonic('R');
		lbl.setLabelFor(tree);

		JPanel ret = new JPanel(new BorderLayout());
		ret.add(lbl, BorderLayout.NORTH);
		ret.add(new JScrollPane(tree), BorderLayout.CENTER);
		return ret;
	}

	private Component buildUrlPanel() {

		// Not editable, so its text comes only from updateUrl.
		JTextField urlField = new JTextField();
		urlField.setEditable(false);
		this.urlField = urlField;
		JComponent urlCmp = SwingUtil.createLabeledField("URL: ", 'U', urlField);

		commentArea = new JTextArea();
		commentArea.setRows(4);
		JLabel lbl = new JLabel(LanguageManager.getInstance().translate("Comment:"));
		lbl.setDisplayedMnemonic('m');
		lbl.setLabelFor(commentArea);
		JPanel commentPanel = new JPanel(new BorderLayout());
		commentPanel.add(lbl, BorderLayout.NORTH);
		commentPanel.add(new JScrollPane(commentArea), BorderLayout.CENTER);

		JPanel ret = new JPanel(new BorderLayout());
		ret.add(urlCmp, BorderLayout.NORTH);
		ret.add(commentPanel, BorderLayout.SOUTH);
		return ret;
	}

	private Component buildButtons() {
		return SwingUtil
				.createOkCancelPanel(this, new OkActionListener(this),
						new CancelActionListener(this));
	}

	private Component buildNorthPanel() {
		JPanel ret = new JPanel();
		ret.setLayout(new BoxLayout(ret, BoxLayout.Y_AXIS));

		Component namePanel = buildNamePanel();
		ret.add(namePanel);
		Component filePanel = buildFilePanel();
		ret.add(filePanel);

		return ret;
	}

	private Component buildNamePanel() {
		JPanel ret = new JPanel();
		ret.setLayout(new BorderLayout());
		// The height cap of 26 stops the vertical BoxLayout from stretching the name row, while
		// the width of 2000 still lets it widen.
		ret.setMaximumSize(new Dimension(2000, 26));
		ret.setBorder(UiScale.getInstance().createEmptyBorder(2, 0, 2, 0));

		LanguageManager lm = LanguageManager.getInstance();
		JLabel lbl = new JLabel(lm.translate("Project name: "),
				SwingConstants.LEFT);
		lbl.setDisplayedMnemonic('p');
		nameField = new JTextField();
		nameLabel = lbl;
		lbl.setLabelFor(nameField);
		ret.add(BorderLayout.WEST, lbl);
		ret.add(BorderLayout.CENTER, nameField);

		Component right = buildFolderCheckbox();
		ret.add(BorderLayout.EAST, right);

		return ret;
	}

	private Component buildFolderCheckbox() {
		LanguageManager lm = LanguageManager.getInstance();
		JCheckBox ret = new JCheckBox(lm
				.translate("Create folder for project"));
		ret.setMnemonic('f');
		//if the option is disabled, the check box is hidden
		boolean b = isFolderOptionEnabled();
		// The checkbox starts checked exactly when the folder option is enabled.
		ret.setSelected(b);
		createFolderBox = ret;
		if (!b)
			createFolderBox.setVisible(false);
		return ret;
	}

	/**
	 * Specifies if this panel will show the "create folder" option.
	 */
	protected boolean isFolderOptionEnabled() {
		// Called from buildFolderCheckbox while the base constructor runs, so an override cannot
		// rely on fields that a subclass constructor assigns.
		return true;
	}

	private Component buildFilePanel() {
		JPanel ret = new JPanel();
		ret.setLayout(new BorderLayout());

		LanguageManager lm = LanguageManager.getInstance();
		JLabel lbl = new JLabel(lm.translate("Project file: "),
				SwingConstants.LEFT);
		lbl.setPreferredSize(new Dimension(80, 10));
		Component choicePanel = buildModePanel();
		ret.add(BorderLayout.CENTER, choicePanel);
		ret.add(BorderLayout.WEST, lbl);
		lbl.setVerticalAlignment(SwingConstants.TOP);
		lbl.setBorder(UiScale.getInstance().createEmptyBorder(4, 0, 0, 0));

		ret.setBorder(UiScale.getInstance().createEmptyBorder(2, 0, 2, 0));
		return ret;
	}

	/**
	 * importRadio is created inside buildImportPanel, so that call must come before the
	 * ButtonGroup adds importRadio below. Without the opened option, glue fills the space beside
	 * the create radio.
	 */
	private Component buildModePanel() {
		LanguageManager lm = LanguageManager.getInstance();
		JPanel ret = null;

		createRadio = new JRadioButton(lm.translate("Create new project"));
		createRadio.setMnemonic('e');
		if (allowOpened) {
			openedRadio = new JRadioButton(lm
					.translate("Currently opened project"));
			openedRadio.setMnemonic('t');
			ret = new JPanel(new BorderLayout());
			ret.add(openedRadio, BorderLayout.WEST);
			ret.add(createRadio, BorderLayout.CENTER);
		} else {
			ret = new JPanel(new BorderLayout());
			ret.add(createRadio, BorderLayout.WEST);
			ret.add(Box.createGlue(), BorderLayout.CENTER);
		}

		Component impPanel = buildImportPanel();

		JPanel ret1 = new JPanel();
		ret1.setLayout(new BoxLayout(ret1, BoxLayout.Y_AXIS));
		ret1.add(ret);
		ret1.add(impPanel);

		ButtonGroup bg = new ButtonGroup();
		if (openedRadio != null)
			bg.add(openedRadio);
		bg.add(createRadio);
		bg.add(importRadio);
		return ret1;
	}

	private Component buildImportPanel() {
		JPanel ret = new JPanel();
		ret.setLayout(new BorderLayout());

		LanguageManager lm = LanguageManager.getInstance();
		importRadio = new JRadioButton(lm
				.translate("Import existing project"));
		importRadio.setMnemonic('i');
		// This listener is attached during layout rather than in registerListeners, so it is
		// already active when the constructor selects the initial radio.
		importRadio.addItemListener(new ImportToggleListener(this));
		ret.add(BorderLayout.WEST, importRadio);

		fileField = new JTextField();
		ret.add(BorderLayout.CENTER, fileField);

		browseButton = new JButton("...");
		browseButton.addActionListener(new BrowseActionListener(this));
		browseButton.setPreferredSize(new Dimension(30, 10));
		ret.add(BorderLayout.EAST, Borders.pad(browseButton, 0, 4, 0, 0));
		return ret;
	}

	/**
	 * The file field and browse button are enabled only in import mode; entering that mode selects
	 * the field's text and moves focus to it.
	 */
	final void updateImportFields() {
		boolean isImport = importRadio.isSelected();
		browseButton.setEnabled(isImport);
		fileField.setEnabled(isImport);

		if (isImport) {
			fileField.selectAll();
			fileField.requestFocus();
		}

		updateButtons();
	}

	/**
	 * The chooser starts from the field's current text. The canonical path is preferred, with the
	 * absolute path used if that throws. A blank name is filled from a file ending in ".vpp" in
	 * any case, e.g. "Demo.VPP" becomes "Demo"; otherwise autoFillName may replace an "untitled"
	 * name. Setting the name fires NameFieldListener.
	 */
	final void browseProjectFile() {
		Component parent = SwingUtilities.getRoot(this);
		File file = FileDialogs.openFile(parent, fileField
				.getText(), 0, new FileFilter[] {
				new ProjectFileFilter()});
		if (file != null) {
			String filePath = null;
			try {
				filePath = file.getCanonicalPath();
			} catch (Throwable e) {
				filePath = file.getAbsolutePath();
			}
			fileField.setText(filePath);
			updateButtons();
			if (nameField.getText() == null || nameField.getText().trim().equals("")) {
				String fileName = file.getName();
				if (fileName.toLowerCase().endsWith(".vpp")) {
					String name = fileName.substring(0, fileName.length() - 4);
					nameField.setText(name);
				}
			} else {
				autoFillName(file);
			}
		}
	}

	/**
	 * Acts only when the name is exactly "untitled": it opens the file as a session, reads the
	 * model definition and takes its non-blank name. Any exception is logged, and the session is
	 * closed in finally whether or not reading succeeds.
	 */
	void autoFillName(File file) {
		if ("untitled".equals(nameField.getText())) {
			Session session = null;
			try {
				if (file.exists() && file.isFile()) {
					session = Session.open(file, true, false, null);
					ModelDefinition def = DefinitionLoader.read(session.getModel().getProperties());
					if (def != null) {
						String name = def.getName();
						if (name != null && !name.trim().equals(""))
							nameField.setText(name);
					}
				}
			} catch (Exception ex) {
				Logger.error(ex);
			} finally {
				if (session != null)
					session.close();
			}
		}
	}

	//End layout stuff

	protected TreeController createTreeModel() {
		// Called from buildRepositoryPanel during construction, so overrides run before subclass
		// fields are set.
		return new DefaultRepositoryProvider(this, context);
	}
}
