/*
 * Menu labelled with a category's name that, on first opening, adds one entry per stencil, each
 * built by the controller's removeItemMenu.
 */
package app.editor.menu;

import app.shape.stencil.Category;
import app.shape.stencil.Stencil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SubCategoryMenu extends LazyMenu {
final RecentMenuController owner;


public SubCategoryMenu(RecentMenuController item1,Category data) {
   super(item1,data);
   owner = item1;
}

@Override
protected void updateLabel() {
   setText(((Category)data).getName());
   }

@Override
protected void populate() {
   List array = new ArrayList();
   // Entries are copied so that sorting by ItemComparator, case-insensitive with null names first,
   // leaves the category's own collection in its order.
   array.addAll( ((Category)data).getEntries() );
   Collections.sort(array,new ItemComparator(this));
   int n = array.size();
   for (int i=0; i<n; i++) {
      Stencil item = (Stencil)array.get(i);
      add(owner.removeItemMenu(item));
      }
   }
}
