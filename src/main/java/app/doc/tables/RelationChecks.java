/*
 * Static checks that decide whether the relationship sections have anything to show for an
 * element.
 */
package app.doc.tables;

import app.model.Classifier;
import app.model.ModelElement3;

public class RelationChecks {

   /**
    * True only for a Classifier with at least one relationship end or relationship in either
    * direction; any non-zero count among the four is enough, and other element types return false.
    */
   public static boolean hasRelationEnds ( ModelElement3 element ) {
      if ( element instanceof Classifier ) {
         Classifier classifier = (Classifier) element;
         int connectionCount = 0;

         connectionCount += classifier.toRelationshipEndCount();
         connectionCount += classifier.fromRelationshipEndCount();
         connectionCount += classifier.toFromRelationshipArray().length;
         connectionCount += classifier.toToRelationshipArray().length;

         return connectionCount > 0;
      }
      else {
         return false;
      }
   }

   /**
    * Null returns false; otherwise true when either chart relationship count is positive.
    */
   public static boolean hasChartRelationships ( ModelElement3 element ) {
      boolean result = false;
      if ( element != null ) {
         result = 0 < element.fromChartRelationshipCount() 
            || 0 < element.toChartRelationshipCount();
      }

      return result;
   }

}
