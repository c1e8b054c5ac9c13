/*
 * Opens the URL of a clicked hyperlink in the system browser through Browser.open, and logs an
 * IOException instead of letting it escape the listener.
 */
package app.license3;

import java.io.IOException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import app.browser.Browser;
import app.util.Logger;

final class BrowserLinkListener implements HyperlinkListener {
   public void hyperlinkUpdate(HyperlinkEvent evt) {
      if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
         try {
            Browser.open(evt.getURL().toString());
         } catch (IOException e) {
            Logger.error(e);
         }
      }

   }
}
