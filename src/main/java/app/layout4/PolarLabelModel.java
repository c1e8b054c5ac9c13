/*
 * Stores a label's position relative to an edge's first segment as a radius and an angle.
 * findBestPosition turns a label rectangle into that pair, and placeLabel reverses it into a
 * top-left corner for a label of a given size. Both derive the same origin and reference
 * direction, so the position turns with the first segment.
 */
package app.layout4;

import app.graph.LinkedCollection;
import geometry.BoundingRect;
import geometry.Point2;
import geometry.Size;

/**
 * A polar label model.
 *
 */
public class PolarLabelModel implements PlacementStrategy {

   public Object getDefaultPosition() {
      return  new PolarOffset(20.0, 20.0);
   }

   
   public Object findBestPosition(BoundingRect bounds, EdgePath path, 
            NodeLayout box1, NodeLayout box2) {
      // determine center of "src" node
      Point2 P = path.getStart();
      // The origin is the path start offset by the centre of the source box.
      double cx = P.getXCoord() + box1.getMinX() + box1.getWidth() / 2d;
      double cy = P.getYCoord() + box1.getMinY() + box1.getHeight() / 2d;
      Point2 P0 = new Point2(cx, cy);

      // determine alpha
      Point2 P2;
      // With no bends, the reference direction points to the end offset by the centre of the
      // target box; otherwise it points to the first bend.
      if (path.size() == 0) {
         P2 = path.getEnd();
         cx = P2.getXCoord() + box2.getMinX() + box2.getWidth() / 2d;
         cy = P2.getYCoord() + box2.getMinY() + box2.getHeight() / 2d;
         P2 = new Point2(cx, cy);
      } else {
         P2 = path.getPoint(0);
      }
      double alpha = angleBetween(P0, P2);

      // determine beta
      Point2 P1 =  new Point2(bounds.getGeometry() + bounds.getWidth() / 2d,
           bounds.getCenterX() + bounds.getHeight() / 2d);
      double beta = angleBetween(P0, P1);
                               
      // Angle of the label centre measured from the first segment.
      double theta = beta - alpha;
      
      double a = P1.getXCoord() - P0.getXCoord();
      double b = P1.getYCoord() - P0.getYCoord();
      // Distance from the origin to the label centre; e.g. origin (0,0) and centre (3,4) give 5.
      double radius = a == 0.0 && b == 0.0 ? 0.0 : Math.sqrt(a * a + b * b);
      
      return createOffset(radius, theta);         
   }
   
   
   private Object createOffset(double radius, double theta) {
      return new PolarOffset(radius, theta);
   }
   
   
   private double angleBetween(Point2 P0, Point2 P1) {
      double dx = P1.getXCoord() - P0.getXCoord();
      double dy = P1.getYCoord() - P0.getYCoord();
      // Coincident points yield angle 0 rather than relying on atan2(0,0).
      double phi = dx == 0.0 && dy == 0.0 ? 0.0 : Math.atan2(dy, dx);
      return phi;
   }
   
   
   public Point2 placeLabel(Size dim, EdgePath path, 
            NodeLayout box1, NodeLayout box2, Object data) {                               
      // determine the center of "src" node
      Point2 P = path.getStart();
      double cx = P.getXCoord() + box1.getMinX() + box1.getWidth() / 2d;
      double cy = P.getYCoord() + box1.getMinY() + box1.getHeight() / 2d;
      Point2 P0 = new Point2(cx, cy);
            
      // determine alpha
      Point2 P2;
      if (path.size() == 0) {
         P2 = path.getEnd();
         cx = P2.getXCoord() + box2.getMinX() + box2.getWidth() / 2d;
         cy = P2.getYCoord() + box2.getMinY() + box2.getHeight() / 2d;
         P2 = new Point2(cx, cy);
      } else {
         P2 = path.getPoint(0);
      }
      double alpha = angleBetween(P0, P2);
      
      // determine (x,y) of label
      PolarOffset offset = (PolarOffset) data;
      double theta = alpha + offset.theta;
      double c = Math.cos(theta);
      double s = Math.sin(theta);
      // Example: origin (0,0), first bend (10,0), radius 20 and theta π/2 put the centre at
      // (0,20), so a 10×4 label gets the corner (-5,18).
      double x = P0.getXCoord() + c*offset.radius - dim.getWidth() / 2d;
      double y = P0.getYCoord() + s*offset.radius - dim.getHeight() / 2d;
      return new Point2(x, y);      
   }


   public LinkedCollection placeLabels(LabelSpec spec, 
              EdgePath path, NodeLayout box1, NodeLayout box2) {
      // only one label possible
      BoundingRect bounds = spec.getBounds();
      LinkedCollection result = new LinkedCollection();
      // The single candidate sits at the spec's current bounds and keeps its existing data.
      result.add(new PlacedLabel(bounds.getCenterY(), bounds, spec.getSpecData(), spec));          
      return result;
   }
   
}
