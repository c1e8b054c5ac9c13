/*
 * On onClose, writes MenuLabels' diagram-element sort-by-name label, fetched with a null argument,
 * into the owner's modeOneItem, the same item NameSortLabel sets.
 */
package app.ui.menu2;

import app.i18n.LanguageListener;
import app.galriza.MenuLabels;

class DiagramElementNameSortLabel implements LanguageListener {

    @Override
    public void onClose() {
        owner.modeOneItem.setText(MenuLabels.getSortDiagramElementByNameLabel(null));
    }
    final TreeContextMenu2 owner;
    
    DiagramElementNameSortLabel(TreeContextMenu2 tree) {
        owner = tree;
    }
}
