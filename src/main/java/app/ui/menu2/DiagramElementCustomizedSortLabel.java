/*
 * On onClose, writes MenuLabels' diagram-element customized-sort label, fetched with a null
 * argument, into the owner's modeZeroItem, the same item CustomizedSortLabel sets.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.galriza.MenuLabels;

class DiagramElementCustomizedSortLabel implements LanguageListener {

    @Override
    public void onClose() {
        owner.modeZeroItem.setText(MenuLabels.getSortDiagramElementCustomizedLabel(null));
    }
    final TreeContextMenu2 owner;
    
    DiagramElementCustomizedSortLabel(TreeContextMenu2 tree) {
        owner = tree;
    }
}
