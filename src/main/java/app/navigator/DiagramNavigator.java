package app.navigator;

import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.galriza.DiagramActionHandler;
import app.config.AppSettings;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.diagram.file.EditorTypeNames;
import app.diagram.types.ElementFilter;
import app.util.Logger;
import app.model.Attribute2;
import app.model.ContainerElement2;
import app.diagram.DiagramElement;
import app.model.ModelContainerNode;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelView;
import explorer.nodes.ElementNode;
import explorer.nodes.ModelElementNode;
import explorer.nodes.NodeItem;
import explorer.nodes.ProjectNode;
import app.settings2.OptionsRegistry;
import app.settings2.TreeStateIndexStore;
import app.project.DiagramObserver;
import app.project.Project2;
import app.link.Relation;
import app.link.RelationSet;
import app.repository.ModelRepositories;
import app.tree6.SnapshotNode;
import app.tree6.TreeSnapshot;
import app.tree.menu.ConfirmLoadGuard;
import app.tree.menu.TreeDragHandler;
import app.tree.menu.TreeSelectionState;
import app.diagram7.ProjectTreeRecord;
import app.diagram7.TreeState;

public class DiagramNavigator {
    
    boolean compact;
    private boolean readOnly;
    
    private Attribute2[] filterItems = null;  // Not null if some diagrams are to be excluded from the tree.
    private boolean enabled = true;
    
    private boolean grouped;
    private final String hierarchyKey = "DiagramNavigatorHierarchy";
    DiagramActionHandler listener;
    private JComponent view;
    
    final EvneRen tree;
    final DefaultMutableTreeNode rootNode;
    final DefaultTreeModel treeModel;
    final ViewToggle viewToggle;
    ModelTree builder;

    protected final TreeRenderer renderer;
    private Project2 diagram;
    
    final ConfirmLoadGuard pendingState = new ConfirmLoadGuard();
    
    final PropertyChangeListener propertyListener;  // Listener for changes in relations
    private final DiagramObserver diagramObserver;  // Listener for changes in diagram
    private final PropertyChangeListener globalListener;  // Listener for changes to the project tree options
    private boolean suppressRefresh;
    private TreeSnapshot lookup;  // Snapshot of the tree taken before filtering
    private Attribute2[] cachedItems;
    
    public DiagramNavigator(DiagramActionHandler listener, JComponent view, boolean compact, boolean readOnly) {
        this.listener = listener;
        this.view = view;
        this.compact = compact;
        this.readOnly = readOnly;
        this.rootNode = new RootNode();
        this.treeModel = createTreeModel(rootNode);
        this.tree = new EvneRen(this, treeModel);
        tree.setShowsRootHandles(false);
        this.renderer = createRenderer();
        tree.setCellRenderer(renderer);
        this.viewToggle = new ViewToggle();
        viewToggle.setAction(new ToggleAction(this));
        tree.addKeyListener(new KeyHandler(this));
        tree.addMouseListener(new MouseHandler(this));
        tree.getSelectionModel().addTreeSelectionListener(new SelectionHandler(this));
        tree.addFocusListener(new FocusHandler(this));
        tree.updateUI();
        this.diagramObserver = new DiagramObserverImpl(this);
        this.propertyListener = new PropertyHandler(this);
        this.globalListener = new GlobalListener(this);
        OptionsRegistry.getInstance().getProjectTreeOptions().addListener(globalListener);
    }
    
    /**
     * Create an instance of the default tree cell renderer.
     * 
     * @return The renderer.
     */
    protected TreeRenderer createRenderer() {
        return new TreeRenderer(this);
    }
    
    /**
     * Create the default tree model for the given root node.
     * 
     * @param root The root node.
     * 
     * @return The tree model.
     */
    protected DefaultTreeModel createTreeModel(DefaultMutableTreeNode root) {
        return new DefaultTreeModel(root);
    }
    
    public void dispose() {
        if (diagram != null) {
            stopObservingDiagram();
        }
        if (builder != null) {
            builder.dispose();
        }
        OptionsRegistry.getInstance().getProjectTreeOptions().removeListener(globalListener);
    }

    /** Stops listening to the current diagram and to its relation set. */
    private void stopObservingDiagram() {
        diagram.removeObserver(diagramObserver);
        RelationSet rs = diagram.getRelationSet(false);
        if (rs != null) {
            rs.removeListener(propertyListener);
        }
    }

    final void propagateSelection() {
        if (suppressRefresh) {
            return;
        }
        if (builder != null) {
            DiagramActionHandler handler = listener;
            if (handler != null) {
                TreePath[] paths = tree.getSelectionPaths();
                TreeSelectionState state = new TreeSelectionState(builder.element, paths);
                if (state.hasDiagrams) {
                    handler.selectDiagrams(state.nonNullDiagrams);
                }
                else if (state.hasModelElements) {
                    handler.selectModelElements(state.nonNullModelElements);
                }
                else if (state.hasProjects) {
                    handler.selectProjects(state.projects);
                }
                else {
                    handler.clearSelection();
                }
            }
        }
    }

    /**
     * Creates a {@link TreeDragHandler} for this navigator.
     */
    public void showDialog() {
        new TreeDragHandler(this);
    }
    
