/*
 * Builds a modal import dialog. The user types a project name, picks a node in a repository tree,
 * and chooses between using the opened project, creating a new one or importing a project file; a
 * comment can be added too. The constructor lays out every component first, then sets defaults,
 * attaches listeners and starts the tree's background refresh. The listener objects receive the
 * dialog itself, and its package-level methods keep the read-only URL field, the import controls
 * and the OK button in step. Subclasses turn a selected TagItem into a path through nodeToPath,
 * and getItems packs all choices into an ItemConstants.
 */
package app.branch;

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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.archive.ProjectArchive;
import app.dialog5.FileDialogs;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.vcs.model.AbstractItem;
import app.vcs.model.ItemConstants;
import app.vcs.model.NameMatcher;
import app.vcs.model.TagItem;
import app.dialog.Dialogs;
import app.midavex.BranchNode;
import app.midavex.MidaVex;
import app.midavex.RepositoryController;
import app.midavex.RepositoryNode;
import app.layout.LayoutUtils;
import app.dialog.BaseDialog2;
import app.dialog5.ProjectFileFilter;
import app.model.ArchiveModelSource;
import app.model.ModelDefinition;
import app.model.ModelCopier;
import app.util.Logger;
import teamwork.update.ProjectContext;

/**
 * Only nodeToPath is abstract; initTree, refreshRepository, createMainPanel, validateInput and
 * createRepositoryModel are protected hooks that subclasses may override.
 */
