package app.diagram.types;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;

import app.galriza.ElementLabels;

/**
 * A group of selectable diagram items for a common diagram type. The items
 * are kept as direct children of this group in lexical order.
 *
 */
public class SimpleOptionGroup extends DiagramGroupNode {

    /**
     * The type code is passed to the superclass, which keeps it as kind.
     */
    public SimpleOptionGroup(byte type) {
        super(type);
    }

    /**
     * Add a selectable diagram tree node while preserving lexical order.
     *
     * @param newChild is assumed to be a EvneRenNode
     */
    @Override
    public void add(MutableTreeNode newChild) {
        // EvneRenNode children go in collated position. Anything else is appended.
        if (newChild instanceof EvneRenNode) {
            EvneRenNode node = (EvneRenNode) newChild;
            // obtain insert index to keep artifacts in lexical order
            int index = findInsertIndex(node.getSortKey());
            // insert in position
            insert(newChild, index);
        } else {
            // default to natural order of assignment
            super.add(newChild);
        }
    }

    /**
     * Fills both the tree children and the master list. Items are added to the tree before they
     * are tracked.
     */
    @Override
    protected void initialize() {
        // get instance type
        byte type = this.kind;
        // get reference to iteration collection
        ArrayList items = this.children;
        // retrieve the diagram names for this group
        String[] names = DiagramTypes.buildDiagramNames(type);
        // begin building the option tree
        for (int n = 0; n < names.length; n++) {
            // create a new diagram type node
            EvneRenNode item = new EvneRenNode(names[n], type);
            // add child item
            this.add(item);
            // also track the item separately
            items.add(item);
        }
    }

    /**
     * Deselect diagram items matching the given names and select all other
     * items.
     *
     * @param diagramNames names of diagrams to deselect
     */
    @Override
    public void loadNames(String[] diagramNames) {
        // Uses the master list, so hidden items are updated as well.
        int count = children.size();
        // for each child item
        for (int n = 0; n < count; n++) {
            Object item = children.get(n);
            // check if reference is of an item instance
            if (item instanceof EvneRenNode) {
                EvneRenNode child = (EvneRenNode) item;
                // Listed names become deselected. A null array selects every item.
                child.setSelected(isNotListed(diagramNames, child.getLabel()));
            }
        }
    }

    @Override
    public String[] getNames() {
        ArrayList list = new ArrayList();
        int count = children.size();
        // sample each option
        for (int n = 0; n < count; n++) {
            Object item = children.get(n);
            // confirm object instance
            if (item instanceof EvneRenNode) {
                EvneRenNode child = (EvneRenNode) item;
                // check for item not selected
                if (!child.isSelected()) {
                    list.add(child.getLabel());
                }
            }
        }
        //transfer values to string array
        String[] names = new String[list.size()];
        for (int n = 0; n < names.length; n++) {
            names[n] = list.get(n).toString();
        }
        return names;
    }

    /**
     * Used to search for string in a list.
     *
     * @param compareList is the string array to search
     * @param name is the label to match
     */
    private boolean isNotListed(String[] compareList, String name) {
        // Null means nothing is listed. A null entry inside the array throws NullPointerException.
        if (compareList == null) {
            return true;
        }
        boolean flag = true;
        // check each name
        for (int n = 0; n < compareList.length; n++) {
            String compare = compareList[n];
            // compare to given name
            if (compare.equals(name)) {
                // mark item as listed
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Find the insert index of an identified artifact according to lexical
     * order.
     *
     * @param childLabel is the label of the artifact to insert
     */
    protected int findInsertIndex(String childLabel) {
        // Children with a null sort key are ignored. Among equal keys a new item goes after the
        // existing ones.
        int count = super.getChildCount();
        if (childLabel == null) {
            return count;
        }
        if (0 == childLabel.length()) {
            return count;
        }
        int index = 0;
        boolean isFound = false;
        // obtain the collator used for label ordering
        Collator co = ElementLabels.getCollator();
        for (int n = 0; n < count; n++) {
            Object tnode = getChildAt(n);
            if (tnode instanceof EvneRenNode) {
                EvneRenNode node = (EvneRenNode) tnode;
                // obtain sort key of the existing node
                String nodeLabel = node.getSortKey();
                if (nodeLabel != null) {
                    // compare 
                    if (ElementLabels.compareStrings(co, childLabel, nodeLabel) < 0) {
                        // found position of next greater element
                        index = n;
                        // indicate state of found value
                        isFound = true;
                        // terminate for loop
                        break;
                    }
                }
            }
        }
        // check index found
        if (isFound) {
            return index;
        } else {
            return count;
        }
    }

    //
    // Support for filtering
    //
    /*
     * Implementation note: Builds nodes based only on the given group-level 
     * filter.
     */
    @Override
    public EvneRenNode[] createNodes(String[] compareList) {
        // Rebuilds the visible children from the master list. A null filter shows all items, and
        // an empty filter shows none.
        removeAllChildren();
        int count = children.size();
        for (int n = 0; n < count; n++) {
            EvneRenNode item = (EvneRenNode) children.get(n);
            if (matchesAny(item, compareList)) {
                add(item);
            }
        }
        return getChildItems();
    }

    /**
     * Obtain this group's subordinate diagram items.
     *
     * @return an array of tree nodes for insertion into the JTree
     */
    public EvneRenNode[] getChildItems() {
        // create new list for children
        ArrayList list = new ArrayList();
        // access all current children
        Enumeration kids = children();
        // add current children to node array
        while (kids.hasMoreElements()) {
            Object child = kids.nextElement();
            list.add(child);
        }
        // convert to typed result
        EvneRenNode[] nodes = new EvneRenNode[list.size()];
        // transfer elements with casting
        list.toArray(nodes);
        return nodes;
    }

    /**
     * Used to search for string in a list.
     *
     * @param node is the tree node to match
     * @param compareList is the string array to search
     */
    private boolean matchesAny(EvneRenNode node, String[] compareList) {
        boolean flag = false;
        // one or more expected
        if (compareList != null) {
            // check each name
            for (int n = 0; n < compareList.length; n++) {
                String compare = compareList[n];
                // compare to given name
                if (node.getLabel().equals(compare)) {
                    // mark item as to be included in the list
                    flag = true;
                    break;
                }
            }
        } else {
            // true for no filter
            flag = true;
        }
        return flag;
    }

}
