package app.tree6;

import javax.swing.ImageIcon;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.galriza.ElementLabels;
import app.galriza.IndexCallback;
import app.diagram.types.ElementFilter;
import app.diagram.types.FilterHolder;
import app.diagram.types.NullElementFilter;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.settings2.OptionsRegistry;

/**
 * Tree node that can be checked, filtered and keeps its children sorted
 * by name or by type.
 */
public abstract class SelectableNode extends ResourceNode implements IndexCallback, FilterHolder {
    // 1 = sorted by name, 2 = sorted by type
    protected byte sortMode = 1;

    /** The icon of a node whose resource names no icon of its own. */
    protected ImageIcon defaultIcon = IconConstants.FALLBACK_ICON;

    protected boolean selected = false;
    protected boolean expanded = true;
    protected ElementFilter filter3 = new NullElementFilter();

    @Override
    public boolean isCheckable() {
        return true;
    }

    public final boolean isInRootScope() {
        /*
            Scoping is decided by the DataTypeNode this node lives under.
         */
        DataTypeNode rootNode = findRootNode();
        if (rootNode != null) {
            return rootNode.isSelectedFlag();
        } else {
            return false; // always FALSE if our root is not a DataTypeNode !!!!
        }
    }


    @Override
    public final boolean isCheckEnabled() {
        DataTypeNode rootNode = findRootNode();

        if (rootNode != null) {
            /*
                Here we will use the type of Elements this node holds to
                see if it can be enabled.
             */


            String key = getFilterKey();

            return rootNode.isAllowedType(key);

        } else {
            /*
                Not under a type node: use the default rule
             */
            return super.isCheckEnabled();
        }
    }

    /**
     * Finds the DataTypeNode that is at the root of our Tree branch
     *
     * @return null for not found
     */
    private DataTypeNode findRootNode() {

        // A DataTypeNode is its own root; any other node walks up its ancestors and takes the
        // nearest DataTypeNode, so null means no such ancestor.
        if (!(this instanceof DataTypeNode)) {

            // Find top level type node here
            TreeNode tn = getParent();

            for (; tn != null; tn = tn.getParent()) {
                if (tn instanceof DataTypeNode) {
                    // found parent, its our type
                    return (DataTypeNode) tn;
                }
            }
        } else {
            return (DataTypeNode) this;
        }

        return null;
    }

    /**
     * Returns a "key" to be used for filtering.
     * This is used with DataTypeNode isAllowedType method
     */

    protected String getFilterKey() {
        // Default key is null; subclasses that hold a kind of element return a key the root type
        // node can check with isAllowedType.
        return (null);
    }

    @Override
    public abstract void setResource(Object resource);

    public void setExpanded(boolean expanded) {

        // The flag is pushed down the whole subtree, so collapsing a node also collapses every
        // selectable descendant.
        this.expanded = expanded;

        // Propagate to the child nodes
        for (Enumeration e = children(); e.hasMoreElements();) {
            Object obj = e.nextElement();

            if (obj instanceof SelectableNode) {
                ((SelectableNode) obj).setExpanded(this.expanded);
            }
        }
    }

    public boolean isExpanded() {
        return (expanded);
    }

    /**
     * Selectable children are inserted at their sorted position and take over
     * our filter and expanded state; other nodes are simply appended.
     */
    @Override
    public void add(MutableTreeNode newChild) {
        if (newChild instanceof SelectableNode) {
            SelectableNode selNode = (SelectableNode) newChild;

            // Insert before handing over the filter and expanded state, so the child is already
            // placed when setFilter triggers its refreshView.
            insertChild(selNode);
            selNode.setFilter(filter3);
            selNode.setExpanded(expanded);
        } else {
            // Just use our parents insert
            super.add(newChild);
        }
    }

    /**
     * Selects this node.  In root scope the type node at the root remembers
     * the single selected node, so any previous selection is cleared.
     *
     * @param sel
     */
    @Override
    public void setSelected(boolean sel) {
        selected = sel;

        // In root scope only one node under the type node is selected at a time; the root keeps
        // that node through setParentNode.
        if(isInRootScope()){
            DataTypeNode rootNode = findRootNode();
            if(sel){
                // first clear any previous selection
                SelectableNode others = rootNode.getParentNode();
                // Clearing the previous node recurses into this method with false, which only
                // forgets the root's selection when it still points at that node.
                if(others!=null && others!=this){
                   others.setSelected(false);
                }

                 rootNode.setParentNode(this);
            }else{
                 // forget the root's selection if it is me
                 if(rootNode.getParentNode()==this){
                       rootNode.setParentNode(null);
                 }
            }
        }

    }