public abstract class AbstractImportDialog extends BaseDialog2
        implements TreeDialogHost {

    /**
     * Project context handed to the repository tree model in createRepositoryModel.
     */
    protected final ProjectContext project;

    private JLabel projectNameLabel;
    private JTextField projectNameField;
    private JRadioButton openedProjectButton;
    private JRadioButton newProjectButton;
    private AbstractButton importButton;
    /**
     * Package-private, unlike the other components, so other classes in this package can reach the
     * path field directly.
     */
    JTextField importPathField;
    private JButton browseButton;
    private JCheckBox createFolderBox;
    private JTextField urlField;
    private JTextArea commentArea;
    /**
     * Assigned in createRepositoryPanel while initLayout runs, so every method that reads it must
     * run after layout.
     */
    protected MidaVex repositoryTree;
    /**
     * When false, no opened-project button is built and openedProjectButton stays null. This is
     * why the constructor, getProjectMode and createModeButtons check it for null.
     */
    private final boolean allowOpened;

    public AbstractImportDialog(ProjectContext project, String defaultName,
            boolean allowOpened) {
        this.project = project;
        this.allowOpened = allowOpened;
        // Layout must come first, because every later step reads fields that only the panel
        // builders assign.
        initLayout();
        if (defaultName != null) {
            projectNameField.setText(defaultName);
        }
        initDialogSettings();
        // Runs before any mode button is selected, so the path field and browse button start
        // disabled.
        updateImportState();
        if (openedProjectButton != null) {
            openedProjectButton.setSelected(true);
        } else {
            newProjectButton.setSelected(true);
        }
        // OK stays disabled until updateButtons sees a usable tree node and a non-blank name.
        getOkButton().setEnabled(false);
        // Listeners are attached after the default name is set, so filling it in does not trigger
        // a URL update.
        addListeners();
        refreshRepository();
        initTree();
    }

    /** Selects the repository the tree opens at; by default the tree keeps its own selection. */
    protected void initTree() {
    }

    /**
     * The tree was marked busy when created; this starts its background refresh, and subclasses
     * may replace how the refresh happens.
     */
    protected void refreshRepository() {
        repositoryTree.startBackgroundRefresh();
    }

    /**
     * Gives the base path for a selected TagItem; getProjectLocation joins it with the parent part
     * of the typed name.
     */
    protected abstract String nodeToPath(TagItem item);

    @Override
    public BaseDialog2 getDialog() {
        return this;
    }

    /**
     * Keep this pairing when reading the result: the comment goes to setBranch, the import path to
     * setLabel, the mode to setCount, the name to setPath and the location to setUrl. When the
     * folder box is ticked, the project name is also joined onto the location before it is stored.
     */
    public ItemConstants getItems() {
        String projectLocation = getProjectLocation();
        if (isCreateFolder()) {
            projectLocation = PathUtils.join(projectLocation, getProjectName());
        }
        ItemConstants result = new ItemConstants();
        result.setBranch(getComment());
        result.setLabel(getImportPath());
        result.setCount(getProjectMode());
        result.setPath(getProjectName());
        result.setUrl(projectLocation);
        result.setParent(getRepositoryNode());
        return result;
    }

    /**
     * @return 1 to create a new project, 0 to use the currently opened
     * project, 2 to import an existing project file
     */
    public int getProjectMode() {
        if (newProjectButton.isSelected()) {
            return 1;
        } else if (openedProjectButton != null
                && openedProjectButton.isSelected()) {
            return 0;
        } else if (importButton.isSelected()) {
            return 2;
        }
        return 0;
    }

    /**
     * @return local path to the file where the imported project is stored,
     * or null if none was entered.
     */
    public String getImportPath() {
        String path = importPathField.getText();
        // Blank or whitespace-only text becomes null; non-blank text is returned as typed,
        // surrounding spaces included.
        if (path != null && path.trim().equals("")) {
            path = null;
        }
        return path;
    }

    public String getProjectName() {
        // Keeps only the last name part of the typed text, while getProjectLocation takes
        // PathUtils.parentPath of the same text. A name with a folder part is therefore split
        // between the two.
        return PathUtils.fileName(projectNameField.getText());
    }

    public String getComment() {
        return commentArea.getText();
    }

    public NameMatcher getRepositoryNode() {
        return repositoryTree.getSelectedRepository(false);
    }

    public boolean isCreateFolder() {
        return createFolderBox.isSelected();
    }

    public String getProjectLocation() {
        // Returns null unless the selected tree item is a TagItem, for instance when nothing is
        // selected.
        AbstractItem tab = repositoryTree.getSelectedItem();
        if (tab != null && tab instanceof TagItem) {
            TagItem repNode = (TagItem) tab;
            return PathUtils.join(nodeToPath(repNode),
                    PathUtils.parentPath(projectNameField.getText()));
        } else {
            return null;
        }
    }

    private void addListeners() {
        repositoryTree.addTreeSelectionListener(
                new TreeSelectionHandler(this));

        projectNameField.getDocument().addDocumentListener(
                new TextChangeListener(this));

        createFolderBox.addItemListener(
                new RefreshOnChangeListener(this));
        importPathField.addFocusListener(
                new PathFieldFocusListener(this));
    }

    // The listeners of the tree, the name field and the folder box ask for the URL under these
    // names.
    final void updatePreviewPanel() {
        updateUrl();
    }

    final void updateNewFolderAction() {
        updateUrl();
    }

    /**
     * Static form of the same URL update, taking the dialog as an argument.
     */
    static void refresh(AbstractImportDialog dialog) {
        dialog.updateUrl();
    }

    /**
     * The preview stays empty unless the name is non-blank and a repository is selected. Otherwise
     * it joins the repository key, getProjectLocation, the name as a folder when the box is
     * ticked, and the name plus ".vpp". For the name "demo" with the box ticked, the last two
     * parts are "demo" and "demo.vpp".
     */
    private void updateUrl() {
        String value = "";
        String name = getProjectName();
        if (name != null && !name.trim().equals("")) {
            NameMatcher root = repositoryTree.getSelectedRepository(false);
            if (root != null) {
                String location = PathUtils.join(root.getKey(), getProjectLocation());
                if (createFolderBox.isSelected()) {
                    location = PathUtils.join(location, name);
                }
                String fileName = name + ".vpp";
                value = PathUtils.join(location, fileName);
            }
        }
        urlField.setText(value);
    }

    final void confirm() {
        // Invalid input keeps the dialog open; validateInput has already shown the message.
        if (validateInput()) {
            // The tree records its selection before the dialog closes with return code 0; cancel
            // uses 2.
            repositoryTree.setBranchFromSelection();
            setReturnCode(0);
            closeDialog();
        }
    }

    final void cancel() {
        setReturnCode(2);
        closeDialog();
    }

    /**
     * Validates user's input. Shows messages if invalid data has been entered.
     * 
     * @return true if successful, false otherwise
     */
    protected boolean validateInput() {
        // Only import mode is checked. A blank path shows an error and focuses the path field, and
        // a path to a missing file shows another error; both return false. The other modes always
        // pass.
        if (importButton.isSelected()) {
            String importPath = getImportPath();
            if (importPath == null || importPath.trim().equals("")) {
                LanguageManager b1 = LanguageManager.getInstance();
                Dialogs.showMessage(this,
                        b1.translate("Please select project file."),
                        b1.translate("Error"),
                        JOptionPane.ERROR_MESSAGE);
                importPathField.requestFocus();
            } else {
                File projectFile = new File(importPath);
                if (!projectFile.exists()) {
                    LanguageManager b1 = LanguageManager.getInstance();
                    Dialogs.showMessage(this,
                            b1.translate("Project file does not exist."),
                            b1.translate("Error"),
                            JOptionPane.ERROR_MESSAGE);
                } else {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    final void updateButtons() {
        // OK is enabled only when the selected tree node is a BranchNode or RepositoryNode and the
        // project name is non-blank. No selection leaves it disabled.
        boolean available = false;
        TreePath selectedTreePath = repositoryTree.getSelectionPath();
        if (selectedTreePath != null) {
            Object lastComponent = selectedTreePath.getLastPathComponent();
            if (lastComponent instanceof BranchNode) {
                available = true;
            } else if (lastComponent instanceof RepositoryNode) {
                available = true;
            } else {
                available = false;
            }
        }
        available = available && getProjectName() != null
                && !getProjectName().trim().equals("");
        getOkButton().setEnabled(available);
    }

    private void initDialogSettings() {
        setCloseOperation(4);
        setTitleText(LanguageManager.getInstance().translate("Import Project"));
        setModalDialog(true);
        setDialogSize(600, 500);
    }

    private void initLayout() {
        setLayout(new BorderLayout());
        add(createMainPanel(), BorderLayout.CENTER);
        add(createButtons(), BorderLayout.SOUTH);
    }

    /**
     * Protected so subclasses can rearrange the layout, but an override must call
     * super.createMainPanel(). Only the private builders it calls assign the fields that the
     * constructor and listeners read.
     */
    protected Component createMainPanel() {
        JPanel result = new JPanel();
        result.setLayout(new BorderLayout(2, 2));
        result.add(createNorthPanel(), BorderLayout.NORTH);
        result.add(createRepositoryPanel(), BorderLayout.CENTER);
        result.add(createUrlPanel(), BorderLayout.SOUTH);
        return result;
    }

    private Component createRepositoryPanel() {
        MidaVex tree = new MidaVex(createRepositoryModel());
        // Single selection makes getSelectionPath in updateButtons refer to the one chosen node.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Marked busy before refreshRepository is started from the constructor.
        tree.setBusy(true);
        repositoryTree = tree;

        JLabel label = new JLabel(LanguageManager.getInstance().translate("Repository :"));
        label.setDisplayedMnemonic('R');
        label.setLabelFor(tree);
        JPanel repositoryPanel = new JPanel(new BorderLayout());
        repositoryPanel.add(label, BorderLayout.NORTH);
        repositoryPanel.add(new JScrollPane(tree), BorderLayout.CENTER);

        return repositoryPanel;
    }

    private Component createUrlPanel() {
        JTextField urlField = new JTextField();
        // Read-only: only updateUrl writes to it.
        urlField.setEditable(false);
        this.urlField = urlField;
        JComponent urlPanel = DialogUtils.createLabeledField("URL: ",
                'U', urlField);

        commentArea = new JTextArea();
        commentArea.setRows(4);
        JLabel label = new JLabel(LanguageManager.getInstance().translate("Comment:"));
        label.setDisplayedMnemonic('m');
        label.setLabelFor(commentArea);
        JPanel commentPanel = new JPanel(new BorderLayout());
        commentPanel.add(label, BorderLayout.NORTH);
        commentPanel.add(new JScrollPane(commentArea), BorderLayout.CENTER);

        JPanel result = new JPanel(new BorderLayout());
        result.add(urlPanel, BorderLayout.NORTH);
        result.add(commentPanel, BorderLayout.SOUTH);

        return result;
    }

    private Component createButtons() {
        return DialogUtils.createOkCancelPanel(this,
                new ActionRelay(this),
                new FromConfirmListener(this));
    }

    private Component createNorthPanel() {
        JPanel northPanel = new JPanel();
        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
        northPanel.add(createNamePanel());
        northPanel.add(createFilePanel());
        return northPanel;
    }

    private Component createNamePanel() {
        JPanel namePanel = new JPanel();
        namePanel.setLayout(new BorderLayout());
        // The width is generous, but the height cap of 26 stops the vertical BoxLayout in the
        // north panel from stretching this row.
        namePanel.setMaximumSize(new Dimension(2000, 26));
        namePanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        projectNameLabel = new JLabel(LanguageManager.getInstance().translate("Project name: "), JLabel.LEFT);
        projectNameLabel.setDisplayedMnemonic('p');
        projectNameField = new JTextField();
        projectNameLabel.setLabelFor(projectNameField);
        namePanel.add(BorderLayout.WEST, projectNameLabel);
        namePanel.add(BorderLayout.CENTER, projectNameField);
        namePanel.add(BorderLayout.EAST, createFolderCheckBox());
        return namePanel;
    }

    private Component createFolderCheckBox() {
        JCheckBox box = new JCheckBox(LanguageManager.getInstance().translate("Create folder for project"));
        box.setMnemonic('f');
        // Ticked by default, so getItems and the URL preview append the project name as a folder
        // unless the user clears the box.
        box.setSelected(true);
        createFolderBox = box;
        return box;
    }

    private Component createFilePanel() {
        JPanel importFilePanel = new JPanel();
        importFilePanel.setLayout(new BorderLayout());
        JLabel label = new JLabel(LanguageManager.getInstance().translate("Project file: "), JLabel.LEFT);
        label.setPreferredSize(new Dimension(80, 10));
        importFilePanel.add(BorderLayout.CENTER, createModeButtons());
        importFilePanel.add(BorderLayout.WEST, label);
        importFilePanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        return importFilePanel;
    }

    private Component createModeButtons() {
        LanguageManager b1 = LanguageManager.getInstance();
        newProjectButton = new JRadioButton(b1.translate("Create new project"));
        newProjectButton.setMnemonic('e');

        JPanel topPanel;
        // Without the opened-project option, glue takes the centre so the single radio button
        // stays at the left.
        if (allowOpened) {
            openedProjectButton = new JRadioButton(
                    b1.translate("Currently opened project"));
            openedProjectButton.setMnemonic('t');

            topPanel = new JPanel(new BorderLayout());
            topPanel.add(openedProjectButton, BorderLayout.WEST);
            topPanel.add(newProjectButton, BorderLayout.CENTER);
        } else {
            topPanel = new JPanel(new BorderLayout());
            topPanel.add(newProjectButton, BorderLayout.WEST);
            topPanel.add(Box.createGlue(), BorderLayout.CENTER);
        }

        JPanel result = new JPanel();
        result.setLayout(new BoxLayout(result, BoxLayout.Y_AXIS));
        result.add(topPanel);
        // createImportPanel must run here, before the group is built, because it creates the
        // importButton that the group adds below.
        result.add(createImportPanel());

        // The group keeps the mode buttons mutually exclusive, which getProjectMode relies on.
        ButtonGroup group = new ButtonGroup();
        if (openedProjectButton != null) {
            group.add(openedProjectButton);
        }
        group.add(newProjectButton);
        group.add(importButton);

        return result;
    }

    private Component createImportPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        importButton = new JRadioButton(
                LanguageManager.getInstance().translate("Import existing project"));
        importButton.setMnemonic('i');
        importButton.addItemListener(
                new ItemChangeHandler(this));
        importPathField = new JTextField();
        browseButton = new JButton("...");
        browseButton.addActionListener(
                new ForwardingListener(this));
        browseButton.setPreferredSize(new Dimension(30, 10));

        panel.add(BorderLayout.WEST, importButton);
        panel.add(BorderLayout.CENTER, importPathField);
        panel.add(BorderLayout.EAST, LayoutUtils.wrapWithInsets(browseButton, 0, 4, 0, 0));

        return panel;
    }

    final void updateImportState() {
        // The path field and browse button are usable only in import mode. When import is chosen,
        // the field's text is selected and focused so that typing replaces it.
        boolean selected = importButton.isSelected();
        browseButton.setEnabled(selected);
        importPathField.setEnabled(selected);
        if (selected) {
            importPathField.selectAll();
            importPathField.requestFocus();
        }
        // Mode changes also re-evaluate the OK button.
        updateButtons();
    }

    final void browseProjectFile() {
        // The current path text seeds the chooser.
        File file = FileDialogs.openFile(
                SwingUtilities.getRoot(this),
                importPathField.getText(),
                0,
                new FileFilter[]{new ProjectFileFilter()});
        if (file != null) {
            String path = null;
            // The canonical path is preferred; if resolving it throws, the absolute path is used
            // instead.
            try {
                path = file.getCanonicalPath();
            } catch (Throwable ex) {
                path = file.getAbsolutePath();
            }
            importPathField.setText(path);
            updateButtons();
            // An empty name is taken from the file name with a ".vpp" suffix stripped, matched
            // case-insensitively: "Demo.VPP" gives "Demo", and any other extension leaves the name
            // empty. A name already present is only replaced, through loadProjectName, when it
            // reads "untitled".
            if (projectNameField.getText() == null
                    || projectNameField.getText().trim().equals("")) {
                String s = file.getName();
                if (s.toLowerCase().endsWith(".vpp")) {
                    String name = s.substring(0, s.length() - 4);
                    projectNameField.setText(name);
                }
            } else {
                loadProjectName(file);
            }
        }
    }

    // Replaces the default "untitled" name with the name stored in the project file.
    void loadProjectName(File projectFile) {
        if ("untitled".equals(projectNameField.getText())) {
            // The archive is disposed in the finally block whether reading succeeds or fails.
            // Errors are logged and leave the name unchanged, as does a model without a non-blank
            // name.
            ProjectArchive pa = new ProjectArchive();
            try {
                if (projectFile.exists()) {
                    pa.openFile(projectFile, false);
                    ArchiveModelSource modelSource = new ArchiveModelSource(pa);
                    ModelDefinition model = ModelCopier.readModel(modelSource);
                    if (model != null) {
                        String projectName = model.getName();
                        if (projectName != null
                                && !projectName.trim().equals("")) {
                            projectNameField.setText(projectName);
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.logException(ex);
            } finally {
                pa.dispose();
            }
        }
    }

    /**
     * Called from the constructor through createRepositoryPanel, before subclass fields are
     * initialized, so overrides must not depend on them.
     */
    protected RepositoryController createRepositoryModel() {
        return new RepositoryTreeHandler(this, project);
    }
}
