/*
 * On onClose, sets the owner's downItem text to the move-down label that MenuLabels returns for a
 * null argument.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.galriza.MenuLabels;

class MoveDownLabel implements LanguageListener {

    @Override
    public void onClose() {
        owner.downItem.setText(MenuLabels.getMoveDownLabel(null));
    }
    final TreeContextMenu2 owner;
    
    MoveDownLabel(TreeContextMenu2 tree) {
        owner = tree;
    }
}
