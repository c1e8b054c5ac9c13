package hierarchic.labeling;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import geometry.BoundingRect;
import geometry.Vertex;
import app.graph.Edge;

/** One segment of an edge's path, with its edge, as the overlap handlers test labels against it. */
class EdgePathItem {

    private final Vertex segment;
    private final Edge edge;

    EdgePathItem(Vertex segment, Edge edge) {
        this.segment = segment;
        this.edge = edge;
    }

    public Edge getEdge() {
        return edge;
    }

    /** Whether the segment crosses or touches the box. */
    public boolean intersects(BoundingRect box) {
        Rectangle2D r = new Rectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight());
        return new Line2D.Double(segment.getStart().getX(), segment.getStart().getY(), segment.getEnd().getX(), segment.getEnd().getY())
                .intersects(r);
    }
}
