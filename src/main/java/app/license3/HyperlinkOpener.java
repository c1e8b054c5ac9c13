/*
 * Opens activated hyperlinks from the dialog's message pane in the system browser. Hover enter and
 * exit events are ignored, and an IOException from Browser.open is only logged.
 */
package app.license3;

import java.io.IOException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import app.browser.Browser;
import app.util.Logger;

class HyperlinkOpener implements HyperlinkListener {
   final LicenseDialog dialog;

   HyperlinkOpener(LicenseDialog dialog) {
      this.dialog = dialog;
   }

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
