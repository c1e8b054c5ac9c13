/*
 * Opens an activated hyperlink's URL in the system browser through Browser.open. An IOException
 * from opening is logged rather than thrown, so a failed open leaves the pane unchanged.
 */
package app.connection;

import java.io.IOException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import app.browser.Browser;
import app.util.Logger;

class HyperlinkOpener2 implements HyperlinkListener {
    final SubscribeDialog dialog;

    HyperlinkOpener2(SubscribeDialog dialog) {
        this.dialog = dialog;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only ACTIVATED (clicked) events act; ENTERED and EXITED events fall through, so hovering
        // a link opens nothing.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            try {
                Browser.open(e.getURL()
                        .toString());
            } catch (IOException e1) {
                Logger.logException(e1);
            }
        }
    }
}
