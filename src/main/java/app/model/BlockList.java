/*
 * Keeps Section2 blocks in insertion order in a raw list. Every adding and reading method routes
 * through addBlock and getBlocks, so the aliases behave identically.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class BlockList {

    private List blocks = new ArrayList();

    public void addBlock(Section2 block) {
       blocks.add(block);
    }


    /** Adds a block, under each name its collectors call. */
    public void add(Section2 block) {
        addBlock(block);
    }

    public void addSection(Section2 block) {
        addBlock(block);
    }

    /**
     * Copies into a new, exactly sized typed array on each call, so changing the returned array
     * leaves the stored list alone; an empty list gives a zero-length array.
     */
    public Section2[] getBlocks() {
        return (Section2[]) blocks.toArray(
           new Section2[blocks.size()]);
    }

    public Section2[] toArray() {
        return getBlocks();
    }

    public Section2[] getSections() {
        return getBlocks();
    }


}
