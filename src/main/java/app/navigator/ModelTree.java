package app.navigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import ui.diagram.AssociationElement;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.icons.IconFactory;
import app.index.ModelIndexCache;
import app.model.ClassElement2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelFolder;
import app.model.ModelRepository2;
import explorer.nodes.ElementNode;
import explorer.nodes.ModelElementNode;
import explorer.nodes.ProjectNode;
import app.project.Project2;
import app.model.ModelProperty;
import app.model.ModelReference;

/**
 * Provides Model related functionality for Tree
 */
public class ModelTree {
    /**
     * Navigator that owns this tree and its child trees; used to resolve folder nodes and to
     * trigger a full refresh when an update is marked finished.
     */
    final DiagramNavigator context;
    public final Project2 element;
    /** The tree's project, as element holds it. */
    public final Project2 project;
    public final ModelRepository2 rootPackage;
    public final DiagramModel2 diagram;
    private final ProjectObserver observer;

    /**
     * listener stuff
     */
    private final RepositoryListener handler;
    private final DiagramModelListener tracker;
    final DiagramChangeListener cacheWriter;
    final ElementChangeListener clientHandler;

    public final IconFactory modelCache;
    final ViewToggle viewToggle;
    private final ViewToggleListener closeListener;
/**
 * flag to establish if loaded
 */
    boolean loaded = false;
    /**
     * Starts at Integer.MIN_VALUE so a tree that was never loaded has no real stamp; isStale also
     * requires loaded, so the sentinel alone never reports stale.
     */
    int loadedStamp = Integer.MIN_VALUE;

    /**
     * Node items
     */
    private final Map<Project2, DefaultMutableTreeNode> elementNodes;
    /**
     * The Diagram nodes
     */
    final Map<Diagram2, DefaultMutableTreeNode> diagramNodes;
    /**
     * Model Node Items
     */
    private final Map<ModelElement3, DefaultMutableTreeNode> packageNodes;

    /**
     * Current Tree
     */
    final JTree tree;
    final DefaultTreeModel treeModel;
    /**
     * Root Node
     */
    final DefaultMutableTreeNode rootNode;

    /**
     * Current node
     */
    DefaultMutableTreeNode currentNode;

    /**
     * Collection of children
     */
    private final Collection<ModelTree> children;
    /**
     * Cleared by suspend and set by resume; applyUpdates only calls context.refresh while this is
     * true.
     */
    private boolean active;

    /**
     * Every child tree shares the parent's navigator, toggle, JTree, model and root node, so all
     * node edits land in one Swing model.
     */
    public ModelTree(DiagramNavigator navigator, Project2 project,
              ViewToggle toggle,
              JTree theTree,
              DefaultTreeModel model,
              DefaultMutableTreeNode node) {
    // The observer helpers are built before the fields they read are assigned; they must not use
    // this tree inside their constructors.
    observer = new ProjectObserver(this);
    handler = new RepositoryListener(this);
    tracker = new DiagramModelListener(this);
    cacheWriter = new DiagramChangeListener(this);
    clientHandler = new ElementChangeListener(this);
        elementNodes = new HashMap<Project2, DefaultMutableTreeNode>();
        diagramNodes = new HashMap<Diagram2, DefaultMutableTreeNode>();
        packageNodes = new HashMap<ModelElement3, DefaultMutableTreeNode>();
        children = new ArrayList<ModelTree>();
        active = true;

        this.context = navigator;
        this.element = project;
        this.project = project;
        this.modelCache = new IconFactory(project);
        this.viewToggle = toggle;
        this.closeListener = new ClosePanelListener(this);
        // The close listener is registered here and removed in dispose; a tree that is never
        // disposed stays reachable from the toggle.
        viewToggle.addListener(closeListener);
        this.tree = theTree;
        this.treeModel = model;
        this.rootNode = node;
        this.rootPackage = project.getModelRepository();
        this.diagram = project.getDiagramModel();
        // Attaches to the project, repository and diagram model fetched just above; dispose
        // detaches from the same three final fields.
        this.observer.attach(this.element);
        this.handler.attach(this.rootPackage);
        this.tracker.attach(this.diagram);
    }

