/*
 * On onClose, sets the owner's disableItem text to the expand label that MenuLabels returns for a
 * null argument.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.galriza.MenuLabels;

class ExpandLabel implements LanguageListener {

    @Override
    public void onClose() {
        owner.disableItem.setText(MenuLabels.getExpandLabel(null));
    }
    final TreeContextMenu2 owner;
    
    ExpandLabel(TreeContextMenu2 tree) {
        owner = tree;
    }
}