    /**
     * Hook for a right-click on a tree node; does nothing by default.
     * 
     * @param node A reference to the tree node on which the user clicked.
     */
    public void handleRightClick(DefaultMutableTreeNode node, Point point) {
    }
    
    /**
     * Sets the listener and view of this navigator.
     * 
     * @param listener The listener that handles changes to the selection.
     * @param view The view of the navigator.
     */
    public void setListenerAndView(DiagramActionHandler listener, JComponent view) {
        this.listener = listener;
        this.view = view;
    }
    
    /**
     * @return The primary listener for this navigator.
     */
    public DiagramActionHandler getListener() {
        return listener;
    }
    
    public JComponent getView() {
        return view;
    }
    
    public void setCompact(boolean compact) {
        this.compact = compact;
    }
    
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
    
    public boolean isReadOnly() {
        return readOnly;
    }
    
    public JTree getTree() {
        return tree;
    }
    
    public DefaultMutableTreeNode getRootNode() {
        return rootNode;
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    public boolean isGrouped() {
        return grouped;
    }
    
    /**
     * Sets the new grouped flag and refreshes the navigator builder if the state has changed
     * from the current state.
     * 
     * @param group <code>true</code> to show the element hierarchy under container diagrams;
     * <code>false</code> otherwise.
     */
    public void setGrouped(boolean group) {
        if(grouped != group) {
            grouped = group;
            refresh();
        }
    }
        
    /**
     * This method allows external objects to set whether the view is active or not.
     * 
     * @param active <code>true</code> if the view should become active; <code>false</code> otherwise.
     */
    public void setToggled(boolean active) {
        if (viewToggle.isToggled() != active) {
            viewToggle.setToggled(active);
            if (active) {
                // Keeps the previous flag so that nested calls restore it rather than clearing it;
                // the selection is not propagated while the tree is rebuilt.
                boolean toggled = suppressRefresh;
                try {
                    suppressRefresh = true;
                    refresh();
                }
                finally {
                    suppressRefresh = toggled;
                }
            }
        }
    }
    
    public ModelTree getBuilder() {
        return builder;
    }
    
    public void refresh() {
        if (builder != null) {
            setDiagramAndRefresh(builder.element, true);
        }
    }
    
    public void setDiagram(Project2 element) {
        setDiagramAndRefresh(element, false);
    }
    
    /**
     * Sets a new diagram model.  If the <code>refresh</code> parameter is
     * <code>true</code> and the model is unchanged, the current expansion and
     * selection states are kept when the tree is rebuilt.
     * 
     * @param element The model element for which the hierarchy will be displayed.
     * @param refresh <code>true</code> to keep the current expansion and selection when
     * the diagram is unchanged; <code>false</code> otherwise.
     */
    public void setDiagramAndRefresh(Project2 element, boolean refresh) {
        if (element != null) {
            if (element != diagram) {
                if (diagram != null) {
                    stopObservingDiagram();
                }
                diagram = element;
                diagram.addObserver(diagramObserver);
                RelationSet rs = diagram.getRelationSet(false);
                if (rs != null) {
                    rs.addListener(propertyListener);
                }
            }
        }
        else {
            if (diagram != null) {
                stopObservingDiagram();
            }
            diagram = null;
        }
        String[][] expandedPaths = null;
        String[][] selectedPaths = null;
        if (builder != null) {
            // Save the state if the tree has not changed and should be refreshed.
            if (builder.element == element && refresh) {
                expandedPaths = toPathNames(getExpandedPaths(tree, rootNode));
                selectedPaths = toPathNames(tree.getSelectionPaths());
            }
            builder.dispose();
        }
        // Children are disposed before removeAllChildren, since afterwards they can no longer be
        // reached from the root.
        Enumeration<?> children = rootNode.children();
        while(children.hasMoreElements()) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
            TreeNodeDisposer.disposeNode(child);
        }
        // Remove all the children from the root node.
        rootNode.removeAllChildren();
        lookup = null;
        cachedItems = null;
        ModelTree navigator = new ModelTree(this, element, viewToggle, tree, treeModel, rootNode);
        navigator.setCurrentNode(rootNode);
        this.builder = navigator;
        if (element == null) {
            treeModel.nodeStructureChanged(rootNode);
            return;
        }
        // Load the tree from the saved state.
        TreeState treeState = getStateFor(element).getOrCreateTreeState(hierarchyKey);
        NodeFilter nodeFilter = new NodeFilter(rootNode, treeState, refresh, expandedPaths, selectedPaths);
        ContextFactory context = new ContextFactory(navigator, nodeFilter, treeModel);
        // Builder notifications are suspended while the tree is populated, and the resulting
        // structure is announced once through nodeStructureChanged.
        navigator.suspend();
        buildEvneRen(this, navigator, rootNode, element, context);
        navigator.resume();
        nodeFilter.applyPaths(rootNode, treeState, context);
        treeModel.nodeStructureChanged(rootNode);
        // Expansion and selection touch the JTree, so off the event dispatch thread they are
        // deferred to it.
        if(SwingUtilities.isEventDispatchThread()) {
            expandAndSelect(nodeFilter, false);
        }
        else {
            SwingUtilities.invokeLater(new InvokeTask(this, nodeFilter));
        }
    }
    