    /**
     * Assigns the current node and sets its user object.
     *
     * @param theNode the refrenced item
     */
    void setCurrentNode(DefaultMutableTreeNode theNode) {
        this.currentNode = theNode;
        // Replaces any user object the node already had with a ProjectNode for this tree's
        // project.
        this.currentNode.setUserObject(new ProjectNode(element));
    }

    /**
     * Adds a child
     *
     * @param project - the project
     * @return ModelTree
     */
    public ModelTree addChild(Project2 project) {
        // The child is tracked so that dispose, the find methods and collectNodes recurse into it.
        ModelTree child = new ModelTree(context, project,
                viewToggle, tree,
                treeModel, rootNode);
        children.add(child);
        return child;
    }

    
    /**
     * Final so subclasses cannot skip detaching observers; children are disposed before the list
     * is cleared, and elementNodes is left as is.
     */
    public final void dispose() {
        // dereference observers
        observer.detach(this.element);
        handler.detach(this.rootPackage);
        tracker.detach(this.diagram);
        // dereference cache
        cacheWriter.dispose();
        // dereference client handler
        clientHandler.dispose();
        // dereference modelbase closer
        viewToggle.removeListener(closeListener);
        // dereference diagram Nodes
        diagramNodes.clear();
        // dereference package Nodes
        packageNodes.clear();
        // dereference children...
        for (ModelTree next : children)
            next.dispose();
        children.clear();
    }

    public JTree getTree() {
        return tree;
    }

    /**
     * gets treeModel
     *
     * @return DefaultTreeModel
     */
    public DefaultTreeModel getTreeModel() {
        return treeModel;
    }

    public boolean isStale() {
        // Stale only once loaded and the project's modification stamp differs from the stamp
        // recorded at load.
        return loaded && (loadedStamp != element.getModificationStamp());
    }

    /**
     * Global find package node
     *
     * @param element - the model element
     * @return DefaultMutableTreeNode
     */
    public DefaultMutableTreeNode findPackageNode(ModelElement3 element) {
        // Searches this tree first, then children depth first; the first match wins, and null
        // means no tree in this subtree maps the element.
        DefaultMutableTreeNode node = packageNodes.get(element);
        if (node == null) {
            // look to the children for the element
            for (ModelTree nextChild : children) {
                node = nextChild.findPackageNode(element);
                if (node != null) break; // we found
            }
        }
        return node;
    }

    /**
     * puts a package node
     *
     * @param element - the model element
     * @param node    - the node
     */
    public void putPackageNode(ModelElement3 element, DefaultMutableTreeNode node) {
        packageNodes.put(element, node);
        // Each stored package node is also registered with the client handler, so later puts of
        // the same element register it again.
        clientHandler.register(element);
    }

    /**
     * Global find diagram node
     *
     * @param element - diagram
     * @return DefaultMutableTreeNode
     */
    public DefaultMutableTreeNode findDiagramNode(Diagram2 element) {
        DefaultMutableTreeNode node = diagramNodes.get(element);
        if (node == null) {
            // look to the children for the element
            for (ModelTree child : children) {
                node = child.findDiagramNode(element);
                if (node != null) break; // we found
            }
        }
        return node;
    }

    /**
     * Only diagram nodes are collected, from this tree and all descendants; package and project
     * nodes are left out. An empty tree yields a zero-length array, not null.
     */
    public DefaultMutableTreeNode[] collectNodes() {
        Collection<DefaultMutableTreeNode> nodes = new ArrayList<DefaultMutableTreeNode>();
        nodes.addAll(diagramNodes.values());
        // collect the children nodes
        for (ModelTree child : children) {
            DefaultMutableTreeNode[] childNodes = child.collectNodes();
            if (childNodes != null && childNodes.length > 0) {
                for (DefaultMutableTreeNode next : childNodes)
                    nodes.add(next);
            }
        }
        return nodes.toArray(new DefaultMutableTreeNode[nodes.size()]);
    }