    @Override
    public boolean isSelected() {
        // Outside root scope an expanded node counts as selected when any child is, so a parent
        // shows checked while a child is; a collapsed node reports only its own flag.
        if(isInRootScope())  return selected; // If in root scope use my own state to test selection

        if ((getChildCount() > 0) && expanded) {
            boolean anySelected = false;

            for (Enumeration e = children(); e.hasMoreElements();) {
                Object obj = e.nextElement();

                if (obj instanceof ResourceNode) {
                    anySelected |= ((ResourceNode) obj).isSelected();
                }
            }

            return (anySelected || selected);
        } else {
            return (selected);
        }
    }
    /**
     * Sets the selection of this node and, outside root scope, of all
     * child nodes.
     * @param check boolean
     */
    @Override
    public void setChecked(boolean check) {

        // In root scope checking never spreads to the children; only this node changes.
        if(isInRootScope()) {
            setSelected(check);
            return;
        }

        int kids = getChildCount();

        setSelected(check);

        if (kids > 0) {
            for (Enumeration e = children(); e.hasMoreElements();) {
                Object obj = e.nextElement();

                if (obj instanceof ResourceNode) {
                    ((ResourceNode) obj).setChecked(check);
                }
            }
        }
    }

    /**
     * @returns TRUE when there are no kids or when every kid is both
     * selected and partial; always FALSE in root scope.
     */
    @Override
    public boolean isPartial() {

        // With no kids the result is true, and each kid must be both selected and partial to keep
        // it true; an empty set of ResourceNode kids also gives true.
        if(isInRootScope()) return false;

        if (getChildCount() == 0) {
            return (true);
        } else {
            boolean anyFalse = true;

            for (Enumeration e = children(); e.hasMoreElements();) {
                Object obj = e.nextElement();

                if (obj instanceof ResourceNode) {
                    anyFalse &= ((ResourceNode) obj).isSelected() && ((ResourceNode) obj).isPartial();
                }
            }

            return (anyFalse);
        }
    }

    /**
     * @param set Object[]
     */
    @Override
    public void setSelectedObjects(Object[] set) {
        if (set != null) {
            // See if my user object is a selected user object
            boolean sel = false;
            Object obj = getUserObject();
            for (int i = 0; i < set.length; i++) {
                // Matching is by identity, not equals, so an equal but different object does not
                // select this node.
                if (obj == set[i]) {
                    sel = true;
                    break;

                }
            }

            setSelected(sel);
        } else {
            // No objects specified set everyone off
            setSelected(false);
        }

        // Traverse my kids until they all get it
        for (Enumeration e = children(); e.hasMoreElements();) {
            Object kid = e.nextElement();
            if (kid instanceof ResourceNode) {
                ((ResourceNode) kid).setSelectedObjects(set);
            }
        }


    }

    /**
     * Method getSelectedObjects
     */
    @Override
    public Object[] getSelectedObjects() {
        Vector list = new Vector();
        // An expanded node that is not selected stops here and reports nothing; a collapsed
        // unselected node still collects from its kids.
        if (!isSelected() && expanded) {
            return (null);
        }
        if (isSelected()) {
            list.addElement(getUserObject());// add my object
        }

        // go through our kids and see which are selected
        for (Enumeration e = children(); e.hasMoreElements();) {
            Object obj = e.nextElement();

            if (obj instanceof ResourceNode) {
                Object objSel[] = ((ResourceNode) obj).getSelectedObjects();

                if (objSel != null) {
                    for (int i = 0; i < objSel.length; i++) {
                        list.addElement(objSel[i]);

                    }
                }
            }
        }

        return (list.toArray());
    }

    /**
     * @returns TreePath[]
     */
    @Override
    public TreePath[] getSelectedPaths() {
        Vector list = new Vector();

        // Paths below an unselected node are never collected, even if a child is selected.
        if (isSelected()) {
            // Get my path
            list.addElement(new TreePath(getPath()));

            // go through our kids and see which are selected
            for (Enumeration e = children(); e.hasMoreElements();) {
                Object obj = e.nextElement();

                if (obj instanceof ResourceNode) {
                    TreePath objSel[] = ((ResourceNode) obj).getSelectedPaths();

                    if (objSel != null) {
                        for (int i = 0; i < objSel.length; i++) {
                            list.addElement(objSel[i]);
                        }
                    }
                }
            }

            TreePath[] tpath = new TreePath[list.size()];

            for (int i = 0; i < tpath.length; i++) {
                tpath[i] = (TreePath) list.elementAt(i);
            }

            return (tpath);
        }

        return (null);
    }

