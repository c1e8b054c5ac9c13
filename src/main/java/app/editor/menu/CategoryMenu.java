/*
 * Builds a menu labelled with a gallery's name that, on first opening, adds one entry per
 * category, sorted by CategoryComparator and created by the controller.
 */
package app.editor.menu;

import app.shape.stencil.Category;
import app.shape.stencil.Gallery;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CategoryMenu extends LazyMenu {
final RecentMenuController owner;


public CategoryMenu(RecentMenuController item1,Gallery data) {
   super(item1,data);
   owner = item1;
}

@Override
protected void updateLabel() {
   String name = ((Gallery)data).getName();
   setText(name);
   // The length check keeps charAt off an empty name.
   if (name.length()>0)
      setMnemonic(name.charAt(0));
   }

@Override
protected void populate() {
   List array = new ArrayList();
   array.addAll( ((Gallery)data).getCategories() );
   // Sorting a fresh copy leaves the gallery's own collection in its order.
   Collections.sort(array,new CategoryComparator(this));
   int n = array.size();
   for (int i=0; i<n; i++) {
      Category obj = (Category)array.get(i);
      add(owner.createCategoryMenu(obj));
      }
   }
}
