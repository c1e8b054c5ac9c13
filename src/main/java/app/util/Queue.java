package app.util;

import java.util.ArrayList;

/**
 * The pending elements of a search: the element added last leaves first.
 */
public class Queue {

    private final ArrayList elements;

    public Queue(int capacity) {
        elements = new ArrayList(capacity);
    }

    public void enqueue(Object o) {
        elements.add(o);
    }

    /**
     * Removes and returns the element added last; the queue must not be empty.
     */
    public Object dequeue() {
        return elements.remove(elements.size() - 1);
    }

    /**
     * The element added last, left in the queue.
     */
    public Object peek() {
        return elements.get(elements.size() - 1);
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }
}
