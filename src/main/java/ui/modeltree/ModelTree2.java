/*
 * JTree over a project's model. Loading builds a PackageNode root in a new DefaultTreeModel and
 * applies the filters; for a server project it may also start a remote load and listen on the
 * EventBus. ElementChangeListener and ModelTreeEventListener pass added, removed and replaced user
 * stories to elementAdded, elementChanged and updateElementPair, which use findNode to find the
 * loaded parent node and patch it. Visibility rests on excluded types, excluded ids and an
 * optional secondary NodeFilter. Selection is delegated to a ModelTreeAdapter, and
 * registerListeners clears any earlier listeners before adding new ones.
 */
package ui.modeltree;

import jaltator.filter.ExcludedTypes;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

import app.icons.MenuIcons;
import app.project.Project2;
import app.usecase.ElementInfo;
import app.usecase.UseCaseEntry;
import app.events.EventBus;
import app.request.RequestListener;
import app.teamwork2.ProjectLoader;
import ui.listener.Merger;
import ui.listener.ReferenceSelectionListener;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.NameUtil;
import app.model.ModelRepository2;
import ui.command.AsyncCommand;
import app.model.ModelReference;
import app.util.Logger;

public class ModelTree2 extends JTree {
    /**
     * Within this class its only use is to make applyFilter run even when there is no filter text.
     */
    ElementFilter filter = null;

    public void setFilter(ElementFilter filter) {
        this.filter = filter;
    }

    /**
     * User objects of the folder nodes; findChildNode matches GENERAL_USER_STORIES by equals
     * against a node's user object.
     */
    static final String DATA_TYPES = "dataTypes", GENERAL_USER_STORIES = "generalUserStories";
    private final Collection excludedTypes = new HashSet();
    /**
     * Filled only when debug logging is enabled.
     */
    private final Collection conditionalExcludedTypes = new HashSet();
    private final Collection extraTypes = new HashSet();
    private Project2 model;
    private String filterText;
    private DefaultMutableTreeNode rootNode;
    final ModelRepository2 projectSource;
    final boolean lazyLoad;
    public static final String CAN_APPLY_KEY = "canApply";
    final ModelTreeController delegate;
    private Merger changeListener;
    private ReferenceSelectionListener elementListener;
    /**
     * Runs once from the constructor, so a change in the debug level later has no effect on this
     * tree.
     */
    private void initExcludedTypes() {
        excludedTypes.addAll(ExcludedTypes.getTypes(true));
        // Conditional exclusions
        if (Logger.isDebugEnabled()) {
            conditionalExcludedTypes.addAll(ExcludedTypes.getConditionalTypes());
        }
    }

    /**
     * Defaults: lazy loading on, selection enabled, no context-menu action.
     */
    public ModelTree2(ModelRepository2 projectSource) {
        this(projectSource, true, true, null);
    }

    public ModelTree2(ModelRepository2 projectSource, boolean lazyLoad, boolean selectionEnabled, Runnable contextMenuAction) {
        super();
        this.projectSource = projectSource;
        this.lazyLoad = lazyLoad;
        delegate = new ModelTreeAdapter(this, this, selectionEnabled, contextMenuAction);
        initExcludedTypes();
        setEditable(false);
        setRootVisible(false);
        setShowsRootHandles(true);
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        setRowHeight(MenuIcons.DEFAULT_ICON.getIconHeight());
        // The later call wins, so the tree ends up editable; the same delegate class serves as
        // both renderer and editor.
        setEditable(true);
        setCellRenderer(new TreeFilterDelegate(this));
        setCellEditor(new TreeFilterDelegate(this));
    }

    public void loadProjectWithFilter(Project2 model, String filterText) {
        loadProjectWithFilterAndMode(model, ServerCallMode.LOCAL_ONLY, filterText);
    }

    /**
     * Stores the text first so that applyFilter inside loadProjectMode picks it up.
     */
    public void loadProjectWithFilterAndMode(Project2 model, ServerCallMode serverCallMode, String filterText) {
        this.filterText = filterText;
        loadProjectMode(model, serverCallMode);
    }

    public void loadProject(Project2 model) {
        loadProjectMode(model, ServerCallMode.LOCAL_ONLY);
    }

