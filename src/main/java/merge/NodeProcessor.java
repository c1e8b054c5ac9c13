package merge;

import app.filetree2.FileSyncManager;

/**
 * This class represents a process that will perform an action
 * on a given ActionNode instance.
 */
abstract class NodeProcessor
{
    /**
     * Null until setWriter is called; subclasses must not use it before.
     */
    protected FileSyncManager writer;


    /**
     * This method is called for the incoming node. It is the responsibility of
     * the node processor to perform an action on the given incoming node.
     *
     * @param node The node to process
     */
    public abstract void process( ActionNode node );


    /**
     * An accessor method to the set the writer being used
     * to help process the incoming node.
     *
     * @param writer The writer being used to help process the node
     */
    public void setWriter( FileSyncManager writer )
    {
        // The writer is shared, not copied, so commits made through it affect everyone using it.
        this.writer = writer;
    }

}
