/*
 * Sorts tree children by the type name that the owning node reports for each element, comparing
 * the strings with the shared collator from ElementLabels. Null and zero-length names both count
 * as empty.
 */
package app.evneren;

import java.text.Collator;

import app.galriza.ElementLabels;

public class AltNameComparator implements NodeComparator {
   private final Collator collator;
   final BaseTreeNode owner;

   protected AltNameComparator(BaseTreeNode owner) {
      this.owner = owner;
      this.collator = ElementLabels.getCollator();
   }

   private Collator getCollator() {
      return this.collator;
   }

   /**
    * The node and flag arguments are ignored; the key comes only from the owner.
    */
   public Object getValue(BaseTreeNode node, Object element, boolean flag) {
      return this.owner.getTypeName(element);
   }

   public boolean isEmpty(Object value) {
      return value == null || ((String) value).length() == 0;
   }

   public int compare(Object first, Object second) {
      return ElementLabels.compareStrings(this.getCollator(), (String) first, (String) second);
   }
}
