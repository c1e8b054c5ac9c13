package graph.planar;

import app.graph.EdgeList;

/**
 * Interface of algorithms which select a set of edges from a graph.
 */
public interface SubgraphAlgorithm {
	/**
	 * Accesses the computed edges by the algorithm.
	 */
	EdgeList getEdges();

	/**
	 * Computes the edges of a subgraph for the given subdivision data.
	 */
	void build(SubdivisionData data);

}
