/*
 * Menu listener that, on selection, asks its InformationItemMenu to fill the display option
 * submenu and passes itself along so it can be removed.
 */
package app.ui.menu;

import javax.swing.event.MenuEvent;

class DisplayOptionMenuListener extends NamedMenuListener {
   final InformationItemMenu owner;

   DisplayOptionMenuListener(InformationItemMenu owner, String name) {
      super(name);
      this.owner = owner;
   }

   public void menuSelected(MenuEvent event) {
      // populateDisplayOptions unregisters this listener first, so the items are added only on the
      // first opening.
      this.owner.populateDisplayOptions(event, this);
   }

   public void menuDeselected(MenuEvent event) {
   }

   public void menuCanceled(MenuEvent event) {
   }
}