    @Override
    public void setFilter(ElementFilter f) {
        filter3 = f;
        refreshView();
    }

    @Override
    public ElementFilter getFilter() {
        return (filter3);
    }

    /**
     * Tests a proposed model's acceptance based on our filter.  If this
     * node is attached to a root we will test some special conditions.
     *
     * @param model ModelElement3
     * @return boolean
     */
    public boolean acceptsModel(ModelElement3 model) {
        // A null filter accepts everything, skipping all root settings below.
        if (filter3 == null) {
            return (true);
        }

        if (model != null) {
            TreeNode root = getRoot();

            if (root instanceof DataTypeNode) {
                // Do ancestral traversal to check for breaks in UserStories;
                if (!((DataTypeNode) root).isShowRelations()) {
                    // Check for UserStory ancestor
                    ModelParent par = model.getParent();

                    while (par != null) {
                        if ("UserStory".equals(par.getModelType())) {
                            // Found a UserStory; don't show the elements
                            return (false);
                        }

                        // Keep up the traversal
                        par = par.getParent();
                    }
                }

                // Now check for Elements
                if (!((DataTypeNode) root).isShowElements()) {
                    // Check fo Element ancestor
                    ModelParent par = model.getParent();

                    while (par != null) {
                        if ("EnterpriseArchitecture".equals(par.getModelType())) {
                            // Found an Element, don't show elements
                            return (false);
                        }

                        // Keep up the traversal
                        par = par.getParent();
                    }
                }
            }
        }

        // User stories, enterprise architecture and glossary term attributes also depend on the root's settings
        if ((model != null) && ("UserStory".equals(model.getModelType()))) {
            if (filter3.accepts(model)) {
                TreeNode root = getRoot();

                // Check to see if User Stories are shown
                if (root instanceof DataTypeNode) {
                    return (((DataTypeNode) root).isShowUserStories());
                } else {
                    return (true);
                }
            } else {
                TreeNode root = getRoot();

                // Check to see if User Stories are shown
                if (root instanceof DataTypeNode) {
                    return (((DataTypeNode) root).isShowUserStories());
                } else {
                    return (false);
                }
            }
        } else if ((model != null) && ("EnterpriseArchitecture".equals(model.getModelType()))) {
            if (filter3.accepts(model)) {
                TreeNode root = getRoot();

                // Check to see if Enterprise Architecture are shown
                if (root instanceof DataTypeNode) {
                    return (((DataTypeNode) root).isShowLinks());
                } else {
                    return (true);
                }
            } else {
                // Not accepted, but still check EA-Hides
                TreeNode root = getRoot();

                // Check to see if Enterprise Architecture are shown
                if (root instanceof DataTypeNode) {
                    return (((DataTypeNode) root).isShowLinks());
                } else {
                    return (false);
                }
            }
        } else if ((model != null) && ("GlossaryTermAttribute".equals(model.getModelType()))) {
            if (filter3.accepts(model)) {
                TreeNode root = getRoot();

                // Check to see if glossary term attributes are shown
                if (root instanceof DataTypeNode) {
                    return (((DataTypeNode) root).isShowViews());
                } else {
                    return (true);
                }
            } else {
                TreeNode root = getRoot();

                // Check to see if glossary term attributes are shown
                if (root instanceof DataTypeNode) {
                    return (((DataTypeNode) root).isShowViews());
                } else {
                    return (false);
                }
            }
        }

        return (filter3.accepts(model));
    }

    protected abstract void refreshView();

    /**
     * @param obj ModelElement3
     * @return boolean
     */
    public boolean containsUserObject(ModelElement3 obj) {
        for (Enumeration e = children(); e.hasMoreElements();) {
            Object o = e.nextElement();

            if (o instanceof ResourceNode) {
                ResourceNode node = (ResourceNode) o;

                // Uses equals on the child's user object, unlike the identity test in
                // setSelectedObjects; a child with a null user object would throw here.
                if (node.getUserObject().equals(obj)) {
                    return (true);
                }
            }
        }

        return (false);
    }

