package app.layout.planar;

import app.graph.EdgeList;

/**
 * A layout step run against a host. Its resulting edges are read afterwards through getEdges.
 */
public interface LayoutAlgorithm
{
    void process(LayoutHost graph);
    EdgeList getEdges();
}
