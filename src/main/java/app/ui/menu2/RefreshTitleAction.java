/*
 * Language listener handed to LanguageManager.getText along with the New Diagram item; on onClose
 * it sets the item's text back to the localized "New Diagram..." label.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class RefreshTitleAction implements LanguageListener {

   final JMenuItem menuItem;
   final DiagramCreationMenu2 owner;

   RefreshTitleAction(DiagramCreationMenu2 diagramCreationMenu, JMenuItem menuItem) {
      this.owner = diagramCreationMenu;
      this.menuItem = menuItem;
   }

   public void onClose() {
      menuItem.setText(LanguageManager.getInstance().getText("New Diagram..."));
   }
}
