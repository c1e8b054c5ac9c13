package app.ui.menu2;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

/**
 * {@code LanguageListener} that sets the text from
 * {@code MenuLabels.getSortDiagramElementByTypeLabel()} on
 * {@code TreeContextMenu2#modeTwoItem}.
 *
 */
class NodeTextUpdater implements LanguageListener {
    final TreeContextMenu2 pane;

    /**
     * The target item is read from the menu at call time, so modeTwoItem must already exist when
     * onClose runs.
     */
    NodeTextUpdater(TreeContextMenu2 pane) {
        this.pane = pane;
    }

    /**
     * Sets the text of {@code modeTwoItem} to
     * {@code MenuLabels.getSortDiagramElementByTypeLabel(null)}.
     */
    public void onClose() {
        // Overwrites the modeTwoItem text; passing null registers no listener again.
        pane.modeTwoItem.setText(MenuLabels.getSortDiagramElementByTypeLabel(null));
    }
}
