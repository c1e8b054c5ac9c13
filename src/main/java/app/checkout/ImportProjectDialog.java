/*
 * Collects the settings for importing a project: a project name, whether to make a folder for it,
 * whether to use the open project, a new one or an existing .vpp file, a repository location from
 * a tree, and a comment. The constructor builds every control and sets defaults, then binds
 * handlers that are given this dialog. updateProjectFile recomputes the read-only URL, and
 * updateOkState enables OK only when there is a usable location and a name. After OK, callers read
 * the results through the public getters.
 */
package app.checkout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.branch.DialogUtils;
import app.checkin.serial.NamedItem;
import app.dialog.BaseDialog2;
import app.dialog5.FileDialogs;
import app.dialog5.ProjectFileFilter;
import app.i18n.LanguageManager;
import app.layout.LayoutUtils;
import ui.midavex.CvsFolderNode;
import ui.midavex.RepositoryContext;
import ui.midavex.RepositoryRootNode;
import ui.midavex.RepositoryTree;
import app.util.PathUtils;

public class ImportProjectDialog extends BaseDialog2 {
	/**
	 * Values returned by getSelectedType; CURRENT_PROJECT is also the fallback when no radio is
	 * selected.
	 */
	public static final int CURRENT_PROJECT = 0;
	public static final int NEW_PROJECT = 1;
	public static final int IMPORT_PROJECT = 2;
	
	// GUI controls
	private JLabel projectNameLabel;
	private JTextField projectNameField;
	private JRadioButton currentProjectRadio;
	private JRadioButton newProjectRadio;
	private AbstractButton importRadio;
	private JTextField importPathField;
	private JButton browseButton;
	private JCheckBox createFolderCheckBox;
	/**
	 * Read-only field holding the location that updateProjectFile computes.
	 */
	private JTextField projectFileField;
	private JTextArea commentArea;
	/**
	 * Its selection gives the project location and decides whether OK can be enabled.
	 */
	private RepositoryTree repositoryTree;
	
	/** True if currently some project is opened and thus "current" choice is possible */
	private final boolean hasOpenProject;
	/**
	 * Together with projects, this is given to the RepositoryTree in createRepositoryPanel, so
	 * both must be set before buildLayout runs.
	 */
	private RepositoryContext serverConnection;
	private NamedItem[] projects;
	
	/**
	 * Runs last in the constructor, so setting the initial project name fires no document handler;
	 * restoreSelection comes after it, so the restored tree selection is handled.
	 */
	private void bindListeners() {
		repositoryTree.addTreeSelectionListener(new TreeSelectionHandler(this));
		projectNameField.getDocument().addDocumentListener(new DocumentChangeListener(this));
		createFolderCheckBox.addItemListener(new SourceChangeListener(this));
	}

	/**
	 * Joins, in order, the selected location's name, getProjectPath, a folder named after the
	 * project when the checkbox is set, and name + ".vpp". Example: location "L", project path
	 * "R", name "demo", box checked give the parts L, R, demo, demo.vpp. A blank name or no
	 * selected location clears the field.
	 */
	final void updateProjectFile() {
		String location = "";
		String name = getProjectName();
		if(name != null && !name.trim().equals("")) {
			NamedItem project = repositoryTree.getSelectedLocation();
			if(project != null) {
				String folder = PathUtils.join(project.getName(), getProjectPath());
				if(createFolderCheckBox.isSelected())
					folder = PathUtils.join(folder, name);
				location = PathUtils.join(folder, name + ".vpp");
			}
		}
		projectFileField.setText(location);
	}
	
	final void updateOkState() {
		// OK needs a loaded folder or the root node selected and a project name
		boolean projectLoc = false;
		
		TreePath selectedPath = repositoryTree.getSelectionPath();
		if(selectedPath != null) {
			Object lastElement = selectedPath.getLastPathComponent();
			if(lastElement instanceof CvsFolderNode) {
				// For a folder, ensureLoaded's result decides, so a folder that reports false
				// keeps OK disabled.
				projectLoc = ((CvsFolderNode) lastElement).ensureLoaded();
			} else if (lastElement instanceof RepositoryRootNode) {
				projectLoc = true;
			}
		}
				
		// The name is tested after trimming, so a name of only spaces keeps OK off.
		boolean ok = projectLoc 
			&& getProjectName() != null 
			&& !getProjectName().trim().equals("");
		
		getOkButton().setEnabled(ok);
	}
	
