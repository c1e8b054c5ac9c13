package app.model;

/**
 * Common interface for sections collection.
 */
public interface Collector {
    void addBlock(Section2 section);
    Section2[] getBlocks();

    /** The blocks, under the name the annotation writer reads them by. */
    default Section2[] getSections() {
        return getBlocks();
    }
}