    /*
     * Expands the matched nodes and selects the leaf nodes of the filter, optionally notifying the
     * model of the root's children that were not expanded.
     */
    void expandAndSelect(NodeFilter filter, boolean collapse) {
        DefaultMutableTreeNode[] nodes = filter.getMatchedNodes();
        Collection<Object> expanded = new ArrayList<>();
        // Iterates backwards so later matched nodes are expanded first; every node on an expanded
        // path is recorded so that shared ancestors are not expanded again.
        for(int i = nodes.length-1; i >= 0; i--) {
            DefaultMutableTreeNode node = nodes[i];
            if(!expanded.contains(node)) {
                TreePath path = getTreePath(node);
                tree.expandPath(path);
                for(Object obj : path.getPath()) {
                    expanded.add(obj);
                }
            }
        }
        if(collapse) {
            // Collect the indexes of the root's children that are not on an expanded path.
            Collection<Integer> indexes = new ArrayList<>();
            Enumeration<?> children = rootNode.children();
            while(children.hasMoreElements()) {
                TreeNode child = (TreeNode)children.nextElement();
                if(!expanded.contains(child)) {
                    indexes.add(rootNode.getIndex(child));
                }
            }
            // Converts the collected Integer indexes to the int[] that nodesChanged needs; nothing
            // is sent when every root child was expanded.
            int length = indexes.size();
            if(length > 0) {
                Integer[] nodeIndexes = indexes.toArray(new Integer[length]);
                int[] changed = new int[length];
                for(int i = 0; i < length; i++) {
                    changed[i] = nodeIndexes[i];
                }
                treeModel.nodesChanged(rootNode, changed);
            }
        }
        DefaultMutableTreeNode[] leaves = filter.getLeafNodes();
        // A null leaf array is treated as empty, and the existing selection is then left
        // unchanged.
        int length = leaves == null ? 0 : leaves.length;
        if(length > 0) {
            TreePath[] selectedPaths = new TreePath[leaves.length];
            for(int i = 0; i < length; i++) {
                selectedPaths[i] = getTreePath(leaves[i]);
            }
            tree.setSelectionPaths(selectedPaths);
        }
    }
    
    /**
     * Creates nodes for the diagrams and model elements of a project.  The parent node indicates where in the
     * tree to begin the hierarchy.
     * 
     * @param parent Sets the node in the tree where the nodes will be created.
     * @param context Implementation to handle model elements and provide information on the
     * parent node to which the nodes will be added.
     */
    static private void buildEvneRen(DiagramNavigator navigator, ModelTree builder, DefaultMutableTreeNode parent, Project2 diagram, ContextFactory context) {
        PendingTreeUpdate pending = ContextFactory.newUpdate();
        // Analyze the diagrams and insert them into the tree.
        DiagramModel2 model = diagram.getDiagramModel();
        Diagram2[] diagrams = model.getDiagramArray();
        if(diagrams != null) {
            // First, add all of the diagrams to the context.
            for(Diagram2 d : diagrams) {
                if(navigator.isAllowed(Attribute2.of(d))) {
                    context.addDiagram(d);
                }
            }
            // Next, resolve the display node for each diagram.
            for(Diagram2 d : diagrams) {
                if(navigator.isAllowed(Attribute2.of(d))) {
                    ModelElement3 modelElement = d.getModelElement();
                    DefaultMutableTreeNode displayParent = resolveNode(parent, modelElement, model, context, pending, navigator);
                    if(displayParent != null) {
                        // Check to see if the diagram is already in the tree.
                        DefaultMutableTreeNode diagramNode = builder.findDiagramNode(d);
                        DefaultMutableTreeNode n = displayParent;
                        while(n != null) {
                            if(n == diagramNode) {
                                displayParent = parent;
                                break;
                            }
                            n = (DefaultMutableTreeNode)n.getParent();
                        }
                        // Unreachable in practice because displayParent was checked for null
                        // above, but it keeps the add below from receiving null.
                        if(displayParent == null) {
                            displayParent = parent;
                        }
                        displayParent.add(diagramNode);
                        pending.addPendingInsert(displayParent, diagramNode);
                    }
                }
            }
        }
        // Resolve the models and packages of the repository that are not reached through a diagram.
        if (navigator.showsModels()) {
            // Models and packages that no diagram reaches are still added, so they appear under
            // their parents or under the root.
            Iterator<?> repoModels = diagram.getRepository().queryElements(new String[]{"Model", "Package"});
            while (repoModels.hasNext()) {
                resolveNode(parent, (ModelElement3)repoModels.next(), model, context, pending, navigator);
            }
        }
        
        // If the elements are grouped, then add the element hierarchy below the associated diagram.
        if(navigator.isGrouped() && diagrams != null) {
            for(Diagram2 d : diagrams) {
                if(navigator.isAllowed(Attribute2.of(d)) && d instanceof ContainerGraphic) {
                    ContainerGraphic container = (ContainerGraphic)d;
                    DefaultMutableTreeNode diagramNode = builder.findDiagramNode(d);
                    DiagramElement diagramElement = container.getDiagram(false);
                    if(diagramElement != null) {
                        addElementNode(navigator, builder, diagramNode, diagramElement);
                    }
                }
            }
        }
        
        // Apply the pending updates.
        pending.applyUpdates(navigator, context, builder.diagram, builder.getTree(), builder.getTreeModel(), false);
        
        // Recursively invoke this method for related diagrams.
        RelationSet relations = diagram.getRelationSet(false);
        if(relations != null) {
            Relation[] rels = relations.getRelations();
            if(rels != null) {
                for(Relation r : rels) {
                    Project2 related = r.resolve(diagram);
                    if(related != null) {
                        ModelTree subBuilder = builder.addChild(related);
                        ContextFactory subContext = context.forTree(subBuilder);
                        DefaultMutableTreeNode relatedRootNode = subContext.createProjectNode(related);
                        subBuilder.setCurrentNode(relatedRootNode);
                        parent.add(relatedRootNode);
                        buildEvneRen(navigator, subBuilder, relatedRootNode, related, subContext);
                    }
                }
            }
        }
    }
    
