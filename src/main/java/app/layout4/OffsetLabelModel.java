package app.layout4;

import app.graph.LinkedCollection;
import geometry.Point2;
import geometry.Size;

/**
 * A label model, that enables one to configure a simple offset for labels.
 *
 */
public class OffsetLabelModel implements LabelModel {
   /**
    * Each candidate receives this same instance; setOffset changes it in place and does not
    * replace it.
    */
   Offset offset = new Offset(-20.0, -20.0);


   public Object getOffset() {
      return offset;
   }

   public Point2 computeOffsetPosition(Size size, NodeLayout box, Object data) {
      Offset o = (Offset) data;
      double x = box.getMinX() + o.dx;
      double y = box.getMinY() + o.dy;
      return new Point2(x, y);
   }

   public LinkedCollection createCandidates(LabelModelItem item, NodeLayout box) {
      // only one possibility, given by the setting of the offset
      LinkedCollection result = new LinkedCollection();
      // Exactly one candidate, computed from the current offset.
      result.add(new PlacedItem(
            computeOffsetPosition(item.getSize(), box, offset),
            item.getSize(),
            offset,
            item));
      return result;
   }


   public void setOffset(double adx, double ady) {
      offset.setOffset(adx, ady);
   }

}
