/*
 * One link of a doubly linked chain of blocks, each holding an Object array whose slots
 * SlotAllocator hands out; the protected constructor leaves values null until allocate runs.
 */
package app.graph;

/**
 * A single block of storage chain.
 */
class Block2 {

    Block2 previous;

    Block2 next;

    Object[] values;

    protected Block2() {
    }

    Block2(int blockSize) {
        allocate(blockSize);
    }

    void allocate(int blockSize) {
        values = new Object[blockSize];
    }

    Block2 previous() {
        return previous;
    }

    Block2 next() {
        return next;
    }

    void setPrevious(Block2 previous) {
        this.previous = previous;
    }

    void setNext(Block2 next) {
        this.next = next;
    }
}
