package merge;

import app.filetree2.RevertSettings;
import app.filetree2.WorkspaceSynchronizer;

/**
 * This class represents a taken action on an individual node.
 * The nodes are the accumulated data that will be used the
 * perform a single set of changes on the node's files.
 */
public interface ActionStrategy
{
    /**
     * Called before apply; ActionBase helpers use the tree for the project and server.
     */
    void setTree( RevertSettings tree );


    void apply( ActionNode node );


    void setWriter( WorkspaceSynchronizer writer );
}