    public void loadProjectMode(Project2 model, ServerCallMode serverCallMode) {
        this.model = model;
        // Each load throws away the previous node tree and builds a new root.
        rootNode = new PackageNode(this, model);
        setModel(new DefaultTreeModel(rootNode));
        applyFilter();
        // The server project comes from projectSource, not from the model argument.
        if (ServerCallMode.TRY_CALL_SERVER_ONCE == serverCallMode) {
            Project2 serverProject = projectSource.getProject();
            if (serverProject.isServerProject()) {
                if (!serverProject.isServerConnected()) {
                    CallbackRegistry.notifyListener();
                }
                // Connection is checked again after the notification, so loading proceeds only if
                // the project is connected by then.
                if (serverProject.isServerConnected()) {
                    // Listeners are attached before the load starts, so changes that arrive during
                    // loading reach the tree.
                    registerListeners();
                    RequestListener listener;
                    listener = new ModelTreeListener(this);
                    ProjectLoader diagramFactory;
                    diagramFactory = new ProjectLoader(listener);
                    // The outcome arrives through the ModelTreeListener callbacks.
                    diagramFactory.load(serverProject);
                }

            }

        }

    }

    private void registerListeners() {
        // Clearing first keeps repeated loads from registering the same kind of listener twice on
        // the EventBus.
        unregisterListeners();
        ElementChangeListener listener = new ElementChangeListener(this);
        EventBus.getInstance().addListener(listener);
        changeListener = listener;

        ModelTreeEventListener elementListener = new ModelTreeEventListener(this);
        EventBus.getInstance().addListener(elementListener);
        this.elementListener = elementListener;
    }

    final void unregisterListeners() {
        Merger currentChange = changeListener;
        if (currentChange != null) {
            EventBus.getInstance().removeListener(currentChange);
            changeListener = null;
        }
        ReferenceSelectionListener currentElement = elementListener;
        if (currentElement != null) {
            EventBus.getInstance().removeListener(currentElement);
            elementListener = null;
        }
    }

    /**
     * The parent is created if needed (the general stories folder); parents that are not loaded
     * yet are left alone.
     */
    final void elementAdded(Project2 project, ElementInfo eudge) {
        BaseTreeNode parent = findNode(project, eudge, true);
        if (parent instanceof GeneralStoriesNode) {
            GeneralStoriesNode general = (GeneralStoriesNode) parent;
            if (general.isLoaded()) {
                general.addStory(project, eudge);
            }
        }
        else if (parent instanceof ElementNode) {
            ElementNode elementNode = (ElementNode) parent;
            if (elementNode.isLoaded()) {
                elementNode.addChild(project, eudge);
            }
        }
    }

    /**
     * Looks the parent up without creating it; with no parent id, an unloaded and empty stories
     * folder is removed on the way.
     */
    final void elementChanged(Project2 project, ElementInfo eudge) {
        BaseTreeNode parent = findNode(project, eudge, false);
        if (parent instanceof GeneralStoriesNode) {
            GeneralStoriesNode general = (GeneralStoriesNode) parent;
            if (general.isLoaded()) {
                general.removeStory(project, eudge);
            }
        }
        else if (parent instanceof ElementNode) {
            ElementNode elementNode = (ElementNode) parent;
            if (elementNode.isLoaded()) {
                elementNode.removeChild(project, eudge);
            }
        }
    }

    /**
     * The expansion state of the old entry is read before the old element is removed, then applied
     * to the new entry.
     */
    void updateElementPair(Project2 project, ElementInfo expanded, ElementInfo main) {
        ElementEntry oldElement = new ElementEntry(project, expanded);
        ElementEntry newElement = new ElementEntry(project, main);
        boolean expandedProject = delegate.isExpanded(oldElement);
        elementChanged(project, expanded);
        elementAdded(project, main);
        if (expandedProject) {
            delegate.setExpanded(newElement, true);
        }
    }

