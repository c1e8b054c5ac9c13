/*
 * Contract for edge-label positions: candidates for a label on a route between two node boxes, the
 * point for one position value, a fallback position, and a position chosen for an anchor box.
 */
package app.layout4;

import geometry.BoundingRect;
import geometry.Point2;
import geometry.Size;
import app.graph.LinkedCollection;

public interface PlacementStrategy extends EdgeLabelKind {
    public Object getDefaultPosition();

    public Point2 placeLabel(Size size, EdgePath path, NodeLayout source, NodeLayout target, Object position);

    public LinkedCollection placeLabels(LabelSpec label, EdgePath path, NodeLayout source, NodeLayout target);

    public Object findBestPosition(BoundingRect anchor, EdgePath path, NodeLayout source, NodeLayout target);
}
