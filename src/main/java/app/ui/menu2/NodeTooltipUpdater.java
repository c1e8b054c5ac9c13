package app.ui.menu2;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

/**
 * {@code LanguageListener} that sets the text from
 * {@code MenuLabels.getSortByTypeLabel()} on
 * {@code TreeContextMenu2#modeTwoItem}.
 *
 */
class NodeTooltipUpdater implements LanguageListener {
    final TreeContextMenu2 pane;

    /**
     * The target item is read from the menu at call time, so modeTwoItem must already exist.
     */
    NodeTooltipUpdater(TreeContextMenu2 pane) {
        this.pane = pane;
    }

    /**
     * Sets the text of {@code modeTwoItem} to
     * {@code MenuLabels.getSortByTypeLabel(null)}.
     */
    public void onClose() {
        // Writes the same modeTwoItem as NodeTextUpdater, so whichever runs last sets its text.
        pane.modeTwoItem.setText(MenuLabels.getSortByTypeLabel(null));
    }
}