	/**
	 * Only the import choice is checked; any other choice is valid. With import chosen, the path
	 * must be non-blank and name an existing file or folder.
	 */
	private boolean isImportPathValid() {
		boolean valid = true;
		if(importRadio.isSelected()) {
			String importPath = getImportPath();
			valid = (importPath != null && !importPath.trim().equals(""));
			if(valid)
				valid = (new File(importPath)).exists();
		}
		return valid;
	}
		
	
	private void initDialog() {
		setDialogType(4);
		setDialogTitle(LanguageManager.getInstance().translate("Import Project"));
		setResizable(true);
		setDialogSize(600, 500);
	}

	/**
	 * The tree sits in the center, so it takes any extra space when the resizable dialog grows;
	 * name and file choices stay on top, URL and comment below, and the OK/Cancel buttons under
	 * the whole form.
	 */
	private void buildLayout() {
		// form is like:
		/*
	Project name: [] [] create folder for project
	Project file: ( ) Currently opened
	              ( ) Create new
				  ( ) Import existing "Browse"
	Repository:
	
	Project file location
	
	Comment
				 */
		JPanel root = new JPanel();
		root.setLayout(new BorderLayout(2, 2));
		
		root.add(createTopPanel(), BorderLayout.NORTH);
		root.add(createRepositoryPanel(), BorderLayout.CENTER);
		root.add(createFileInfoPanel(), BorderLayout.SOUTH);
		
		setLayout(new BorderLayout());
		add(root, BorderLayout.CENTER);
		add(createButtonPanel(), BorderLayout.SOUTH);
	}

	/**
	 * The URL field is not editable because updateProjectFile fills it; the comment area shows
	 * four rows inside a scroll pane.
	 */
	private Component createFileInfoPanel() {
		projectFileField = new JTextField();
		projectFileField.setEditable(false);
		JComponent filePanel = DialogUtils.createLabeledField("URL: ", 'U', projectFileField);
		
		commentArea = new JTextArea();
		commentArea.setRows(4);
		
		JLabel l = new JLabel(LanguageManager.getInstance().translate("Comment:"));
		l.setDisplayedMnemonic('m');
		l.setLabelFor(commentArea);
		JPanel commentPanel = new JPanel(new BorderLayout());
		commentPanel.add(l, BorderLayout.NORTH);
		commentPanel.add(new JScrollPane(commentArea), BorderLayout.CENTER);
		
		JPanel pnl = new JPanel(new BorderLayout());
		pnl.add(filePanel, BorderLayout.NORTH);
		pnl.add(commentPanel, BorderLayout.SOUTH);
		return pnl;
	}

	private Component createTopPanel() {
		JPanel topPanel=new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
		topPanel.add(createNamePanel());
		topPanel.add(createFilePanel());
		
		return topPanel;
	}

	private Component createRepositoryPanel() {
		// Uses serverConnection and projects, which the constructor stores before calling
		// buildLayout.
		repositoryTree = new RepositoryTree(serverConnection);
		repositoryTree.addLocationsFiltered(projects);
		// Single selection keeps getSelectionPath and getSelectedLocation referring to one node.
		repositoryTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		repositoryTree.setRemoteMode(true);
		JLabel l = new JLabel(LanguageManager.getInstance().translate("Repository :"));
		l.setDisplayedMnemonic('R');
		l.setLabelFor(repositoryTree);
		JPanel pnl = new JPanel(new BorderLayout());
		pnl.add(l, BorderLayout.NORTH);
		pnl.add(new JScrollPane(repositoryTree), BorderLayout.CENTER);
		return pnl;

	}

	/**
	 * If isImportPathValid fails, the dialog stays open. Otherwise the tree's editSelected runs,
	 * choice 0 is recorded and the dialog closes.
	 */
	final void onOk() {
		if(isImportPathValid()) {
			repositoryTree.editSelected();
			setChoice(0);
			closeDialog();
		}
	}


