package app.graph;

import app.util.Bootstrap;
import app.util.CursorIterators;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Sequential collection based on a doubly linked list. Each value of the list is held
 * by a ListNode. This object can be used as a Stack or a Queue.
 */
public class LinkedCollection implements Collection {

	static {
		// Runs once when the class is first initialised, before any list is built.
		new Bootstrap();
	}

	/**
	 * Kept equal to the number of nodes between head and tail by every link and unlink.
	 */
	private int count;
	private ListNode head;
	private ListNode tail;

	public LinkedCollection() {
    }


    /**
     * Create a LinkedCollection out of elements from given collection,
     * in the order of its iterator.
     *
     * @param c 
     */
    public LinkedCollection(Collection c) {
        this(c.iterator());
    }

    /**
     * Create a linked collection from given arbitrary iterator.
     * @param it
     */
    public LinkedCollection(Iterator it) {
        while (it.hasNext()) {
            addLast(it.next());
        }
    }

    /**
     * From a given cursor seek all values and put them in a linked list.
     * @param cursor
     */
    public LinkedCollection(Cursor2 cursor) {
        for (cursor.resetForward(); cursor.hasCurrent(); cursor.advance()) {
            addLast(cursor.get());
        }
    }

    /**
     * From a given cursor seek all values accepted by the filter and put
     * them in a linked list.
     * @param cursor
     */
    public LinkedCollection(Cursor2 cursor, ValueGetter filter) {
        for (cursor.resetForward(); cursor.hasCurrent(); cursor.advance()) {
            if (filter.getBoolean(cursor.get())) {
                addLast(cursor.get());
            }
        }
    }


    /**
     * Create a list collection from given array.
     *
     * @param objects
     */
    public LinkedCollection(Object[] objects) {
        // Walks backwards with addFirst so the list ends in array order, e.g. {a,b,c} gives
        // [a,b,c].
        for (int i = objects.length - 1; i >= 0; i--) {
            addFirst(objects[i]);
        }
    }

    /**
     * Inserts a value at the head of the list.
     * @param value
     * @return
     */
    public ListNode addFirst(Object value) {
        ListNode first = newNode(value);
        if (head == null) {
            tail = first;
            head = first;
        } else {
            head.previous = first;
            first.next = head;
            head = first;
        }
        count++;
        return first;
    }

    /**
     * Inserts a value at the tail of the list.
     * @param value
     * @return
     */
    public ListNode addLast(Object value) {
        ListNode last = newNode(value);
        if (tail == null) {
            tail = last;
            head = last;
        } else {
            tail.next = last;
            last.previous = tail;
            tail = last;
        }
        count++;
        return last;
    }

    /**
     * The node's own links are cleared first, so a node moved from another list brings none of its
     * old neighbours.
     */
    public void appendNode(ListNode node) {
        node.previous = null;
        node.next = null;

        if (tail == null) {
            tail = node;
            head = node;
        } else {
            tail.next = node;
            node.previous = tail;
            tail = node;
        }
        count++;
    }

    public void prependNode(ListNode node) {
        node.previous = null;
        node.next = null;

        if (head == null) {
            tail = node;
            head = node;
        } else {
            head.previous = node;
            node.next = head;
            head = node;
        }
        count++;
    }


    public boolean add(Object value) {
        addLast(value);
        return true;
    }

    /**
     * Always returns true for a non-empty argument because add never refuses. Adding a list to
     * itself through the first branch copies only the nodes it held when the call began.
     */
    public boolean addAll(Collection c) {
        boolean modified = false;
        if (c instanceof LinkedCollection) {
            int remaining = c.size();
            for (ListNode node = ((LinkedCollection) c).headNode(); node != null && remaining-- > 0;
                    node = node.next()) {
                if (add(node.value())) {
                    modified = true;
                }
            }
        } else {
            for (Iterator iter = c.iterator(); iter.hasNext(); ) {
                final Object value = iter.next();
                if (add(value)) {
                    modified = true;
                }
            }
        }
        return modified;
    }

    /** Adds the elements of the cursor at the end. */
    public boolean addAll(Cursor2 cur) {
        int before = size();
        addFrom(cur);
        return size() > before;
    }

