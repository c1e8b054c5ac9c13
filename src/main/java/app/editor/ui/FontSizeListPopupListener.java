/*
 * Turns font size list popup visibility into toolbar property changes. Unlike the colour list, the
 * dispose notice fires at once on hide or cancel, with no deferral.
 */
package app.editor.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class FontSizeListPopupListener implements PopupMenuListener {
    final RichTextToolBar owner;

    FontSizeListPopupListener(RichTextToolBar toolbar) {
        this.owner = toolbar;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent lPopupMenuEvent) {
        this.owner.firePropertyChange("showFontSizeList", false, true);
    }

    /**
     * Hiding and cancelling both fire "disposeFontSizeList".
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent lPopupMenuEvent) {
        this.owner.firePropertyChange("disposeFontSizeList", false, true);
    }

    public void popupMenuCanceled(PopupMenuEvent lPopupMenuEvent) {
        this.owner.firePropertyChange("disposeFontSizeList", false, true);
    }
}
