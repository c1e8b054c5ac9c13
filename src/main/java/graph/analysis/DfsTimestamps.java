package graph.analysis;

import app.graph.Node2;

/**
 * Depth-first search utility which records the two numbers reported for each vertex.
 *
 */
class DfsTimestamps extends DfsBase
{
    private final int[] starts;
    private final int[] finishes;

    /**
     * The arrays are kept as given and filled during the search. Callers read them after start
     * returns.
     */
    DfsTimestamps(int[] starts, int[] finishes)
    {
        this.starts = starts;
        this.finishes = finishes;
    }

    @Override
    protected void onVertex(Node2 node, int start, int finish)
    {
        // Both numbers are stored by node index, so each array must be at least nodeCount long.
        starts[node.index()] = start;
        finishes[node.index()] = finish;
    }
}
