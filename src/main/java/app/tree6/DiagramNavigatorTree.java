/*
 * Displays a project's diagram model in a Swing tree and converts between tree paths and string
 * key arrays in both directions. Every showProject variant, and setTreeModel, ends by installing a
 * ProjectTreeModel with a fresh renderer and editor, making the tree editable and scheduling root
 * expansion. Selection, filter and configuration calls then delegate to that stored model.
 * keysForPath and findPathByKeys both depend on whether the tree-mode option puts a category level
 * under the root. The constructor wires mouse and key listeners, and showPopupMenu builds context
 * menus from the node under the pointer.
 */
package app.tree6;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.galriza.BaseTreeView;
import app.diagram7.DiagramCategory;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.ui.menu2.PopupMenuFactory3;
import app.project.Project2;
import app.model.ModelElement3;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.diagram.types.ElementFilter;
import app.util.Logger;
import app.altalix.Icons;

public class DiagramNavigatorTree extends BaseTreeView implements ReverseViewSettings {

    /**
     * Key token for the local project's root; keysForPath emits it and findPathByKeys tests
     * keys[0] against it.
     */
    public static final String VIEW_TREE_KEY = "DiagramNavigatorViewTree";
    /**
     * Prefix for linked projects: keysForPath appends the descriptor key, and findPathByKeys
     * matches the child whose descriptor key ends the token.
     */
    public static final String LINK_PROJECT_KEY = "LinkProject";

    /**
     * Replaced on each showProject or setTreeModel call and null until then. The selection getters
     * tolerate that null, but setShowAll, configureView, isFiltered and applyFilter dereference it
     * directly.
     */
    ProjectTreeModel model;

    private boolean mouseEnabled = true;
    private boolean editableState = true;
    /**
     * Set only by showDiagram and setDiagram, and handed out by getDiagram.
     */
    private Project2 diagram = null;
    /**
     * Kept as one instance so setMouseListenerEnabled can remove and re-add the very same
     * listener.
     */
    private MouseListener mouseHandler = new TreeRightClickListener(this);

    /**
     * When false, showPopup adds no sort submenu to context menus.
     */
    private boolean sortEnabled = true;

    public void setSortEnabled(boolean enabled) {
        this.sortEnabled = enabled;
    }

    public DiagramNavigatorTree() {

        // Any non-null tooltip text registers the tree with Swing's tooltip manager, which is what
        // makes getToolTipText(MouseEvent) get called per node.
        setToolTipText("i");
        addMouseListener(mouseHandler);
        addKeyListener(new TreeKeyListener(this));
    }

    protected void toggleSelectedMarks() {

        TreePath[] paths = getSelectionPaths();
        ProjectTreeModel model = (ProjectTreeModel) getModel();
        Object newValue;

        if (paths != null) {
            for (int index = 0; index < paths.length; index++) {
                ResourceNode node = (ResourceNode) paths[index].getLastPathComponent();
                // Each selected node gets the opposite of its current mark, passed to the model as
                // a Boolean through valueForPathChanged; with no selection nothing happens.
                newValue = new Boolean(!node.isSelected());
                model.valueForPathChanged(paths[index], newValue);
            }
        }
    }

    @Override
    public void setMouseListenerEnabled(boolean state) {
        // Acts only on a real change of state.
        if (mouseEnabled != state) {
            mouseEnabled = state;
            if (mouseEnabled) {
                // Removing first keeps the listener from being registered twice.
                removeMouseListener(mouseHandler);
                addMouseListener(mouseHandler);
            } else {
                removeMouseListener(mouseHandler);
            }
        }
    }

    @Override
    public boolean isMouseListenerEnabled() {
        return mouseEnabled;
    }

    public void showDiagram(Project2 diagram, boolean showCaptions, boolean doSort) {
        showDiagram(diagram, showCaptions, doSort, false);
    }

    public void setDiagram(Project2 diagram) {
        this.diagram = diagram;
    }

