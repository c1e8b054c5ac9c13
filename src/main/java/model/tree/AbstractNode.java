/*
 * Holds the state every tree node shares: a parent link, a name and eight integer values for
 * position, size, weight and modifier bits, each reached only through an unchecked getter and
 * setter. Container2 and Folder call setParent as they add a child, so getParent reports the
 * container of the most recent add that took the node in.
 */
package model.tree;

public abstract class AbstractNode implements Node2 {
    /**
     * Null until an add method or a direct setParent call sets it; replacing it leaves the node in
     * the old parent's child list.
     */
    private Node2 parent;
    private String name;
    private int order;
    private int depth;
    private int width;
    private int height;
    private int weight;
    private int endOrder;
    private int endDepth;
    private int modifiers;

    /**
     * All fields start at Java defaults: null name and parent and every number 0, so a new node
     * has no modifier bits set.
     */
    public AbstractNode() {
        super();
    }
    public Node2 getParent() {
        return parent;
    }
    public void setParent(Node2 newParent) {
        parent = newParent;
    }

    public String getName() {
        return name;

    }
    public void setName(String newName) {
        this.name = newName;
    }
    public int getOrder() {
        return order;
    }
    public void setOrder(int newOrder) {
        this.order = newOrder;
    }
    public int getDepth() {
        return depth;
    }
    public void setDepth(int newDepth) {
        this.depth = newDepth;
    }
    public int getWidth() {
        return width;
    }
    public void setWidth(int newWidth) {
        this.width = newWidth;
    }
    public int getHeight() {
        return height;
    }
    public void setHeight(int newHeight) {
        this.height = newHeight;
    }
    public int getWeight() {
        return weight;
    }
    public void setWeight(int newWeight) {
        this.weight = newWeight;
    }

    /** The order (line) where the node's text ends. */
    public int getEndOrder() {
        return endOrder;
    }

    public void setEndOrder(int newEndOrder) {
        this.endOrder = newEndOrder;
    }

    /** The depth (column) where the node's text ends. */
    public int getEndDepth() {
        return endDepth;
    }

    public void setEndDepth(int newEndDepth) {
        this.endDepth = newEndDepth;
    }

    /** The Java modifier bits of the node (java.lang.reflect.Modifier). */
    public int getModifiers() {
        return modifiers;
    }

    public void setModifiers(int newModifiers) {
        this.modifiers = newModifiers;
    }
}