    private BaseTreeNode findNode(Project2 project, ElementInfo eudge, boolean create) {
        BaseTreeNode root = (BaseTreeNode) getModel().getRoot();
        Integer myFactId = eudge.getParentId();
        // No parent id means the story belongs in the general stories folder under the root.
        if (myFactId == null) {
            BaseTreeNode general = findChildNode(root, GENERAL_USER_STORIES);
            if (root instanceof PackageNode) {
                PackageNode pkg = (PackageNode) root;
                if (create) {
                    // Adds the folder only when none was found; otherwise the existing one is
                    // reused.
                    general = general == null ? pkg.addStoriesFolder(project, eudge) : general;
                }
                else {
                    if (general != null && !general.isLoaded() && general.isEmpty()) {
                        pkg.removeStoriesFolder(project, eudge);
                    }
                }
            }
            // In the remove case this is still the node that was found before removal.
            return general;
        }
        // The parent id selects a use-case entry, whose model id is looked up in the element
        // store; if the store misses, the async command resolves it by reference.
        UseCaseEntry uc = project.getDordaRio().getEntries().get(myFactId);
        if (uc != null) {
            String biz = uc.getModelId();
            if (biz != null) {
                ModelElement4 modelElement = project.getElementStore().findElement(biz);
                if (modelElement == null) {
                    AsyncCommand sweeper = project.getAsyncCommand();
                    if (sweeper != null) {
                        modelElement = sweeper.resolve(new ModelReference(biz));
                    }
                }
                if (modelElement != null) {
                    // Matched anywhere in the loaded tree by ElementEntry equality.
                    return findChildNode(root, new ElementEntry(project, modelElement));
                }
            }
        }
        return null;
    }

