/*
 * Groups a node's children into two ordered lists, one of Item and one of Leaf, next to a
 * free-text label and the inherited node fields. Both lists keep the same rules. The Vector stays
 * null until the first add, so the array getter returns null while the count is 0. The add method
 * refuses null and already-present children and sets the child's parent before appending. The find
 * method scans from the end, so the latest-added match wins.
 */
package model.tree;

import java.util.Vector;

public class Container2 extends AbstractNode {
    /**
     * Written only by addItem, so every element is an Item and order is insertion order; leaves
     * live in the second Vector.
     */
    private Vector items;
    private Vector leaves;

    private String label;

    public Container2() {
    }
    private Vector getItems() {
        return items;
    }
    public Item[] itemArray() {
        Item[] removeTargets = null;
        Vector v = getItems();
        if (v != null) {
            // Sizing the array by itemCount lets toArray fill it in place rather than allocate a
            // new one.
            removeTargets = (Item[])v.toArray(new Item[itemCount()]);
        }
        return removeTargets;
    }
    public int itemCount() {
        int count = 0;
        Vector v = getItems();
        if (v != null) {
            count = v.size();
        }
        return count;
    }
    
    /**
     * No node class overrides equals, so Vector.indexOf matches by identity: a different Item with
     * the same name gives -1.
     */
    public int indexOfItem(Item item) {
        int index = -1;
        Vector v = getItems();
        if ((v != null) && (item != null)) {
            index = v.indexOf(item);
        }
        return index;
    }

    public Item itemAt(int index) {
        Item item = null;
        Vector v = getItems();
        // Only a negative index or a missing list yields null; an index at or past itemCount
        // throws from Vector.get.
        if ((v != null) && (index > -1)) {
            item = (Item) v.get(index);
        }
        return item;

    }

    public Item findItem(String name) {
        Item item = null;
        Item[] items = itemArray();
        if (items != null) {
            // With items named a, b, a, the scan starts at index 2 and stops there, returning the
            // second a.
            for(int i = items.length-1; (i >= 0) && (item == null); i--) {
                if (items[i].getName().equals(name)) {
                    item = items[i];
                }
            }
        }
        return item;
    }
    /**
     * Returns true only when the item was appended; a null or already-listed item returns false
     * and keeps its parent.
     */
    public boolean addItem(Item item) {
        boolean b = false;
        if (item != null) {
            Vector v = getItems();
            if (v == null) {
                this.items = new Vector();
                v = getItems();
                b = true;
            } else if (v.contains(item) == false) {
                b = true;
            }
            if (b == true) {
                item.setParent(this);
                b = v.add(item);
            }
        }
        return b;
    }
    private Vector getLeaves() {
        return leaves;
    }
    public Leaf[] leafArray() {
        Leaf[] removeTargets = null;
        Vector v = getLeaves();
        if (v != null) {
            removeTargets = (Leaf[])v.toArray(new Leaf[leafCount()]);
        }
        return removeTargets;
    }

    public int leafCount() {
        int count = 0;
        Vector v = getLeaves();
        if (v != null) {
            count = v.size();
        }
        return count;
    }
    public int indexOfLeaf(Leaf leaf) {
        int index = -1;
        Vector v = getLeaves();
        if ((v != null) && (leaf != null)) {
            index = v.indexOf(leaf);
        }
        return index;
    }
    public Leaf leafAt(int index) {
        Leaf i = null;
        Vector v = getLeaves();
        if ((v != null) && (index > -1)) {
            i = (Leaf) v.get(index);
        }
        return i;
    }

    public Leaf findLeaf(String name) {
        Leaf leaf = null;
        Leaf[] leaves = leafArray();
        if (leaves != null) {
            for(int i = leaves.length-1; (i >= 0) && (leaf == null); i--) {
                if (leaves[i].getName().equals(name)) {
                    leaf = leaves[i];
                }
            }
        }
        return leaf;
    }

    /**
     * Same rules as addItem, applied to the separate leaf list.
     */
    public boolean addLeaf(Leaf leaf) {
        boolean b = false;
        if (leaf != null) {
            Vector v = getLeaves();
            if (v == null) {
                this.leaves = new Vector();
                v = getLeaves();
                b = true;
            } else if (v.contains(leaf) == false) {
                b = true;
            }
            if (b == true) {
                leaf.setParent(this);
                b = v.add(leaf);
            }
        }
        return b;
    }


    public String getLabel() {
        return label;
    }
    public void setLabel(String newLabel) {
        this.label = newLabel;
    }
}
