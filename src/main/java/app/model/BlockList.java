package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered store of Section2 blocks that the collectors delegate to.
 */
public class BlockList {

    private List blocks = new ArrayList();

    public void addBlock(Section2 block) {
       blocks.add(block);
    }


    /**
     * A new array each call.
     */
    public Section2[] getBlocks() {
        return (Section2[]) blocks.toArray(
           new Section2[blocks.size()]);
    }


}
