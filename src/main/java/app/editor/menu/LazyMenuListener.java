/*
 * Populates its LazyMenu on the first selection only.
 */
package app.editor.menu;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class LazyMenuListener implements MenuListener {
   final RecentMenuController owner;
   final LazyMenu menu;


LazyMenuListener(LazyMenu menu,RecentMenuController owner) {
   this.menu = menu;
   this.owner = owner;
}

public void menuSelected(MenuEvent e) {
   if (menu.loaded!=true) {
      // The flag is set before populate, so a populate that throws is not retried on later
      // openings.
      menu.loaded = true;
      menu.populate();
      }
   }

public void menuDeselected(MenuEvent e) {}

public void menuCanceled(MenuEvent e) {}

}
