package app.util;

/**
 * The work queue of the graph searches: elements leave in the order they
 * came, the least recently added first. They are kept in a ring of slots
 * that starts with the given capacity and doubles when it is full.
 */
public class MinHeap {

    private Object[] slots;

    private int head;

    private int count;

    public MinHeap(int capacity) {
        slots = new Object[Math.max(1, capacity)];
    }

    /**
     * Adds o, which may be null, at the end.
     */
    public void push(Object o) {
        if (count == slots.length) {
            Object[] grown = new Object[slots.length * 2];
            for (int i = 0; i < count; i++) {
                grown[i] = slots[(head + i) % slots.length];
            }
            slots = grown;
            head = 0;
        }
        slots[(head + count) % slots.length] = o;
        count++;
    }

    /**
     * Removes and returns the oldest element; the heap must not be empty.
     */
    public Object pop() {
        if (count == 0) {
            throw new IllegalStateException("Heap is empty");
        }
        Object o = slots[head];
        slots[head] = null;
        head = (head + 1) % slots.length;
        count--;
        return o;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public int size() {
        return count;
    }

    public void clear() {
        while (count > 0) {
            pop();
        }
    }

    /*
     * Other names of the operations above, as callers use them.
     */

    public void add(Object o) {
        push(o);
    }

    public void insert(Object o) {
        push(o);
    }

    public void offer(Object o) {
        push(o);
    }

    public Object poll() {
        return pop();
    }

    public Object removeMin() {
        return pop();
    }
}
