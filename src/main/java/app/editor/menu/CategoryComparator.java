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
   // A null name on the first argument sorts it first, while a null on the second argument is
   // passed to compareToIgnoreCase.
   if (nameA!=null)
      return nameA.compareToIgnoreCase(catB.getName());
   return -1;
   }
}
