package graph.planar;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.Cursor2;
import app.tree9.MappedTreeNode;
import app.tree9.VertexNode;

/**
 * A set of edges at a tree node.
 */
public class EdgeSet extends MappedTreeNode {
	/**
	 * The edges of the set.
	 */
	protected EdgeList edges = new EdgeList();

	/**
	 * Clears the current state of the set.
	 */
	public void clearEdges() {
		edges.clear();
	}

	/**
	 * Adds an edge to the set.
	 */
	public void addEdge(Edge edge) {
		edges.add(edge);
	}

	/**
	 * Removes an edge from the set.
	 */
	public void removeEdge(Edge edge) {
		edges.remove(edge);
	}

	/**
	 * Hides the edges of the set in the graph and unhides the vertices of the
	 * child tree nodes.
	 */
	public void addToGraph(Graph graph) {
		// addToGraph and addReversedToGraph flip the same two sets in opposite directions. This
		// one hides the set's edges and shows the child vertices.
		EdgeIterator edgeIter = edges.edges();

		while (edgeIter.ok()) {
			graph.hideEdge(edgeIter.edge());
			edgeIter.next();
		}

		// Fill the vertices
		Cursor2 vertexIter = node.childIterator();
		while (vertexIter.ok()) {
			// Every child must be a VertexNode, or the cast fails.
			graph.unhideNode(((VertexNode) vertexIter.current()).getVertex());
			vertexIter.next();
		}
	}

	/**
	 * Hides the vertices of the child tree nodes in the graph and unhides the
	 * edges of the set.
	 */
	public void addReversedToGraph(Graph graph) {
		// The children are hidden first and then only the set's edges are shown, leaving that view
		// for the per-node computation.
		Cursor2 vertexIter = node.childIterator();

		while (vertexIter.ok()) {
			graph.hideNode(((VertexNode) vertexIter.current()).getVertex());
			vertexIter.next();
		}

		EdgeIterator edgeIter = edges.edges();

		while (edgeIter.ok()) {
			graph.unhideEdge(edgeIter.edge());
			edgeIter.next();
		}
	}

	public String toString() {
		return edges.toString();
	}
}
