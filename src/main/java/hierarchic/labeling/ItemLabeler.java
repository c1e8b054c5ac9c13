/*
 * Builds the candidate placements for one edge label, using the label's PlacementStrategy together
 * with the geometry of its edge and both end nodes.
 */
package hierarchic.labeling;

import geometry.Point2;
import app.graph.Edge;
import app.graph.LinkedCollection;
import app.layout4.EdgePath;
import app.layout4.LabelSpec;
import app.layout4.Label;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.PlacementStrategy;

/**
 * ItemLabeler is a Labeler that computes the candidate placements of a single edge label.
 */
class ItemLabeler extends LabelCandidate {
    LabelSpec item;

    public ItemLabeler(int id, LabelSpec item) {
        super(id);
        type = 0;
        this.item = item;
    }

    public void placeLabel(GraphAdapter graph) {
        PlacementStrategy model = item.getStrategy();
        Object mkey = item.getData();

        Edge labelEdge = graph.getLabelEdge(item);
        // A fixed label gets exactly one candidate at its current parameter, falling back to the
        // strategy's default; with no strategy, candidates is left as it was.
        if (isFixed()) {
            // the current model parameter gives the only candidate
            if (model != null) {
                if (mkey == null) {
                    mkey = model.getDefaultPosition();
                }

                EdgePath conn = graph.getConnection(labelEdge);
                NodeLayout targetSlot = graph.getNodeGeometry(labelEdge.target());
                NodeLayout sourceSlot = graph.getNodeGeometry(labelEdge.source());

                // Target geometry is passed before source geometry, the same order as in the
                // unfixed branch.
                Point2 loc = model.placeLabel(item.getItem(), conn, targetSlot, sourceSlot, mkey);
                Label data = new Label(loc, item.getItem(), mkey, item);

                candidates = new LinkedCollection();
                candidates.add(data);
            }

        } else {
            // Movable labels take the strategy's full candidate collection; a label without a
            // strategy fails here with NullPointerException.
            candidates = model.placeLabels(
                item,
                graph.getEdgeGeometry(labelEdge),
                graph.getNodeGeometry(labelEdge.target()),
                graph.getNodeGeometry(labelEdge.source()));
        }
    }

    /**
     * Resets the stored parameter to the strategy default; does nothing when there is no strategy.
     */
    public void reset() {
        PlacementStrategy model = item.getStrategy();
        if (model != null) {
            item.setData(model.getDefaultPosition());
        }
    }

    public String toString() {
        return item.toString();
    }
}
