/*
 * A Swing tree that lists the elements of a model repository under one folder per model type, and
 * keeps a checked state for each element that is separate from the tree's own row highlight.
 * populate builds the folders, applyFilter (and refresh) fills them from the repository, and
 * addElements, removeElements and revealElement change them one element at a time. Each element
 * row that these methods create is indexed by id in nodesById so that later selection and
 * relabelling can find it. The checked state lives in selectedIds and selectedIdList; setSelected
 * changes it, and getAllElements reads it back in the order the elements were checked. The
 * constructors go through applyOptions, which must store every option before populate reads it.
 */
package app.classifier.ui;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.icons.MenuIcons;
import app.tree.TreeItem;
import app.util.Logger;
import app.project.IconProvider;
import app.project.IconRegistry;
import app.project.Project2;
import app.model.AssociationEnd2;
import app.model.PackageElement;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.NameUtil;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.model.ModelElementCollection;
import app.model.ContainerElement2;
import app.model.BusinessPool;
import app.model.BusinessProcess;
import model.property.ElementFilter;
import app.dialog5.AppUtil;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class ModelTree extends JTree {


    /**
     * Replaced by each populate call; every incremental change below notifies it so the view
     * redraws the affected rows.
     */
    private DefaultTreeModel treeModel;
    /**
     * Hidden by setRootVisible(false), so its children, the type folders, are the top visible
     * rows.
     */
    private DefaultMutableTreeNode rootNode;
    ModelRepository2 repository;
    private String[] modelTypeNames;

    /**
     * Set from the inverse of the multiSelect option; when true, setSelected clears every other
     * checked id before storing a changed one.
     */
    boolean singleSelect = false;

    // maps model element IDs to Booleans 
    private final Map<String, Boolean> selectedIds = new HashMap<String, Boolean>();
    
    // the IDs of the selected elements, in the order they were selected

    final ArrayList<String> selectedIdList = new ArrayList<String>();

    /**
     * May be null; setSelected runs it only when a checked state really changes, just before
     * firing the property change.
     */
    private Runnable selectionCallback;

    /**
     * Ids that applyFilter and addIfVisible never show. removeElements adds to it, addElements
     * takes ids out, and setExcludedElements replaces it wholesale.
     */
    Collection<String> excludedIds = new HashSet<String>(20);


    /**
     * map the ID of each model element to its tree node.
     */
    Map<String,DefaultMutableTreeNode> nodesById = new Hashtable<String,DefaultMutableTreeNode>(100);

    private boolean hideEmptyFolders = false;

    // every type folder built by populate, in display order, including hidden ones
    private final ArrayList<DefaultMutableTreeNode> allFolders = new ArrayList<DefaultMutableTreeNode>();

    private boolean sortByName;

    /**
     * When true, addChildNodes hangs member rows under class, table and view rows.
     */
    private boolean showChildren = false;
    /**
     * If set, applyFilter leaves every folder whose model type it rejects empty.
     */
    TypeFilter typeFilter;
    
    /**
     * Per-element test that addIfVisible applies after the exclusion check; null accepts every
     * element.
     */
    private ElementFilter itemFilter;
    /**
     * Optional rewriter of the type folder labels, used only in populate.
     */
    private NameDecorator nameDecorator;
    

    /**
     * Static, so one context is shared by every ModelTree instance; this class only stores and
     * hands it out.
     */
    static TreeContext sharedHandler = null;

    public static TreeContext getSharedHandler() {
        return sharedHandler;
    }
    public static void setSharedHandler(TreeContext ch) {
        sharedHandler = ch;
    }

    /**
     * Fired with old value false and new value true, so the two always differ and listeners are
     * notified on every change.
     */
    public static final String SELECTION_CHANGED_PROPERTY = "selectionChanged";



    /**
     * Reads the tree's own highlighted rows, not the checked state, and returns the model elements
     * behind them.
     */
    public ModelElement3[] getSelectedElements() {
        ModelElement3[] selectedElements = null;
        TreePath[] selectionPaths = getSelectionPaths();
        if (selectionPaths != null) {
            int length = selectionPaths.length;
            ArrayList list = new ArrayList(length);
            for (int i=0; i<length; i++) {
                TreePath tp = selectionPaths[i];
                DefaultMutableTreeNode tn = (DefaultMutableTreeNode)tp.getLastPathComponent();
                TreeItem ti = (TreeItem)tn.getUserObject();
                Object userObject = ti.getValue();
                // Proxy values are replaced by their meta-model element; folder rows hold a
                // ModelTypeEntry and are skipped.
                if (userObject instanceof ModelElement4) {
                    list.add(((ModelElement4)userObject).getMetaModelElement());
                } else if (userObject instanceof ModelElement3) {
                    list.add((ModelElement3)userObject);
                }
            }
            int size = list.size();
            if (size > 0) {
                selectedElements = (ModelElement3[])list.toArray(new ModelElement3[size]);
            }
        }
        // Callers get an empty array rather than null when nothing usable is highlighted.
        if (selectedElements == null) {
            selectedElements = new ModelElement3[0];
        }
        return selectedElements;
    }

    /**
     * Returns every checked element anywhere in the tree, member rows included, ordered by when
     * each was checked.
     */
    public ModelElement3[] getAllElements() {
        ArrayList allElements = new ArrayList();
        collectElements(rootNode, allElements);
        // Sorting through SelectionOrderComparator puts the element checked first at index 0.
        if (allElements.size() >= 2) {
            Collections.sort(allElements, new SelectionOrderComparator(this));
        }
        return (ModelElement3[])allElements.toArray(new ModelElement3[allElements.size()]);
    }

    /**
     * Depth-first walk that adds the element behind each checked node, then visits its children.
     */
    private void collectElements(DefaultMutableTreeNode node, Collection<ModelElement3> collection) {
        Object userObject = node.getUserObject();
        if (isSelected(userObject)) {
            if (userObject instanceof TreeItem) {
                userObject = ((TreeItem)userObject).getValue();
            }
            // A plain proxy is unwrapped to its meta-model element; a value that is already a
            // ModelElement3 is kept as is.
            if (userObject instanceof ModelElement4 &&
                  ! (userObject instanceof ModelElement3)) {
                userObject = ((ModelElement4)userObject).getMetaModelElement();
            }
            if (userObject instanceof ModelElement3) {
                collection.add((ModelElement3)userObject);
            }
        }
        // recurse
        Enumeration eNum = node.children();
        while (eNum.hasMoreElements()) {
            collectElements((DefaultMutableTreeNode)eNum.nextElement(), collection);
        }
    }


    /**
     * Excludes each element so a later refresh won't bring it back, then removes its row from the
     * tree.
     */
    public void removeElements(ModelElement3[] elements) {

        // exclude each element and remove its node from the tree

        for (int i=elements.length - 1; i>=0; i--) {
            ModelElement3 element = elements[i];
            if (! excludedIds.contains(element.getId())) {
                excludedIds.add(element.getId());
            }
            DefaultMutableTreeNode node =
                    nodesById.get(element.getId());

            TreeNode parentNode = node.getParent();
            // The index has to be read before removal, because the model event needs the position
            // the node held.
            int index = parentNode.getIndex(node);
            node.removeFromParent();

            treeModel.nodesWereRemoved(parentNode, new int[] { index }, new Object[] {node} );

            // Dropping the id keeps nodesById from pointing at a detached node.
            nodesById.remove(element.getId());
        }

    }

    /**
     * Un-excludes each element and inserts a row for it in its type folder at the name-sorted
     * position.
     */
    public void addElements(ModelElement3[] elements) {

        IconRegistry iconRegistry = IconRegistry.getInstance();

        for (int i=elements.length - 1; i>=0; i--) {
            ModelElement3 element = elements[i];

            excludedIds.remove(element.getId());

            DefaultMutableTreeNode cat = null;

            String type = element.getModelType();
            int numberCategories = rootNode.getChildCount();
            // The folder is the root child whose ModelTypeEntry type equals the element's model
            // type.
            for (int j=numberCategories - 1; cat == null && j>=0; j--) {
                DefaultMutableTreeNode categoryNode =
                        (DefaultMutableTreeNode)rootNode.getChildAt(j);
                TreeItem ti = (TreeItem)categoryNode.getUserObject();
                ModelTypeEntry ite = (ModelTypeEntry)ti.getValue();
                if (type.equals(ite.type)) {
                    cat = categoryNode;
                }
            }

            // The undecorated name is used for ordering, while the row gets the decorated label.
            String text = NameUtil.getName(element, false, false);
            // insert it in sort order
            int insertAt = -1;
            int numberChildren = cat.getChildCount();
            for (int j=0; insertAt==-1 && j<numberChildren; j++) {
                DefaultMutableTreeNode node =
                        (DefaultMutableTreeNode)cat.getChildAt(j);
                TreeItem ti = (TreeItem)node.getUserObject();
                String name = ti.getText();
                // A null name sorts before any text: a null new name gets -1 and goes before the
                // first named row, and a new name before a null row gets 1.
                int compare = 0;
                if (name == null) {
                    if (text != null) {
                        compare = 1;
                    }
                } else {
                    if (text == null) {
                        compare = -1;
                    } else {
                        compare = text.compareToIgnoreCase(name);
                    }
                }
                // Example: rows "Alpha" and "Gamma" with new name "beta" give +1 then -1, so
                // insertAt is 1; if nothing sorts after it, insertAt stays -1 and the row is
                // appended.
                if (compare < 0) {
                    // the first position that sorts after the new element wins
                    insertAt = j;
                }
            }

            // Elements from another repository are un-excluded but get no row.
            if (element.getModelRepository() == repository) {
                boolean found = false;
                Enumeration eNum = cat.children();
                while (! found && eNum.hasMoreElements()) {
                    Object m = eNum.nextElement();
                    if (m instanceof DefaultMutableTreeNode) {
                        Object userObject = ((DefaultMutableTreeNode)m).getUserObject();
                        found =
                                (userObject instanceof TreeItem &&
                                ((TreeItem)userObject).getValue() == element);
                    }
                }
                // An element already present, found by identity of the row's value, is not added
                // twice.
                if (! found) {
                    DefaultMutableTreeNode node =
                                new DefaultMutableTreeNode(
                                new TreeItem(
                                decorateLabel(text, element),
                                iconRegistry.getTypeIcon(type),
                                element));
                    // Member rows are built before insertion so they appear together with the new
                    // row.
                    addChildNodes(node);
                    if (insertAt == -1) {
                        cat.add(node);
                    } else {
                        cat.insert(node, insertAt);
                    }

                    treeModel.nodesWereInserted(
                            cat,
                            new int[] { cat.getIndex(node) });

                    // Registered so that selectElements, updateElementLabel and removeElements can
                    // find the row.
                    nodesById.put(element.getId(), node);
                }
            }
        }
    }

    /**
     * When showChildren is on, adds member rows under a class (attributes, operations, association
     * roles, nested classifiers) or under a table or view (columns); other types get none.
     */
    void addChildNodes(DefaultMutableTreeNode parent) {
        if (showChildren && parent.getUserObject() instanceof TreeItem) {
            TreeItem ti = (TreeItem)parent.getUserObject();
            if (ti.getValue() instanceof ModelElement4) {
                ModelElement4 el = (ModelElement4)ti.getValue();
                String elementType = el.getModelType();
                ModelElement3[] children = null;
                if ("Class".equals(elementType)) {
                    Iterator attrEnum = el.getMetaModelElement().childIterator(new String[] { "Attribute", "Operation" });
                    ArrayList arrayList = new ArrayList();
                    while (attrEnum.hasNext()) {
                        arrayList.add(attrEnum.next());
                    }
                    PackageElement class3 = (PackageElement)el.getMetaModelElement();
                    // Association ends are gathered in both directions, and each contributes the
                    // end on the far side, so the row names the role the other class plays.
                    Iterator iter = class3.toRelationshipEndIterator();
                    while (iter.hasNext()) {
                        ModelElement3 end = (ModelElement3)iter.next();
                        if (end.getModelType().equals("AssociationEnd")) {
                            arrayList.add(((AssociationEnd2)end).getOppositeEnd());
                        }
                    }
                    Iterator iter2 = class3.fromRelationshipEndIterator();
                    while (iter2.hasNext()) {
                        ModelElement3 end = (ModelElement3)iter2.next();
                        if (end.getModelType().equals("AssociationEnd")) {
                            arrayList.add(((AssociationEnd2)end).getOppositeEnd());
                        }
                    }
                    ModelElementCollection nestedClassifiers = class3.getNestedClassifiers();
                    if (nestedClassifiers != null) {
                        ModelElement3[] nestedArray = nestedClassifiers.toMetaModelElementArray();
                        if (nestedArray != null) {
                            for (ModelElement3 classifier: nestedArray) {
                                arrayList.add(classifier);
                            }
                        }
                    }
                    // The members are listed in the order gathered: attributes and operations,
                    // then roles, then nested classifiers.
                    children = (ModelElement3[])arrayList.toArray(new ModelElement3[arrayList.size()]);
                } else if ("DBTable".equals(elementType) || "DBView".equals(elementType)) {
                    children = el.getMetaModelElement().toChildrenArray("DBColumn");
                }
                if (children != null) {
                    for (int i=0; i < children.length; i++) {
                        String label = children[i].getNickname();
                        // Role labels show the ends, e.g. role "owner" from Order to Customer
                        // reads "owner (Order -> Customer)"; a missing classifier leaves an empty
                        // name.
                        if (children[i].getModelType().equals("AssociationEnd")) {
                            AssociationEnd2 end = (AssociationEnd2)children[i];
                            if (label == null) {
                                label = "Unnamed role";
                            }
                            String start = "";
                            RelationshipEnd2 relEnd = end.getOppositeEnd();
                            if (relEnd != null) {
                                Classifier cls = relEnd.getEndClassifier();
                                if (cls != null) {
                                    start = cls.getNickname();
                                }
                            }
                            String finish = "";
                            Classifier cls = end.getEndClassifier();
                            if (cls != null) {
                                finish = cls.getNickname();
                            }
                            label = label + " (" + start + " -> " + finish + ")";
                        }
                        // Member rows carry no icon and are not registered in nodesById.
                        DefaultMutableTreeNode child = new DefaultMutableTreeNode(new TreeItem(label, null, children[i]));
                        parent.add(child);
                        // Each operation row gets its parameters as grandchild rows.
                        if (children[i].getModelType().equals("Operation")) {
                            Iterator parameterIterator = children[i].childIterator("Parameter");
                            while (parameterIterator.hasNext()) {
                                ModelElement3 element = (ModelElement3)parameterIterator.next();
                                DefaultMutableTreeNode grandchild = new DefaultMutableTreeNode(new TreeItem(element.getNickname(), null, element));
                                child.add(grandchild);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Appends the owner's path in parentheses, e.g. "Order (sales)"; elements without a parent
     * proxy keep the plain label.
     */
    private String decorateLabel(String label, ModelElement4 item) {
        ModelElement4 owner = item.getParentProxy();
        if (owner != null) {
            StringBuffer text = new StringBuffer();
            text.append(label);
            try {
                text.append(" (")
                        .append(NameUtil.getPath(owner))
                        .append(')');
            } catch (Exception ex) {
                // A failure to build the path is logged and not passed on, so the label is still
                // returned.
                Logger.error(ex);
            }
            label = text.toString();
        }
        return label;
    }

    /**
     *  This method is used to exclude previously selected
     *  elements from the list of available elements.
     *
     *  @param  elements a list of elements to be excluded.
     */
    public void setExcludedElements(ModelElement3[] elements) {

        // The previous exclusions are discarded, not merged.
        excludedIds.clear();
        for (int i=elements.length - 1; i>=0; i--) {
            if (! excludedIds.contains(elements[i].getId())) {
                excludedIds.add(elements[i].getId());
            }
        }
        // Refreshing rebuilds every folder without a name filter, so the new exclusions take
        // effect at once.
        refresh();
    }

    /**
     *  Pre-select the specified elements.
     *
     *  @param  elements an array of elements to be preselected.
     */
    public void setSelectedElements(ModelElement4[] elements) {
        // Replaces the checked state with exactly these elements, recording them in the given
        // order for getAllElements.
        selectedIds.clear();
        selectedIdList.clear();
        int length = elements == null ? 0 : elements.length;
        for (int i=0; i<length; i++) {
            ModelElement4 el = elements[i];
            selectedIds.put(el.getId(), new Boolean(true));
            selectedIdList.add(el.getId());
        }
        // The same elements are then highlighted, which may force lazy folders to load.
        selectElements(elements);
    }

    /**
     *  Select the elements in the current tree.
     *
     *  @param  elements the elements to select
     */
    public void selectElements(ModelElement4[] elements) {
        // Highlights the rows of the given elements, loading their folder first when a row isn't
        // there yet.
        clearSelection();
        int length = elements.length;
        if (length > 0) {
            TreePath[] paths = new TreePath[length];
            for (int i=elements.length - 1; i>=0; i--) {
                ModelElement4 el = elements[i];
                // find this element
                DefaultMutableTreeNode node = nodesById.get(el.getId());
                if (node == null) {
                    // This element is not in the tree. Expand the category and retry
                    expandCategory(el.getId(), el.getModelType());
                    node = nodesById.get(el.getId());
                }
                // An element still missing after the load leaves its slot in paths empty.
                if (node != null) {
                    paths[i] = new TreePath(node.getPath());
                }
            }
            // Select the list of paths
            setSelectionPaths(paths);
            // The view scrolls to the first element of the array.
            scrollPathToVisible(paths[0]);
        }
    }


    /**
     *  @param repository  The repository for the model elements in this tree.
     */
    public ModelTree(
            boolean multiSelect,
            ModelRepository2 repository,
            String[] modelTypeNames,
            boolean sortByName,
            boolean showChildren)
    {
      // Delegates with no initial name filter and no selection callback.
      this(multiSelect, repository, modelTypeNames, sortByName, showChildren, null, null);
    }

    /**
     *  @param repository  The repository for the model elements in this tree.
     *  @param modelTypeNames  A list of the model types for which we will be providing
     *                         item selections.
     */
    public ModelTree(
            boolean multiSelect,
            ModelRepository2 repository,
            String[] modelTypeNames,
            boolean sortByName,
            boolean showChildren,
            String initialFilter,
            Runnable selectionCallback)
    {
        // The positional arguments are packed into TreeOptions so both constructors share
        // applyOptions.
        TreeOptions of = new TreeOptions();
        of.multiSelect = multiSelect;
        of.repository = repository;
        of.modelTypeNames = modelTypeNames;
        of.sortByName = sortByName;
        of.showChildren = showChildren;
        of.initialFilter = initialFilter;
        of.selectionCallback = selectionCallback;
        applyOptions(of);
    }

    public ModelTree(TreeOptions options) {
        applyOptions(options);
    }

    private void applyOptions(TreeOptions options) {
        String[] modelTypeNames = options.modelTypeNames;
        this.modelTypeNames = modelTypeNames;
        this.sortByName = options.sortByName;
        this.typeFilter = options.typeFilter;
        this.showChildren = options.showChildren;
        this.singleSelect = ! options.multiSelect;
        this.selectionCallback = options.selectionCallback;
        this.itemFilter = options.itemFilter;
        this.nameDecorator = options.nameDecorator;
        this.setRootVisible(false);
        this.setShowsRootHandles(true);
        // A non-null tooltip registers the tree with the tooltip manager, so
        // getToolTipText(MouseEvent) is asked for each row.
        this.setToolTipText(""); 
        // Must come after the fields above, because populate reads modelTypeNames, sortByName and
        // nameDecorator.
        populate(options.repository, options.initialFilter);
        // Rows are as tall as the default menu icon.
        setRowHeight(MenuIcons.DEFAULT_ICON.getIconHeight());
        setEditable(true);
        this.setCellRenderer(new ItemCellRenderer(this));
        this.setCellEditor(new ItemCellRenderer(this));
        // The space key toggles the checked state of the highlighted row.
        addKeyListener(new SpaceToggleListener(this));
    }

    public void setRepository(ModelRepository2 repository) {
        // Rebuilds all folders for the new repository with no name filter.
        populate(repository, null);
    }

    /**
     * Builds a fresh root with one folder per configured model type and installs a new tree model;
     * element rows are not created here.
     */
    public void populate(ModelRepository2 newRepository, String initialFilter) {
        this.repository = newRepository;
        rootNode = new DefaultMutableTreeNode(new TreeItem(null));
        // allFolders is rebuilt with the folders, so hidden folders from the previous repository
        // are not brought back.
        allFolders.clear();

        int numberTypes = modelTypeNames.length;
        IconProvider iconProvider = IconProvider.getInstance();
        ModelTypeEntry[] types = new ModelTypeEntry[numberTypes];
        for (int i=0; i<numberTypes; i++) {
            String type = modelTypeNames[i];
            String text = iconProvider.getTypeName(type, true);
            if (nameDecorator != null) {
                text = nameDecorator.decorate(text, type);
            }
            types[i] = new ModelTypeEntry(text, type);
        }
        // Sorting happens on the display labels, so the decorator's output decides the folder
        // order.
        if (sortByName) {
            Arrays.sort(types, new NameComparator(this));
        }

        Pattern filterPattern;
        // A null or empty filter means no name filtering; otherwise the text is compiled as a glob
        // by AppUtil.
        if (initialFilter == null || (initialFilter.length() == 0)) {
            filterPattern = null;
        } else {
            AppUtil assistant = AppUtil.getInstance();
            filterPattern = assistant.compileGlob(initialFilter);
        }

        ImageIcon closedFolderIcon = IconLoader.loadIcon("icons/JALTATOR/diagram/GenericModelCloseFolder.png");
        ImageIcon openFolderIcon = IconLoader.loadIcon("icons/JALTATOR/diagram/GenericModelOpenFolder.png");
        for (int i=0; i<numberTypes; i++) {
            ModelTypeEntry mte = types[i];
            // Several container types and any type NameUtil reports as excluded get no folder.
            if("AutoAttributeTypeModelContainer".equals(mte.type) || "AutoColumnTypeModelContainer".equals(mte.type) || "ModelRelationshipContainer".equals(mte.type) || "WSDLContainer".equals(mte.type) || NameUtil.isExcludedType(mte.type)) {
                continue;
            }
            TreeItem item = new TreeItem(mte.label, closedFolderIcon, mte);
            item.setExpandedIcon(openFolderIcon);
            // Each folder receives the tree and the compiled initial filter.
            DefaultMutableTreeNode catNode = new FilteredNode(this, item, filterPattern);
            rootNode.add(catNode);
            // Kept in allFolders as well, so applyFilter can restore folders that hideEmptyFolders
            // removed.
            allFolders.add(catNode);
        }

        treeModel = new DefaultTreeModel(rootNode);
        setModel(treeModel);
    }

    /**
     *  Instruct the model tree to refresh its content.
     */
    public void refresh() {
        // A null filter text clears any name filter in effect.
        applyFilter((String)null);
    }

    /**
     * Rebuilds the content of every folder, keeping only elements whose name matches the glob
     * filterText and that are not excluded or rejected by itemFilter.
     */
    public void applyFilter(String filterText) {
        // The highlight and id index are dropped because every element row is about to be
        // replaced.
        clearSelection();
        nodesById.clear();
        IconRegistry iconRegistry = IconRegistry.getInstance();

        TreeItemSorter comparator = new TreeItemSorter(this);

        java.util.regex.Pattern filterPattern;
        if (filterText == null || (filterText.length() == 0)) {
            filterPattern = null;
        } else {
            AppUtil assistant = AppUtil.getInstance();
            filterPattern = assistant.compileGlob(filterText);
        }


        // A count mismatch means some folders were hidden; e.g. 5 folders with 2 hidden leaves 3
        // on the root, so all 5 are put back in their original order.
        if (rootNode.getChildCount() != allFolders.size()) {
            rootNode.removeAllChildren();
            for (DefaultMutableTreeNode folder : allFolders) {
                rootNode.add(folder);
            }
            treeModel.nodeStructureChanged(rootNode);
        }

        int numberCategories = rootNode.getChildCount();
        // Runs from the last folder to the first so a skipped folder does not shift the others.
        for (int i=numberCategories-1; i>=0; i--) {

            DefaultMutableTreeNode categoryNode = (DefaultMutableTreeNode)rootNode.getChildAt(i);
            // Lazy folders refresh themselves; only plain folders are refilled here.
            if (categoryNode instanceof CategoryNode) {

                // ask the category to refresh itself

                ((CategoryNode)categoryNode).refresh(false);

            } else {
                categoryNode.removeAllChildren();
                TreeItem categoryTreeItem = (TreeItem)categoryNode.getUserObject();
                String modelType = ((ModelTypeEntry)categoryTreeItem.getValue()).type;
                if (this.typeFilter != null && ! this.typeFilter.accept(modelType)) {
                    treeModel.nodeStructureChanged(categoryNode);
                    continue;
                }
                ImageIcon typeIcon = iconRegistry.getTypeIcon(modelType);
                ArrayList list = new ArrayList();
                // Processes aren't listed by their own type; each pool's process is used instead,
                // and pools without one are skipped.
                if (! "BPProcess".equals(modelType)) {
                    Iterator itemIterator = repository.modelElementIterator(modelType);
                    while (itemIterator.hasNext()) {
                        ModelElement3 item = (ModelElement3)itemIterator.next();
                        if (item != null && matchesFilter(filterPattern, item)) {
                            addIfVisible(typeIcon, list, item);
                        }
                    }
                } else {
                    // processes are reached through their pools
                    Iterator itemIterator = repository.modelElementIterator("BPPool");
                    while (itemIterator.hasNext()) {
                        BusinessProcess process = ((BusinessPool)itemIterator.next()).getProcess();
                        if (process != null && matchesFilter(filterPattern, process)) {
                            addIfVisible(typeIcon, list, process);
                        }
                    }
                }
                // Collected items are sorted with TreeItemSorter before becoming rows, so the
                // folder shows them in that order.
                int size = list.size();
                if (size > 0) {
                    if (size > 1) {
                        Collections.sort(list, comparator);
                    }
                    Iterator itr = list.iterator();
                    while (itr.hasNext()) {
                        TreeItem subCategoryTreeItem = (TreeItem)itr.next();
                        DefaultMutableTreeNode catNode = new DefaultMutableTreeNode(subCategoryTreeItem);
                        addChildNodes(catNode);
                        categoryNode.add(catNode);
                        // Only these top-level element rows are indexed; their member rows are
                        // not.
                        nodesById.put(((ModelElement4)subCategoryTreeItem.getValue()).getId(), catNode);
                    }
                }
            }
            // Fired for every refilled folder. One skipped by the type filter is told before its
            // continue above, as it has already been emptied too.
            treeModel.nodeStructureChanged(categoryNode);
        }

        // Empty folders are pruned only after every folder is filled; a lazy folder is tested by
        // hasContent, a plain one by child count.
        if (hideEmptyFolders) {
            boolean changed = false;
            for (int i=rootNode.getChildCount() - 1; i>=0; i--) {
                DefaultMutableTreeNode node =
                        (DefaultMutableTreeNode)rootNode.getChildAt(i);
                if (node instanceof CategoryNode) {
                    if (! ((CategoryNode)node).hasContent()) {
                        node.removeFromParent();
                        changed = true;
                    }
                } else {
                    if (node.getChildCount() == 0) {
                        node.removeFromParent();
                        changed = true;
                    }
                }
            }
            if (changed) {
                // A single structure event on the root covers all removed folders.
                treeModel.nodeStructureChanged(rootNode);
            }
        }

    }

    /**
     * Adds a labelled item for the element to list unless its id is excluded or itemFilter rejects
     * it.
     */
    void addIfVisible(ImageIcon icon, ArrayList list, ModelElement4 item) {
        if (!excludedIds.contains(item.getId())) {
            if (itemFilter == null || itemFilter.accept(item)) {
                TreeItem treeItem = new TreeItem(decorateLabel(NameUtil.getName(item, false, false), item), icon, item);
                list.add(treeItem);
            }
        }
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        // Over empty space the path is null and null is returned, so no tooltip shows.
        String text = null;
        TreePath treePath = getPathForLocation(e.getX(), e.getY());
        if (treePath != null) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)treePath.getLastPathComponent();
            text = ((TreeItem)node.getUserObject()).getText();
        }
        return text;
    }


    /**
     * Collects the element behind every row directly under each folder, unwrapping proxies, in
     * folder and row order; member rows below are not included.
     */
    public ModelElement3[] getCategoryElements() {
        ArrayList elements = new ArrayList(100);
        int numberCategories = rootNode.getChildCount();
        for (int i=0; i<numberCategories; i++) {
            DefaultMutableTreeNode catNode =
                    (DefaultMutableTreeNode)rootNode.getChildAt(i);
            int numberChildren = catNode.getChildCount();
            for (int j=0; j<numberChildren; j++) {
                DefaultMutableTreeNode node =
                        (DefaultMutableTreeNode)catNode.getChildAt(j);
                Object obj = ((TreeItem)node.getUserObject()).getValue();
                if (obj instanceof ModelElement4) {
                    obj = ((ModelElement4)obj).getMetaModelElement();
                }
                elements.add(obj);
            }
        }
        int size = elements.size();
        ModelElement3[] categoryElements = new ModelElement3[size];
        // With no rows the result is an empty array, never null.
        if (size > 0) {
            elements.toArray(categoryElements);
        }
        return categoryElements;
    }


    /**
     *  If true, category nodes with no children will be suppressed.
     */
    public void setHideEmptyFolders(boolean hide) {
        // Takes effect at the next applyFilter or refresh.
        this.hideEmptyFolders = hide;
    }

    /**
     * Recomputes the decorated label of the element's row and tells the model; elements without a
     * registered row are ignored.
     */
    public void updateElementLabel(ModelElement3 element) {
        DefaultMutableTreeNode node = nodesById.get(element.getId());
        if (node != null) {
            ((TreeItem)node.getUserObject()).setText(decorateLabel(NameUtil.getName(element, false, false), element));
            this.treeModel.nodeChanged(node);
        }
    }

    /**
     *  This method is used to select a specific model element in the tree.
     */
    public void revealElement(ModelElement3 element) {
        // Finds the element's type folder and either inserts a new row for the element and selects
        // it, or opens the folder and selects its first row.
        String modelType = element.getModelType();
        boolean modelElementTypesNodeFound = false;
        Enumeration nodes = rootNode.children();
        while (! modelElementTypesNodeFound && nodes.hasMoreElements()) {
            DefaultMutableTreeNode typeNode = (DefaultMutableTreeNode)nodes.nextElement();
            if (((ModelTypeEntry)((TreeItem)typeNode.getUserObject()).getValue()).type.equals(modelType)) {
                modelElementTypesNodeFound = true;
                // A loaded folder already has its rows, so the element is inserted directly
                // instead of reloading.
                if (((CategoryNode)typeNode).isLoaded()) {
                    // add this one
                    String name = NameUtil.getName(element, false, false);
                    TreeItem subCategoryTreeItem = new TreeItem(decorateLabel(name, element), IconProvider.getInstance().getIcon(modelType), element);
                    Enumeration children = typeNode.children();
                    // insertIndex counts the rows whose text sorts at or before the name, e.g.
                    // rows "a" and "c" with name "b" give 1.
                    int insertIndex = 0;
                    while (children.hasMoreElements()) {
                        if (name.compareToIgnoreCase(children.nextElement().toString()) >= 0) {
                        insertIndex++;
                        }
                    }
                    DefaultMutableTreeNode catNode = new DefaultMutableTreeNode(subCategoryTreeItem);
                    addChildNodes(catNode);
                    typeNode.insert(catNode, insertIndex);
                    // The model must hear of the insertion before the path is scrolled to and
                    // selected.
                    this.treeModel.nodesWereInserted(typeNode, new int[] { insertIndex });
                    TreePath subCategoryPath = new TreePath(catNode.getPath());
                    scrollPathToVisible(subCategoryPath);
                    setSelectionPath(subCategoryPath);
                } else {

                    // An unloaded folder is expanded instead, and its first row is selected.
                    expandPath(new TreePath(typeNode.getPath()));

                     TreeNode categoryNode = typeNode.getChildAt(0);

                    TreePath subCategoryPath = new TreePath(((DefaultMutableTreeNode)categoryNode).getPath());

                    scrollPathToVisible(subCategoryPath);
                    setSelectionPath(subCategoryPath);
                }
            }
        }
    }

    /**
     * Loads the lazy folder for modelType once, if it has not been loaded; plain folders are left
     * untouched.
     */
    private void expandCategory(String elementId, String modelType) {
        // Find the category node which the identified
        // modelType belongs to and force it to load.
        int numberCategories = rootNode.getChildCount();
        for (int i=0; i<numberCategories; i++) {
            TreeNode categoryNode = rootNode.getChildAt(i);
            if (categoryNode instanceof CategoryNode) {
                DefaultMutableTreeNode typeNode = (DefaultMutableTreeNode)categoryNode;
                if (modelType.equals(
                    ((ModelTypeEntry)((TreeItem)typeNode.getUserObject()).getValue()).type))
                {
                    // refresh(false) runs before load(), and the loop stops at the first folder of
                    // the type.
                    if (! ((CategoryNode)categoryNode).isLoaded()) {
                        ((CategoryNode)categoryNode).refresh(false);
                        ((CategoryNode)categoryNode).load();
                    }
                    break;
                }
            }
        }
    }

    /**
     *  Do the object's getNickname() results match the filter?
     */
    static boolean matchesFilter(Pattern filterPattern, ModelElement4 object) {
        // With no pattern every element matches.
        if (filterPattern == null) {
            return true;
        }
        String name = object.getNickname();
        if (name == null) {
            name = "";
        }
        // A null nickname is tested as an empty name, and find() accepts a match anywhere in the
        // name.
        return filterPattern.matcher(name).find();
    }

    /**
     * Uses the container name for user stories and the nickname for other types, falling back to a
     * translated "Unnamed <type>" text when that is null or empty.
     */
    static String getDisplayName(ModelElement4 obj) {
        String displayName;

        if ("UserStory".equals(obj.getModelType())) {
            displayName = ContainerElement2.getName(obj);
        } else {
            displayName = obj.getNickname();
        }

        if ((displayName == null) ||
            (displayName.length() == 0))
        {
            String unnamed = "Unnamed " +
                    IconProvider.getInstance().getTypeName(obj.getModelType());
            displayName = LanguageManager.getInstance().translate(unnamed);
        }

        return displayName;
    }


    /**
     * Gives the key used in selectedIds: the element id, one fixed key shared by all projects, or
     * null for any other value such as a folder entry.
     */
    String getIdOf(Object object) {
        if (object instanceof TreeItem) {
            object = ((TreeItem)object).getValue();
        }
        if (object instanceof Project2) {
            return "";
        } else if (object instanceof ModelElement4) {
            return ((ModelElement4)object).getId();
        } else {
            return null;
        }
    }

    /**
     * Ids never stored, and ids explicitly set to false, both read as unchecked.
     */
    boolean isSelected(Object object) {
        boolean result = false;
        Boolean resultObj = selectedIds.get(getIdOf(object));
        if (resultObj != null) {
            result = resultObj.booleanValue();
        }
        return result;
    }

    /**
     *  In response to user actions, this selection may change.
     */
    public void setSelected(Object object, boolean isSelected,
        boolean multi)
    {

        // Sets the checked state of one row's element and notifies listeners when the state
        // changed; multi is not read.
        String id = getIdOf(object);

        boolean fireSelectionChangedEvent = true;
        Boolean flag = selectedIds.get(id);

        // Re-applying the current state suppresses the notification, yet the id is still written
        // below.
        if (flag != null && flag.booleanValue() == isSelected) {
            fireSelectionChangedEvent = false;
        } else {
            // In single-select mode a real change wipes all other states first, e.g. checking B
            // while A is checked leaves only B checked.
            if (singleSelect) {
                selectedIds.clear();
                selectedIdList.clear();
            }
        }

        selectedIds.put(id, new Boolean(isSelected));
        // Checking appends to the order list; unchecking removes the first occurrence of the id.
        if (isSelected) {
            selectedIdList.add(id);
        } else {
            selectedIdList.remove(id);
        }

        // Other rows may have lost their check, so the whole tree is repainted.
        if (singleSelect) {
            this.repaint();
        }

        // The callback runs before property listeners are told.
        if (fireSelectionChangedEvent) {
            if (selectionCallback != null) {
                selectionCallback.run();
            }
            firePropertyChange(SELECTION_CHANGED_PROPERTY, false, true);
        }

    }

}