	/**
	 * Choice 2 marks cancel, the same value SwitchProjectDialog.onCancel uses.
	 */
	final void onCancel() {
		setChoice(2);
		closeDialog();
	}

	

	private Component createButtonPanel() {
		return DialogUtils.createOkCancelPanel(this, new ConnectCommandListener(this), new CancelCommandListener(this));
	}

	private Component createNamePanel() {
		JPanel namePanel = new JPanel();
		namePanel.setLayout(new BorderLayout());
		// The 26-pixel maximum height stops the name row from stretching in the top panel's
		// vertical BoxLayout.
		namePanel.setMaximumSize(new Dimension(2000, 26));
		namePanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		
		projectNameLabel = new JLabel(LanguageManager.getInstance().translate("Project name: "), JLabel.LEFT);
		projectNameLabel.setDisplayedMnemonic('p');
		projectNameField = new JTextField();
		projectNameLabel.setLabelFor(projectNameField);
		namePanel.add(BorderLayout.WEST, projectNameLabel);
		namePanel.add(BorderLayout.CENTER, projectNameField);
		namePanel.add(BorderLayout.EAST, createFolderCheckBoxPanel());
		return namePanel;
	}

	private Component createFolderCheckBoxPanel() {
		createFolderCheckBox = new JCheckBox(LanguageManager.getInstance().translate("Create folder for project"));
		createFolderCheckBox.setMnemonic('f');
		// Checked by default, so updateProjectFile adds a folder named after the project unless
		// the user clears the box.
		createFolderCheckBox.setSelected(true);
		return createFolderCheckBox;
	}

