/*
 * Forwards each activated link in a HelpPane to the shared LinkHandler, with the pane's root
 * window as parent. Hover enter and exit events are ignored.
 */
package app.help.ui;

import java.net.URL;

import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import app.util.Logger;
import app.web.LinkHandler;

class HelpHyperlinkListener implements HyperlinkListener {

    final HelpPane owner;

    HelpHyperlinkListener(HelpPane ___owner) {
        owner = ___owner;
    }
    
    @Override
    public void hyperlinkUpdate(HyperlinkEvent ___hle) {
        try {
            HyperlinkEvent.EventType et = ___hle.getEventType();
            if (HyperlinkEvent.EventType.ACTIVATED.equals(et)) {

                // The URL is null when the link cannot form one. The link's description is
                // passed on instead.
                URL url = ___hle.getURL();
                LinkHandler.getHandler().open(
                    url != null ? url.toString() : ___hle.getDescription(),
                    SwingUtilities.getRoot(owner));
            }
        } catch (Exception exc) {
            Logger.logException(exc);
        }
    }

}