    /**
     * handles the call back when a kid needs to be inserted into
     * its appropriate location within the chain of kids.
     */
    protected void insertChild(SelectableNode node) {
        // The new child takes our sort mode and resorts its own kids before being placed.
        node.apply(sortMode); // tell that node what our attribute is

        // get the node type
        Object obj = node.getUserObject();

        if (obj instanceof ModelElement3) {
            ModelElement3 me3 = (ModelElement3) obj;

            // Get the name
            String nick = node.getCaption();

            // Relationships sort by their from/to label instead of the caption, matching the
            // comparisons in the index finders.
            if (me3 instanceof ModelRelationship) {
                nick = buildRelationLabel((ModelRelationship) me3);
            }

            int index = 0;

            if (sortMode == 1) {
                // Find index by the name spec
                index = findSortedIndexByName(nick); // find the index by our name
                // Insert this one
                super.insert(node, index);
            } else if (sortMode == 2) {
                // Find index by the type
                index = findSortedIndexByType(nick, me3.getModelType()); // find the index using our type spec and name spec

                // Insert at the index
                super.insert(node, index); // super.insert bypasses our add
            } else {
                super.add(node);
            }
        } else {
            super.add(node); // super.add bypasses our add
        }
    }

    /**
     * @param nick String
     * @return int
     */
    protected int findSortedIndexByName(String nick) {
        boolean found = false;
        int index = 0;

        int cnt = super.getChildCount();

        boolean caseSensitive = OptionsRegistry.getInstance().getProjectTreeOptions().isCaseSensitive();

        // Null or empty names always go to the end.
        if (nick == null) {
            return (cnt); // add at end
        }

        if (nick.length() == 0) {
            return (cnt);
        }

        if (!caseSensitive) {
            nick = nick.toLowerCase();
        }

        Collator c = ElementLabels.getCollator();

        for (int i = 0; i < cnt; i++) {
            TreeNode tn = getChildAt(i);

            if (tn instanceof ResourceNode) {
                ResourceNode node1 = (ResourceNode) tn;
                Object obj = node1.getUserObject();

                if (obj instanceof ModelElement3) {
                    String nick2 = node1.getCaption();

                    if (obj instanceof ModelRelationship) {
                        nick2 = buildRelationLabel((ModelRelationship) obj);
                    }

                    if (nick2 == null) {
                        // If for some reason the name of this element is null we append here
                        index = i;
                        found = true;

                        break;
                    }

                    if (!caseSensitive) {
                        nick2 = nick2.toLowerCase();
                    }

                    // Compare the names now
                    if ((nick2.length() == 0) || (ElementLabels.compareStrings(c, nick, nick2) < 0)) {
                        index = i;
                        found = true;

                        break;
                    }
                }
            }
        }

        if (found) {
            return (index);
        } else {
            return (cnt);
        }
    }

    /**
     * @param nick String
     * @param type String
     * @return int
     */
    protected int findSortedIndexByType(String nick, String type) {
        boolean found = false;
        int index = 0;

        int cnt = super.getChildCount();

        boolean caseSensitive = OptionsRegistry.getInstance().getProjectTreeOptions().isCaseSensitive();

        if (nick == null) {
            nick = "";

        }

        if (!caseSensitive) {
            nick = nick.toLowerCase();
        }

        Collator c = ElementLabels.getCollator();

        for (int i = 0; i < cnt; i++) {
            TreeNode tn = getChildAt(i);

            if (tn instanceof ResourceNode) {
                ResourceNode child = (ResourceNode) tn;

                Object obj = child.getUserObject();

                if (obj instanceof ModelElement3) {
                    ModelElement3 me3 = (ModelElement3) obj;

                    String type2 = me3.getModelType(); // Get its type

                    if (type2 == null) {
                        // If for some reason the type of this element is null we insert here
                        index = i;
                        found = true;

                        break;
                    }

                    // Compare the types
                    int result = ElementLabels.compareStrings(c, type, type2);

                    if (result < 0) {
                        index = i;
                        found = true;

                        break;
                    } else if (result == 0) {
                        // got type match, now find the place by name within this type
                        index = i;

                        ModelElement3 tester = me3; // the one we compare the type to
                        String nick2 = child.getCaption();

                        if (tester instanceof ModelRelationship) {
                            nick2 = buildRelationLabel((ModelRelationship) tester);
                        }

                        // Walks forward through the run of nodes with the same type to find the
                        // name position within that run.
                        while (ElementLabels.compareStrings(c, type, tester.getModelType()) == 0) {
                            try {
                                if (!caseSensitive) {
                                    nick2 = nick2.toLowerCase();
                                }

                                if (nick.length() != 0 && (nick2.length() == 0 || ElementLabels.compareStrings(c, nick, nick2) < 0)) {
                                    // belongs before this one
                                    break;
                                }

                                // Running past the last child makes getChildAt throw; the catch
                                // returns the index then, which places the node at the end of the
                                // run.
                                index++;
                                // Get the next one and see if its still same type
                                child = (ResourceNode) getChildAt(index); // get the next one
                                tester = (ModelElement3) child.getUserObject(); // get the model object user
                                nick2 = child.getCaption();

                                if (tester instanceof ModelRelationship) {
                                    nick2 = buildRelationLabel((ModelRelationship) tester);
                                }
                            } catch (Exception e) {
                                // this happens past the last index
                                return (index);
                            }
                        }

                        found = true;

                        break;
                    }
                }
            }
        }

        if (found) {
            return (index);
        } else {
            return (cnt); // add at tail
        }
    }

