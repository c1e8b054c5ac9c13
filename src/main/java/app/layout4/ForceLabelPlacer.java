/*
 * Places a node label centered on the node, then pushes it away from the node's neighbours. It
 * sums the vectors from each neighbour's center to this node's center, averages them over the
 * degree, and moves the label along that direction by the node's diagonal plus 10. placeLabels
 * returns that single point as the only candidate, with a null position value, which matches
 * getDefaultPosition.
 */
package app.layout4;

import geometry.Point2;
import geometry.Size;
import app.graph.EdgeIterator;
import app.graph.LinkedCollection;
import app.graph.Node2;

public class ForceLabelPlacer implements LabelModel {
    private GraphAdapter graph;
    private Node2 node;

    public ForceLabelPlacer(GraphAdapter graph, Node2 node) {
        this.graph = graph;
        this.node = node;
    }

    public Object getDefaultPosition() {
        return null;
    }

    /**
     * The centering uses the NodeLayout argument, while the push reads this.node's size and center
     * through the graph adapter.
     */
    public Point2 placeLabel(Size geom, NodeLayout node, Object value) {
        double x = node.getX() + (node.getWidth() - geom.getWidth()) / 2.0;
        double y = node.getY() + (node.getHeight() - geom.getHeight()) / 2.0;
        node.getHeight();
        if (this.node != null && this.node.degree() > 0) {
            // average direction away from the neighbouring nodes
            double force_dx = 0.0;
            double force_dy = 0.0;
            EdgeIterator el = this.node.edges();
            while (el.ok()) {
                Node2 otherNode = el.edge().opposite(this.node);
                force_dx += this.graph.getNodeCenterX(this.node) - this.graph.getNodeCenterX(otherNode);
                force_dy += this.graph.getNodeCenterY(this.node) - this.graph.getNodeCenterY(otherNode);
                el.next();
            }
            force_dx /= (double)this.node.degree();
            force_dy /= (double)this.node.degree();
            // Neighbours that balance out, for example one directly left and one directly right,
            // leave the label centered.
            if (force_dx != 0.0 || force_dy != 0.0) {
                double force_len = Math.sqrt(force_dx * force_dx + force_dy * force_dy);
                // The full diagonal, not half of it: a 30 by 40 node gives 50, so the label moves
                // 60 units.
                double node_radius = Math.sqrt(this.graph.getNodeHeight(this.node) * this.graph.getNodeHeight(this.node) + this.graph.getNodeWidth(this.node) * this.graph.getNodeWidth(this.node));
                // Dividing by force_len turns the average into a unit direction. An average of (3,
                // 4) has length 5, so with a diagonal of 50 the shift is (36, 48).
                x += force_dx * (node_radius + 10.0) / force_len;
                y += force_dy * (node_radius + 10.0) / force_len;
            }
        }
        return new Point2(x, y);
    }

    public LinkedCollection placeLabels(LabelModelItem attachment, NodeLayout node) {
        LinkedCollection candidates = new LinkedCollection();
        candidates.add(new PlacedItem(this.placeLabel(attachment.getGeometry(), node, null), attachment.getGeometry(), null, attachment));
        return candidates;
    }
}
