/*
 * Opens links clicked in the login dialog's message pane, such as the support and admin links that
 * showMessage builds.
 */
package app.connection;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import app.dependents.FileOpener;

class HyperlinkOpener3 implements HyperlinkListener {

    final LoginDialog owner;

    HyperlinkOpener3(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only ACTIVATED events, meaning clicks, open anything; entering or leaving a link with
        // the mouse does nothing.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            FileOpener.openFile(e.getURL().toString(), owner);
        }
    }

}