    public void showDiagram(Project2 diagram, boolean showCaptions, boolean doSort, boolean visibleFlag) {
        this.diagram = diagram;
        // Remembers the project before showing its diagram model, so getDiagram matches what is
        // displayed.
        showProject(diagram.getDiagramModel(), showCaptions, doSort, visibleFlag);
    }

    public void showProject(DiagramModel2 diagramModel, boolean showCaptions, boolean doSort) {
        showProject(diagramModel, showCaptions, doSort, false);
    }

    public void showProject(DiagramModel2 diagramModel, boolean showCaptions, boolean doSort, boolean visibleFlag) {
        showProject(diagramModel, showCaptions, doSort, false, visibleFlag);
    }

    public void showProject(DiagramModel2 diagramModel, boolean showCaptions, boolean doSort, boolean showUnselectedObjectsUnderDiagrams, boolean visibleFlag) {
        // These boolean overloads pass their flags on by position, not by name. Tracing
        // showProject(m, true, false): visibleFlag and showUnselectedObjectsUnderDiagrams become
        // false, and the six-argument form receives generateCaptions=true,
        // sequentialConnections=false, nestElements=false, doSort=false and
        // showDiagramsOnly=false.
        showProject(diagramModel, showCaptions, doSort, showUnselectedObjectsUnderDiagrams, false, visibleFlag);
    }

    public void showProject(DiagramModel2 diagramModel, boolean generateCaptions, boolean sequentialConnections, boolean nestElements, boolean doSort, boolean showDiagramsOnly) {
        // The five flags map one to one, in argument order, onto textual analysis, use-case
        // description, matrix, grid and analysis.
        TreeOptions options = new TreeOptions();
        options.setTextualAnalysis(generateCaptions);
        options.setUseCaseDescription(sequentialConnections);
        options.setMatrix(nestElements);
        options.setGrid(doSort);
        options.setAnalysis(showDiagramsOnly);
        showProject(diagramModel, options);
    }

    public void showProject(DiagramModel2 diagramModel, TreeOptions options) {
        showProject(diagramModel, options, null, null);
    }

    public void showProject(DiagramModel2 diagramModel, TreeOptions options, Diagram2[] diagrams) {
        showProject(diagramModel, options, diagrams, null);
    }

    public void showProject(DiagramModel2 diagramModel, TreeOptions options, Diagram2[] diagrams, ModelElement3[] objects) {

        // A new model is built on every call. setModel runs before expandRootLater, so the
        // expansion task receives the root of the model now shown.
        model = new ProjectTreeModel();
        model.setup(diagramModel, options, diagrams, objects);
        setModel(model);
        // Renderer and editor are fresh instances of one class. setEditable(true) here overrides
        // an earlier setVisibleFlag(false) without changing what isVisibleFlag reports.
        setCellRenderer(new ResourceTreeCellRenderer());
        setCellEditor(new ResourceTreeCellRenderer());
        setEditable(true);
        expandRootLater((EvneRenNode) model.getRoot());
    }

    public void showProject(DiagramModel2 diagramModel, boolean visibleFlag, Diagram2[] diagrams) {
        // Tracing showProject(m, v, ds): the private overload receives doSort=false, and the
        // five-argument form then gets showCaptions=v, showElements=false and doSort=false.
        showProject(diagramModel, visibleFlag, false, diagrams);
    }

    private void showProject(DiagramModel2 diagramModel, boolean visibleFlag, boolean doSort, Diagram2[] diagrams) {
        showProject(diagramModel, visibleFlag, false, doSort, diagrams);
    }

    public void showProject(DiagramModel2 diagramModel, boolean showCaptions, boolean showElements, boolean doSort, Diagram2[] diagrams) {

        model = new ProjectTreeModel();
        // The model's setup receives a fixed false in its third position.
        model.setup(diagramModel, showCaptions, false, showElements, doSort, diagrams);
        setModel(model);
        setCellRenderer(new ResourceTreeCellRenderer());
        setCellEditor(new ResourceTreeCellRenderer());
        setEditable(true);
        expandRootLater((EvneRenNode) model.getRoot());
    }

