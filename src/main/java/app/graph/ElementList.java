package app.graph;

import java.util.Iterator;

/**
 * a list implementation that can hold Nodes.
 */
public class ElementList extends LinkedCollection {

    public ElementList() {
    }

    public ElementList(ElementCursor cursor) {
        super(cursor);
    }

    public ElementList(ElementCursor cursor, ValueGetter filter) {
        super(cursor, filter);
    }

    public ElementList(Iterator iterator) {
        super(iterator);
    }

    /**
     * Keeps array order; a null array throws NullPointerException.
     */
    public ElementList(Node2[] elements) {
        for (int i = 0; i < elements.length; i++) {
            addLast(elements[i]);
        }
    }

    public ElementList(Node2 element) {
        addLast(element);
    }

    /**
     * Create a new cursor on this list.
     * 
     * @return
     */
    public ElementCursor newCursor() {
        return new ElementListCursor(this);
    }

    /**
     * Returns the first element without removing it.
     * 
     * @return
     */
    public Node2 first() {
        return (Node2) peekFirst();
    }

    /**
     * Returns the last element without removing it.
     *
     * @return
     */
    public Node2 last() {
        return (Node2) peekLast();
    }

    /**
     * Removes the first element and returns it.
     *
     * @return
     */
    public Node2 removeFirstElement() {
        return (Node2) removeFirstValue();
    }

    /**
     * Returns the elements of this list as a Node2 array.
     *
     * @return
     */
    public Node2[] toElementArray() {
        // The array is sized exactly, so toArray fills it and returns it rather than allocating.
        return (Node2[]) toArray(new Node2[size()]);
    }

    public NodeCursor cursor() {
        return (NodeCursor) newCursor();
    }

    public NodeCursor nodes() {
        return (NodeCursor) newCursor();
    }

    public Node2 firstNode() {
        return first();
    }

    public Node2 lastNode() {
        return last();
    }

    public Object firstValue() {
        return peekFirst();
    }

    public ListNode addNode(Node2 v) {
        return addLast(v);
    }

    public ListNode appendNode(Node2 v) {
        return addLast(v);
    }

    public ListNode prependNode(Node2 v) {
        return addFirst(v);
    }

    public ListNode head() {
        return headNode();
    }

    public void pushNode(Node2 v) {
        addFirst(v);
    }

    public Node2 popNode() {
        return removeFirstElement();
    }

    public ListNode getListNode(Node2 v) {
        return findNode(v);
    }

    public ListNode getSuccessor(ListNode cell) {
        return cell.next;
    }

    public ListNode getPredecessor(ListNode cell) {
        return cell.previous;
    }

    /**
     * Moves the nodes of the other list to the end of this one.
     */
    public void concatenate(ElementList other) {
        appendAll(other);
    }

    public void append(Cursor2 cursor) {
        addFrom(cursor);
    }

    /**
     * The first node of the list, the leftmost of an order.
     */
    public Node2 getLeftNode() {
        return first();
    }

    /**
     * The last node of the list, the rightmost of an order.
     */
    public Node2 getRightNode() {
        return last();
    }
}
