/*
 * Static geometry helpers for placing connected shapes. isPlacementFree accepts a child's frame
 * only at non-negative coordinates and when it clears the frames of the containers linked to the
 * parent through its ports. centerBetween gives the midpoint of the gap, or of the overlap,
 * between two rectangles on each axis. isAncestorOf walks a container's chain of parent figures.
 */
package app.diagram.factory3;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;

import app.diagram.model3.Container2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;

public class Geometry {

   public static boolean isPlacementFree(Container2 parent, Container2 child) {

     // Returns false on a negative x or y or at the first overlap. Only the containers at the
     // parent's ports are checked, not every figure on the diagram, and the child itself is
     // skipped. Rectangle.intersects ignores shared edges: frames 0..10 and 10..20 on x do not
     // collide.
     boolean result = true;

     Rectangle bounds = child.getFrame();

     if (bounds.x >= 0 && bounds.y >= 0){

       Port[] ports = parent.getInputPorts();

       Figure mnf = null;
       Container2 mn = null;

       if (ports != null){

         for (int i = ports.length - 1; i >= 0; i--){

           // Input ports are checked through their owner figure, output ports below through their
           // peer; figures that are not containers are passed over.
           mnf = ports[i].getOwnerFigure();

           if (mnf instanceof Container2){

             mn = (Container2)mnf;

             if (mn != child){
               if (bounds.intersects(mn.getFrame())){
                 return false;
               }
             }

           }

         }

       }

       ports = parent.getOutputPorts();

       if (ports != null){

         for (int i = ports.length - 1; i >= 0; i--){

           mnf = ports[i].getPeerFigure();

           if (mnf instanceof Container2){

             mn = (Container2)mnf;

             if (mn != child){
               if (bounds.intersects(mn.getFrame())){
                 return false;
               }
             }

           }

         }

       }

     }
     else {
       result = false;
     }

     return result;

   }

   // midpoint of the gap between the two inner edges on each axis
   public static Point centerBetween(Rectangle r1, Rectangle r2){

     int x = 0;
     int y = 0;

     int[] intervalsX = new int[4];
     int[] intervalsY = new int[4];

     intervalsX[0] = (int)r1.getMinX();
     intervalsX[1] = (int)r1.getMaxX();
     intervalsX[2] = (int)r2.getMinX();
     intervalsX[3] = (int)r2.getMaxX();

     intervalsY[0] = (int)r1.getMinY();
     intervalsY[1] = (int)r1.getMaxY();
     intervalsY[2] = (int)r2.getMinY();
     intervalsY[3] = (int)r2.getMaxY();

     // Sorting the four edges puts the two inner edges at indexes 1 and 2 on each axis. Example:
     // r1 spans x 0..10 and r2 spans 30..50, giving 0,10,30,50 and x = 10 + 20/2 = 20. If they
     // overlap, say 0..40 and 30..50, the order is 0,30,40,50 and x = 35, the middle of the
     // overlap.
     Arrays.sort(intervalsX);
     Arrays.sort(intervalsY);

     // Math.round rounds a half up: a gap of 5 starting at 10 gives 12.5, so 13.
     x = (int)Math.round(intervalsX[1] +
                         (Math.abs(intervalsX[1] - intervalsX[2]) / 2.0));

     y = (int)Math.round(intervalsY[1] +
                         (Math.abs(intervalsY[1] - intervalsY[2]) / 2.0));

     return new Point(x, y);

   }

  /**
   * True when nearestParent, compared by identity, appears anywhere in the child's parent chain;
   * the child itself does not count. The walk returns false at a null parent or at the first
   * parent that is not a Container2.
   */
  public static boolean isAncestorOf(Container2 child, Figure nearestParent) {

    boolean result = false;

    Figure parent = child.getParentFigure();

    if (parent != null){
      if (parent == nearestParent){
        result = true;
      }
      else{
        if (parent instanceof Container2){
          result = isAncestorOf((Container2)parent, nearestParent);
        }
      }
    }

    return result;

  }

}
