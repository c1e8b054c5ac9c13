/*
 * Declares route, taking a graph, map accessor and int, returning element lists.
 */
package graph.layout;

import app.graph.ElementList;
import app.graph.MapAccessor;
import app.layout4.GraphAdapter;

public interface SequencerConfig {

	public ElementList[] route(GraphAdapter graph,
			MapAccessor layerNumbers, int upperHeight);

}
