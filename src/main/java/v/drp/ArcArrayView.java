package v.drp;

import app.graph.Edge;
import app.graph.MapAccessor;
import app.util.DataMapFactory;

/**
 * Views an array of arcs indexed by node index as a node map.
 */
public class ArcArrayView {

    public static MapAccessor of(Edge[] arcs) {
        return DataMapFactory.createMap(arcs);
    }
}
