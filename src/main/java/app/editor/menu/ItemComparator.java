package app.editor.menu;

import app.shape.stencil.Stencil;
import java.util.Comparator;

class ItemComparator implements Comparator {
   final SubCategoryMenu owner;


ItemComparator(SubCategoryMenu item) { owner = item; }

/**
 * Orders stencils by name, ignoring case.
 */
public int compare(Object a,Object b) {
   Stencil itemA = (Stencil)a;
   Stencil itemB = (Stencil)b;
   String nameA = itemA.getName();
   // A null name on the first argument sorts it first, while a null on the second argument is
   // passed to compareToIgnoreCase.
   if (nameA!=null)
      return nameA.compareToIgnoreCase(itemB.getName());
   return -1;
   }
}