    public void showProject(DiagramModel2 diagramModel, String[] categoryTitles, Diagram2[] diagrams) {
        model = new ProjectTreeModel();
        // Categories come from the given titles here instead of from a TreeOptions object.
        model.setup(diagramModel, categoryTitles, diagrams);
        setModel(model);
        setCellRenderer(new ResourceTreeCellRenderer());
        setCellEditor(new ResourceTreeCellRenderer());
        setEditable(true);
        expandRootLater((EvneRenNode) model.getRoot());
    }

    public void showProject(DiagramModel2 diagramModel, String[] categoryTitles, Diagram2[] diagrams, boolean visibleFlag) {
        showProject(diagramModel, categoryTitles, diagrams, visibleFlag, null);
    }

    public void showProject(DiagramModel2 diagramModel, String[] categoryTitles, Diagram2[] diagrams, boolean visibleFlag, ModelElement3[] objects) {

        model = new ProjectTreeModel();
        // objects may be null, which is what the four-argument overload passes.
        model.setup(diagramModel, categoryTitles, diagrams, visibleFlag, objects);
        setModel(model);

        setCellRenderer(new ResourceTreeCellRenderer());
        setCellEditor(new ResourceTreeCellRenderer());
        setEditable(true);
        expandRootLater((EvneRenNode) model.getRoot());
    }

    /** Shows the diagrams of the source (setTreeModel). */
    public void setDiagramSource(ProjectTreeModel source) {
        setTreeModel(source);
    }

    public void setTreeModel(ProjectTreeModel modelObj) {

        // Adopts an existing model instead of building one; the same install steps as in
        // showProject follow.
        model = modelObj;
        setModel(model);
        setCellRenderer(new ResourceTreeCellRenderer());
        setCellEditor(new ResourceTreeCellRenderer());
        setEditable(true);
        expandRootLater((EvneRenNode) model.getRoot());
    }

    public void selectObjects(Object[] objects) {

        // With no model or a null array the marks stay as they were, but updateUI still runs so
        // the tree is refreshed.
        if ((model != null) && (objects != null)) {
            model.setSelectedObjects(objects);
        }
        this.updateUI();
    }

    public Object[] getSelectedObjects() {

        // Null when no model has been installed yet.
        Object[] objects = null;
        if (model != null) {
            objects = model.getSelectedObjects();
        }
        return objects;
    }

    public TreePath[] getSelectedPaths() {

        TreePath[] paths = null;
        if (model != null) {
            paths = model.getSelectedPaths();
        }
        return paths;
    }

    void showPopupMenu(Point pt) {

        JPopupMenu menu = null;

        // The node under the point becomes the selection. A click on empty space gives a null
        // path, which clears the selection and asks the factory for a menu with no resource.
        TreePath path = getPathForLocation((int) pt.getX(), (int) pt.getY());
        setSelectionPath(path);

        if (path != null) {
            Object lastNode = path.getLastPathComponent();
            // A path ending in a node of another class gets no menu at all.
            if (lastNode instanceof ResourceNode) {
                ResourceNode node = (ResourceNode) lastNode;
                Object resource = node.getUserObject();

                menu = PopupMenuFactory3.getInstance().createPopupMenu(this, resource);
                if (menu != null) {
                    showPopup(pt, menu);
                }
            }
        } else {
            menu = PopupMenuFactory3.getInstance().createPopupMenu(this, null);
            if (menu != null) {
                showPopup(pt, menu);
            }
        }
    }

    protected void showPopup(Point pt, JPopupMenu menu) {
        // The sort submenu goes after a separator at the end of whatever menu the factory built;
        // what it does is left to SortMenuListener.
        if (sortEnabled) {
            menu.addSeparator();

            JMenu sortMenu = new JMenu(LanguageManager.getInstance().translate("Sort Diagrams"));
            menu.add(sortMenu);
            sortMenu.setIcon(Icons.SORT);
            sortMenu.addMenuListener(new SortMenuListener(this));
        }

        menu.show(this, (int) pt.getX(), (int) pt.getY());
    }

