package v.cache2;

import app.graph.Node2;

/**
 * A priority queue of graph nodes by int weight, lightest first, as the shortest-path search uses it.
 */
public interface PageQueue {

	boolean isEmpty();

	boolean contains(Node2 node);

	void addPage(Node2 node, int weight);

	Node2 pollPage();

	void updatePage(Node2 node, int weight);

	void clear();

	void flush();
}