    /**
     * Depth-first, pre-order search that descends only through loaded nodes and returns the first
     * match.
     */
    BaseTreeNode findChildNode(BaseTreeNode node, Object dat) {
        if (node.isLoaded()) {
            int n = node.getChildCount();
            for (int i = 0; i < n; i++) {
                TreeNode child = node.getChildAt(i);
                if (child instanceof BaseTreeNode) {
                    BaseTreeNode btn = (BaseTreeNode) child;
                    if (dat.equals(btn.getUserObject())) {
                        return btn;
                    }
                    BaseTreeNode res = findChildNode(btn, dat);
                    if (res != null) {
                        return res;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The loaded child of the node whose user object equals the given one, or null.
     */
    BaseTreeNode getChildFrom(BaseTreeNode node, Object dat) {
        if (node.isLoaded()) {
            for (int i = 0, n = node.getChildCount(); i < n; i++) {
                TreeNode child = node.getChildAt(i);
                if (child instanceof BaseTreeNode && dat.equals(((BaseTreeNode) child).getUserObject())) {
                    return (BaseTreeNode) child;
                }
            }
        }
        return null;
    }

    /**
     * Tree model events must fire on the event dispatch thread; from any other thread the update
     * is posted as a NodeStructureUpdater.
     */
    void refreshNode(TreeNode node) {

        if (SwingUtilities.isEventDispatchThread()) {
            ((DefaultTreeModel) getModel()).nodeStructureChanged(node);
        }
        else {
            SwingUtilities.invokeLater(new NodeStructureUpdater(this, node));
        }
    }

    public void setFilterText(String filterText) {
        // Blank or whitespace-only text counts as no filter.
        if (filterText != null && filterText.trim().equals("")) {
            filterText = null;
        }
        // Null-safe comparison; the project reloads only when the effective text changes, in
        // LOCAL_ONLY mode.
        if ((this.filterText == null) ? (filterText != null) : !this.filterText.equals(filterText)) {
            this.filterText = filterText;
            loadProject(model);
        }
    }

    private Set<String> excludedIds = null;

    public void setExcludedIds(Set<String> excludedIds) {
        this.excludedIds = excludedIds;
    }

    /**
     * A null element is accepted; otherwise it must not be in excludedIds and must pass the
     * secondary filter, which is checked only if the first test passed.
     */
    protected boolean acceptsModel(ModelElement4 modelElement) {
        boolean accept = true;
        if (modelElement != null) {
            if (excludedIds != null) {
                accept = ! excludedIds.contains(modelElement.getId());
            }
            if (accept && secondaryFilter != null) {
                accept = secondaryFilter.acceptsProxy(modelElement);
            }
        }
        return accept;
    }

    protected boolean acceptsElement(Project2 project, ElementInfo userStory) {
        boolean accept = true;
        if (userStory != null) {
            if (excludedIds != null) {
                String id = userStory.getId();
                // A story without an id can't be excluded by id.
                if (id != null) {
                    accept = ! excludedIds.contains(id);
                }
            }
            if (accept && secondaryFilter != null) {
                accept = secondaryFilter.acceptsEntry(project, userStory);
            }
        }
        return accept;
    }

    private NodeFilter secondaryFilter = null;

    public void setSecondaryFilter(NodeFilter secondaryFilter) {
        this.secondaryFilter = secondaryFilter;
    }

    /**
     * False for null, for hidden types and for types in excludedTypes.
     */
    protected boolean isModelTypeVisible(ModelElement4 modelElement) {
        if (modelElement == null) {
            return false;
        }
        if (!NameUtil.isHiddenType(modelElement.getModelType()) && !excludedTypes.contains(modelElement.getModelType())) {
            return true;
        }
        return false;
    }

    /**
     * Only the fixed type UserStory is tested, so every non-null story in a non-null project gets
     * the same answer.
     */
    protected boolean isUserStoryVisible(Project2 project, ElementInfo userStory) {
        if (project == null || userStory == null) {
            return false;
        }
        String type = "UserStory";
        if (!NameUtil.isHiddenType(type)
        && !excludedTypes.contains(type)) {
            return true;
        }
        return false;
    }

    /**
     * With only an ElementFilter set, the root gets a null pattern.
     */
    private void applyFilter() {
        if ( (filterText != null) || (this.filter != null)) {
            Pattern p = filterText != null ? toFilterPattern(filterText) : null;
            ((PackageNode) getModel().getRoot()).filterChildren(p);
            if (filterText != null && filterText.trim().length() > 0) {
                // getRowCount is read on each pass, so rows revealed by expanding a parent are
                // expanded too.
                for (int i = 0; i < getRowCount(); i++) {
                    this.expandRow(i);
                }
            }
        }
    }

    private Pattern toFilterPattern(String filterText) {
        return wildcardToPattern(filterText, false);
    }

    /**
     * Converts a wildcard to a regex: ? matches one character and * any run. For example, "a*b.c"
     * becomes "^a*b\.c" and then "(?s)^a.*b\.c", case-insensitive. A leading * is dropped and the
     * ^ anchor is left off, and no end anchor is ever added.
     */
    private Pattern wildcardToPattern(String expression, boolean caseSensitive) {
        String s;
        // Backslashes are escaped first so that the escapes added later are not doubled.
        s = expression.replaceAll("[\\\\]", "\\\\\\\\");
        s = s.replaceAll("[\\$]", "\\\\\\$");
        s = s.replaceAll("[\\|]", "\\\\\\|");
        // ^ is escaped before the anchor is prepended, so the anchor itself stays a regex anchor.
        s = s.replaceAll("[\\^]", "\\\\^");
        if (!s.startsWith("*")) {
            s = new StringBuffer("^").append(s).toString();
        }
        else {
            s = s.substring(1);
        }
        s = s.replaceAll("[\\{]", "\\\\{");
        s = s.replaceAll("[\\+]", "\\\\+");
        s = s.replaceAll("[\\.]", "\\\\.");
        s = s.replaceAll("[\\(]", "\\\\(");
        s = s.replaceAll("[\\)]", "\\\\)");
        s = s.replaceAll("[\\[]", "\\\\[");
        // Runs after . is escaped, so the dots produced here stay wildcards.
        s = s.replaceAll("[?]", ".");
        s = s.replaceAll("[*]", ".*");
        // (?s) lets . and .* match line breaks too.
        s = new StringBuffer("(?s)").append(s).toString();
        int flags = 0;
        if (!caseSensitive) {
            flags = flags | Pattern.CASE_INSENSITIVE;
        }
        return Pattern.compile(s, flags);
    }

    /**
     * Selection queries and changes below are all forwarded to the ModelTreeAdapter built in the
     * constructor.
     */
    public boolean hasSelection() {
        return delegate.hasSelection();
    }

    public ModelElement3[] getSelectedElements() {
        return delegate.getSelectedElements();
    }

    public ModelElement3 getSelectedElement() {
        return delegate.getSelectedElement();
    }

    public void selectElement(ModelElement3 modelElement) {
        delegate.selectElement(modelElement);
    }

    public void selectModels(ModelElement4[] s) {
        delegate.selectModels(s);
    }

    public void deselectModels(ModelElement4[] s) {
        delegate.deselectModels(s);
    }

    public void selectNode(Object dat, boolean single, boolean dotted) {
        delegate.selectNode(dat, single, dotted);
    }

    public void clearElementSelection() {
        delegate.clearSelection();
    }

    void setSelectionEnabled(boolean v) {
        delegate.setSelectionEnabled(v);
    }

    public boolean isDirty() {
        return delegate.isDirty();
    }

    /**
     * The cast assumes the editor is still the TreeFilterDelegate set in the constructor.
     */
    public void refreshUI() {
        updateUI();
        ((TreeFilterDelegate) this.getCellEditor()).refreshMouseListener();
    }
}