    /*
     * Adds an element node to the tree, and any children to it, if the element is allowed
     * by the navigator.
     */
    private static void addElementNode(DiagramNavigator navigator, ModelTree builder, DefaultMutableTreeNode parent, DiagramElement element) {
        // When an element is rejected, its whole subtree is skipped as well.
        if(!navigator.isAllowed(Attribute2.of(element))) {
            return;
        }
        DefaultMutableTreeNode node = builder.createPackageNode((ModelElement3) element);
        parent.add(node);
        // Recursively add the child elements.
        ModelElement3[] children = element.toChildrenArray("WFDState");
        if(children != null) {
            for(ModelElement3 child : children) {
                // Assumes every child returned for this kind is a DiagramElement; any other type
                // throws ClassCastException.
                addElementNode(navigator, builder, node, (DiagramElement)child);
            }
        }
    }
    
    /**
     * @return <code>true</code> if this navigator contains the model packages; <code>false</code> otherwise.
     */
    protected boolean showsModels() {
        return true;
    }
    
    /*
     * Determines if an attribute is to be displayed in the navigator based on its diagram type and the filter items.
     */
    private boolean isAllowed(Attribute2 item) {
        boolean filtered = false;
        // Only plain diagram types can be shown; a plain type is hidden when it equals any filter
        // item, and a non-plain type is never shown.
        if(isPlainDiagramType(item.getDiagram().getDiagramType())) {
            filtered = true;
            if(filterItems != null && filterItems.length > 0) {
                // The loop stops at the first matching filter item, since filtered then becomes
                // false.
                for(int i = 0, n = filterItems.length; filtered && i < n; i++) {
                    filtered = !item.equals(filterItems[i]);
                }
            }
        }
        return filtered;
    }
    
    /*
     * Determines the tree node under which the given model element is shown, creating nodes for
     * models and packages as needed.  Returns null if the element cannot be placed.
     */
    static DefaultMutableTreeNode resolveNode(DefaultMutableTreeNode root, ModelElement3 modelElement, DiagramModel2 model, ContextFactory context, PendingTreeUpdate pending, DiagramNavigator navigator) {
        boolean debug = false;
        // A diagram with no model element is placed directly under the root.
        if(modelElement == null) return root;
        DefaultMutableTreeNode modelNode = context.lookupElementNode(modelElement);
        if(debug) {
            Logger.debug(">>>> form tree node - 1: " + modelElement.getNickname() + ", " + (modelNode == null ? null : modelNode + " (" + modelNode.getUserObject().getClass().getSimpleName() + ")") + ", " + context.hashCode());
        }
        // A node already registered for this element is reused, so repeated calls for the same
        // element yield one node.
        if(modelNode != null) return modelNode;
        DefaultMutableTreeNode parent = null;
        // A container element is placed under the node of its container, if there is one.
        if(modelElement instanceof ContainerElement2) {
            ModelContainerNode modelContainer = ModelRepositories.findContainer(modelElement.getModelRepository().getRoot(), false);
            if(modelContainer != null) {
                ModelContainerNode parentNode = modelContainer.findChild(modelElement.getModelRepository().getRoot(), false);
                parent = context.lookupDiagramNode(parentNode);
            }
        }
        if(parent == null) {
            ModelParent modelParent = modelElement.getParent();
            if(modelParent != null) {
                DefaultMutableTreeNode resolvedParent = resolveNode(root, modelParent, model, context, pending, navigator);
                if(resolvedParent == null) {
                    // If any ancestor cannot be placed, the whole chain fails and null propagates
                    // back to the caller.
                    return null;
                }
                parent = resolvedParent;
            }
            else {
                parent = root;  // Without a parent, the element goes under the root.
            }
        }
        // Only elements of model type "Model" or "Package" get their own tree node; other elements
        // are attached to an existing node.
        boolean isPackage = "Model".equals(modelElement.getModelType()) || "Package".equals(modelElement.getModelType());
        boolean isHierEntry = isPackage && parent.getUserObject() instanceof ModelElementNode; 
        if(debug) {
            Logger.debug(">>>> form tree node - 3.1: " + modelElement.getNickname() + ", " + parent);
        }
        // A package under a model element node stays in the package hierarchy; anything else
        // prefers the node of a diagram that paints it.
        if(!isHierEntry) {
            Diagram2 element = findGraphicalElement(modelElement, model);
            if(debug) {
                Logger.debug(">>>> form tree node - 3.a: " + modelElement.getNickname() + ", " + element);
            }
            if(element != null) {
                DefaultMutableTreeNode elementNode = context.lookupDiagramNode(element);
                if(debug) {
                    Logger.debug(">>>> form tree node - 3.b: " + element + ", " + elementNode);
                }
                if(elementNode != null) {
                    context.registerElementNode(modelElement, elementNode);
                    if(debug) {
                        Logger.debug(">>>> form tree node - 3.c: " + modelElement.getNickname() + ", " + elementNode + " (diagram), " + context.hashCode());
                    }
                    return elementNode;
                }
                // The element has a painting diagram but that diagram has no node (for example,
                // because it was filtered out), so the element is not placed at all.
                return null;
            }
        }
        // Non-package elements, and packages whose parent is a diagram node, share the parent's
        // node instead of getting their own.
        if(!isPackage || parent.getUserObject() instanceof ElementNode) {
            // Register the parent as the node of the model element.
            context.registerElementNode(modelElement, parent);
            if(debug) {
                Logger.debug(">>>> form tree node - 2b: " + modelElement.getNickname() + ", " + modelNode + ", " + context.hashCode());
            }
            return parent;
        }
        DefaultMutableTreeNode node = context.createElementNode(modelElement, parent, navigator);
        // The context may return a node already attached elsewhere; it is detached first, and the
        // model is told of the removal, so it is never listed under two parents.
        if(parent != node.getParent()) {
            if(node.getParent() != null) {
                DefaultMutableTreeNode oldParent = (DefaultMutableTreeNode)node.getParent();
                int index = oldParent.getIndex(node);
                oldParent.remove(node);
                // The index must be read before remove, because afterwards the node no longer has
                // one.
                context.getTreeModel().nodesWereRemoved(oldParent, new int[]{index}, new TreeNode[]{node});
            }
            parent.add(node);
            pending.addPendingInsert(parent, node);
        }
        if(debug) {
            Logger.debug(">>>> form tree node - 4: " + modelElement.getNickname() + ", " + node + ", " + context.hashCode());
        }
        return node;
    }
    
