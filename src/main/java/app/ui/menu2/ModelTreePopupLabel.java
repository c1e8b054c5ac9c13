package app.ui.menu2;

import javax.swing.JMenuItem;

import app.galriza.MenuLabels;
import app.i18n.LanguageListener;

/**
 * {@code LanguageListener} that sets the text from
 * {@code MenuLabels.getShowDiagramViewLabel()} on its menu item.
 *
 */
class ModelTreePopupLabel implements LanguageListener {
    /**
     * The menu item whose text is updated on language changes.
     */
    final JMenuItem menuItem;
    final DiagramCreationMenu2 owner;

    /**
     * The owner is stored but onClose uses only the menu item.
     */
    ModelTreePopupLabel(DiagramCreationMenu2 owner, JMenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    /**
     * Sets the menu item text to {@code MenuLabels.getShowDiagramViewLabel(null)}.
     */
    public void onClose() {
        // Passing null registers no listener again; the label is recomputed on each call.
        menuItem.setText(MenuLabels.getShowDiagramViewLabel(null));
    }
}