	private Component createFilePanel() {
		JPanel filePanel = new JPanel();
		filePanel.setLayout(new BorderLayout());

		JLabel projectFileLabel = new JLabel(LanguageManager.getInstance().translate("Project file: "), JLabel.LEFT);
		projectFileLabel.setPreferredSize(new Dimension(80, 10));
		filePanel.add(BorderLayout.CENTER, createProjectTypePanel());
		filePanel.add(BorderLayout.WEST, projectFileLabel);
		filePanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));

		return filePanel;
	}

	private Component createProjectTypePanel() {
		
		LanguageManager mgr = LanguageManager.getInstance();
		
		newProjectRadio = new JRadioButton(mgr.translate("Create new project"));
		newProjectRadio.setMnemonic('e');

		Component top;
		// The "currently opened" radio exists only when a project is open; otherwise
		// currentProjectRadio stays null, and later code checks it for null before use.
		if(hasOpenProject) {
			currentProjectRadio = new JRadioButton(mgr.translate("Currently opened project"));
			currentProjectRadio.setMnemonic('t');
			

			JPanel switchPanel = new JPanel(new BorderLayout());
			switchPanel.add(currentProjectRadio, BorderLayout.WEST);
			switchPanel.add(newProjectRadio, BorderLayout.CENTER);
			top = switchPanel;
		} else {
			JPanel newPanel = new JPanel(new BorderLayout());
			newPanel.add(newProjectRadio, BorderLayout.WEST);
			newPanel.add(Box.createGlue(), BorderLayout.CENTER);
			top = newPanel;
		}
		
		JPanel choicePanel = new JPanel();
		choicePanel.setLayout(new BoxLayout(choicePanel, BoxLayout.Y_AXIS));
		choicePanel.add(top);
		choicePanel.add(createImportPanel());
		
		// group 
		ButtonGroup rg = new ButtonGroup();
		// The group makes the radios mutually exclusive. The current radio joins only when it
		// exists, and importRadio already exists because createImportPanel ran above.
		if(currentProjectRadio != null)
			rg.add(currentProjectRadio);
		rg.add(newProjectRadio);
		rg.add(importRadio);
		
		return choicePanel;
	}

	private Component createImportPanel() {
		JPanel importPanel = new JPanel();
		importPanel.setLayout(new BorderLayout());

		importRadio = new JRadioButton(LanguageManager.getInstance().translate("Import existing project"));
		importRadio.setMnemonic('i');
		importRadio.addItemListener(new ItemChangeListener2(this));
		importPathField = new JTextField();
		browseButton = new JButton("...");
		browseButton.addActionListener(new ApplyCommandListener(this));
		browseButton.setPreferredSize(new Dimension(30, 10));


		importPanel.add(BorderLayout.WEST, importRadio);
		importPanel.add(BorderLayout.CENTER, importPathField);
		importPanel.add(BorderLayout.EAST, LayoutUtils.withInsets(browseButton, 0, 4, 0, 0));

		return importPanel;
	}

	/**
	 * Enables the path field and browse button only for the import choice. When import is chosen,
	 * the path text is selected and focused so typing replaces it. The OK state is rechecked on
	 * every call.
	 */
	final void updateImportControls() {
		boolean importSelected = importRadio.isSelected();
		browseButton.setEnabled(importSelected);
		importPathField.setEnabled(importSelected);
		if(importSelected) {
			importPathField.selectAll();
			importPathField.requestFocus();
		}
		updateOkState();
	}


	final void browseForImport() {
		// import exactly vpp project
		File file = FileDialogs.openFile(SwingUtilities.getRoot(this), 
				importPathField.getText(), JFileChooser.FILES_ONLY,			
				new FileFilter[] {
					new ProjectFileFilter()
				}
			);
			
		// A null file from the chooser leaves every field unchanged.
		if(file != null) {
			String path = null;
			try {
				// The canonical path is preferred; if that fails, the absolute path is used, so a
				// path is always set.
				path = file.getCanonicalPath();
			} catch (Throwable ex) {
				path = file.getAbsolutePath() ;
			}
			
			importPathField.setText(path);
			updateOkState();

			// fill an empty project name from the file name
			if(projectNameField.getText() == null || projectNameField.getText().trim().equals("")) {
				String fileName = file.getName();
				if(fileName.toLowerCase().endsWith(".vpp")) {
					// Example: "Model.VPP" passes the case-insensitive check and gives the name
					// "Model"; other extensions leave the name blank.
					String name = fileName.substring(0, fileName.length() - 4);
					projectNameField.setText(name);
				}
			}
		}
	}

	/**
	 * Order matters: buildLayout creates every control used afterwards. updateImportControls calls
	 * updateOkState, so OK is switched off again explicitly. Listeners are bound before
	 * restoreSelection so the restored selection reaches them.
	 */
	public ImportProjectDialog(RepositoryContext i_serverConnection, NamedItem[] i_projects, boolean i_hasCurrent, String i_projectName) {
		serverConnection = i_serverConnection;
		projects = i_projects;
		hasOpenProject = i_hasCurrent;
		
		buildLayout();
		if(i_projectName != null)
			projectNameField.setText(i_projectName);
		initDialog();
		updateImportControls();

		// The default choice is the opened project when one exists, otherwise a new project.
		if (currentProjectRadio != null) {
			currentProjectRadio.setSelected(true);
		} else {
			newProjectRadio.setSelected(true);
		}

		getOkButton().setEnabled(false);

		bindListeners();
		repositoryTree.restoreSelection();
	}

	public NamedItem getSelectedProject() {
		return repositoryTree.getSelectedLocation();
	}

	/**
	 * Only the parent part of the typed name is used here, and getProjectName takes the last part,
	 * so the name field can carry a subfolder in front of the name.
	 */
	public String getProjectPath() {
		return PathUtils.join(repositoryTree.getSelectedRepositoryName(), PathUtils.parentPath(projectNameField.getText()));
	}

	public String getImportPath() {
		return importPathField.getText();
	}
	
	public String getProjectName() {
		return PathUtils.fileName(projectNameField.getText());
	}

	/**
	 * Tests new first, then current (which may be null), then import; with none selected it
	 * returns CURRENT_PROJECT.
	 */
	public int getSelectedType() {
		if (newProjectRadio.isSelected()) {
			return NEW_PROJECT;
		} else if ((currentProjectRadio != null) && currentProjectRadio.isSelected()) {
			return CURRENT_PROJECT;
		} else if (importRadio.isSelected()) {
			return IMPORT_PROJECT;
		} else {
			return CURRENT_PROJECT;
		}
	}

    public boolean isCreateFolderChecked() {
        return createFolderCheckBox.isSelected();
    }

	public String getComment() {
		return commentArea.getText();
	}
}