    /**
     * Returns the tooltip of the node under the mouse, if any.
     */
    @Override
    public String getToolTipText(MouseEvent event) {
        String tip = null;
        TreePath path = getPathForLocation(event.getX(), event.getY());

        if (path != null) {
            Object node = path.getLastPathComponent();
            if (node instanceof ResourceNode) {
                // Null when the pointer is over no ResourceNode, so no tooltip appears there.
                tip = ((ResourceNode) node).getTooltip();
            }
        }
        return tip;
    }

    public void setVisibleFlag(boolean flag) {
        // The flag drives editability: it is stored for isVisibleFlag, applied through
        // setEditable, and updateUI then refreshes the view.
        editableState = flag;
        setEditable(editableState);
        this.updateUI();
    }

    public boolean isVisibleFlag() {
        return editableState;
    }

    public void expandAll() {
        // Expands the root and its direct children only. For a root with children A and B, the
        // paths [root], [root, A] and [root, B] go to expandTreePath, and deeper levels get no
        // path of their own.
        TreeNode root = (TreeNode) getModel().getRoot();
        Enumeration children = root.children();

        expandTreePath(new TreePath(new Object[]{root}));
        while (children.hasMoreElements()) {
            TreeNode child = (TreeNode) children.nextElement();
            expandTreePath(new TreePath(new Object[]{root, child}));
        }
    }

