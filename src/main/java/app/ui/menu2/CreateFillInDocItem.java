package app.ui.menu2;

import javax.swing.JMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

/**
 * Language listener owned by a DiagramCreationMenu2, not a tree menu; it resets the given item to
 * "Create Fill-in Doc".
 */
class CreateFillInDocItem implements LanguageListener {

    @Override
    public void onClose() {
        item.setText(LanguageManager.getInstance().translate("Create Fill-in Doc"));
    }
    final JMenuItem item;
    final DiagramCreationMenu2 owner; 
    
    CreateFillInDocItem(DiagramCreationMenu2 menu, JMenuItem menuItem) {
        owner = menu;
        item = menuItem;
    }
}
