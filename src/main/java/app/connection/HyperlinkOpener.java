/*
 * Opens a clicked link from the status message pane through FileOpener, with the login panel as
 * parent.
 */
package app.connection;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import app.dependents.FileOpener;

class HyperlinkOpener implements HyperlinkListener {
    final LoginPanel owner;

    HyperlinkOpener(LoginPanel panel) {
        owner = panel;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Hover enter and exit events are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            FileOpener.openFile(e.getURL().toString(), owner);
        }
    }
}