    /**
     * Creates Element Node for Tree
     *
     * @param element - the model element
     * @return a new treeNode for the given model element
     */
    DefaultMutableTreeNode createElementNode(Project2 element) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(new ProjectNode(element));
        elementNodes.put(element, node);
        return node;
    }

    /**
     * Creates a tree node for the given package element
     *
     * @param packageElement - the package element
     * @return a new treeNode for the given model package element
     */
    DefaultMutableTreeNode createPackageNode(ModelElement3 packageElement) {
        // Package nodes are not stored here; callers must use putPackageNode to make them
        // findable.
        return new TreeNodeDisposer(new ModelElementNode(packageElement), this);
    }

    /**
     * Creates a diagram node and stores it.
     *
     * @param diagram the drawing surface
     * @return a new treeNode for the given diagram
     */
    DefaultMutableTreeNode createDiagramNode(Diagram2 diagram) {
        // Stores the node and registers the diagram for caching; calling twice for one diagram
        // replaces the mapped node.
        TreeNodeDisposer node = new TreeNodeDisposer(new ElementNode(diagram), this);
        diagramNodes.put(diagram, node);
        cacheWriter.register(diagram);
        return node;
    }

    public void suspend() {
        this.active = false;
    }

    public void resume() {
        this.active = true;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Gets an element node for the given project.
     *
     * @param project
     * @return DefaultMutableTreeNode
     */
    private DefaultMutableTreeNode findElementNode(Project2 project) {
        // Falls back to currentNode when the project is null or has no node of its own, so the
        // result can still be null before setCurrentNode.
        DefaultMutableTreeNode result = currentNode;

        if (project != null) {
            DefaultMutableTreeNode node = elementNodes.get(project);
            if (node != null) result = node;
        }
        return result;
    }

    /**
     * Gets the parent node for the given package element.
     *
     * @param repository
     * @return DefaultMutableTreeNode
     */
    private DefaultMutableTreeNode findParentNode(ModelRepository2 repository) {
        DefaultMutableTreeNode result = currentNode;

        if (repository != null)
            result = findElementNode(repository.getProject());
        return result;
    }

    private DefaultMutableTreeNode findParentNode(DiagramModel2 diagram) {
        DefaultMutableTreeNode result = currentNode;

        if (diagram != null)
            result = findElementNode(diagram.getProject());
        return result;
    }

    /**
     * Resolves the element's node under its project node, then inserts plain sub-diagrams, then
     * recurses into child Model and Package elements, so a deep package hierarchy recurses once
     * per level.
     */
    private void insertPackageTree(ModelElement3 packageElement,
                                   ModelRepository2 packageModel,
                                   ContextFactory visitor,
                                   PendingTreeUpdate updates) {
        DefaultMutableTreeNode parentNode = findParentNode(packageModel);
        DiagramNavigator.resolveNode(parentNode,
                packageElement,
                packageModel.getDiagramModel(),
                visitor, updates, context);

        // add any sub-diagrams.
        Diagram2[] diagrams = packageElement.toSubDiagramArray();

        if (diagrams != null) {
            for (Diagram2 diagram : diagrams) {
                if (DiagramNavigator.isPlainDiagramType(diagram.getDiagramType())) {
                    // first - sync its diagram node
                    insertDiagramNode(diagram, packageModel.getDiagramModel(), visitor, updates);
                }
            }
        }

        // look at any sub packages
        Iterator children = packageElement.childProxyIterator(new String[]{"Model", "Package"}, false);

        while (children.hasNext()) {
            ModelElement4 next = (ModelElement4) children.next();
            if (next instanceof ModelElement3) {
                insertPackageTree((ModelElement3) next, packageModel, visitor, updates);
            }
        }
    }

    private void insertDiagramNode(Diagram2 diagram,
                                   DiagramModel2 model,
                                   ContextFactory visitor,
                                   PendingTreeUpdate updates) {
        DefaultMutableTreeNode parentNode = findParentNode(model);
        // Resolves or creates the folder node for the owning package before the diagram node is
        // positioned.
        DefaultMutableTreeNode folderNode = DiagramNavigator.resolveNode(parentNode, (ModelElement3) diagram.getOwningPackage(), model, visitor, updates, context);
        DefaultMutableTreeNode diagramNode = diagramNodes.get(diagram);

        // Reuses an existing diagram node so a resync moves it instead of duplicating it.
        if (diagramNode == null) {
            diagramNode = createDiagramNode(diagram);
        }
        // configure elements using default behavior: for all elements
        // in the diagram - insert the element and its package ancestors
        Iterator models = diagram.elementIterator();
        while (models.hasNext()) {
            ModelElement3 element = null;
            AssociationElement modelView = (AssociationElement) models.next();
            // get the base element
            if (modelView instanceof DiagramElement) {
                element = ((DiagramElement) modelView).getModelElement();
            } else {
                // retrieve by property value
                ModelIndexCache handler = new ModelIndexCache(model.getProject());
                ModelProperty property = handler.lookup(modelView).getProperty("metaModelElement");

                if (property != null && property.hasValue()) {
                    ModelReference reference = property.getReference();
                    element = model.getProject().getModelRepository().findElement(reference.getTargetId());
                }
            }
            // the element is inserted from its master view or when it has a single view
            if (element != null) {
                /**
                 * If there is an identity match - then insert the
                 * appropriate package tree to this component...
                 */
                if (modelView.getId().equals(element.getMasterModelViewId()) ||
                        element.modelViewCount() < 2) {
                    // is the element present?
                    DefaultMutableTreeNode elementNode = visitor.findNode(element);
                    // Inserts when the element has no node yet or is only resolved to currentNode,
                    // which is the fallback rather than a real node.
                    if (elementNode == null || elementNode == currentNode) {
                        insertPackageTree(element,
                                model.getProject().getModelRepository(),
                                visitor, updates);
                    }
                }
            }
        }

        // if the folder node lies within the diagram node, fall back to the parent node
        boolean isOrphan = false;
        // Walks up from the folder node; if it sits under the diagram node itself, adding the
        // diagram there would create a cycle, so the parent node is used.
        DefaultMutableTreeNode next = folderNode;
        while (next != null) {
            if (next == diagramNode) {
                folderNode = parentNode;
                isOrphan = true;
                break;
            }

            next = (DefaultMutableTreeNode) next.getParent();
        }

        if (folderNode == null) {
            folderNode = parentNode;
            isOrphan = true;
        }

        // indicate there are intended or orphaned updates to perform
        if (isOrphan) {
            // Orphan placement marks the update finished, which makes applyUpdates ask the
            // navigator for a full refresh.
            updates.markFinished();
        }

        DefaultMutableTreeNode currentParent = (DefaultMutableTreeNode) diagramNode.getParent();

        // if no parent node the diagram was not inserted
        // otherwise if the parent was changed then it was already
        // inserted and needs to be moved to its new corresponding location
        if (currentParent == null) {
            folderNode.add(diagramNode);
            updates.addPendingInsert(folderNode, diagramNode);
        } else if (currentParent != folderNode) {
            int pendingIndex = currentParent.getIndex(diagramNode);
            currentParent.remove(diagramNode);
            treeModel.nodesWereRemoved(currentParent, new int[]{pendingIndex}, new Object[]{diagramNode});
            folderNode.add(diagramNode);
            updates.addPendingInsert(folderNode, diagramNode);
        }
    }

    /**
     * Refresh the Diagram Node.
     *
     * @param diagram the diagram that is the target for attention
     */
    void refreshDiagramNode(Diagram2 diagram) {
        // A diagram with no node is ignored by refreshNode.
        refreshNode(diagramNodes.get(diagram));
    }

    /**
     * Refresh the Package Node.
     *
     * @param element the element that is the target for attention
     */
    void refreshPackageNode(ModelElement3 element) {
        refreshNode(packageNodes.get(element));
    }

    /**
     * Refresh the TreeNode.
     *
     * @param node the element that is the target for attention
     */
    private void refreshNode(TreeNode node) {
        if (node != null) {
            treeModel.nodeChanged(node);
            PendingTreeUpdate updates = ContextFactory.newUpdate();
            // Registers the parent with an empty insert list so applyUpdates visits it for sorting
            // without firing inserts.
            updates.ensurePending((DefaultMutableTreeNode) node.getParent());
            // Passes a null visitor; if a finished flag were ever set here, applyUpdates would
            // dereference it.
            updates.applyUpdates(context, null, this.diagram, tree, treeModel, true);
        }
    }

    /**
     * Synchronise the Diagram package structure with the tree.
     *
     * @param diagram the diagram that may influence the tree and that it may require to update its view.
     */
    void syncDiagram(Diagram2 diagram) {
        // Only plain diagram types are mirrored; others, and diagrams lacking a model, project or
        // repository, are ignored.
        if (!DiagramNavigator.isPlainDiagramType(diagram.getDiagramType())) {
            return;
        }
        DiagramModel2 model = diagram.getDiagramModel();

        if (model == null) {
            return;
        }
        Project2 project = model.getProject();

        if (project == null) {
            return;
        }
        ModelRepository2 packageModel = project.getModelRepository();
        if (packageModel == null) {
            return;
        }
        DefaultMutableTreeNode currentNode = diagramNodes.get(diagram);

        // Only diagrams that already have a node are resynced; new diagrams are not added here.
        if (currentNode != null) {
            ContextFactory visitor = new ContextFactory(this, null, treeModel);
            PendingTreeUpdate updates = ContextFactory.newUpdate();
            insertDiagramNode(diagram, model, visitor, updates);
            // now sync the diagram node
            DiagramElement[] elements = diagram.getDiagramElements();
            if (elements != null) {
                for (DiagramElement j : elements) {
                    ModelElement3 element = j.getModelElement();

                    // Only folders and class elements on the diagram get a package tree inserted.
                    if (element instanceof ModelFolder || element instanceof ClassElement2) {
                        insertPackageTree(element, packageModel, visitor, updates);
                    }
                }
            }
            updates.applyUpdates(context, visitor, model, tree, treeModel, true);
            // The visitor is finalized only after updates are applied, since applyUpdates still
            // reads its filter.
            visitor.finalize();
        }
    }

    /**
     * Synchronise the diagram package structure with the tree.
     *
     * @param element the model package,class, or diagram that may influence the tree and that it may require to update its view.
     */
    void syncPackage(ModelElement3 element) {
        ContextFactory visitor = new ContextFactory(this, null, treeModel);
        PendingTreeUpdate updates = ContextFactory.newUpdate();
        insertPackageTree(element, rootPackage, visitor, updates);
        updates.applyUpdates(context, visitor, diagram, tree, treeModel, true);
        visitor.finalize();
    }

    void removeNode(ModelElement3 element) {
        // Only Model and Package elements have a tree node removed; the map entry is dropped for
        // every type.
        if ("Model".equals(element.getModelType()) ||
                "Package".equals(element.getModelType())) {
            DefaultMutableTreeNode modelNode = packageNodes.get(element);

            // look at the node and if we are observing it - remove it.
            if (modelNode != null && ModelElementNode.isSameElement(element, modelNode)) {
                if (modelNode.getParent() instanceof MutableTreeNode) {
                    MutableTreeNode parent = (MutableTreeNode) modelNode.getParent();
                    int pendingIndex = parent.getIndex(modelNode);
                    parent.remove(modelNode);
                    treeModel.nodesWereRemoved(parent, new int[]{pendingIndex}, new Object[]{modelNode});
                }
            }
        }
        // remove the model node  
        packageNodes.remove(element);
    }
}
