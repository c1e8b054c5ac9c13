package graph.analysis;

import app.graph.Edge;
import app.graph.Node2;

/**
 * Undirected depth-first search utility which clears <code>isTree</code> when it meets a
 * non-tree edge or starts a further search tree.
 *
 */
class TreeChecker extends DfsBase
{
    boolean isTree = true;

    TreeChecker()
    {
        // Arc direction is ignored, so the test is on the underlying undirected graph.
        setDirectedMode(false);
    }

    @Override
    protected void onEdge(Edge edge, Node2 prev, boolean treeEdge)
    {
        if (!treeEdge)
        {
            // Any non-tree edge fails the test.
            isTree = false;
        }
    }

    @Override
    protected void onNewTree(Node2 node)
    {
        // Every reported new tree clears the flag.
        isTree = false;
    }
}