    /**
     * This method attempts to return a diagram in which the element is painted.
     * 
     * @param element The element for which to search.
     * @param model The diagram model in which to search.
     * 
     * @return The diagram in which the element is painted, or <code>null</code> if one cannot be found.
     */
    public static Diagram2 findGraphicalElement(ModelElement3 element, DiagramModel2 model) {
        boolean debug = false;
        // The diagram of the master view is preferred; the diagrams of the other views are tried
        // in iteration order as a fallback.
        String masterModelViewDiagramId = null;
        Collection<String> backup = new ArrayList<>();
        if(debug) {
            Logger.debug(">>>>>> VIEWs: " + element.getNickname() + ", " + element.modelViewCount());
        }
        // Get the master view for this element.
        String masterView = element.getMasterModelViewId();
        for(Iterator<?> i = element.modelViewIterator(); i.hasNext(); ) {
            ModelView v = (ModelView)i.next();
            if(debug) {
                Logger.debug(">>>>>> VIEWs (2): " + element.getNickname() + ", " + v.getDiagramId() + ", " + v.getModelViewId());
            }
            if(masterView != null && masterView.equals(v.getModelViewId())) {
                masterModelViewDiagramId = v.getDiagramId();
            }
            else {
                backup.add(v.getDiagramId());
            }
        }
        if(debug) {
            Logger.debug(">>>>>> VIEWs (3): " + element.getNickname() + ", " + masterModelViewDiagramId + ", " + backup.size());
        }
        if(masterModelViewDiagramId != null) {
            Diagram2 d = model.findDiagram(masterModelViewDiagramId);
            if(d != null) return d;
        }
        for(String id : backup) {
            Diagram2 d = model.findDiagram(id);
            if(d != null) return d;
        }
        return null;
    }
    
    private ProjectTreeRecord getStateFor(Project2 diagram) {
        // Choose which project file identifies the stored state.
        File file = AppSettings.getInstance().isVpActive() ? diagram.getVpFile() : diagram.getProjectFile();
        return TreeStateIndexStore.getInstance().openTreeState(file != null ? file.getAbsolutePath() : null, diagram.getIdentifier());
    }
    
    /**
     * Updates the expanded state and selection information in the specified tree state object.
     * 
     * @param s A reference to the {@link ProjectTreeRecord} to update.
     */
    public void restoreState(ProjectTreeRecord s) {
        TreeState treeState = s.getOrCreateTreeState(hierarchyKey);
        treeState.setExpandedPaths(toPathNames(getExpandedPaths(tree, rootNode)));
        treeState.setSelectedPaths(toPathNames(tree.getSelectionPaths()));
    }
    
