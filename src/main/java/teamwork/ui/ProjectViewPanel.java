/*
 * Builds a modal dialog that shows what changed in a compared project, taking local changes from
 * the context's attributes (ModelItem) and remote changes from its notes (ItemRef). The
 * constructor attaches every attribute to the project and counts conflicts. If there are any, a
 * conflict change tree is shown first; otherwise the tabbed view is built. refresh picks a
 * selection strategy from getMode and then rebuilds the Diagrams, Model Elements, Nicknames and
 * Files trees. Each rebuild clears the hidden root, gathers changed items (attributes gated by
 * strategy.isSelectable, notes by strategy.isVisible), groups them into intermediate node
 * structures keyed by path, element or diagram, and turns those into tree nodes with two-sided
 * status icons. Subclasses supply the button label, the title and the mode.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import app.changes.ComponentItem;
import app.changes.DocumentItem;
import app.changes.FolderItem;
import app.diff.XmlFileItem;
import app.change.NicknameElement;
import app.change.OperationBase;
import app.change.ProjectInfoRef;
import app.change.RefEntryIcon;
import app.change.RefEntryItem;
import app.change.RefGroupDetail;
import app.change.RefGroupItem;
import app.change.RefTargetEntry;
import app.change.RefTargetItem;
import app.changes.ElementItem;
import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.change.SimpleItem;
import app.model.RuleB;
import app.change.RefGroup;
import app.change.RefEntry;
import app.change.RefTarget;
import app.change.ModelElementRef;
import app.change.FileLocationItem;
import app.change.ModelLocation;
import app.model.ItemBinding;
import app.model.ItemRef;
import app.model.ModelItem;
import app.change.ModelKind;
import app.model.ConnectorItem;
import app.model.ReferenceItem;
import app.changes.ChildItem;
import app.model.ReviewItem;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.model.ChildFilter;
import app.model.ElementContainer;
import app.model.Lock;
import teamwork.model.LockContainer;
import app.model.ModelContainerNode;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelPropertyOwner;
import app.model.ModelPropertyReference;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.NamedElement;
import app.project.Project2;
import app.tree.TreeItem;
import app.util.AppPaths;
import app.util.Logger;
import app.util.UiScale;
import app.sync2.ModelProvider;
import app.sync2.TeamworkManager;
import app.format.panel.ButtonBar;

/**
 * Subclasses must supply getNextLabel and getDialogTitle. They may override getMode,
 * getNextMnemonic and createContent to change the strategy, the button and the content shown
 * without conflicts.
 */
abstract class ProjectViewPanel extends BaseDialog2 {
    /**
     * refresh compares getMode against MODE_ONE and MODE_TWO only. Every other value, including
     * the default 3, falls through to AllowAllFlags.
     */
    protected static final int MODE_ONE = 1;
    protected static final int MODE_TWO = 2;
    protected static final int MODE_THREE = 3;
    /**
     * Replaced on every refresh before any tree is rebuilt. isSelectable decides whether
     * attributes (local side) are listed and isVisible whether notes (remote side) are, in every
     * tree refresh.
     */
    SelectionFlags strategy = new AllowAllFlags(this);
    /**
     * Cleared and refilled by refreshEvneRen with the id of each listed diagram, in the same
     * sorted order as the diagram rows.
     */
    ArrayList<String> diagramIds = new ArrayList<>(100);
    /**
     * Scaled once when the class loads, then shared by all four split panes.
     */
    private static final int dividerLocation = UiScale.getInstance().scale(300);
    CompareModel context;
    JPanel mainPanel;
    /**
     * Created only by the constructor when at least one attribute is in conflict, so it stays null
     * otherwise; disposeResources checks for that.
     */
    ChangeTreePanel conflictPanel;
    JTree evneRen;
    JTree modelTree;
    PreviewPanel modelDetailPanel;
    PreviewPanel nicknameDetailPanel;
    PreviewPanel filesDetailPanel;
    /**
     * Built by buildTabs. refresh reads hasChanges from it to mark the Changes tab title.
     */
    private ChangeTreePanel changesPanel;
    /**
     * Kept so refresh can find the Changes tab's index with indexOfComponent.
     */
    private Component changesComponent;
    JTree nicknamesTree;
    JTree filesTree;
    /**
     * These tab components are kept for the same indexOfComponent lookups. filesComponent stays
     * null when the Files tab is not built, and refreshFileTree returns early on that null.
     */
    private Component diagramsComponent;
    private Component modelComponent;
    private Component nicknamesComponent;
    private Component filesComponent;
    PreviewPanel diagramDetailPanel;
    private JButton nextButton;
    private JTabbedPane tabs;
    private JButton cancelButton;

    /**
     * The order matters: createButtonPanel must run before the conflict branch, because that
     * branch relabels nextButton. The conflict count comes from the attributes only; notes are not
     * checked.
     */
    protected ProjectViewPanel(CompareModel context) {
        this.context = context;
        LanguageManager languageManager = LanguageManager.getInstance();
        setModalMode(true);
        setDialogType(4);
        setLayout(new BorderLayout());
        Component rootPanel = createRootPanel();
        add(BorderLayout.CENTER, rootPanel);
        // createButtonPanel calls updateNextButton, which calls the abstract getNextLabel. A
        // subclass's override therefore runs before that subclass's own constructor body and its
        // field initializers, so it must not depend on them.
        Component buttonPanel = createButtonPanel();
        add(BorderLayout.SOUTH, buttonPanel);
        int conflictCount = 0;
        // getAttributes may return null. Then the count stays 0 and the tabbed view is shown.
        ModelItem[] items = this.context.getAttributes();
        if (items != null) {
            int count = items.length;
            Project2 project = this.context.getProject();
            for (int i = 0; i < count; i++) {
                ModelItem item = items[i];
                // Each item is attached to the project before isConflict is asked, so every item
                // is attached, whether or not it conflicts.
                item.attach(project);
                if (item.isConflict()) {
                    conflictCount++;
                }
            }
        }
        // With conflicts, the next button's text becomes "Next" with mnemonic n, replacing the
        // subclass label. Only the conflict tree is placed in mainPanel, so tabs, changesPanel and
        // the trees stay null until showDefaultPanel runs.
        if (conflictCount > 0) {
            nextButton.setMnemonic('n');
            nextButton.setText(languageManager.translate("Next"));
            JPanel content = new JPanel();
            // true is passed on as SettingsHolder.setChecked, which marks this tree as the
            // conflict tree rather than the plain changes tree.
            conflictPanel = createChangeTree(true);
            conflictPanel.getTree().setSelectionRow(0);
            JLabel label;
            content.setLayout(new BorderLayout());
            // The count is formatted as a string, so 1 gives the singular message and, for
            // example, 3 gives "There are 3 conflicts: ".
            if (conflictCount == 1) {
                label = new JLabel(languageManager.formatOne("There is {0} conflict: ", "1"));
            } else {
                label = new JLabel(languageManager.formatOne("There are {0} conflicts: ", String.valueOf(conflictCount)));
            }
            content.add(BorderLayout.NORTH, label);
            label.setDisplayedMnemonic('t');
            // With setLabelFor, the 't' mnemonic on the label moves focus to the conflict tree.
            label.setLabelFor(conflictPanel.getTree());
            content.add(BorderLayout.CENTER, conflictPanel);
            mainPanel.add(BorderLayout.CENTER, content);
            // A child has been added to an existing container, so the layout is recomputed and the
            // panel redrawn.
            mainPanel.validate();
            mainPanel.repaint();
        } else {
            showDefaultPanel();
        }
    }

    /**
     * Copies the context's values into a SettingsHolder and wraps it in a DelegatingTask, which is
     * given the subclass's next label. The same builder serves both the conflict tree and the
     * Changes tab; only the checked flag differs.
     */
    private ChangeTreePanel createChangeTree(boolean forConflicts) {
        SettingsHolder settings = new SettingsHolder();
        settings.setNodes(this.context.getAttributes());
        settings.setItems(this.context.getNotes());
        settings.setLargeView(this.context.getOwner());
        settings.setChecked(forConflicts);
        settings.setLoaded(true);
        settings.setProject(this.context.getProject());
        settings.setController(this.context.getRevision());
        settings.setOwner(this.context.getSettings());
        settings.setModel(this.context.getSelection());
        // Only a BranchState context can supply a result. For every other context the setting is
        // null.
        settings.setSettings(this.context instanceof BranchState ? ((BranchState) context).getResult() : null);
        return new DelegatingTask(this, settings, getNextLabel());
    }

    /**
     * add without a constraint puts the content in the BorderLayout centre of mainPanel. mainPanel
     * is validated and repainted because the content arrives after the dialog's layout was set up.
     */
    protected void showDefaultPanel() {
        mainPanel.add(createContent());
        mainPanel.validate();
        mainPanel.repaint();
    }

