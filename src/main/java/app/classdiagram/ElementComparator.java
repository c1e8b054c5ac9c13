/*
 * Orders model elements for display under one of four numbered sort modes: by nickname, by
 * visibility rank, by stereotype label, or by the position of the mapped ORM column among its
 * siblings. Any other mode leaves every pair equal. In modes 1 and 3 an element lacking the key
 * sorts before one that has it, while in mode 4 elements without a column go last.
 */
package app.classdiagram;

import java.util.Comparator;

import app.model.ModelElement3;

class ElementComparator implements Comparator {
   private int sortMode;

   ElementComparator(int sortMode) {
      // The zero is replaced at once by the argument, and no other code here assigns the mode
      // afterwards.
      this.sortMode = 0;
      this.sortMode = sortMode;
   }

   /**
    * Treats null and all-whitespace names alike by returning null for both, so padding alone never
    * counts as a nickname.
    */
   private static String trimToNull(String s) {
      if(s != null) {
         s = s.trim();
         if(s.length() == 0) {
            s = null;
         }
      }

      return s;
   }

   /**
    * Maps visibility keywords to 1 through 5, from most to least restricted; null or any other
    * string gets 0 and so sorts ahead of private.
    */
   private static int visibilityRank(String vk) {
      int rank = 0;
      if("private".equals(vk)) {
         rank = 1;
      } else if("package".equals(vk)) {
         rank = 2;
      } else if("protected".equals(vk)) {
         rank = 3;
      } else if("internal".equals(vk)) {
         rank = 4;
      } else if("public".equals(vk)) {
         rank = 5;
      }

      return rank;
   }

   public int compare(Object o1, Object o2) {
      int diff = 0;
      ModelElement3 use1 = (ModelElement3)o1;
      ModelElement3 use2 = (ModelElement3)o2;
      String n1;
      String n2;
      int r1;
      int r2;
      if(this.sortMode == 1) {
         n1 = trimToNull(use1.getNickname());
         n2 = trimToNull(use2.getNickname());
         if(n1 != null && n2 != null) {
            diff = n1.compareToIgnoreCase(n2);
         } else if(n1 != null) {
            diff = 1;
         } else if(n2 != null) {
            diff = -1;
         }
      } else if(this.sortMode == 2) {
         r1 = visibilityRank(use1.getModelPropertyAsStringSelection("visibility"));
         r2 = visibilityRank(use2.getModelPropertyAsStringSelection("visibility"));
         // Ranks lie in 0..5, so the subtraction cannot overflow; for example, private (1) against
         // public (5) gives -4.
         diff = r1 - r2;
      } else if(this.sortMode == 3) {
         n1 = StereotypeFormatter.buildStereotypeLabel(use1);
         n2 = StereotypeFormatter.buildStereotypeLabel(use2);
         if(n1 != null) {
            if(n2 != null) {
               diff = n1.compareToIgnoreCase(n2);
            } else {
               diff = 1;
            }
         } else if(n2 != null) {
            diff = -1;
         }
      } else if(this.sortMode == 4) {
         r1 = this.getColumnIndex(use1);
         r2 = this.getColumnIndex(use2);
         if(r1 == -1) {
            if(r2 != -1) {
               diff = 1;
            }
         } else if(r2 == -1) {
            diff = -1;
         } else {
            diff = r1 - r2;
         }
      }

      return diff;
   }

   /**
    * Returns the column's index within its parent, or -1 when the element has no ORM detail or the
    * detail names no column model.
    */
   private int getColumnIndex(ModelElement3 elem) {
      int index = -1;
      ModelElement3 ormDetail = elem.getModelPropertyAsCompositeMetaModelElement("ormDetail");
      if(ormDetail != null) {
         ModelElement3 column = ormDetail.getModelPropertyAsMetaModelElement("columnModel");
         if(column != null) {
            index = column.getParent().indexOfChild(column);
         }
      }

      return index;
   }
}