    /*
     * Returns an array of arrays of <code>String</code> obtained from the keys of
     * the nodes in the given tree paths (for use with tree state objects). 
     */
    private static String[][] toPathNames(TreePath[] paths) {
        int len = paths == null ? 0 : paths.length;
        String[][] s = new String[len][];
        for(int i = 0; i < len; i++) {
            Collection<String> names = new ArrayList<>();
            for(Object obj : paths[i].getPath()) {
                // Every node on a path must hold a NodeItem; its key, not the node itself, is what
                // gets stored, so that paths still match after the tree is rebuilt.
                names.add(((NodeItem)((DefaultMutableTreeNode)obj).getUserObject()).getKey());
            }
            s[i] = names.toArray(new String[names.size()]);  // Copy the path node names in s[i]
        }
        return s;
    }
    
    public static TreePath[] getExpandedPaths(JTree tree, DefaultMutableTreeNode root) {
        // Copy the current expanded paths in this tree, omitting the path mapped to the root node.
        Collection<TreePath> children = new ArrayList<>();
        TreePath treePath = new TreePath(root);  // Track tree paths as this node is traversed
        for(Enumeration<?> i = root.children(); i.hasMoreElements(); ) {
            collectExpandedPaths(tree, treePath, (DefaultMutableTreeNode)i.nextElement(), children);
        }
        return children.toArray(new TreePath[children.size()]);  // Copy the expanded paths into an array
    }
    
    private static void collectExpandedPaths(JTree tree, TreePath treePath, DefaultMutableTreeNode node, Collection<TreePath> treePaths) {
        treePath = treePath.pathByAddingChild(node);
        // Descends only through expanded nodes, since children of a collapsed node are not visible
        // even if they were expanded before.
        if(tree.isExpanded(treePath)) {
            treePaths.add(treePath);
            Enumeration<?> children = node.children();  // Get the node's children
            while(children.hasMoreElements()) {  // Iterate through the node's children
                collectExpandedPaths(tree, treePath, (DefaultMutableTreeNode)children.nextElement(), treePaths);
            }
        }
    }
    
    public ConfirmLoadGuard getPendingState() {
        return pendingState;
    }

    public void selectElements(ModelElement3... diagramElements) {
        // The selection is cleared only once a first node is found, so a list with no matching
        // nodes leaves the selection unchanged.
        if(diagramElements == null || diagramElements.length == 0) return;
        boolean parentExpanded = false;
        for(ModelElement3 de : diagramElements) {
            DefaultMutableTreeNode node = builder.findPackageNode(de);
            if(node != null) {
                if(!parentExpanded) {
                    tree.clearSelection();
                    parentExpanded = true;
                }
                TreePath treePath = getTreePath(node);
                // Only the parent path is expanded, so the selected node becomes visible without
                // being expanded itself.
                tree.expandPath(treePath.getParentPath());
                tree.addSelectionPath(treePath);
            }
        }
    }

    /** selectElements and selectGraphicalElements, as the tree actions call them. */
    public void select(ModelElement3[] elements) {
        selectElements(elements);
    }

    public void select(Diagram2[] diagrams) {
        selectGraphicalElements(diagrams);
    }

    public void selectGraphicalElements(Diagram2... diagrams) {
        if(diagrams == null || diagrams.length == 0) return;
        boolean parentExpanded = false;
        for(Diagram2 d : diagrams) {
            DefaultMutableTreeNode node = builder.findDiagramNode(d);
            if(node != null) {
                if(!parentExpanded) {
                    tree.clearSelection();
                    parentExpanded = true;
                }
                TreePath treePath = getTreePath(node);
                tree.expandPath(treePath.getParentPath());
                tree.addSelectionPath(treePath);
            }
        }
    }
    
    /**
     * Collects every tree node that has children into a pending update and applies it.
     */
    public void saveState() {
        PendingTreeUpdate pending = ContextFactory.newUpdate();
        saveNodeState(rootNode, pending);
        // Null is passed as the context because the update is applied to an existing tree; this
        // call requires that builder is non-null.
        pending.applyUpdates(this, null, builder.diagram, tree, treeModel, true);
    }
    
    /*
     * Adds the given node and its descendants that have children to the pending object.
     */
    private void saveNodeState(DefaultMutableTreeNode node, PendingTreeUpdate pending) {
        // A node becomes pending only if it has children.
        if(node.getChildCount() > 0) {
            pending.ensurePending(node);
            for(Enumeration<TreeNode> i = node.children(); i.hasMoreElements(); ) {
                saveNodeState((DefaultMutableTreeNode)i.nextElement(), pending);
            }
        }
    }
    
    /**
     * Expands the parents of the nodes collected by the builder and collapses every other expanded node.
     */
    public void restoreExpansion() {
        Map<DefaultMutableTreeNode, TreePath> nodePaths = new HashMap<>();
        // Ancestors of the collected nodes are entered into nodePaths by getNodePath; the later
        // pass treats those nodes as ones to keep expanded.
        DefaultMutableTreeNode[] nodes = builder.collectNodes();
        if(nodes != null) {
            for(DefaultMutableTreeNode n : nodes) {
                if(n.getParent() != null) {
                    // Expand the parent of the node if it is not expanded yet
                    TreePath p = getNodePath((DefaultMutableTreeNode)n.getParent(), nodePaths);
                    if(!tree.isExpanded(p)) {
                        tree.expandPath(p);
                    }
                }
            }
        }
        // Traverse the tree to determine where to collapse.
        TreePath treePath = new TreePath(rootNode);
        for(Enumeration<?> i = rootNode.children(); i.hasMoreElements(); ) {
            restoreNodeExpansion(treePath, (DefaultMutableTreeNode)i.nextElement(), nodePaths);
        }
    }
    
