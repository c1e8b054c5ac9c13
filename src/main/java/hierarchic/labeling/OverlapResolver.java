/*
 * Marks label candidates that cross edge path segments, acting as the callback for the
 * intersection search over candidates and EdgePathItems. A pair counts only if exactly one side is
 * a Label.
 */
package hierarchic.labeling;

import app.geom.IntersectionHandler;
import app.graph.Edge;
import app.graph.ValueGetter;
import app.layout4.LabelSpec;
import app.layout4.GraphAdapter;
import app.layout4.Label;
import app.layout4.PortKeys;

class OverlapResolver implements IntersectionHandler {
    boolean ignoreSameLabel;
    GraphAdapter graph;

    OverlapResolver(GraphAdapter con, boolean ignoreSameLabel) {
        this.ignoreSameLabel = ignoreSameLabel;
        this.graph = con;
    }

    public void checkIntersection(Object item1, Object item2) {
        Label theLabel = null;
        EdgePathItem theEdges = null;

        // Two labels, or a pair without any label, return early; the other item is expected to be
        // the EdgePathItem.
        if (item1 instanceof Label) {
            theLabel = (Label) item1;
        }
        if (item1 instanceof EdgePathItem) {
            theEdges = (EdgePathItem) item1;
        }
        if (item2 instanceof Label) {
            if (theLabel != null) {
                return;
            } else {
                theLabel = (Label) item2;
            }
        }

        if (theLabel == null) {
            return;
        }

        if (item2 instanceof EdgePathItem) {
            theEdges = (EdgePathItem) item2;
        }

        // With ignoreSameLabel, a segment is skipped when its edge has a non-null source or target
        // port group value equal to that of the label's own edge.
        if (ignoreSameLabel && (theEdges.getEdge() instanceof Edge)
            && (theLabel.getOwner() instanceof LabelSpec)) {
            Edge e = theEdges.getEdge();

            ValueGetter map = graph.getValueGetter(PortKeys.SOURCE_GROUP_KEY);
            Object o1 = map.getObject(e);
            if (o1 != null) {
                if (o1.equals(map.getObject(graph.getLabelEdge((LabelSpec) theLabel.getOwner())))) {
                    return;
                }
            }

            map = graph.getValueGetter(PortKeys.TARGET_GROUP_KEY);
            o1 = map.getObject(e);
            if (o1 != null) {
                if (o1.equals(map.getObject(graph.getLabelEdge((LabelSpec) theLabel.getOwner())))) {
                    return;
                }
            }
        }

        // A label never counts as overlapping the edge it belongs to.
        if (theLabel.hasOwner()
            && (theLabel.getOwner() instanceof LabelSpec)
            && (graph.getLabelEdge((LabelSpec) theLabel.getOwner()) == theEdges.getEdge())) {
            return;
        }

        // The penalty is only ever raised to 1.0 here and never reset, so an earlier hit stays.
        if (theEdges.intersects(theLabel.getBox())) {
            theLabel.setEdgeOverlapPenalty(1.0d);
        }
    }
}
