/*
 * Declares assignLayer, taking a graph, map accessor and edge list, returning an int.
 */
package graph.layout;

import app.graph.EdgeList;
import app.graph.MapAccessor;
import app.layout4.GraphAdapter;

public interface LayerSorter {

	public int assignLayer(GraphAdapter graph,
			MapAccessor layers, EdgeList backEdges);
}
