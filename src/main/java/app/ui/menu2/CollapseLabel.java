/*
 * On onClose, sets the owner's enableItem text to the collapse label that MenuLabels returns for a
 * null argument.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.galriza.MenuLabels;

class CollapseLabel implements LanguageListener {

    @Override
    public void onClose() {
        owner.enableItem.setText(MenuLabels.getCollapseLabel(null));
    }
    final TreeContextMenu2 owner;
    
    CollapseLabel(TreeContextMenu2 tree) {
        owner = tree;
    }
}