    public byte getSortMode() {
        return (sortMode);
    }

    /** The sort mode under the name the tree models hand it on with (ObservableTreeModel). */
    public byte getDiagramType() {
        return getSortMode();
    }

    public void setDiagramType(byte type) {
        apply(type);
    }

    public void apply(int attr) {
        if (attr == 2) {
            // Any value other than 2 falls back to name order.
            sortMode = 2;
        } else {
            sortMode = 1;

        }

        resortChildren();
    }

    /**
     * Resorts the tree based on a new spec,
     */
    public void resortChildren() {
        // remove all subordinates but save them off

        int cnt = getChildCount();

        MutableTreeNode[] children = new MutableTreeNode[cnt];

        // copy first so that removing does not disturb the iteration
        for (int i = 0; i < children.length; i++) {
            children[i] = (MutableTreeNode) getChildAt(i);
        }

        // Every child is taken off and put back through insertChild, so the new sort mode applies
        // to all of them.
        removeAllChildren();

        // now let our insert method traverse them
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof SelectableNode) {
                insertChild((SelectableNode) children[i]);
            } else if (children[i] instanceof DataTypeFolder) {
                // DataTypeFolder nodes go to the front; since each is inserted at 0, their
                // relative order is reversed on each resort.
                insert(children[i], 0);
            } else {
                add(children[i]);
            }
        }
    }

    protected String buildRelationLabel(ModelRelationship rel) {

        String label = "";

        if (rel instanceof Association2) {
            Association2 crel = (Association2) rel;

                       // Label is the relation's nickname, the from nickname, " -> " and the to
                       // nickname, each end followed by " : " and its baseClassifier when set.
                       // Example: "owns" from A to B gives "ownsA -> B".
                       StringBuffer sb = new StringBuffer((crel.getNickname() != null) ? crel.getNickname() : "");

            if (crel.getFromModelElement() != null) {
                Classifier fro = crel.getFromModelElement();

                sb.append((fro.getNickname() != null) ? fro.getNickname() : "");

                String s = fro.getModelPropertyAsString("baseClassifier");

                if ((s != null) && (s.length() > 0)) {
                    sb.append(" : " + s);
                }
            }

            sb.append(" -> ");

            if (crel.getToModelElement() != null) {
                Classifier to = crel.getToModelElement();

                sb.append((to.getNickname() != null) ? to.getNickname() : "");

                String s = to.getModelPropertyAsString("baseClassifier");

                if ((s != null) && (s.length() > 0)) {
                    sb.append(" : " + s);
                }
            }

            label = sb.toString();
        } else if (rel instanceof Relationship2) {
            Relationship2 dbrel = (Relationship2) rel;

            StringBuffer sb = new StringBuffer((dbrel.getNickname() != null) ? dbrel.getNickname() : "");

            if (dbrel.getFromClassifier() != null) {
                Classifier fro = dbrel.getFromClassifier();

                sb.append((fro.getNickname() != null) ? fro.getNickname() : "");

                String s = fro.getModelPropertyAsString("baseClassifier");

                if ((s != null) && (s.length() > 0)) {
                    sb.append(" : " + s);
                }
            }

            sb.append(" -> ");

            if (dbrel.getToClassifier() != null) {
                Classifier to = dbrel.getToClassifier();

                sb.append((to.getNickname() != null) ? to.getNickname() : "");

                String s = to.getModelPropertyAsString("baseClassifier");

                if ((s != null) && (s.length() > 0)) {
                    sb.append(" : " + s);
                }
            }

            label = sb.toString();
        }

        return (label);
    }
}
