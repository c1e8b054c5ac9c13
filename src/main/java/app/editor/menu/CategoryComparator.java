package app.editor.menu;

import app.shape.stencil.Category;
import java.util.Comparator;

class CategoryComparator implements Comparator {
   final CategoryMenu owner;


CategoryComparator(CategoryMenu item) { owner = item; }

/**
 * Orders categories by name, ignoring case.
 */
public int compare(Object a,Object b) {
   Category catA = (Category)a;
   Category catB = (Category)b;
   String nameA = catA.getName();
   String nameB = catB.getName();
   // A null name sorts before any non-null name, and two null names compare equal.
   if (nameA!=null)
      return nameB==null ? 1 : nameA.compareToIgnoreCase(nameB);
   return nameB==null ? 0 : -1;
   }
}
