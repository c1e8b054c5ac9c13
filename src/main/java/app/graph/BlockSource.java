package app.graph;

/**
 * A chain of blocks whose value arrays a SlotAllocator grows and clears:
 * the nodes or the edges of a graph.
 */
interface BlockSource {

    /**
     * The first block, or null when there is none.
     */
    Block2 first();

    /**
     * The block after the given one, or null at the end.
     */
    Block2 next(Block2 block);
}
