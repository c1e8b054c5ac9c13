/*
 * On onClose, sets the owner's modeOneItem text to MenuLabels' sort-by-name label, sharing that
 * item with DiagramElementNameSortLabel.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.galriza.MenuLabels;

class NameSortLabel implements LanguageListener {

    @Override
    public void onClose() {
        owner.modeOneItem.setText(MenuLabels.getSortByNameLabel(null));
    }
    final TreeContextMenu2 owner;
    
    NameSortLabel(TreeContextMenu2 tree) {
        owner = tree;
    }
}
