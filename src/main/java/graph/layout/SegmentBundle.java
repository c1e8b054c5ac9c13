package graph.layout;

import app.graph.Cursor2;
import app.graph.LinkedCollection;
import app.graph.Node2;

/**
 * Neighbouring nodes of one row of the polyline drawer that move together: the segment, in row
 * order. Its offset is the mean of its nodes' wanted x-offsets (the drawer's averageOffsets).
 */
class SegmentBundle
{
  final LinkedCollection segment = new LinkedCollection();
  private final PolylineEdgeLayout layout;

  SegmentBundle(PolylineEdgeLayout layout, Node2 node)
    {
    this.layout = layout;
    segment.addLast(node);
    }

  /** The mean wanted x-offset of its nodes. */
  double getOffset()
    {
    double sum = 0.0;
    for (Cursor2 c = segment.cursor(); c.ok(); c.next())
      sum += layout.averageOffsets[((Node2)c.current()).index()];
    return sum / segment.size();
    }

  /** Moves each of its nodes right by dx (left where negative). */
  void shift(double dx)
    {
    for (Cursor2 c = segment.cursor(); c.ok(); c.next())
      {
      Node2 node = (Node2)c.current();
      layout.graph.setLocation(node, layout.graph.getLocation(node).translate(dx, 0.0));
      }
    }
}