    /*
     * This helper method is used to retrieve the path given a node.  If the path has not been created yet
     * (is not on the map), then it is recursively created and then added to the map.  The resulting path
     * is also returned.
     * 
     * @param node The node for which a path is desired.
     * @param nodePaths A reference to the map from which to retrieve paths.
     * 
     * @return The {@link TreePath} instance for the node.
     */
    private TreePath getNodePath(DefaultMutableTreeNode node, Map<DefaultMutableTreeNode, TreePath> nodePaths) {
        TreePath path = nodePaths.get(node);
        if(path != null) return path;
        // Get the parent path and add the node as a child to it.
        TreePath parent = node.getParent() == null ? null : getNodePath((DefaultMutableTreeNode)node.getParent(), nodePaths);
        path = parent == null ? new TreePath(node) : parent.pathByAddingChild(node);
        nodePaths.put(node, path);  // Add the path to the map
        return path;
    }
    
    private void restoreNodeExpansion(TreePath treePath, DefaultMutableTreeNode node, Map<DefaultMutableTreeNode, TreePath> nodePaths) {
        treePath = treePath.pathByAddingChild(node);
        boolean traverse, toggle;
        // Nodes on a kept path are always visited, so that expanded nodes off that path below them
        // can still be collapsed.
        if(nodePaths.containsKey(node)) {
            // If the node belongs to a path in the map, then traverse unconditionally and never collapse it.
            traverse = true;
            toggle = false;
        }
        else {
            // If the node does not belong to a path in the map, then traverse only if the node is expanded, and
            // collapse it.
            traverse = toggle = tree.isExpanded(treePath);
        }
        if(traverse) {
            Enumeration<?> children = node.children();  // Get the node's children
            while(children.hasMoreElements()) {  // Iterate through the node's children
                restoreNodeExpansion(treePath, (DefaultMutableTreeNode)children.nextElement(), nodePaths);
            }
        }
        // Collapse happens after the children are visited, so their expanded state is handled
        // while they are still reachable.
        if(toggle) {
            tree.collapsePath(treePath);
        }
    }
    
    /**
     * This static method allows deriving a {@link TreePath} from a {@link DefaultMutableTreeNode}.
     * 
     * @param node The node from which to derive the path.
     * 
     * @return The tree path from the root to the given tree node.
     */
    public static TreePath getTreePath(DefaultMutableTreeNode node) {
        ArrayList<TreeNode> list = new ArrayList<>();
        TreeNode n = node;
        while(n != null) {
            // Inserting at index 0 builds the path from the root down to the node; the node's
            // topmost ancestor becomes the first path element.
            list.add(0, n);
            n = n.getParent();
        }
        return new TreePath(list.toArray());
    }
    
    public SelectedItem getSelectedItem() {
        TreePath[] paths = tree.getSelectionPaths();
        // Yields null for no selection or a multiple selection.
        return paths == null || paths.length != 1 ? null : toItem(paths[0]);
    }
    
