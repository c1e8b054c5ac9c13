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
   String nameB = itemB.getName();
   // A null name sorts before any non-null name, and two null names are equal.
   if (nameA!=null)
      return nameB!=null ? nameA.compareToIgnoreCase(nameB) : 1;
   return nameB==null ? 0 : -1;
   }
}