    public void addFrom (Cursor2 cur) {
        while (cur.hasCurrent()) {
            Object o = cur.get();
            addLast(o);
            cur.advance();
        }
    }
    /**
     * Inserts a value before the given node; at the head if that node is the
     * head, at the tail if it is null. Returns the new node.
     *
     * @param value
     * @param before
     * @return
     */
    public ListNode insertBefore(Object value, ListNode before) {
        // The head check comes first, so on an empty list a null before also means the head and
        // the value is prepended.
        if (before == head) {
            return addFirst(value);
        } else if (before == null) {
            return addLast(value);
        }
        final ListNode node = newNode(value);
        linkBefore(node, before);
        return node;
    }

    /**
     * Links a node before n. If n is null or the head, the node is prepended.
     * @param node
     * @param n
     */
    public void linkBefore(ListNode node, ListNode n) {
        // Unlike insertBefore, a null n prepends rather than appends.
        if (n == null) {
            prependNode(node);
        } else if (n == head) {
            prependNode(node);
        } else {
            if (tail == null) {
                node.previous = null;
                node.next = null;
                tail = node;
                head = node;
            } else {
                // n must be a node of this list; its previous is non-null because n is not the
                // head.
                final ListNode prev = n.previous;
                n.previous = node;
                node.next = n;
                prev.next = node;
                node.previous = prev;
            }
            count++;
        }
    }

    /**
     * Links a node after a. If a is null or the tail, the node is appended.
     * @param node
     * @param a
     */
    public void linkAfter(ListNode node, ListNode a) {
        // A null a appends, the mirror of linkBefore.
        if (a == null) {
            appendNode(node);
        } else if (a == tail) {
            appendNode(node);
        } else {
            if (head == null) {
                node.previous = null;
                node.next = null;
                tail = node;
                head = node;
            } else {
                // Holds the node after a, not before it; it is non-null because a is not the tail.
                ListNode prev = a.next;
                a.next = node;
                node.next = prev;
                prev.previous = node;
                node.previous = a;
            }
            count++;
        }
    }

    /**
     * Inserts a value after the given node; at the tail if that node is the
     * tail, at the head if it is null. Returns the new node.
     *
     * @param value
     * @param after
     * @return
     */
    public ListNode insertAfter(Object value, ListNode after) {
        // The tail check comes first, so on an empty list a null after appends.
        if (after == tail) {
            return addLast(value);
        } else if (after == null) {
            return addFirst(value);
        }

        final ListNode node = newNode(value);
        linkAfter(node, after);
        return node;
    }

