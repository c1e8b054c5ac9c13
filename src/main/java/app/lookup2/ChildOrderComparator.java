/*
 * Orders combo nicknames by the position of the matching value-specification child under the
 * combo's model element.
 */
package app.lookup2;

import java.util.Comparator;
import java.util.Iterator;

import app.model.ModelElement3;
import app.dependents.ModelPage;

class ChildOrderComparator implements Comparator {
   // Position of the nickname among the model's value specifications, or -1 if absent
   private int indexOfValue(Object value) {
      int index = -1;
      Iterator children = this.listener.owner.element.childIterator("ValueSpecification");
      if(children != null) {
         int position = 0;

         // Stops at the first match, so a duplicated nickname takes its earliest position.
         while(index == -1 && children.hasNext()) {
            ModelElement3 child = (ModelElement3)children.next();
            if(ModelPage.areEqual((String)value, child.getNickname())) {
               index = position;
            }

            ++position;
         }
      }

      return index;
   }

   public int compare(Object first, Object second) {
      int firstIndex = this.indexOfValue(first);
      int secondIndex = this.indexOfValue(second);
      // A nickname that is not found gets -1 and sorts first; for model order X, Y, Z, compare(Z,
      // X) is 2 - 0 = 2, so X comes before Z.
      return firstIndex - secondIndex;
   }

   final ChildEventListener listener;

   ChildOrderComparator(ChildEventListener listener) {
      this.listener = listener;
   }
}
