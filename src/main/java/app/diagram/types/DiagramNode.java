/*
 * A Swing tree node for one named diagram group whose children are EvneRenNode items kept in
 * collated order. The constructor creates one EvneRenNode per name, and each is both inserted into
 * the tree through the overridden add and recorded in the items list. The items list is the
 * complete set of items, while the tree children are only the currently visible subset, which
 * applyFilter rebuilds from items. selectNames and getUncheckedNames work on all items.
 * applyChecked, allChecked and noneChecked work only on the visible children.
 */
package app.diagram.types;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

import app.galriza.ElementLabels;
import app.ui.Labeled;

public class DiagramNode extends DefaultMutableTreeNode implements Labeled, Selectable {
    /**
     * Holds every item from the constructor in creation order. applyFilter removes tree children
     * but never changes this list, so hidden items can be shown again later.
     */
    private ArrayList items = new ArrayList();

    /**
     * Each name becomes a EvneRenNode of the given type. An empty array gives a node with no
     * children.
     */
    public DiagramNode(String name, String[] items, byte type) {
        super(name);
        for (int n = 0; n < items.length; n++) {
            EvneRenNode item = new EvneRenNode(items[n], type);
            add(item);
            this.items.add(item);
        }
    }

    @Override
    public void add(MutableTreeNode newChild) {
        // EvneRenNode children are placed by sort key. Any other child is appended at the end.
        if (newChild instanceof EvneRenNode) {
            EvneRenNode node = (EvneRenNode) newChild;
            int index = findInsertIndex(node.getSortKey());
            insert(newChild, index);
        } else {
            super.add(newChild);
        }
    }

    /**
     * Scans the children in order and returns the index of the first EvneRenNode whose non-null
     * sort key makes compareStrings return a negative result. Other children and null keys are
     * skipped. If no such child exists, the result is the child count, which appends. For example,
     * with three keyed children where the result first turns negative at the second, the index is
     * 1. A null or empty key always appends.
     */
    protected int findInsertIndex(String childLabel) {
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
            Object child = getChildAt(n);
            if (child instanceof EvneRenNode) {
                EvneRenNode node = (EvneRenNode) child;
                String nodeLabel = node.getSortKey();
                if (nodeLabel != null) {
                    if (ElementLabels.compareStrings(co, childLabel, nodeLabel) < 0) {
                        index = n;
                        isFound = true;
                        break;
                    }
                }
            }
        }
        if (isFound) {
            return index;
        } else {
            return count;
        }
    }

    public String getLabel() {
        // Unlike getTitle, a null user object makes this throw NullPointerException instead of
        // returning an empty string.
        return this.getUserObject().toString();
    }

    /**
     * Load checkbox state for the given names: listed items are deselected,
     * all other items are selected.
     *
     * @param checkedNames is the listed names to deselect
     */
    public void selectNames(String[] checkedNames) {
        // Iterates items rather than the tree children, so items hidden by a filter also get their
        // state.
        int count = items.size();
        for (int n = 0; n < count; n++) {
            Object item = items.get(n);
            if (item instanceof EvneRenNode) {
                EvneRenNode child = (EvneRenNode) item;
                // An item ends up selected exactly when its label is absent from checkedNames. A
                // null array selects every item.
                child.setSelected(isNotListed(checkedNames, child.getLabel()));
            }
        }
    }

    private boolean isNotListed(String[] compareList, String itemName) {
        if (compareList == null) {
            return true;
        }
        boolean flag = true;
        for (int n = 0; n < compareList.length; n++) {
            String name = compareList[n];
            // equals is called on the list entry, so a null entry throws NullPointerException.
            if (name.equals(itemName)) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Get the names of the items in this group that are not selected.
     *
     * @return an array of unselected name strings
     */
    public String[] getUncheckedNames() {
        // Walks items, so unchecked items that are currently filtered out are still reported, in
        // creation order.
        ArrayList list = new ArrayList();
        int count = items.size();
        for (int n = 0; n < count; n++) {
            Object item = items.get(n);
            if (item instanceof EvneRenNode) {
                EvneRenNode child = (EvneRenNode) item;
                if (!child.isSelected()) {
                    list.add(child.getLabel());
                }
            }
        }
        String[] names = new String[list.size()];
        for (int n = 0; n < names.length; n++) {
            names[n] = list.get(n).toString();
        }
        return names;
    }

    public void applyChecked(boolean flag) {
        // Only the visible children change, and filtered-out items keep their previous state.
        Enumeration kids = children();
        while (kids.hasMoreElements()) {
            Object child = kids.nextElement();
            if (child instanceof EvneRenNode) {
                EvneRenNode node = (EvneRenNode) child;
                node.setSelected(flag);
            }
        }
    }

    public boolean allChecked() {
        // With no EvneRenNode children this returns true. noneChecked also returns true in that
        // case, so an empty node is both all checked and none checked.
        boolean flag = true;
        Enumeration kids = children();
        while (kids.hasMoreElements()) {
            Object child = kids.nextElement();
            if (child instanceof EvneRenNode) {
                EvneRenNode node = (EvneRenNode) child;
                flag &= node.isSelected();
            }
        }
        return flag;
    }

    public boolean noneChecked() {
        boolean flag = false;
        Enumeration kids = children();
        while (kids.hasMoreElements()) {
            Object child = kids.nextElement();
            if (child instanceof EvneRenNode) {
                EvneRenNode node = (EvneRenNode) child;
                flag |= node.isSelected();
            }
        }
        return !flag;
    }

    public boolean isSelected() {
        // The group counts as selected when every visible item is selected, so an empty group
        // reads as selected.
        return allChecked();
    }

    public void setSelected(boolean flag) {
        applyChecked(flag);
    }

    public String getTitle() {
        Object obj = getUserObject();
        if (obj != null) {
            return obj.toString();
        }
        return "";
    }

    public EvneRenNode[] applyFilter(String[] compareList) {
        // Rebuilds the visible children from items. Each item whose label equals an entry is
        // re-added through add, which restores collated order. A null compareList keeps every
        // item.
        removeAllChildren();
        int count = items.size();
        for (int n = 0; n < count; n++) {
            // The cast holds because items only ever receives EvneRenNode instances from the
            // constructor.
            EvneRenNode item = (EvneRenNode) items.get(n);
            if (matchesAny(item, compareList)) {
                add(item);
            }
        }
        return getChildItems();
    }

    public EvneRenNode[] getChildItems() {
        // Every child is expected to be a EvneRenNode. toArray throws ArrayStoreException
        // otherwise.
        ArrayList list = new ArrayList();
        Enumeration kids = children();
        while (kids.hasMoreElements()) {
            Object child = kids.nextElement();
            list.add(child);
        }
        EvneRenNode[] nodes = new EvneRenNode[list.size()];
        list.toArray(nodes);
        return nodes;
    }

    private boolean matchesAny(EvneRenNode node, String[] compareList) {
        boolean flag = false;
        // A null list means no filter and matches everything. An empty array matches nothing, so
        // it hides every item.
        if (compareList != null) {
            for (int n = 0; n < compareList.length; n++) {
                if (node.getLabel().equals(compareList[n])) {
                    flag = true;
                    break;
                }
            }
        } else {
            flag = true;
        }
        return flag;
    }

}
