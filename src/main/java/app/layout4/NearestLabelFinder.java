/*
 * Scans the collection once and returns the Label whose getHeight() point lies closest to the
 * given point, or null when the collection is empty.
 */
package app.layout4;

import app.graph.Cursor2;
import app.graph.LinkedCollection;
import geometry.Point2;

class NearestLabelFinder {

   public static Label findNearest(LinkedCollection labels, Point2 point) {
      double d = Double.MAX_VALUE;
      Label nearest = null;
      Cursor2 cursor = labels.cursor();
      while (cursor.hasCurrent()) {
         Label label = (Label) cursor.get();
         double d1 = Point2.distance(point, label.getHeight());
         // The strict comparison keeps the first of several equally near labels.
         if (d1 < d) {
            d = d1;
            nearest = label;
         }
         cursor.advance();
      }
      return nearest;
   }
}
