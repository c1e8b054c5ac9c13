package app.model;

/**
 * Common interface for sections collection.
 */
public interface Collector {
    void addBlock(Section2 section);
    Section2[] getBlocks();
}
