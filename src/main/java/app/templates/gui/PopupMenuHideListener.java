/*
 * Ends the editor's popup mode when the template popup menu closes, matching the beginPopup call
 * made when the insert entry is added.
 */
package app.templates.gui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupMenuHideListener implements PopupMenuListener {
    final TemplateListPanel panel;

    PopupMenuHideListener(TemplateListPanel panel) {
        this.panel = panel;
    }

    public void popupMenuCanceled(PopupMenuEvent arg0) {
        // Ignore
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent arg0) {
        this.panel.editor.endPopup();
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent arg0) {
        // Ignore
    }

}
