package graph.analysis;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Node2;

/**
 * Depth-first search utility which collects the tree edges whose source is the reported node.
 *
 */
class TreeEdgeCollector extends DfsBase
{
    private final EdgeList edges;

    TreeEdgeCollector(EdgeList edges)
    {
        this.edges = edges;
    }

    @Override
    protected void onEdge(Edge edge, Node2 prev, boolean treeEdge)
    {
        // Non-tree edges and tree edges whose source is not the reported node are skipped.
        if (treeEdge && edge.source() == prev)
        {
            edges.appendEdge(edge);
        }
    }
}
