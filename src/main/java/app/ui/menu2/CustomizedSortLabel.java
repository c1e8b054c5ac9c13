/*
 * On onClose, writes MenuLabels' customized-sort label into the owner's modeZeroItem;
 * DiagramElementCustomizedSortLabel writes to the same item, so the last call decides its text.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.galriza.MenuLabels;

class CustomizedSortLabel implements LanguageListener {

    @Override
    public void onClose() {
        owner.modeZeroItem.setText(MenuLabels.getSortCustomizedLabel(null));
    }
    final TreeContextMenu2 owner;
    
    CustomizedSortLabel(TreeContextMenu2 tree) {
        owner = tree;
    }
}
