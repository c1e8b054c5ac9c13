package app.layout.planar;

import app.graph.EdgeList;

/**
 * A layout step run against a host. The edges it had to leave out are read afterwards through getHiddenEdges.
 */
public interface LayoutAlgorithm
{
    void layout(LayoutHost graph);
    EdgeList getHiddenEdges();
}
