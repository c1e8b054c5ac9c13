package app.graph;

/**
 * One cell of a LinkedCollection: holds a value and the links to its
 * neighbours in the list.
 */
public class ListNode {

    ListNode next;
    ListNode previous;
    Object value;

    protected ListNode(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * The following cell, or null at the tail.
     */
    public ListNode next() {
        return next;
    }

    public ListNode succ() {
        return next;
    }

    /**
     * The preceding cell, or null at the head.
     */
    public ListNode previous() {
        return previous;
    }

    public ListNode prev() {
        return previous;
    }

    public ListNode pred() {
        return previous;
    }

    public Object getInfo() {
        return value;
    }

    public Object getData() {
        return value;
    }

    public Object element() {
        return value;
    }

    public ListNode getNext() {
        return next;
    }

    public Object getNode() {
        return value;
    }
}