    public static SelectedItem toItem(TreePath path) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
        NodeItem item = (NodeItem)node.getUserObject();
        if(item instanceof ElementNode) {
            Diagram2 element = ((ElementNode)item).getElement();
            return new SelectedItem(node, findDiagram(node), element);
        }
        if(item instanceof ModelElementNode) {
            ModelElement3 element = ((ModelElementNode)item).getElement();
            return new SelectedItem(node, findDiagram(node), element);
        }
        if(item instanceof ProjectNode) {
            return new SelectedItem(node, findDiagram(node));
        }
        // Unknown user objects are logged and yield null instead of throwing.
        Logger.error("Unknown object in tree node: " + item);
        return null;
    }
    
    /**
     * Walks up to the nearest project node, so nodes of a related project resolve to that project
     * and not to the top-level one.
     */
    public static Project2 findDiagram(DefaultMutableTreeNode node) {
        if(node.getUserObject() instanceof ProjectNode) {
            return ((ProjectNode)node.getUserObject()).getProject();
        }
        if(node.getParent() != null) {
            return findDiagram((DefaultMutableTreeNode)node.getParent());
        }
        return null;
    }
    
    public static boolean isPlainDiagramType(String type) {
        // These four editor types, and every type listed in EditorTypeNames.diagramTypes, are not
        // plain; any other string, including null, is plain.
        if("FactTypeEditorDiagram".equals(type) || "TermEditorDiagram".equals(type) || "UseCaseDescriptionDiagram".equals(type) || "ViewEditorDiagram".equals(type)) {
            return false;
        }
        return !Arrays.asList(EditorTypeNames.diagramTypes).contains(type);
    }

    /** Opens the selected diagram through the action handler; false when no diagram is selected. */
    boolean openSelectedDiagram() {
        Object selected = getSelectedObject();
        if (selected instanceof Diagram2 && listener != null) {
            listener.openDiagram((Diagram2) selected);
            return true;
        }
        return false;
    }

    public Object getSelectedObject() {
        Object obj = tree.getLastSelectedPathComponent();
        if(obj instanceof TreeNodeDisposer) {
            Object user = ((TreeNodeDisposer)obj).getUserObject();
            if(user instanceof ElementNode) {
                obj = ((ElementNode)user).getElement();
            }
            else if(user instanceof ModelElementNode) {
                obj = ((ModelElementNode)user).getElement();
            }
        }
        return obj;
    }
    
    /**
     * Returns the selected diagram in the tree, or else the last selected path component.
     * 
     * @return A reference to the selected diagram if one is selected; otherwise the last selected
     * path component of the tree, or <code>null</code> if nothing is selected.
     */
    public Object getSelectedElement() {
        Object element = tree.getLastSelectedPathComponent();
        Object sel = getSelectedObject();
        // A diagram is returned unwrapped; anything else returns the raw tree node.
        return sel instanceof Diagram2 ? sel : element;
    }
    
    public void applyFilter(ElementFilter filter) {
        // The snapshot is taken once per built tree, so later filters always start from the
        // unfiltered tree and not from an already pruned one.
        if (lookup == null) {
            // A tree rebuilt under an earlier filter lacks the items it excluded, so it is built
            // again unfiltered before the snapshot is taken.
            if (filterItems != null) {
                filterItems = null;
                refresh();
            }
            lookup = new TreeSnapshot(rootNode);
            cachedItems = collectItems(lookup);
        }
        if (cachedItems != null && cachedItems.length > 0) {
            ArrayList<Attribute2> filtered = new ArrayList<>(cachedItems.length);
            for (Attribute2 item : cachedItems) {
                // Items the filter rejects become the exclusion list; accepted items stay visible.
                if (!filter.accepts(item.getValue())) {
                    filtered.add(item);
                }
            }
            // The full snapshot is reattached before pruning, so nodes removed by an earlier
            // filter can reappear.
            lookup.attachTo(rootNode);
            setFilterItems(filtered.toArray(new Attribute2[filtered.size()]));
            pruneEmptyNodes(rootNode);
            treeModel.nodeStructureChanged(rootNode);
        }
    }

    private static Attribute2[] collectItems(TreeSnapshot snapshot) {
        Attribute2[] cache = null;
        ArrayList<Attribute2> items = new ArrayList<>(100);
        collectItemsFrom(items, snapshot.getChildren());
        // Returns null instead of an empty array when no items exist, which applyFilter treats as
        // nothing to filter.
        if (!items.isEmpty()) {
            cache = items.toArray(new Attribute2[items.size()]);
        }
        return cache;
    }

    private static void collectItemsFrom(ArrayList<Attribute2> items, SnapshotNode[] nodes) {
        if (nodes == null || nodes.length <= 0) {
            return;
        }
        for (SnapshotNode node : nodes) {
            TreeNode base = node.getNode();
            if (base instanceof DefaultMutableTreeNode) {
                Object user = ((DefaultMutableTreeNode) base).getUserObject();
                if (user instanceof ElementNode) {
                    items.add(Attribute2.of(((ElementNode) user).getElement()));
                }
                else if (user instanceof ModelElementNode) {
                    ModelElement3 element = ((ModelElementNode) user).getElement();
                    if (element instanceof DiagramElement) {
                        items.add(Attribute2.of((DiagramElement) element));
                    }
                }
            }
            collectItemsFrom(items, node.getChildren());
        }
    }

    private void pruneEmptyNodes(DefaultMutableTreeNode node) {
        // Iterates from the end so that removing child i does not shift the indexes still to be
        // visited.
        for (int i = node.getChildCount() - 1; i >= 0; --i) {
            TreeNode child = node.getChildAt(i);
            if (!(child instanceof DefaultMutableTreeNode)) {
                continue;
            }
            DefaultMutableTreeNode branch = (DefaultMutableTreeNode) child;
            Object user = branch.getUserObject();
            if (user instanceof ElementNode) {
                pruneEmptyNodes(branch);
                // Children are pruned first, so a filtered diagram is removed only when nothing
                // under it survives.
                if (isInFilter(Attribute2.of(((ElementNode) user).getElement())) && (branch.getChildCount() == 0)) {
                    node.remove(i);
                }
            }
            else {
                pruneEmptyNodes(branch);
                boolean removable = true;
                // When grouped, an element whose diagram is not excluded keeps its node even when
                // it has no children.
                if (isGrouped() && (user instanceof ModelElementNode)) {
                    ModelElement3 element = ((ModelElementNode) user).getElement();
                    if (element instanceof DiagramElement) {
                        DiagramElement diagram = (DiagramElement) element;
                        if (!isInFilter(Attribute2.of(diagram))) {
                            removable = false;
                        }
                    }
                }
                if (removable && (branch.getChildCount() == 0)) {
                    node.remove(i);
                }
            }
        }
    }
    
    protected boolean isInFilter(Attribute2 attr) {
        return containsItem(attr, filterItems);
    }
    
    private static boolean containsItem(Object o, Object[] array) {
        boolean contained = false;
        if(array != null && array.length > 0) {
            for(int i = 0, s = array.length; !contained && i < s; i++) {
                // Stops at the first equal entry; a null or empty array contains nothing.
                contained = o.equals(array[i]);
            }
        }
        return contained;
    }
    
    public void setFilterItems(Attribute2[] items) {
        filterItems = items;
    }
    
}