    /**
     * These lifecycle hooks do no work here; onRefresh is the only one that acts.
     */
    @Override
    protected void onDetach() {

    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onTreeChanged(TreeModelEvent e) {
    }

    @Override
    public void onRefresh() {
        this.updateUI();
    }

    @Override
    public TreePath findPathByKeys(String keys[]) {

        // Rebuilds a path from keys of the kind keysForPath produces. The list starts with the
        // root and grows by one node per matched key, and a miss ends that stage, so the result is
        // the deepest match and always holds at least the root. keys needs at least one entry,
        // since keys[0] is read first.
        ArrayList<Object> vector = new ArrayList<Object>();
        ResourceNode node = (ResourceNode) getModel().getRoot();
        vector.add(node);
        // Tree mode puts a category level under the root, which the walk must pass through.
        boolean treeMode = OptionsRegistry.getInstance().getProjectTreeOptions().isTreeEnabled();
        boolean modelFound = false;
        boolean diagramFound = false;

        // Exactly two keys naming the local root. In tree mode keys[1] is matched as a category
        // title. A linked-project token is then looked up among the root's children as well, since
        // node still points at the root.
        if ((VIEW_TREE_KEY.equals(keys[0])) && (keys.length == 2)) {
            if (treeMode) { // in tree mode, expect category name
                Enumeration children = node.children();
                while (children.hasMoreElements()) {
                    ResourceNode child = (ResourceNode) children.nextElement();
                    if (keys[1].equals(child.getUserObject())) {
                        vector.add(child);
                        break;
                    }
                }
            }
            Enumeration children = node.children();
            if (keys[1].startsWith(LINK_PROJECT_KEY)) {
                while (children.hasMoreElements()) {
                    ResourceNode child = (ResourceNode) children.nextElement();
                    if (child.getUserObject() instanceof DiagramModel2) {
                        DiagramModel2 linkModel = (DiagramModel2) child.getUserObject();
                        if (keys[1].endsWith(linkModel.getDescriptor().getKey())) {
                            vector.add(child);
                            break;
                        }
                    }
                }
            }
        } else if (VIEW_TREE_KEY.equals(keys[0]) && (keys.length > 1) && keys[1].startsWith(LINK_PROJECT_KEY)) {
            Enumeration children = node.children();
            while (children.hasMoreElements()) {
                ResourceNode child = (ResourceNode) children.nextElement();
                if (!(child.getUserObject() instanceof DiagramModel2)) {
                    continue;
                }
                DiagramModel2 linkModel = (DiagramModel2) child.getUserObject();
                if (keys[1].endsWith(linkModel.getDescriptor().getKey())) {
                    modelFound = true;
                    node = child;
                    vector.add(node);
                    break;
                }
            }
            if (modelFound && (keys.length > 2)) {
                // Reset so the diagram step below runs only if this step also matches.
                modelFound = false;
                String key = keys[2];
                children = node.children();
                while (children.hasMoreElements()) {
                    ResourceNode child = (ResourceNode) children.nextElement();
                    if (key.equals(child.getUserObject())) {
                        node = child;
                        vector.add(node);
                        modelFound = true;
                        break;
                    }
                }
            }
            if (modelFound && (keys.length > 3)) {
                diagramFound = false;
                String key = keys[3];
                children = node.children();
                while (children.hasMoreElements()) {
                    ResourceNode child = (ResourceNode) children.nextElement();
                    if (child.getUserObject() instanceof Diagram3) {
                        Diagram3 diag = (Diagram3) child.getUserObject();
                        if (key.equals(diag.getName())) {
                            node = child;
                            vector.add(node);
                            diagramFound = true;
                            break;
                        }
                    }
                }
            }
        } else { // local project
            // Here keys[0] is a diagram name, and the remaining keys are ids of elements nested
            // under that diagram.
            String key = keys[0];
            if (treeMode) {
                // keys[0] is mapped to the title of the category whose diagram types list it. If
                // no category lists it, nothing past the root is matched.
                String diagKey = findDiagramKey(key);
                if (diagKey != null) {
                    diagramFound = false;
                    Enumeration children = node.children();
                    while (children.hasMoreElements()) {
                        ResourceNode child = (ResourceNode) children.nextElement();
                        if (diagKey.equals(child.getUserObject())) {
                            node = child;
                            vector.add(node);
                            diagramFound = true;
                            break;
                        }
                    }
                }
            } else {
                // Without categories, the diagram is searched directly under the root.
                diagramFound = true;
            }

            if (diagramFound) { // category found, or no categories shown
                diagramFound = false;
                Enumeration children = node.children();
                while (children.hasMoreElements()) {
                    ResourceNode child = (ResourceNode) children.nextElement();
                    if (child.getUserObject() instanceof Diagram3) {
                        Diagram3 diag = (Diagram3) child.getUserObject();
                        if (key.equals(diag.getName())) {
                            node = child;
                            vector.add(node);
                            diagramFound = true;
                            break;
                        }
                    }
                }
            }

            if (diagramFound) { // diagram match
                // Each further key must equal the id of a child of the last matched node, and the
                // first key without a match stops the walk. Outside tree mode, keys {D, n1, c2}
                // give the root, the diagram named D, its child with id n1, then that child's
                // child with id c2. If n1 is missing, the path is root and D.
                for (int i = 1; i < keys.length; i++) {
                    boolean match = false;
                    Enumeration children = node.children();
                    while (children.hasMoreElements()) {
                        ResourceNode child = (ResourceNode) children.nextElement();
                        if (child.getUserObject() instanceof DiagramNode) {
                            if (keys[i].equals(((DiagramNode) child.getUserObject()).getId())) {
                                node = child;
                                vector.add(node);
                                match = true;
                                break;
                            }
                        } else if (child.getUserObject() instanceof Connector) {
                            if (keys[i].equals(((Connector) child.getUserObject()).getId())) {
                                node = child;
                                vector.add(node);
                                match = true;
                                break;
                            }
                        } else if (child.getUserObject() instanceof Diagram2) {
                            if (keys[i].equals(((Diagram2) child.getUserObject()).getId())) {
                                node = child;
                                vector.add(node);
                                match = true;
                                break;
                            }
                        } else if (child.getUserObject() instanceof ModelElement3) {
                            if (keys[i].equals(((ModelElement3) child.getUserObject()).getId())) {
                                node = child;
                                vector.add(node);
                                match = true;
                                break;
                            }
                        }
                    }
                    if (match == false) {
                        break;
                    }
                }
            }
        }

        return new TreePath(vector.toArray());

    }

    @Override
    public String[] keysForPath(TreePath path) {

        // Turns a path into the key array that findPathByKeys walks, with the branch chosen by
        // tree mode and the path's length and shape.
        boolean treeMode = OptionsRegistry.getInstance().getProjectTreeOptions().isTreeEnabled();
        Object[] nodes = path.getPath();
        String[] keys = null;

        if ((treeMode) && (nodes.length <= 2)) {
            keys = new String[nodes.length];
            for (int index = 0; index < nodes.length; index++) {
                Object obj = ((ResourceNode) nodes[index]).getUserObject();
                if (obj instanceof DiagramModel2) {
                    DiagramModel2 model = (DiagramModel2) obj;
                    // An unlinked project is the local one and gets the plain view key; a linked
                    // one gets the prefix plus its descriptor key.
                    if (!model.getDescriptor().isLinked()) {
                        keys[index] = VIEW_TREE_KEY;
                    } else {
                        keys[index] = LINK_PROJECT_KEY + model.getDescriptor().getKey();
                    }
                } else if (nodes[index] instanceof FolderNode2) {
                    // A folder node's user object is taken as its category title string.
                    keys[index] = (String) obj;
                } else {
                    // Unknown nodes are logged and given a fixed placeholder key.
                    Logger.error("Diagram Navigator : Unsupported tree node "
                            + (obj != null ? obj.getClass().toString() : "null"));
                    keys[index] = "N/A";
                }
            }
        } else if ((!treeMode) && (nodes.length == 1)) {
            keys = new String[1];
            keys[0] = VIEW_TREE_KEY;
        } else if (((ResourceNode) nodes[1]).getUserObject() instanceof DiagramModel2) { // project nodes
            keys = new String[nodes.length];
            for (int index = 0; index < nodes.length; index++) {
                Object obj = ((ResourceNode) nodes[index]).getUserObject();
                if (obj instanceof DiagramModel2) {
                    DiagramModel2 model = (DiagramModel2) obj;
                    if (!model.getDescriptor().isLinked()) {
                        keys[index] = VIEW_TREE_KEY; // local project key
                    } else {
                        keys[index] = LINK_PROJECT_KEY + model.getDescriptor().getKey();
                    }
                } else if (obj instanceof String) {
                    // Node objects other than a project, a category string or a Diagram3 leave
                    // their entry null.
                    keys[index] = obj.toString(); // category key
                } else if (obj instanceof Diagram3) {
                    keys[index] = ((Diagram3) obj).getName();
                }
            }
        } else {
            // Leading nodes are dropped: the root, plus the category in tree mode. The tree-mode
            // path [root, category, diagram D, node n1] gives {D's name, n1's id}; index fills the
            // new array while index2 walks the path.
            keys = new String[(treeMode) ? (nodes.length - 2) : (nodes.length - 1)];
            int index2 = (treeMode) ? 2 : 1;
            for (int index = 0; index2 < nodes.length; index2++) {
                Object obj = ((ResourceNode) nodes[index2]).getUserObject();
                // The first type in this order that matches decides the key.
                if (obj instanceof DiagramNode) {
                    keys[index] = ((DiagramNode) obj).getId();
                } else if (obj instanceof Connector) {
                    keys[index] = ((Connector) obj).getId();
                } else if (obj instanceof Diagram3) {
                    keys[index] = ((Diagram3) obj).getName();
                } else if (obj instanceof Diagram2) {
                    keys[index] = ((Diagram2) obj).getId();
                } else if (obj instanceof ModelElement3) {
                    keys[index] = ((ModelElement3) obj).getId();
                } else {
                    Logger.error("Diagram View Tree : Unsupported tree node "
                            + (obj != null ? obj.getClass().toString() : "null"));
                    // Unknown objects are logged and keyed by their toString.
                    keys[index] = obj.toString();
                }
                index++;
            }
        }
        return keys;
    }

    private String findDiagramKey(String key) {

        String diagKey = null;
        // Returns the title of the first category whose diagram types contain key, skipping any
        // category titled All; returns null when no category matches.
        DiagramCategory[] categories = OptionsRegistry.getInstance().getUiOptions().getCategories();
        boolean found = false;
        categories:
        for (int index = 0; index < categories.length; index++) {
            if ("All".equals(categories[index].getTitle())) {
                continue;
            }
            String[] diagramKeys = categories[index].getDiagramTypes();
            for (int index2 = 0; index2 < diagramKeys.length; index2++) {
                if (key.equals(diagramKeys[index2])) {
                    found = true;
                    diagKey = categories[index].getTitle();
                    break;
                }
            }
            if (found == true) {
                // The labelled break leaves both loops on the first hit.
                break categories;
            }
        }
        return diagKey;
    }

    private void expandRootLater(EvneRenNode node) {
        // Expansion is scheduled only in tree mode. invokeLater runs it on the event thread after
        // the current call has finished installing the model.
        if (OptionsRegistry.getInstance().getProjectTreeOptions().isTreeEnabled()) {
            SwingUtilities.invokeLater(new ExpandOpenedNodesTask(this, node));
        }
    }

    @Override
    public Project2 getDiagram() {
        return diagram;
    }

    public TreePath findPathFor(Diagram2 diagram) {

        // Finds the path to a diagram's own entry. It first locates the diagram group, either
        // inside a folder child of the root by the diagram's key or directly under the root by
        // Diagram3 name. It then takes the element node whose user object equals the diagram. Root
        // children that are not folders are cast to ElementGroupNode and their user objects to
        // Diagram3.
        ArrayList<Object> vector = new ArrayList<Object>();
        Diagram2 target = diagram;
        EvneRenNode model = (EvneRenNode) getModel().getRoot();
        vector.add(model);

        ElementGroupNode diagramNode = null;
        Enumeration roots = model.children();
        boolean found = false;

        while (roots.hasMoreElements()) {
            Object child = roots.nextElement();
            if (child instanceof FolderNode2) {
                FolderNode2 folder = (FolderNode2) child;
                TreeNode folderChild = folder.findChildByName(target.getKey());
                if (folderChild instanceof ElementGroupNode) {
                    vector.add(folder);
                    vector.add(folderChild);
                    found = true;
                    diagramNode = (ElementGroupNode) folderChild;
                    break;
                }
            } else {
                ElementGroupNode node = (ElementGroupNode) child;
                if (target.getKey().equals(((Diagram3) node.getUserObject()).getName())) {
                    vector.add(node);
                    found = true;
                    diagramNode = node;
                    break;
                }
            }
        }

        if (found) {
            // Every child of the group is cast to ModelElementNode2; if none matches, the path
            // ends at the group.
            Enumeration elements = diagramNode.children();
            while (elements.hasMoreElements()) {
                ModelElementNode2 element = (ModelElementNode2) elements.nextElement();
                if (target.equals(element.getUserObject())) {
                    vector.add(element);
                    found = true;
                    break;
                }
            }
        }

        // The root is always in the list, so a path is always returned; it holds only the root
        // when nothing matched.
        int size = vector.size();
        TreePath path = null;
        if (size > 0) {
            Object[] nodes = new Object[size];
            vector.toArray(nodes);
            path = new TreePath(nodes);
        }

        return path;
    }

    public void setShowAll(boolean all) {
        // setShowAll and the delegates below use the stored model directly, so a show method or
        // setTreeModel must run first.
        model.setShowAll(all);
    }

    public void populate(DiagramModel2 diagramModel, TreeOptions options, Diagram2[] diagrams) {
        // Same as the three-argument showProject, with no element list.
        showProject(diagramModel, options, diagrams);
    }

    /** With no saved state, the tree opens fully expanded. */
    public void restoreDefaultState() {
        expandAll();
    }

    public void configureView(boolean showConnectors, boolean showTags) {
        model.configure(showConnectors, showTags);
    }

    public boolean isFiltered() {
        return model.isFiltered();
    }

    @Override
    public boolean canEdit(Object resource, String modelAttribute) {
        // Every resource and attribute is reported as editable.
        return true;
    }

    public void applyFilter(ElementFilter filter) {
        model.setFilter(filter);
    }

}
