/*
 * Opens the panel's popup menu on the platform's popup trigger, which some systems report on press
 * and others on release, so both events are checked.
 */
package app.templates.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TemplateMouseAdapter extends MouseAdapter {
    final TemplateListPanel panel;

    TemplateMouseAdapter(TemplateListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        if (e.isPopupTrigger()) {
            this.panel.showPopupMenu(e);
        }
    }


    @Override
    public void mouseReleased(final MouseEvent e) {
        if (e.isPopupTrigger()) {
            this.panel.showPopupMenu(e);
        }
    }

}
