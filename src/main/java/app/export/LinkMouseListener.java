/*
 * Makes a label behave like a link. A click opens the address stored as the label's component name
 * in the browser, and hovering switches between the hand and default cursors. Every event source
 * is cast to JLabel, so this listener must be attached only to labels.
 */
package app.export;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import app.browser.Browser;
import app.util.Logger;

class LinkMouseListener extends MouseAdapter {

    final ProjectPublisher publisher;

    final PublishErrorPanel panel;

    LinkMouseListener(PublishErrorPanel panel, ProjectPublisher publisher) {
        this.panel = panel;
        this.publisher = publisher;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);

        // Visit the url.
        try {
            // The label's name holds the target rather than its text, as PublishErrorPanel sets
            // it. A failed open is logged and not shown to the user.
            Browser.open(((JLabel) e.getSource()).getName());
        } catch (Exception e1) {
            Logger.log(e1);
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        super.mouseEntered(e);
        ((JLabel) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void mouseExited(MouseEvent e) {
        ((JLabel) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