    public int size() {
        return count;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    /**
     * Only drops the ends; the old nodes keep their links to each other.
     */
    public void clear() {
        tail = null;
        head = null;
        count = 0;
    }

    /**
     * Returns the first value without removing it.
     *
     * @return
     */
    public Object peekFirst() {
        // Throws NullPointerException on an empty list.
        return head.value;
    }

    /**
     * The value is read before unlinking; an empty list throws from peekFirst.
     */
    public Object removeFirstValue() {
        Object obj = peekFirst();
        removeNode(headNode());
        return obj;
    }

    /**
     * Same as addFirst.
     *
     * @param value
     * @return
     */
    public ListNode push(Object value) {
        return addFirst(value);
    }

    /**
     * Same as peekFirst.
     *
     * @return
     */
    public Object getFirst() {
        return peekFirst();
    }

    public Object peekLast() {
        return tail.value;
    }

    /**
     * Returns the removed value; an empty list throws NullPointerException.
     */
    public Object removeLast() {
        return removeNode(tail);
    }

    /**
     * Linear walk; an index out of range returns null, the same as a stored null.
     */
    public Object get(int i) {
        int n = 0;
        for (ListNode node = head; node != null; node = node.next, n++) {
            if (i == n) {
                return node.value;
            }
        }
        return null;
    }

    /**
     * Returns position of the first element that is equal to given
     * object. This may be a slow method since it traverses the object
     * chain until it finds an item equal to this object.
     *
     * @param value
     * @return
     */
    public int indexOf(Object value) {
        int index = 0;
        for (ListNode node = head; node != null; node = node.next, index++) {
            try {
                // A null stored value throws here; the catch treats null as equal only to a null
                // argument.
                if (node.value.equals(value)) {
                    return index;
                }
            } catch (NullPointerException npe) {
                if (node.value == null && value == null) {
                    return index;
                }
                throw npe;
            }
        }
        return -1;
    }

    public ListNode headNode() {
        return head;
    }

    public ListNode tailNode() {
        return tail;
    }

    public ListNode nextNode(ListNode cur) {
        return cur.next;
    }

    public ListNode previousNode(ListNode cur) {
        return cur.previous;
    }

    /**
     * Wraps from the tail to the head, so on a one-element list it returns cur itself.
     */
    public ListNode nextCyclicNode(ListNode cur) {
        if (cur.next == null) {
            return head;
        }
        return cur.next;
    }

    public ListNode previousCyclicNode(ListNode cur) {
        if (cur.previous == null) {
            return tail;
        }
        return cur.previous;
    }

    public Object nodeValue(ListNode node) {
        return node.value;
    }

    public void setValue(ListNode node, Object value) {
        node.value = value;
    }

    public boolean remove(Object value) {
        ListNode node = findNode(value);
        if (node != null) {
            removeNode(node);
            return true;
        }
        return false;
    }

    /**
     * The loop goes on from a removed node because removeNode leaves that node's next link in
     * place.
     */
    public boolean removeAll(Collection col) {
        int size = size();
        // hash set for fast membership tests
        Set set = new HashSet(col);

        for (ListNode node = headNode(); node != null; node = node.next()) {
            if (set.contains(node.value())) {
                removeNode(node);
            }
        }
        // Reports a change by comparing counts, so any removal gives true.
        return size != size();
    }

    public boolean retainAll(Collection col) {
        int size = size();
        // hash set for fast membership tests
        Set set = new HashSet(col);

        for (ListNode node = headNode(); node != null; node = node.next()) {
            if (!set.contains(node.value())) {
                removeNode(node);
            }
        }
        return size != size();
    }

    /**
     * The node must belong to this list; its own links are left untouched so a loop can still step
     * from it.
     */
    public Object removeNode(ListNode node) {
        if (node != head) {
            node.previous.next = node.next;
        } else {
            head = node.next;
        }
        if (node != tail) {
            node.next.previous = node.previous;
        } else {
            tail = node.previous;
        }
        count--;
        return node.value;
    }

    /**
     * Works only for a LinkedCursor, and the cursor is left on the unlinked node.
     */
    public Object removeAt(Cursor2 cursor) {
        return removeNode(((LinkedCursor) cursor).node);
    }

    /**
     * Returns a cursor for this list, which can be used to iterate
     * the list forward and backward.
     *
     * @return
     */
    public Cursor2 cursor() {
        return new LinkedCursor(this);
    }

    public Iterator iterator() {
        return CursorIterators.toIterator(cursor());
    }

    /**
     * Note that list can hold an element twice.
     *
     * @param o
     * @return
     */
    public boolean contains(Object o) {
        return findNode(o) != null;
    }

    public boolean containsAll(Collection c) {
        for (Iterator iter = c.iterator(); iter.hasNext(); ) {
            Object aC = iter.next();
            if (!contains(aC)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first node whose value equals o, or null.
     *
     * @param o
     * @return
     */
    public ListNode findNode(Object o) {
        for (ListNode node = head; node != null; node = node.next) {
            try {
                if (node.value.equals(o)) {
                    return node;
                }
            } catch (NullPointerException npe) {
                if (node.value == null && o == null) {
                    return node;
                }
                throw npe;
            }
        }
        return null;
    }

    private ListNode newNode(Object value) {
        return new ListNode(value);
    }

    /**
     * Used by LinkedCursor.
     *
     * @return
     */
    static ListNode headOf(LinkedCollection l) {
        return l.head;
    }

    static ListNode tailOf(LinkedCollection l) {
        return l.tail;
    }

    static int countOf(LinkedCollection l) {
        return l.count;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(80);
        buf.append('[');
        // Stops before the tail so no trailing comma is written; the tail is appended on its own.
        for (ListNode node = head; node != tail; node = node.next) {
            buf.append(node.value);
            buf.append(',');
        }
        if (tail != null) {
            buf.append(tail.value);
        }
        buf.append(']');
        return buf.toString();
    }

    public Object[] toArray() {
        Object[] array = new Object[size()];
        int i = 0;
        for (ListNode node = head; node != null; node = node.next) {
            array[i++] = node.value;
        }
        return array;
    }

    /**
     * A longer array is not null-terminated after the last value.
     */
    public Object[] toArray(Object[] a) {
        if (a.length < count) {
            a = (Object[])
                    Array.newInstance(a.getClass().getComponentType(), count);
        }
        int i = 0;
        for (ListNode node = head; node != null; node = node.next) {
            a[i++] = node.value;
        }
        return a;
    }

    public Vector toVector() {
        Vector v = new Vector(size());
        for (ListNode node = head; node != null; node = node.next) {
            v.addElement(node.value);
        }
        return v;
    }

    /**
     * Swaps each node's links; after the swap previous holds the old next, so the walk keeps going
     * forward.
     */
    public void reverse() {
        ListNode node = head;
        while (node != null) {
            ListNode n = node.next;
            node.next = node.previous;
            node.previous = n;
            node = node.previous;
        }
        ListNode first = head;
        head = tail;
        tail = first;
    }

    public void sort(Comparator c) {
        if (count > 1) {
            // Two elements are ordered with a single swap of values, without an array.
            if (count == 2 && c != null) {
                if (c.compare(head.value, tail.value) > 0) {
                    Object tmp = head.value;
                    head.value = tail.value;
                    tail.value = tmp;
                }
            } else {
                Object[] array = toArray();
                Arrays.sort(array, c);
                int i = 0;
                for (ListNode node = head; node != null; node = node.next) {
                    // Only values move between nodes; the nodes and any references to them stay in
                    // place.
                    node.value = array[i++];
                }
            }
        }
    }

    /**
     * Sorts the values by their natural order where they have one; values that are not
     * Comparable keep their order.
     */
    public void sort() {
        for (ListNode node = head; node != null; node = node.next) {
            if (!(node.value instanceof Comparable)) return;
        }
        sortNatural();
    }

    /** Puts the values in their natural order before a pass walks them (see sort). */
    public void prepare() {
        sort();
    }

    public void sortNatural() {
        if (count > 1) {
            Object[] array = toArray();
            Arrays.sort(array);
            int i = 0;
            for (ListNode node = head; node != null; node = node.next) {
                node.value = array[i++];
            }
        }
    }

    /**
     * Append another linked collection to the end of this collection.
     * The other collection is left empty.
     * @param other
     */
    public void appendAll(LinkedCollection other) {
        // When this list is empty it takes over the other's nodes; the other is emptied either
        // way.
        if (head == null) {
            head = other.head;
            tail = other.tail;
        } else if (other.head != null) {
            tail.next = other.head;
            other.head.previous = tail;
            tail = other.tail;
        }
        count += other.count;
        other.tail = null;
        other.head = null;
        other.count = 0;
    }

    /*
     * Other names of the operations above, as callers use them.
     */

    public ListNode firstCell() {
        return head;
    }

    public ListNode lastCell() {
        return tail;
    }

    public ListNode prevNode(ListNode cur) {
        return cur.previous;
    }

    public Object removeCell(ListNode node) {
        return removeNode(node);
    }

    public Object unlink(ListNode node) {
        return removeNode(node);
    }

    public void linkFirst(ListNode node) {
        prependNode(node);
    }

    public Object removeFirst() {
        return removeFirstValue();
    }

    public Object pop() {
        return removeFirstValue();
    }

    public Object first() {
        return peekFirst();
    }

    public Object last() {
        return peekLast();
    }

    /**
     * Adds the values of the other list at the end; the other list keeps them.
     */
    public void append(LinkedCollection other) {
        addAll(other);
    }
}