    /**
     * Creates only the empty holder. What goes inside it is decided later in the constructor, by
     * whether there are conflicts.
     */
    private Component createRootPanel() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        return mainPanel;
    }

    protected Component createContent() {
        return buildTabs();
    }

    /**
     * The Files tab is built only when the teamwork manager is enabled and reports files for the
     * current settings. The tabs are added in a fixed order: Diagrams, Model Elements, Nicknames,
     * the optional Files tab, then Changes. All trees start empty; nothing is filled until refresh
     * runs.
     */
    protected Component buildTabs() {
        TeamworkManager manager = this.context.getSelection();
        // This test is evaluated once, so the Files tab cannot appear or disappear later without
        // rebuilding the tabs.
        boolean showFilesTab = manager.isEnabled() &&
                manager.hasFiles(this.context.getSettings());
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        tabs = new JTabbedPane();
        LanguageManager languageManager = LanguageManager.getInstance();
        diagramsComponent = createDiagramsComponent();
        modelComponent = createModelComponent();
        nicknamesComponent = createNicknamesComponent();
        if (showFilesTab) {
            filesComponent = createFilesComponent();
        }
        tabs.addTab(languageManager.translate("Diagrams"), diagramsComponent);
        tabs.addTab(languageManager.translate("Model Elements"), modelComponent);
        tabs.addTab(languageManager.translate("Nicknames"), nicknamesComponent);
        if (showFilesTab) {
            tabs.addTab(languageManager.translate("Files"), filesComponent);
        }
        // false marks this as the plain changes tree, not the conflict tree shown by the
        // constructor.
        changesPanel = createChangeTree(false);
        changesComponent = SwingUtil.createTreeToolbarPanel(changesPanel,
                changesPanel.getTreeView());
        tabs.addTab(languageManager.translate("Changes"), changesComponent);
        panel.add(BorderLayout.CENTER, tabs);
        return panel;
    }

    /**
     * Each tab pairs a tree on the left with its detail panel on the right. The tree is created
     * first because the toolbar panel is given the filesTree field, which createFilesTree assigns.
     */
    private Component createFilesComponent() {
        JSplitPane splitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                true, createFilesTree(), createFilesDetail());
        splitter.setDividerLocation(dividerLocation);
        return SwingUtil.createTreeToolbarPanel(splitter, this.filesTree);
    }

    private Component createModelComponent() {
        JSplitPane splitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                true, createModelTree(), createModelDetail());
        splitter.setDividerLocation(dividerLocation);
        return SwingUtil.createTreeToolbarPanel(splitter, this.modelTree);
    }

    private Component createNicknamesComponent() {
        JSplitPane splitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                true, createNicknamesTree(), createNicknamesDetail());
        splitter.setDividerLocation(dividerLocation);
        return SwingUtil.createTreeToolbarPanel(splitter, this.nicknamesTree);
    }

    /**
     * Unlike the other detail panels, which use a plain SelectionState from createDetailPanel, the
     * model detail panel is given a ModelViewIdResolver. It is configured from the context in the
     * same way.
     */
    private Component createModelDetail() {
        ModelViewIdResolver source = new ModelViewIdResolver(this);
        configureSource(source);
        modelDetailPanel = new PreviewPanel(source);
        return modelDetailPanel;
    }

    private Component createNicknamesDetail() {
        nicknameDetailPanel = createDetailPanel();
        return nicknameDetailPanel;
    }

    private Component createFilesDetail() {
        filesDetailPanel = createDetailPanel();
        return filesDetailPanel;
    }

    /**
     * The root has a null user object and is hidden. Each refresh replaces its children, so the
     * visible top level is whatever refreshModelTree adds. The JScrollPane, not the tree, is
     * returned so the split pane scrolls.
     */
    private Component createModelTree() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(null);
        DefaultTreeModel model = new DefaultTreeModel(root);
        ProjectTree tree = new ProjectTree(this, model);
        modelTree = tree;
        JScrollPane result = new JScrollPane(tree);
        // Setting an empty tool tip registers the tree with Swing's tooltip manager, so it will
        // ask the tree for a tooltip for each row.
        modelTree.setToolTipText("");
        configureTree(modelTree);
        modelTree.setRootVisible(false);
        modelTree.setShowsRootHandles(true);
        BorderStyle renderer = new BorderStyle(this);
        modelTree.setCellRenderer(renderer);
        TreeSelectionModel selectionModel = modelTree.getSelectionModel();
        // Selecting a row here drives the model detail panel through ShowDetailsListener.
        selectionModel.addTreeSelectionListener(new ShowDetailsListener(this));
        return result;
    }

    /**
     * Built the same way as the model tree, with its own tree class, renderer and selection
     * listener for the nickname detail panel.
     */
    private Component createNicknamesTree() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(null);
        DefaultTreeModel model = new DefaultTreeModel(root);
        BrowserTree tree = new BrowserTree(this, model);
        nicknamesTree = tree;
        JScrollPane result = new JScrollPane(tree);
        nicknamesTree.setToolTipText("");
        configureTree(nicknamesTree);
        nicknamesTree.setRootVisible(false);
        nicknamesTree.setShowsRootHandles(true);
        NodeRenderer2 renderer = new NodeRenderer2(this);
        nicknamesTree.setCellRenderer(renderer);
        TreeSelectionModel selectionModel = nicknamesTree.getSelectionModel();
        selectionModel.addTreeSelectionListener(
                new TreeSelectionHandler3(this));
        return result;
    }

    /**
     * Public entry point that applies the same row-height rule as configureTree.
     */
    public static void initTree(JTree tree) {
        configureTree(tree);
    }

    /**
     * Only raises the row height, never lowers it. A tree already at or above the scaled height of
     * 18 is left unchanged. A row height of zero or less, which JTree treats as variable heights
     * per row, also counts as lower and becomes fixed.
     */
    public static void configureTree(JTree tree) {
        int rowHeight = UiScale.getInstance().scale(18);
        if (tree.getRowHeight() < rowHeight) {
            tree.setRowHeight(rowHeight);
        }
    }

    /**
     * Same tree setup as the other tabs, with the files tree's own renderer and selection
     * listener.
     */
    private Component createFilesTree() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(null);
        DefaultTreeModel model = new DefaultTreeModel(root);
        TreeToolTipTree tree = new TreeToolTipTree(this, model);
        filesTree = tree;
        JScrollPane result = new JScrollPane(tree);
        configureTree(filesTree);
        filesTree.setRootVisible(false);
        filesTree.setShowsRootHandles(true);
        ProjectStatusRenderer renderer = new ProjectStatusRenderer(this);
        filesTree.setCellRenderer(renderer);
        TreeSelectionModel selectionModel = filesTree.getSelectionModel();
        selectionModel.addTreeSelectionListener(
                new ProjectSelectionListener2(this));
        return result;
    }

    /**
     * Diagrams tab, stored in the evneRen field. It is the first tab added and the first tree
     * rebuilt by refresh.
     */
    private Component createDiagramsComponent() {
        JSplitPane splitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                true, createEvneRen(), createDiagramDetail());
        splitter.setDividerLocation(dividerLocation);
        return SwingUtil.createTreeToolbarPanel(splitter, this.evneRen);
    }

    private Component createDiagramDetail() {
        diagramDetailPanel = createDetailPanel();
        return diagramDetailPanel;
    }

    /**
     * Each call creates its own SelectionState, so the diagram, nickname and files detail panels
     * do not share a source.
     */
    private PreviewPanel createDetailPanel() {
        SelectionState source = new SelectionState();
        configureSource(source);
        return new PreviewPanel(source);
    }

    /**
     * Copies the same context values into every detail source: project, attributes, revision,
     * settings, teamwork manager and owner.
     */
    private void configureSource(SelectionState source) {
        source.setProject(this.context.getProject());
        source.setNodes(this.context.getAttributes());
        source.setController(this.context.getRevision());
        source.setView(this.context.getSettings());
        source.setModel(this.context.getSelection());
        source.setLoaded(this.context.getOwner());
    }

    /**
     * The root is hidden, so each diagram added by refreshEvneRen appears as a top-level row.
     */
    private Component createEvneRen() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(null);
        DefaultTreeModel model = new DefaultTreeModel(root);
        RepositoryTree2 tree = new RepositoryTree2(this, model);
        evneRen = tree;
        JScrollPane result = new JScrollPane(tree);
        configureTree(evneRen);
        evneRen.setRootVisible(false);
        evneRen.setShowsRootHandles(true);
        NodeLabeler renderer = new NodeLabeler(this);
        evneRen.setCellRenderer(renderer);
        TreeSelectionModel selectionModel = evneRen.getSelectionModel();
        selectionModel.addTreeSelectionListener(new SelectionListener2(this));
        return result;
    }

    public JButton getNextButton() {
        return nextButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    /**
     * nextButton starts without text and gets its label and mnemonic from updateNextButton. The
     * ButtonBar groups both buttons to a width of 75 unscaled units. The bar itself is not added
     * to the panel; only the buttons are.
     */
    private Component createButtonPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        LanguageManager languageManager = LanguageManager.getInstance();
        nextButton = new JButton();
        panel.add(nextButton);
        updateNextButton();
        styleOk(nextButton);
        nextButton.addActionListener(new ToggleListener(this));
        cancelButton = new JButton(languageManager.translate("Cancel"));
        panel.add(cancelButton);
        cancelButton.setMnemonic('c');
        // Registers the button with the base dialog as its cancel button, in addition to the
        // explicit CancelListener below.
        setCancelButton(cancelButton);
        cancelButton.addActionListener(new CancelListener(this));
        ButtonBar group = new ButtonBar();
        group.addButton(nextButton);
        group.addButton(cancelButton);
        int preferredWidth = 75;
        group.setButtonWidth(preferredWidth);
        return panel;
    }

    /**
     * Reads the label and mnemonic from the subclass hooks again. The constructor's conflict
     * branch sets "Next"/'n' directly, so calling this again restores the subclass label.
     */
    final void updateNextButton() {
        nextButton.setText(getNextLabel());
        nextButton.setMnemonic(getNextMnemonic());
    }

    /**
     * Default mnemonic for the subclass-provided next label. Subclasses whose label has no 'o' can
     * override it.
     */
    protected char getNextMnemonic() {
        return 'o';
    }

    /**
     * Runs when the next button is pressed with no conflict panel open: resets the mode to 0 and
     * closes the view with it.
     */
    protected void onDone() {
        setMode(0);
        refreshView();
    }

    /**
     * Called during construction, both from createButtonPanel and from createChangeTree, so it
     * must work before the subclass has been initialised.
     */
    protected abstract String getNextLabel();

    /**
     * After the base check, scans all attributes. Any item with hasError sets the error flag, and
     * every non-null message is collected. Messages are joined with newlines, so items with
     * messages "a" and "b" give "a\nb".
     */
    @Override
    public void checkChanges() {
        super.checkChanges();
        boolean formattedErrorMessage = false;
        StringBuffer errorMessageBuffer = null;
        ModelItem[] items = this.context.getAttributes();
        if (items != null) {
            for (ModelItem item : items) {
                boolean hasConflict = item.hasError();
                if (hasConflict) {
                    formattedErrorMessage = true;
                }
                if (item.getMessage() != null) {
                    if (errorMessageBuffer == null) {
                        errorMessageBuffer = new StringBuffer(item.getMessage());
                    } else {
                        errorMessageBuffer.append("\n").append(item.getMessage());
                    }
                }
            }
        }
        // Posts a MessageTask when there is an error flag or at least one message; messages alone
        // are posted with the flag false. invokeLater shows it after the current event has
        // finished rather than inside this call.
        if (formattedErrorMessage || errorMessageBuffer != null) {
            boolean hasConflict = formattedErrorMessage;
            String s = errorMessageBuffer == null ? null : errorMessageBuffer.toString();
            SwingUtilities.invokeLater(new MessageTask(this, hasConflict, s));
        }
        // Notify when the configured project name differs from the current project name
        if (this.context.getSettings() instanceof ProjectItem) {
            ProjectItem projectItem = this.context.getSettings();
            // The current project's name is the receiver of equals, so it must be non-null. A null
            // configured name simply counts as a different name and posts the notice.
            if (!this.context.getProject().getName().equals(projectItem.getProjectName())) {
                SwingUtilities.invokeLater(new RenameNoticeTask(this));
            }
        }
    }

    protected abstract String getDialogTitle();

    /**
     * Default mode 3 is not tested directly; refresh's final else branch turns it into
     * AllowAllFlags.
     */
    protected int getMode() {
        return 3;
    }

    /** The compared model, under the name the commit dialog reads it by. */
    protected final CompareModel getContext() {
        return this.context;
    }

    /**
     * Null until buildTabs has run, for example while only the conflict tree is shown.
     */
    protected JTabbedPane getTabs() {
        return this.tabs;
    }

    /**
     * Must run only after buildTabs, because it uses tabs and changesPanel. The strategy is chosen
     * first because all four tree rebuilds read it. The trees are rebuilt in tab order, and then
     * the Changes title gets " *" when the changes panel reports changes.
     */
    protected void refresh() {
        int mode = getMode();
        if (mode == MODE_ONE) {
            strategy = new FlagsDelegate(this);
        } else if (mode == MODE_TWO) {
            strategy = new DefaultFlagsProvider(this);
        } else {
            strategy = new AllowAllFlags(this);
        }
        refreshEvneRen();
        refreshModelTree();
        refreshNicknameTree();
        refreshFileTree();
        int index = tabs.indexOfComponent(this.changesComponent);
        String title = LanguageManager.getInstance().translate("Changes");
        if (changesPanel.hasChanges()) {
            title += " *";
        }
        tabs.setTitleAt(index, title);
    }

    /**
     * Builds one ElementDiff per changed NicknameElement attribute, indexed by each of its
     * nicknames and by its target id. Each changed OperationBase note is then merged into the
     * first ElementDiff that matches one of its nicknames, tried in the note's own order, or else
     * its target id. A note with no match becomes a row of its own.
     */
    private void refreshNicknameTree() {
        DefaultTreeModel model = (DefaultTreeModel) nicknamesTree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
        root.removeAllChildren();
        boolean addedTable = strategy.isSelectable();
        boolean addedPackage = strategy.isVisible();
        // Rows appear in insertion order, with attributes first and then unmatched notes; the list
        // is never sorted.
        ArrayList<ElementDiff> sortList = new ArrayList<>(600);
        Map<String, ElementDiff> byNickname = new HashMap<String, ElementDiff>();
        Map<String, ElementDiff> byElement = new HashMap<String, ElementDiff>();
        if (addedTable) {
            ModelItem[] items = this.context.getAttributes();
            if (items != null) {
                for (ModelItem attribute : items) {
                    if (attribute instanceof NicknameElement) {
                        if (!attribute.isChanged()) {
                            continue;
                        }
                        NicknameElement item =
                                (NicknameElement) attribute;
                        ElementDiff changeObject = new ElementDiff(item);
                        sortList.add(changeObject);
                        String[] nicknames = item.getNicknames();
                        // getNicknames must return a non-null array. If two attributes share a
                        // nickname, the later put wins, so a note with that nickname merges into
                        // the attribute listed later.
                        for (String nickname : nicknames) {
                            byNickname.put(nickname, changeObject);
                        }
                        byElement.put(item.getTargetId(), changeObject);
                    }
                }
            }
        }
        if (addedPackage) {
            ItemRef[] refs = this.context.getNotes();
            if (refs != null) {
                for (ItemRef ref : refs) {
                    if (ref instanceof OperationBase) {
                        if (!ref.isChanged()) {
                            continue;
                        }
                        OperationBase alias =
                                (OperationBase) ref;
                        ElementDiff target = null;
                        String[] nicknames = alias.getNicknames();
                        // Example: the attribute has nicknames {"A","B"} and target "t1". A note
                        // with {"B"} merges through byNickname. A note with {"X"} and target "t1"
                        // merges through byElement. A note with {"X"} and target "t2" becomes a
                        // separate row.
                        for (String nickname : nicknames) {
                            target = byNickname.get(nickname);
                            if (target != null) {
                                break;
                            }
                        }
                        if (target == null) {
                            target = byElement.get(alias.getTargetId());
                        }
                        if (target != null) {
                            target.addUpdate(alias);
                        } else {
                            ElementDiff changeObject = new ElementDiff(alias);
                            sortList.add(changeObject);
                        }
                    }
                }
            }
        }
        if (!sortList.isEmpty()) {
            for (ElementDiff difference : sortList) {
                addNicknameNode(root, difference, this.context.getProject());
            }
        }
        // The root's children were replaced wholesale, so the model must announce a structure
        // change for the JTree to drop its cached rows.
        model.nodeStructureChanged(root);
        int index = tabs.indexOfComponent(nicknamesComponent);
        String title = LanguageManager.getInstance().translate("Nicknames");
        // The " *" marker follows the boolean that SwingUtil.expandAll returns for this tree.
        if (SwingUtil.expandAll(nicknamesTree)) {
            title += " *";
        }
        tabs.setTitleAt(index, title);
    }

    /**
     * One row per ElementDiff, using icon type 5 with the local and remote status letters. Each
     * side's boolean is true when its letter is not 'N'. The entries of the diff become child rows
     * below it.
     */
    private void addNicknameNode(DefaultMutableTreeNode root,
                                 ElementDiff difference,
                                 Project2 project) {
        char addConstraint = difference.getLocalStatus();
        char removeConstraint = difference.getRemoteStatus();
        String caption = difference.caption;
        IconFactory iconProvider = new IconFactory();
        Icon icon = iconProvider.createIcon(null,
                5, addConstraint, removeConstraint,
                addConstraint != 'N', removeConstraint != 'N', false);
        DefaultMutableTreeNode node =
                new DefaultMutableTreeNode(new TreeItem(caption, icon, difference));
        root.add(node);
        AttributeDiff[] characteristics = difference.getEntries();
        for (AttributeDiff characteristic : characteristics) {
            addNicknameChildNode(node, characteristic, project);
        }
    }

    /**
     * The kind is taken from the local change when there is one, else from the remote update, else
     * OTHER. It selects how the label is resolved: ELEMENT and DIAGRAM have their own resolvers,
     * and any other kind also uses the owner id. The resolved pair supplies both the text and the
     * icon name.
     */
    private void addNicknameChildNode(
            DefaultMutableTreeNode parent,
            AttributeDiff difference, Project2 project) {
        char addFlag = difference.getLocalStatus();
        char removeFlag = difference.getRemoteStatus();
        ModelKind kind = ModelKind.OTHER;
        if (difference.getChange() != null) {
            kind = difference.getChange().getKind();
        } else if (difference.getUpdate() != null) {
            kind = difference.getUpdate().getKind();
        }
        NameValuePair pair;
        if (kind == ModelKind.ELEMENT) {
            pair = ChangeTreePanel.resolveProfileDisplay(difference.targetId,
                    difference.nickname, project);
        } else if (kind == ModelKind.DIAGRAM) {
            pair = ChangeTreePanel.resolveUserDisplay(difference.targetId,
                    difference.nickname, project);
        } else {
            pair = ChangeTreePanel.resolveDisplayWith(difference.targetId,
                    difference.nickname, project, difference.ownerId);
        }
        String text = pair.label;
        String name = pair.type;
        IconFactory provider = new IconFactory();
        Icon icon = provider.createIcon(name,
                IconFactory.iconTypeFor(kind), addFlag, removeFlag,
                addFlag != 'N', removeFlag != 'N', false);
        DefaultMutableTreeNode node =
                new DefaultMutableTreeNode(new TreeItem(text, icon, difference));
        parent.add(node);
    }

    /**
     * Does nothing when the Files tab was not built. Otherwise it collects changed ModelElementRef
     * attributes and changed ModelLocation notes, splits each one's title into a shared path tree,
     * and shows the top-level segments in sorted order. The title is marked when the root ends up
     * with any child at all.
     */
    private void refreshFileTree() {
        if (this.filesComponent == null) {
            return;
        }
        DefaultTreeModel model = (DefaultTreeModel) filesTree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
        root.removeAllChildren();
        ArrayList<Object> list = new ArrayList<>(600);
        if (this.strategy.isSelectable()) {
            ModelItem[] items = this.context.getAttributes();
            if (items != null) {
                for (ModelItem atr : items) {
                    if (atr instanceof ModelElementRef) {
                        if (!atr.isChanged()) {
                            continue;
                        }
                        list.add(atr);
                    }
                }
            }
        }
        if (this.strategy.isVisible()) {
            ItemRef[] refs = this.context.getNotes();
            if (refs != null) {
                for (ItemRef ref : refs) {
                    if (ref instanceof ModelLocation) {
                        if (!ref.isChanged()) {
                            continue;
                        }
                        list.add(ref);
                    }
                }
            }
        }
        if (!list.isEmpty()) {
            ArrayList<String> paths = new ArrayList<>(100);
            // Keyed by cumulative path, for example "a", "a/b", "a/b/c". paths holds only the
            // top-level keys; deeper keys are reached through each node's children.
            Hashtable<String, NamedNode> tree = new Hashtable<>(100);
            KeyNodeAdapter adapter = new KeyNodeAdapter(this);
            // The two adapters differ in how they read an item's title and attach it to its leaf
            // node: KeyNodeAdapter for element refs, TypeNodeAdapter for locations.
            NamedNodeAdapter adapter2 = new TypeNodeAdapter(this);
            for (Object object1 : list) {
                if (object1 instanceof ModelElementRef) {
                    addFilePath(adapter, paths, tree, object1);
                } else if (object1 instanceof ModelLocation) {
                    addFilePath(adapter2, paths, tree, object1);
                }
            }
            // Plain String ordering, which is case-sensitive; uppercase names sort before
            // lowercase ones.
            if (paths.size() > 1) {
                Collections.sort(paths);
            }
            IconFactory factory = new IconFactory();
            for (String path : paths) {
                NamedNode pathNode = tree.get(path);
                if (pathNode != null) {
                    addFileNode(root, factory, pathNode);
                }
            }
        }
        model.nodeStructureChanged(root);
        int index = tabs.indexOfComponent(filesComponent);
        String title = LanguageManager.getInstance().translate("Files");
        if (root.getChildCount() > 0) {
            title += " *";
        }
        tabs.setTitleAt(index, title);
    }

    /**
     * Walks the title segment by segment and reuses the node already stored for each cumulative
     * key. Example: "src/app/A.xml" visits the keys "src", "src/app" and "src/app/A.xml". A new
     * "src" key goes into the paths list, and each deeper new node is appended to its parent's
     * children. A second file under "src/app" then shares the first two nodes.
     */
    private void addFilePath(NamedNodeAdapter adapter,
                             ArrayList<String> paths,
                             Hashtable<String, NamedNode> tree,
                             Object item) {
        String path = adapter.getTitle(item);
        String[] split = path.split("/");
        StringBuffer ref = null;
        if (split != null) {
            Object parent = paths;
            for (String name : split) {
                if (ref == null) {
                    ref = new StringBuffer(name);
                } else {
                    // The cumulative key, not the bare segment, is the table key, so equal names
                    // in different folders stay separate nodes.
                    ref.append("/").append(name);
                }
                String key = ref.toString();
                NamedNode node = tree.get(key);
                if (node == null) {
                    node = new NamedNode(this);
                    tree.put(key, node);
                    node.setName(name);
                    if (parent instanceof ArrayList) {
                        ((ArrayList) parent).add(key);
                    } else if (parent instanceof NamedNode) {
                        NamedNode node2 = (NamedNode) parent;
                        NamedNode[] nodes = node2.getChildren();
                        if (nodes == null) {
                            nodes = new NamedNode[] {node};
                        } else {
                            // Children are kept in an array grown by one copy per insert, in
                            // first-seen order. addFileNode sorts them later.
                            int length = nodes.length;
                            NamedNode[] newNodes = new NamedNode[length + 1];
                            System.arraycopy(nodes, 0, newNodes, 0, length);
                            newNodes[length] = node;
                            nodes = newNodes;
                        }
                        node2.setChildren(nodes);
                    }
                }
                // parent advances even when the node already existed, so the next segment hangs
                // under the shared node.
                parent = node;
            }
            // The item is attached only to the last node of its path. A title that splits into no
            // segments, such as "/" alone, leaves parent as the list and attaches nothing.
            if (parent instanceof NamedNode) {
                adapter.attach((NamedNode) parent, item);
            }
        }
    }

    /**
     * Renders one path node and, recursively, its children. The status letter comes from the
     * element ref if there is one, else from the location, else 'N'. Nodes with children get a
     * file-system icon overlaid with that status. Leaves get the change tree's item or group icon.
     */
    private void addFileNode(DefaultMutableTreeNode root,
                             IconFactory factory,
                             NamedNode fileNode) {
        int addConstraint;
        ModelElementRef descriptor = fileNode.getElement();
        ModelLocation pattern = fileNode.getKind();
        if (descriptor != null) {
            addConstraint = getKindCode(descriptor);
        } else if (pattern != null) {
            addConstraint = getTypeCode(pattern);
        } else {
            addConstraint = 'N';
        }
        NamedNode[] fileNodes = fileNode.getChildren();
        String name = fileNode.getName();
        char addFlag = (char) addConstraint;
        // selected means a local element change sits on this node and editable means a remote
        // location does. They choose the icon overlay and are not Swing selection states.
        boolean selected = descriptor != null;
        boolean editable = pattern != null;
        Icon icon;
        TeamworkManager teamwork = this.context.getSelection();
        teamwork.ui.ProjectItem settings = this.context.getSettings();
        if (fileNodes != null && fileNodes.length > 0) {
            File file = new File(teamwork.getProjectDirectory(settings), name);
            icon = getFileIcon(file, selected, editable, addFlag);
        } else if (descriptor != null) {
            icon = ChangeTreePanel.itemIcon(descriptor, teamwork, settings);
        } else {
            icon = ChangeTreePanel.groupIcon(pattern, teamwork, settings);
        }
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(new TreeItem(name, icon, fileNode));
        root.add(node);
        if (fileNodes != null) {
            if (fileNodes.length > 1) {
                // Sorts this node's children array in place, so a later walk sees the sorted order
                // too.
                Arrays.sort(fileNodes, new NodeNameComparator(this));
            }
            for (NamedNode node2 : fileNodes) {
                addFileNode(node, factory, node2);
            }
        }
    }

    /**
     * Scans the status codes until the first one it recognises: 'a' gives 'A', 'd' gives 'D', and
     * 'm' or 'r' give 'M'. Other codes are skipped. For example {'x','d','a'} gives 'D', because
     * the loop stops once kind leaves 'U'. Anything other than a FileLocationItem, and an item
     * with no recognised code, gives 'U'.
     */
    public static char getTypeCode(ModelLocation item) {
        int kind = 'U';
        if (item instanceof FileLocationItem) {
            FileLocationItem mreference = (FileLocationItem) item;
            char[] handles = mreference.getStatusCodes();
            if (handles != null) {
                for (int i = 0, handlesLength = handles.length; kind == 'U' && i < handlesLength; i++) {
                    char ch = handles[i];
                    if (ch == 'a') {
                        kind = 'A';
                    } else if (ch == 'd') {
                        kind = 'D';
                    } else if (ch == 'm' || ch == 'r') {
                        kind = 'M';
                    }
                }
            }
        }
        return (char) kind;
    }

    /**
     * Same first-recognised-code scan as getTypeCode, applied to an element ref. A null item or a
     * null code array gives 'U'.
     */
    public static char getKindCode(ModelElementRef item) {
        int kind = 'U';
        if (item != null) {
            char[] handles = item.getStatusCodes();
            if (handles != null) {
                for (int i = 0, handlesLength = handles.length; kind == 'U' && i < handlesLength; i++) {
                    char ch = handles[i];
                    if (ch == 'a') {
                        kind = 'A';
                    } else if (ch == 'd') {
                        kind = 'D';
                    } else if (ch == 'm' || ch == 'r') {
                        kind = 'M';
                    }
                }
            }
        }
        return (char) kind;
    }

    /**
     * Uses the system icon of the file when it exists on disk. Otherwise it uses the application
     * folder's icon, creating that folder first so the file-system view has something to read. A
     * local change (selected) gets a StateOverlayIcon, and anything else gets a CheckOutStateIcon,
     * both carrying the status letter.
     */
    private Icon getFileIcon(File file,
                             boolean selected, boolean editable, char status) {
        Icon icon2;
        if (file.exists()) {
            icon2 = FileSystemView.getFileSystemView().getSystemIcon(file);
        } else {
            file = AppPaths.getFolder((String) null);
            if (!file.exists()) {
                file.mkdirs();
            }
            icon2 = FileSystemView.getFileSystemView().getSystemIcon(file);
        }
        Icon result;
        if (selected) {
            result = new StateOverlayIcon(icon2, status);
        } else {
            result = new CheckOutStateIcon(icon2, status);
        }
        return result;
    }

    /**
     * Adds at most two project-info rows first: the first changed ProjectInfoRef note and the
     * first changed DocumentItem attribute. Because they are added before the sorted element rows,
     * they stay on top. The remaining changes are arranged into a ChangeNode hierarchy that
     * follows the model's parent chain, sorted by NicknameComparator at every level.
     */
    private void refreshModelTree() {
        DefaultTreeModel model = (DefaultTreeModel) modelTree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
        root.removeAllChildren();
        boolean addedTable = this.strategy.isSelectable();
        boolean addedPackage = this.strategy.isVisible();
        if (addedPackage) {
            ItemRef[] refs = this.context.getNotes();
            if (refs != null) {
                for (ItemRef ref : refs) {
                    if (ref instanceof ProjectInfoRef) {
                        if (!ref.isChanged()) {
                            continue;
                        }
                        ProjectInfoRef flag = (ProjectInfoRef) ref;
                        // Remote project info uses the plain project icon, while the local
                        // DocumentItem below uses one that reflects its conflict state.
                        DefaultMutableTreeNode node = new DefaultMutableTreeNode(new TreeItem(ChangeTreePanel.getProjectInfoLabel(),
                                ChangeTreePanel.createProjectIcon(), flag));
                        root.add(node);
                        addTreeNodes(node, flag.getChildren());
                        // break keeps this to a single project-info row even if several such notes
                        // changed.
                        break;
                    }
                }
            }
        }
        if (addedTable) {
            ModelItem[] atts = this.context.getAttributes();
            if (atts != null) {
                for (ModelItem attribute : atts) {
                    if (attribute instanceof DocumentItem) {
                        if (!attribute.isChanged()) {
                            continue;
                        }
                        DefaultMutableTreeNode node = new DefaultMutableTreeNode(new TreeItem(ChangeTreePanel.getProjectInfoLabel(),
                                ChangeTreePanel.projectIcon(attribute.isConflict()), attribute));
                        root.add(node);
                        addTreeNodes(node, ((DocumentItem) attribute).getChildren());
                        break;
                    }
                }
            }
        }
        ArrayList<Object> changes = new ArrayList<>(600);
        if (addedTable) {
            ModelItem[] atts = this.context.getAttributes();
            if (atts != null) {
                for (ModelItem attribute : atts) {
                    if (attribute instanceof DescribableItem) {
                        if (!attribute.isChanged()) {
                            continue;
                        }
                        changes.add(attribute);
                        // A changed FolderItem also pulls in synthetic FolderItems for its child
                        // elements that exist only in the revision model, so the whole missing
                        // subtree is listed.
                        if (attribute instanceof FolderItem) {
                            FolderItem diagram = (FolderItem) attribute;
                            collectDiagramNodesFor(changes, atts, diagram);
                        }
                    }
                }
            }
        }
        if (addedPackage) {
            ItemRef[] refs = this.context.getNotes();
            if (refs != null) {
                for (ItemRef item : refs) {
                    if (item instanceof RefTarget) {
                        if (!item.isChanged()) {
                            continue;
                        }
                        boolean add = true;
                        // A ReviewItem note is left out when a DetailItem attribute for the same
                        // element id exists and the note matches it under criterion 1. Such a pair
                        // would otherwise appear as two rows for one change.
                        if (item instanceof ReviewItem) {
                            ReviewItem pattern = (ReviewItem) item;
                            DetailItem detail = null;
                            ModelItem[] atts = this.context.getAttributes();
                            if (atts != null) {
                                String relationship = pattern.getElementId();
                                // Stops at the first DetailItem with an equal element id. The
                                // note's element id is the receiver of equals, so it must be
                                // non-null.
                                for (int i = 0, anArrayLength = atts.length; detail == null &&
                                        i < anArrayLength; i++) {
                                    ModelItem attribute = atts[i];
                                    if (attribute instanceof DetailItem) {
                                        DetailItem alteration = (DetailItem) attribute;
                                        if (relationship.equals(alteration.getElementId())) {
                                            detail = alteration;
                                        }
                                    }
                                }
                                if (detail != null) {
                                    add = !pattern.matches(detail, 1);
                                }
                            }
                        }
                        if (add) {
                            changes.add(item);
                        }
                    }
                }
            }
        }
        if (!changes.isEmpty()) {
            ArrayList<ChangeNode> array = new ArrayList<>(500);
            // One table is shared by all changes, so changes under the same model element end up
            // as children of one ChangeNode.
            Hashtable<ModelElement3, ChangeNode> table = new Hashtable<>(1000);
            ChangeItemAdapter changeObject = new ChangeItemAdapter(this);
            ChangeNodeAdapter listener = new ChangeNodeTextAdapter(this);
            for (Object object1 : changes) {
                // Attributes are read through ChangeItemAdapter and notes through
                // ChangeNodeTextAdapter. An object of any other type gets no adapter and is
                // skipped.
                ChangeNodeAdapter reference = null;
                if (object1 instanceof DescribableItem) {
                    reference = changeObject;
                } else if (object1 instanceof RefTarget) {
                    reference = listener;
                }
                if (reference != null) {
                    addDiagramNode(null, array, object1, table, reference);
                }
            }
            Comparator<ChangeNode> comparator = new NicknameComparator(this);
            if (array.size() > 1) {
                Collections.sort(array, comparator);
            }
            // Each top-level ChangeNode is rendered with the same comparator, which sorts every
            // level beneath it as well.
            for (ChangeNode changeNode : array) {
                addDiagramNode(root, changeNode, comparator);
            }
        }
        model.nodeStructureChanged(root);
        int index = tabs.indexOfComponent(modelComponent);
        String title = LanguageManager.getInstance().translate("Model Elements");
        if (SwingUtil.expandAll(modelTree)) {
            title += " *";
        }
        tabs.setTitleAt(index, title);
    }

    /**
     * Returns the first ReviewItem in atts whose element id equals mid, or null. A null mid
     * returns null without reading atts; otherwise atts must be non-null.
     */
    private ReviewItem findModelElement(ItemRef[] atts, String mid) {
        ReviewItem baseResult = null;
        if (mid != null) {
            for (int i = 0, attsLength = atts.length; baseResult == null && i < attsLength; i++) {
                ItemRef att = atts[i];
                if (att instanceof ReviewItem) {
                    ReviewItem flag = (ReviewItem) att;
                    if (mid.equals(flag.getElementId())) {
                        baseResult = flag;
                    }
                }
            }
        }
        return baseResult;
    }

    /**
     * Looks up the folder's element in the revision model and visits its child elements. A child
     * is added only when no FolderItem attribute covers it yet, it is found in the revision model,
     * and it is absent from the current project. The new FolderItems go into the caller's list,
     * not into the context, and each is expanded recursively. context.getRevision() must be
     * non-null here.
     */
    private void collectDiagramNodesFor(ArrayList<Object> diagrams,
                                        ModelItem[] atts, FolderItem diagram) {
        String mid = diagram.getElementId();
        if (mid != null) {
            ModelRepository2 ro = this.context.getRevision().getModel().getModelRepository();
            ModelElement3 elem = ro.findElement(mid);
            if (elem != null) {
                Iterator<?> elems = elem.childIterator();
                if (elems != null) {
                    while (elems.hasNext()) {
                        Object next = elems.next();
                        if (next instanceof ModelElement3) {
                            ModelElement3 child = (ModelElement3) next;
                            String cmid = child.getId();
                            boolean found = false;
                            for (int i = 0, attsLength = atts.length; !found && i < attsLength; i++) {
                                ModelItem att = atts[i];
                                // The child id is the receiver of equals, so every child element
                                // must have a non-null id.
                                found = att instanceof FolderItem && cmid.equals
                                        (((FolderItem) att).getElementId());
                            }
                            if (!found && ro.findElement(cmid) != null &&
                                    context.getProject().getModelRepository().findElement(cmid)
                                            == null) {
                                FolderItem entity =
                                        new FolderItem(cmid);
                                // The model type and nickname are copied from the revision element
                                // so that labels and icons can be built without the element being
                                // in the current project.
                                entity.setModelType(child.getModelType());
                                entity.setNickname(child.getNickname());
                                diagrams.add(entity);
                                collectDiagramNodesFor(diagrams, atts, entity);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every direct child starts at depth 0. addTreeNode decides which levels and names are shown.
     */
    private void addTreeNodes(DefaultMutableTreeNode node,
                              ItemBinding[] children) {
        if (children != null) {
            for (ItemBinding child : children) {
                addTreeNode(node, child, 0);
            }
        }
    }

    /**
     * At depth 0, "linkprojects" and "uimodel" are translated, and "orm" is dropped together with
     * its subtree. At depth 1, "logicalView" is translated. Any other name at depth 0 or 1 is kept
     * as is. Every node at depth 2 or below is dropped, so at most two levels appear under the
     * project row; for example project → UI Model → Logical View.
     */
    private void addTreeNode(DefaultMutableTreeNode node,
                             ItemBinding child, int depth) {
        String caption = child.getName();
        if (depth == 0) {
            if ("linkprojects".equals(caption)) {
                caption = LanguageManager.getInstance().translate
                        ("Referenced projects");
            } else if ("uimodel".equals(caption)) {
                caption = LanguageManager.getInstance().translate
                        ("UI Model");
            } else if ("orm".equals(caption)) {
                caption = null;
            }
        } else if (depth == 1) {
            if ("logicalView".equals(caption)) {
                caption = LanguageManager.getInstance().translate
                        ("Logical View");
            }
        } else {
            caption = null;
        }
        if (caption != null) {
            DefaultMutableTreeNode node2 = new DefaultMutableTreeNode(new TreeItem(caption, null, child));
            node.add(node2);
            ItemBinding[] children = child.getChildren();
            if (children != null) {
                for (ItemBinding child1 : children) {
                    addTreeNode(node2, child1, depth + 1);
                }
            }
        }
    }

    /**
     * Renders one ChangeNode and, recursively, its children. The local letter comes from the
     * source attribute: XmlFileItem 'A', FolderItem 'D', DetailItem 'M'. The remote letter comes
     * from the target note or current item: 'A' or 'D'. The label is the property's display name
     * when the attribute or current item carries a property; otherwise it comes from the element's
     * kind.
     */
    private void addDiagramNode(DefaultMutableTreeNode root,
                                ChangeNode source,
                                Comparator<ChangeNode> c) {
        ModelElement3 modelElement = source.getDescriptor();
        DescribableItem attribute = source.getSource();
        RefTarget item = source.getTarget();
        DescribableItem pattern = source.getCurrent();
        int addConstraint = 'U';
        int removeConstraint = 'U';
        if (attribute instanceof XmlFileItem) {
            addConstraint = 'A';
        } else if (attribute instanceof FolderItem) {
            addConstraint = 'D';
        } else if (attribute instanceof DetailItem) {
            addConstraint = 'M';
        }
        if (item instanceof RefTargetItem || pattern instanceof XmlFileItem) {
            removeConstraint = 'A';
        } else if (item instanceof RefTargetEntry || pattern instanceof FolderItem) {
            removeConstraint = 'D';
        }
        String nickname = null;
        boolean profileOnly = true;
        ModelProperty profile = null;
        if (attribute != null) {
            profile = attribute.getProperty();
        } else if (pattern != null) {
            profile = pattern.getProperty();
        }
        if (profile != null) {
            profileOnly = false;
            nickname = PropertyNames
                    .toDisplayName(profile.getName());
        }
        // Without a property, containers get fixed translated labels and locks are described
        // through the change tree. Any other element uses its display name from nameHolderFor,
        // falling back to the unnamed label built from its nickname.
        if (profileOnly) {
            if (modelElement instanceof LockContainer) {
                nickname = LanguageManager.getInstance().translate
                        ("Locks");
            } else if (modelElement instanceof ElementContainer) {
                nickname = LanguageManager.getInstance().translate
                        ("Model order");
            } else if (modelElement instanceof
                    ModelContainerNode) {
                nickname = LanguageManager.getInstance().translate
                        ("UeXceler Info");
            } else if (modelElement instanceof Lock) {
                nickname = ChangeTreePanel.describeTarget
                        ((Lock) modelElement, modelElement.getModelRepository().getProject());
            } else {
                NameHolder holder = nameHolderFor(modelElement);
                if (holder != null) {
                    nickname = holder.getText();
                } else {
                    String nickname2 = modelElement.getNickname();
                    nickname = ChangeTreePanel.unnamedLabel(nickname2);
                }
            }
        }
        char makeAdd = (char) addConstraint;
        char makeRemove = (char) removeConstraint;
        boolean selected = attribute != null;
        boolean editable = item != null || pattern != null;
        // Under a swapped parent the local and remote status are swapped as well
        if (attribute != null && root != null) {
            Object holder = root.getUserObject();
            if (holder instanceof TreeItem) {
                Object object = ((TreeItem) holder).getValue();
                if (object instanceof ChangeNode) {
                    ChangeNode source2 = (ChangeNode) object;
                    if (source2.isExpanded()) {
                        // Marking this node as well means its own children find an expanded parent
                        // and are swapped too, so the swap covers the whole subtree below a
                        // swapped node.
                        source.setExpanded(true);
                        selected = false;
                        editable = true;
                        char ch = makeAdd;
                        makeAdd = (char) removeConstraint;
                        makeRemove = ch;
                    }
                }
            }
        }
        IconFactory factory = new IconFactory();
        char addFlag = makeAdd;
        char removeFlag = makeRemove;
        Icon icon;
        // getModelType is read unguarded. This holds because every ChangeNode is created with a
        // non-null descriptor when addDiagramNode builds the path.
        icon = factory.createIcon(modelElement.getModelType(),
                1, addFlag, removeFlag, selected,
                editable, false);
        DefaultMutableTreeNode node =
                new DefaultMutableTreeNode(new TreeItem(nickname, icon, source));
        root.add(node);
        ChangeNode[] children = source.getChildren();
        if (children != null) {
            if (children.length > 1) {
                // Sorts the node's children array in place with the comparator chosen by
                // refreshModelTree.
                Arrays.sort(children, c);
            }
            for (ChangeNode child : children) {
                addDiagramNode(node, child, c);
            }
        }
    }

    /**
     * Places one change object into the ChangeNode tree. It resolves the model element the change
     * is about, builds that element's ancestor chain from the root, reuses or creates a ChangeNode
     * for each ancestor, and attaches the object to the last one. Objects whose adapter gives no
     * label, or whose element cannot be resolved, are skipped silently.
     */
    private void addDiagramNode(ModelElement3 modelElement,
                                ArrayList<ChangeNode> roots,
                                Object object,
                                Hashtable<ModelElement3, ChangeNode> table,
                                ChangeNodeAdapter adapter) {
        String nickName = adapter.getLabel(object);
        if (nickName != null) {
            ModelElement3 targetElement = null;
            ModelProperty property = null;
            if (object instanceof DescribableItem) {
                property = ((DescribableItem) object).getProperty();
            }
            if (property != null) {
                // A reference property points straight at its element. A ChildFilter uses the
                // first element of its collection, and an empty or null collection leaves the
                // target unresolved.
                if (property instanceof ModelPropertyReference) {
                    targetElement = ((ModelPropertyReference) property).getValue();
                } else if (property instanceof ChildFilter) {
                    ModelElementCollection collection = ((ChildFilter) property).getValue();
                    if (collection != null && collection.metaModelElementCount() > 0) {
                        targetElement = collection.getMetaModelElementAt(0);
                    }
                }
            } else if (modelElement != null) {
                // Inside a parent context the label is looked up under that element. If that
                // fails, the same lookup is tried on the element with the same id in the
                // repository that getDiagramRepository chooses for this object.
                targetElement = FolderItem.findElement(modelElement, nickName);
                if (targetElement == null) {
                    Project2 repository2 = getDiagramRepository(object);
                    if (repository2 != null) {
                        ModelElement3 element2 = repository2.getModelRepository().findElement(modelElement.getId());
                        if (element2 != null && element2 != modelElement) {
                            targetElement = FolderItem.findElement(element2, nickName);
                        }
                    }
                }
            } else {
                Project2 repository2 = getDiagramRepository(object);
                if (repository2 != null) {
                    // At top level, the adapter's label is passed to findElement, the same lookup
                    // used with element ids elsewhere in this class.
                    targetElement = repository2.getModelRepository().findElement(nickName);
                }
            }
            if (targetElement != null) {
                ModelElement3 parent = null;
                // With a property, the chain starts at the property's owner. A relationship hangs
                // under its source element's parent. Anything else uses its own parent.
                if (property != null) {
                    ModelPropertyOwner mo = property.getModelPropertyOwner();
                    if (mo != null) {
                        parent = mo.getOwnerAsMetaModelElement();
                    }
                } else if (targetElement instanceof ModelRelationship) {
                    parent = ((ModelRelationship) targetElement).getFromModelElement();
                    if (parent != null) {
                        parent = parent.getParent();
                    }
                } else {
                    parent = targetElement.getParent();
                }
                ModelElement3[] parents;
                if (parent == null) {
                    parents = new ModelElement3[] {targetElement};
                } else {
                    ArrayList<ModelElement3> array = new ArrayList<>(20);
                    array.add(targetElement);
                    // Builds the chain root first. Example: a target E with parent P and
                    // grandparent R gives [R, P, E].
                    do {
                        array.add(0, parent);
                        parent = parent.getParent();
                    } while (parent != null);
                    parents = array.toArray(new ModelElement3[array.size()]);
                }
                // Starts at the list of roots, so the first chain element becomes or reuses a
                // top-level node, and each later one goes under the node before it.
                Object cRoot = roots;
                for (int length = parents.length, i = 0; i < length; i++) {
                    ModelElement3 element2 = parents[i];
                    ChangeNode source = table.get(element2);
                    if (source == null) {
                        String mid = element2.getId();
                        // If the direct lookup misses, a linear scan by id lets two element
                        // objects with the same id, for example from the revision model and from
                        // the project, share one node.
                        Enumeration<ModelElement3> elements = table.keys();
                        while (source == null && elements.hasMoreElements()) {
                            ModelElement3 element = elements.nextElement();
                            if (mid.equals(element.getId())) {
                                source = table.get(element);
                            }
                        }
                    }
                    if (source == null) {
                        source = new ChangeNode(this);
                        table.put(element2, source);
                        source.setDescriptor(element2);
                        if (cRoot instanceof ArrayList) {
                            ((ArrayList) cRoot).add(source);
                        } else if (cRoot instanceof ChangeNode) {
                            ChangeNode sourceRoot = (ChangeNode) cRoot;
                            ChangeNode[] children = sourceRoot.getChildren();
                            if (children == null) {
                                children = new ChangeNode[] {source};
                            } else {
                                int len = children.length;
                                ChangeNode[] newChildren = new ChangeNode[len + 1];
                                System.arraycopy(children, 0, newChildren, 0, len);
                                newChildren[len] = source;
                                children = newChildren;
                            }
                            sourceRoot.setChildren(children);
                        }
                    }
                    cRoot = source;
                }
                if (cRoot instanceof ChangeNode) {
                    adapter.addChild((ChangeNode) cRoot, object);
                }
                // Detail and review items carry nested changes. These are placed with the resolved
                // target as their context, through the matching SourceProvider.
                if (object instanceof DetailItem) {
                    SourceProvider editor = new TreeContentAdapter(this);
                    collectChildren(editor, modelElement, roots, object, table, adapter, targetElement);
                } else if (object instanceof ReviewItem) {
                    SourceProvider editor = new ReviewItemSourceProvider(this);
                    collectChildren(editor, modelElement, roots, object, table, adapter, targetElement);
                }
            }
        }
    }

    /**
     * FolderItem, ChildItem, ReferenceItem, RefTargetEntry, RefGroupDetail and RefEntryIcon are
     * exactly the types this class marks with status 'D'. Their elements are looked up in the
     * revision's model when a revision exists. Every other object, and all of them when there is
     * no revision, resolves against the current project.
     */
    private Project2 getDiagramRepository(Object attribute) {
        Project2 ro = null;
        if (attribute instanceof FolderItem ||
                attribute instanceof ChildItem ||
                attribute instanceof ReferenceItem ||
                attribute instanceof RefTargetEntry ||
                attribute instanceof RefGroupDetail ||
                attribute instanceof RefEntryIcon) {
            ModelProvider training = context.getRevision();
            if (training != null) {
                ro = training.getModel();
            } else {
                ro = this.context.getProject();
            }
        } else {
            ro = this.context.getProject();
        }
        return ro;
    }

    /**
     * Nested changes keep the caller's context element when there is one, otherwise the target
     * just resolved, so deeper items are looked up under the top-level element. Direct sources are
     * placed as they are. Items of included groups first receive the target's property named by
     * the group, when it exists, so they take the property branch of addDiagramNode.
     */
    private void collectChildren(SourceProvider editor,
                                 ModelElement3 modelElement,
                                 ArrayList<ChangeNode> roots, Object object,
                                 Hashtable<ModelElement3, ChangeNode> table,
                                 ChangeNodeAdapter adapter, ModelElement3 targetElement) {
        ModelElement3 newContext = modelElement == null ? targetElement : modelElement;
        DescribableItem[] children = editor.getSources(object);
        if (children != null) {
            for (DescribableItem child : children) {
                addDiagramNode(newContext, roots, child, table, adapter);
            }
        }
        DetailGroup[] groups = editor.getElements(object);
        if (groups != null) {
            for (DetailGroup group : groups) {
                if (group.isIncluded()) {
                    ModelItem[] items = group.getItems();
                    if (items != null) {
                        // targetElement is non-null here, because the only caller runs this after
                        // resolving it.
                        ModelProperty property = targetElement.getModelPropertyByName(group.getPropertyName());
                        for (ModelItem item : items) {
                            if (property != null && item instanceof DescribableItem) {
                                ((DescribableItem) item).setProperty(property);
                            }
                            addDiagramNode(newContext, roots, item, table, adapter);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same ordering as compareNames, under the name the comparators call.
     */
    int compareLabels(String left, String right) {
        return compareNames(left, right);
    }

    /**
     * Null and empty compare equal and sort before any non-empty string; otherwise the comparison
     * ignores case. Examples: (null, "") gives 0, ("", "a") gives -1, and ("B", "a") gives a
     * positive result.
     */
    int compareNames(String left, String right) {
        int result = 0;
        if (left == null || left.length() == 0) {
            if (right != null && right.length() > 0) {
                result = -1;
            }
        } else {
            if (right == null || right.length() == 0) {
                result = 1;
            } else {
                result = left.compareToIgnoreCase(right);
            }
        }
        return result;
    }

    /**
     * May first add one hint row. For a BranchState that needs an upgrade, the row is added only
     * when no attribute reports isChanged. For a ChangeFlagModel, it is added when no note is
     * changed, reading as either upgrade or configuration update. Then every changed item passed
     * by the strategy is grouped by diagram, and one row per diagram is shown, sorted by name,
     * with its element rows below.
     */
    private void refreshEvneRen() {
        diagramIds.clear();
        DefaultTreeModel model = (DefaultTreeModel) evneRen.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
        root.removeAllChildren();
        CompareModel contentPane = getContext();
        if (contentPane instanceof BranchState) {
            boolean needsUpgrade = ((BranchState) contentPane).isUpgrade();
            if (needsUpgrade) {
                boolean hasChanges = true;
                ModelItem[] atts = this.context.getAttributes();
                // getAttributes is iterated without a null check on this path, so it must be
                // non-null for an upgrading BranchState. The same applies to getNotes in the
                // ChangeFlagModel branch.
                for (ModelItem att : atts) {
                    if (att.isChanged()) {
                        hasChanges = false;
                        break;
                    }
                }
                if (hasChanges) {
                    DefaultMutableTreeNode node =
                            new DefaultMutableTreeNode(new TreeItem
                                    (LanguageManager.getInstance().translate
                                            ("Upgrade project to new version")));
                    root.add(node);
                }
            }
        } else if (contentPane instanceof ChangeFlagModel) {
            boolean hasChanges = false;
            ItemRef[] atts = this.context.getNotes();
            for (ItemRef att : atts) {
                if (att.isChanged()) {
                    hasChanges = true;
                    break;
                }
            }
            if (!hasChanges) {
                boolean needsUpgrade = ((ChangeFlagModel) contentPane).isUpgrade();
                if (needsUpgrade) {
                    DefaultMutableTreeNode node =
                            new DefaultMutableTreeNode(new TreeItem
                                    (LanguageManager.getInstance().translate
                                            ("Upgrade project to new version")));
                    root.add(node);
                } else {
                    DefaultMutableTreeNode node =
                            new DefaultMutableTreeNode(new TreeItem
                                    (LanguageManager.getInstance().translate
                                            ("Update project configuration information")));
                    root.add(node);
                }
            }
        }
        ArrayList<Object> elements = new ArrayList<>(500);
        // table maps a diagram to its top-level element nodes. array maps a diagram to the
        // ElementNode that also records the diagram-level local attribute and remote entry.
        Hashtable<Diagram2, CompareNode[]> table = new Hashtable<>(600);
        Hashtable<Diagram2, ElementNode> array = new Hashtable<>(100);
        if (strategy.isSelectable()) {
            ModelItem[] atts = this.context.getAttributes();
            if (atts != null) {
                for (ModelItem att : atts) {
                    if (!att.isChanged()) {
                        continue;
                    }
                    elements.add(att);
                }
            }
        }
        if (this.strategy.isVisible()) {
            ItemRef[] atts = this.context.getNotes();
            if (atts != null) {
                for (ItemRef att : atts) {
                    if (!att.isChanged()) {
                        continue;
                    }
                    elements.add(att);
                }
            }
        }
        if (!elements.isEmpty()) {
            for (Object element : elements) {
                collectDiagramElements(element, table, null, array);
            }
            ArrayList<Diagram2> diagrams = new ArrayList<>(array.size());
            Enumeration<Diagram2> elementsList = array.keys();
            while (elementsList.hasMoreElements()) {
                Diagram2 object = elementsList.nextElement();
                diagrams.add(object);
            }
            if (diagrams.size() > 1) {
                Collections.sort(diagrams, new DiagramNameComparator(this));
            }
            // Ids are recorded after sorting, so diagramIds follows the display order.
            for (Diagram2 dd : diagrams) {
                this.diagramIds.add(dd.getId());
            }
            IconFactory factory = new IconFactory();
            for (Diagram2 diagram : diagrams) {
                ElementNode reference = array.get(diagram);
                SimpleItem change = reference.getAttribute();
                RefEntry flag = reference.getHierarchy();
                int addConstraint = 'U';
                int removeConstraint = 'U';
                // Diagram-level letters: a ComponentItem attribute is 'A' and a ReferenceItem is
                // 'D' on the local side; a RefEntryItem is 'A' and a RefEntryIcon is 'D' on the
                // remote side. Diagrams that only carry element changes keep 'U' on both sides.
                if (change instanceof ComponentItem) {
                    addConstraint = 'A';
                } else if (change instanceof ReferenceItem) {
                    addConstraint = 'D';
                }
                if (flag instanceof RefEntryItem) {
                    removeConstraint = 'A';
                } else if (flag instanceof RefEntryIcon) {
                    removeConstraint = 'D';
                }
                char addFlag = (char) addConstraint;
                char removeFlag = (char) removeConstraint;
                boolean selected = change != null;
                boolean editable = flag != null;
                Icon icon;
                icon = factory.createIcon(diagram.getDiagramType(),
                        2,
                        addFlag, removeFlag, selected, editable, false);
                DefaultMutableTreeNode node =
                        new DefaultMutableTreeNode(new TreeItem(diagram.getName(), icon, reference));
                root.add(node);
                // collectElements stores element nodes under the resolved diagram. The SimpleItem
                // and RefEntry branches key their ElementNode by the diagram from their own
                // repository. Resolving here makes the element lookup use the same diagram as
                // collectElements.
                diagram = resolveDiagram(diagram);
                CompareNode[] diagramElementNodes = table.get(diagram);
                addDiagramElementNodes(node, diagramElementNodes);
            }
        }
        model.nodeStructureChanged(root);
        int index = tabs.indexOfComponent(diagramsComponent);
        String title = LanguageManager.getInstance().translate("Diagrams");
        if (SwingUtil.expandAll(evneRen)) {
            title += " *";
        }
        tabs.setTitleAt(index, title);
    }

    /**
     * If the diagram belongs to another project's UI repository, it is swapped for the diagram
     * with the same id in the current project, when one exists. For example, a revision diagram
     * that still exists locally resolves to the local one, while a diagram found only in the
     * revision is kept as it is.
     */
    Diagram2 resolveDiagram(Diagram2 diagram) {
        Diagram2 newDiagram = diagram;
        Project2 repository1 = this.context.getProject();
        if (newDiagram.getUIModelRepository().getProject() != repository1) {
            newDiagram = repository1.getUIModelRepository()
                    .findDiagram(newDiagram.getId());
            if (newDiagram == null) {
                newDiagram = diagram;
            }
        }
        return newDiagram;
    }

    /**
     * Sorts the array in place with LabelComparator and renders each element node recursively. The
     * name comes from the local rule, or the remote group, through resolveName. A purely
     * structural node that carries neither uses its diagram element's own name. Local letters:
     * ElementItem 'A', ChildItem 'D', ConnectorItem 'M'. Remote letters: RefGroupItem 'A',
     * RefGroupDetail 'D'.
     */
    private void addDiagramElementNodes(DefaultMutableTreeNode root, CompareNode[] elements) {
        if (elements != null) {
            if (elements.length > 1) {
                Arrays.sort(elements, new LabelComparator(this));
            }
            IconFactory provider = new IconFactory();
            for (CompareNode reference : elements) {
                String name = null;
                String iconName = null;
                RuleB other = reference.getElement();
                RefGroup association = reference.getState();
                if (other != null) {
                    name = resolveName(other.getName(), other.getDocumentId(), other.getId());
                    iconName = other.getType();
                } else if (association != null) {
                    name = resolveName(association.getName(), association.getDiagramId(),
                            association.getElementId());
                    iconName = association.getElementType();
                } else {
                    DiagramElement element = reference.getDiagram();
                    if (element != null) {
                        name = ChangeTreePanel.unnamedLabel(element.getName());
                        iconName = element.getElementType();
                    }
                }
                int addConstraint = 'U';
                int removeConstraint = 'U';
                if (other instanceof ElementItem) {
                    addConstraint = 'A';
                } else if (other instanceof ChildItem) {
                    addConstraint = 'D';
                } else if (other instanceof ConnectorItem) {
                    addConstraint = 'M';
                }
                if (association instanceof RefGroupItem) {
                    removeConstraint = 'A';
                } else if (association instanceof RefGroupDetail) {
                    removeConstraint = 'D';
                }
                Icon icon = provider.createIcon(iconName,
                        3, (char) addConstraint,
                        (char) removeConstraint, other != null, association != null,
                        false);
                name = ChangeTreePanel.unnamedLabel(name);
                DefaultMutableTreeNode node =
                        new DefaultMutableTreeNode(new TreeItem(name, icon, reference));
                root.add(node);
                CompareNode[] elements2 = reference.getChildren();
                addDiagramElementNodes(node, elements2);
            }
        }
    }

    /**
     * Convenience form with no edit element name.
     */
    public static NameHolder nameHolderFor(ModelElement3 element) {
        return nameHolderFor(element, null);
    }

    /** The change tree asks for the element names under these names. */
    public static NameHolder getModelLabel(ModelElement3 element) {
        return nameHolderFor(element);
    }

    public static NameHolder getModelLabelFor(ModelElement3 element, String editElementName) {
        return nameHolderFor(element, editElementName);
    }

    /**
     * A relationship is formatted by NameUtil with the given edit element name, and a NamedElement
     * uses its display name. Any other element, including null, gives null, and callers then fall
     * back to a nickname or the diagram element's name.
     */
    public static NameHolder nameHolderFor(ModelElement3 element,
                                           String editElementName) {
        NameHolder holder = null;
        if (element instanceof ModelRelationship) {
            holder = new NameHolder(NameUtil.format(element, false, false, editElementName));
        } else if (element instanceof NamedElement) {
            holder = new NameHolder(((NamedElement) element).getDisplayName());
        }
        return holder;
    }

    /** The label the tree shows for the element of the id in the diagram; see resolveName. */
    String compositeLabel(String name, String diagramId, String id) {
        return resolveName(name, diagramId, id);
    }

    /**
     * With an id, the element is found in the diagram of the current project, and the name of its
     * model element is preferred over the diagram element's own name. When the id is null, or the
     * diagram or element is missing, the given name is kept. The result always passes through
     * unnamedLabel.
     */
    private String resolveName(String name, String diagramId,
                               String id) {
        if (id != null) {
            Diagram2 targetDiagram = context.getProject().getUIModelRepository().findDiagram(diagramId);
            if (targetDiagram != null) {
                DiagramElement element = targetDiagram.findElement(id);
                if (element != null) {
                    NameHolder holder = nameHolderFor(element.getModelElement());
                    if (holder != null) {
                        name = holder.getText();
                    } else {
                        name = element.getName();
                    }
                }
            }
        }
        return ChangeTreePanel.unnamedLabel(name);
    }

    /**
     * Dispatches on the item type, and the order of the checks matters: an object matching an
     * earlier type never reaches a later branch. A DescribableItem is walked into its rules. A
     * RefTarget contributes its diagram updates, read against the current project. A bare rule or
     * group becomes an element node. A SimpleItem or RefEntry only marks its diagram's
     * ElementNode.
     */
    private void collectDiagramElements(Object attribute,
                                        Hashtable<Diagram2, CompareNode[]> diagrams,
                                        DescribableItem attribute2,
                                        Hashtable<Diagram2, ElementNode> array) {
        if (attribute instanceof DescribableItem) {
            DescribableItem att = (DescribableItem) attribute;
            RuleB[] el = att.getRules();
            if (el != null) {
                for (RuleB reference : el) {
                    // The enclosing item is passed down as attribute2 while its rules are visited.
                    collectDiagramElements(reference, diagrams, att, array);
                }
            }
        } else if (attribute instanceof RefTarget) {
            RefTarget irlAttribute = (RefTarget) attribute;
            RefGroup[] el = irlAttribute.getDiagramUpdates();
            if (el != null) {
                for (RefGroup reference : el) {
                    collectElements(context.getProject(), new ElementAccessor1(this), reference, diagrams,
                            attribute2, array);
                }
            }
        } else if (attribute instanceof RuleB) {
            collectElements(getDiagramRepository(attribute),
                    new ElementAccessor2(this), attribute, diagrams, attribute2,
                    array);
        } else if (attribute instanceof RefGroup) {
            collectElements(getDiagramRepository(attribute),
                    new ElementAccessor1(this), attribute, diagrams, attribute2,
                    array);
        } else if (attribute instanceof SimpleItem) {
            String diagramId = (((SimpleItem) attribute).getId());
            if (diagramId != null) {
                Diagram2 targetDiagram =
                        getDiagramRepository(attribute).getUIModelRepository()
                                .findDiagram(diagramId);
                if (targetDiagram != null) {
                    ElementNode reference = getOrCreateDiagramNode(array, targetDiagram);
                    reference.setAttribute((SimpleItem) attribute);
                }
            }
        } else if (attribute instanceof RefEntry) {
            String diagramId = ((RefEntry) attribute).getDiagramId();
            if (diagramId != null) {
                Diagram2 targetDiagram =
                        getDiagramRepository(attribute).getUIModelRepository()
                                .findDiagram(diagramId);
                if (targetDiagram != null) {
                    ElementNode reference = getOrCreateDiagramNode(array, targetDiagram);
                    reference.setHierarchy((RefEntry) attribute);
                }
            }
        }
    }

    /**
     * The accessor supplies the diagram and element ids, and nothing happens without an element id
     * or when the diagram or element is not found. The diagram's ElementNode is created even
     * before any element node, so the diagram always gets a row. The element's chain of
     * DiagramNode parents is then built root first, for example [group, subgroup, element].
     */
    private void collectElements(Project2 repository,
            DiagramNodeNames producer, Object attribute,
            Hashtable<Diagram2, CompareNode[]> diagrams,
                                 DescribableItem attribute2,
                                 Hashtable<Diagram2, ElementNode> lastKnownTarget) {
        String diagramId = producer.getDiagramId(attribute);
        String elementId = producer.getElementId(attribute);
        if (elementId != null) {
            Diagram2 diagram = repository.getUIModelRepository().findDiagram(diagramId);
            if (diagram != null) {
                DiagramElement element = diagram.findElement(elementId);
                if (element != null) {
                    Diagram2 actualDiagram = resolveDiagram(diagram);
                    getOrCreateDiagramNode(lastKnownTarget, actualDiagram);
                    DiagramElement[] hierarchy = null;
                    if (!(element instanceof DiagramNode)) {
                        hierarchy = new DiagramElement[] {element};
                    } else {
                        DiagramElement compound = ((DiagramNode) element).getParentElement();
                        if (compound == null) {
                            hierarchy = new DiagramElement[] {element};
                        } else {
                            ArrayList<DiagramElement> array = new ArrayList<>(20);
                            array.add(element);
                            do {
                                array.add(0, compound);
                                if (compound instanceof DiagramNode) {
                                    compound = ((DiagramNode) compound).getParentElement();
                                } else {
                                    compound = null;
                                }
                            } while (compound != null);
                            hierarchy = array.toArray(new DiagramElement[array.size()]);
                        }
                    }
                    // The walk starts at the diagram, whose children come from the shared table
                    // through CachedChildAccessor. Below that, children are read from each
                    // CompareNode.
                    Object root = actualDiagram;

                    for (DiagramElement child : hierarchy) {
                        Project2 contextRepository = context.getProject();
                        // Logs a diagnostic message describing the element and its diagram when
                        // the element, its diagram or its UI repository is null. Exceptions raised
                        // while composing the message are ignored.
                        try {
                            if (child == null || child.getDiagram() == null || child.getDiagram().getUIModelRepository() == null) {
                                String msg = "Diagram null : ";
                                if (child != null) {
                                    msg = msg+"DiagramElement: " + child.getId() + " " + child.getElementType() + ", " + child.getDescription();
                                    Diagram2 childDiagram = child.getDiagram();
                                    if (childDiagram != null) {
                                        msg = msg+"\nDiagramUIModel: " + childDiagram.getId() + " : " + childDiagram.getName();
                                        DiagramModel2 model = childDiagram.getUIModelRepository();
                                        msg = msg+"\nUIModelRepository: " + model;
                                    } else {
                                        msg = msg+"\nDiagramUIModel: null";
                                    }
                                    msg = msg+"\nChild DiagramElement: " + hierarchy[hierarchy.length - 1].getId();
                                }
                                Logger.error(msg);
                            }
                        } catch(Exception ex) {
                        }
                        // An element from another project's repository is replaced by the current
                        // project's element with the same id, when found. getOrCreateElement
                        // matches stored nodes by reference before doing its own swap, so passing
                        // the swapped element lets changes from both repositories meet at one
                        // node.
                        if (child.getDiagram().getUIModelRepository().getProject() != contextRepository) {
                            DiagramElement mirror = contextRepository.getUIModelRepository().findDiagramElement(child.getId());
                            if (mirror != null) {
                                child = mirror;
                            }
                        }
                        if (root instanceof CompareNode) {
                            CompareNodeChildren expressionAccessor2 = new CompareNodeChildren(this);
                            root = getOrCreateElement(root, expressionAccessor2, child);
                        } else if (root instanceof Diagram2) {
                            CachedChildAccessor expressionAccessor3 = new CachedChildAccessor(this, diagrams);
                            root = getOrCreateElement(root, expressionAccessor3, child);
                        }
                    }
                    // The accessor attaches the change to the deepest node of the chain, so every
                    // element above it is there only for structure.
                    if (root instanceof CompareNode) {
                        producer.attach
                                ((CompareNode) root, attribute);
                    }
                }
            }
        }
    }

    /**
     * Tries a direct key lookup first, then scans the keys for a diagram with the same id, so two
     * Diagram2 objects with one id share an ElementNode. A new node is stored under the diagram
     * passed in.
     */
    private ElementNode getOrCreateDiagramNode(Hashtable<Diagram2, ElementNode> lastKnownTarget,
                                                 Diagram2 actualDiagram) {
        ElementNode reference = lastKnownTarget.get(actualDiagram);
        if (reference == null) {
            String diagramId = actualDiagram.getId();
            Enumeration<Diagram2> elements = lastKnownTarget.keys();
            while (reference == null && elements.hasMoreElements()) {
                Diagram2 diagram = elements.nextElement();
                if (diagramId.equals(diagram.getId())) {
                    reference = lastKnownTarget.get(diagram);
                }
            }
        }
        if (reference == null) {
            reference = new ElementNode(this);
            lastKnownTarget.put(actualDiagram, reference);
            reference.setDiagram(actualDiagram);
        }
        return reference;
    }

    /**
     * The ChildAccessor hides whether the parent is a Diagram2, whose children live in the shared
     * table, or a CompareNode. An existing child node is matched by reference to its diagram
     * element. A new node receives the element, swapped to the current project's instance when
     * possible, and is appended by replacing the children array with a copy one longer.
     */
    private Object getOrCreateElement(Object nodeOrElement,
                                      ChildAccessor contentSource,
                                      DiagramElement child) {
        CompareNode[] elements = contentSource.getChildren(nodeOrElement);
        CompareNode node = null;
        if (elements != null) {
            for (int i = 0, anArrayLength = elements.length; node == null &&
                    i < anArrayLength; i++) {
                CompareNode currentNode = elements[i];
                if (child == currentNode.getDiagram()) {
                    node = currentNode;
                }
            }
        }
        if (node == null) {
            node = new CompareNode(this);
            Project2 contextRepository = context.getProject();
            try {
                if (child == null || child.getDiagram() == null || child.getDiagram().getUIModelRepository() == null) {
                    String msg = "Diagram null : ";
                    if (child != null) {
                        msg = msg+"DiagramElement: " + child.getId() + " " + child.getElementType();
                        Diagram2 childDiagram = child.getDiagram();
                        if (childDiagram != null) {
                            msg = msg+"\nDiagramUIModel: " + childDiagram.getId() + " : " + childDiagram.getName();
                            DiagramModel2 model = childDiagram.getUIModelRepository();
                            msg = msg+"\nUIModelRepository: " + model;
                        } else {
                            msg = msg+"\nDiagramUIModel: null";
                        }
                    }
                    Logger.error(msg);
                }
            } catch(Exception ex) {
            }
            if (child.getDiagram().getUIModelRepository().getProject() != contextRepository) {
                DiagramElement mirror = contextRepository.getUIModelRepository().findDiagramElement(child.getId());
                if (mirror != null) {
                    child = mirror;
                }
            }
            node.setDiagram(child);
            if (elements == null) {
                elements = new CompareNode[] {node};
                contentSource.setChildren(nodeOrElement, elements);
            } else {
                int length = elements.length;
                CompareNode[] newArray = new CompareNode[length + 1];
                System.arraycopy(elements, 0, newArray, 0, length);
                newArray[length] = node;
                contentSource.setChildren(nodeOrElement, newArray);
            }
        }
        return node;
    }

    /**
     * Releases every detail and change panel that was built. Panels never built stay null and are
     * skipped: the conflict panel without conflicts, the files detail without a Files tab, and all
     * tab panels while only the conflict tree was shown.
     */
    @Override
    protected void disposeResources() {
        super.disposeResources();
        if (modelDetailPanel != null) {
            modelDetailPanel.release();
        }
        if (diagramDetailPanel != null) {
            diagramDetailPanel.release();
        }
        if (nicknameDetailPanel != null) {
            nicknameDetailPanel.release();
        }
        if (filesDetailPanel != null) {
            filesDetailPanel.release();
        }
        if (conflictPanel != null) {
            conflictPanel.release();
        }
        if (changesPanel != null) {
            changesPanel.release();
        }
    }
}
