/*
 * Doubly linked list node holding an edge, its index and an int value.
 */
package graph.analysis;

import app.graph.Edge;

class EdgeNode {
	EdgeNode next;
	EdgeNode prev;
	final int index;
	int value;
	Edge edge;

	EdgeNode(int index, Edge edge) {
		this.index = index;
		this.edge = edge;
	}
}
