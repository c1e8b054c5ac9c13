/*
 * When the URL field gains focus, selects the host part between "://" and the next slash, leaving
 * the field unchanged if either marker is missing.
 */
package app.connection;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class UrlSelectionFocusListener extends FocusAdapter {
   final TeamworkServerPanel panel;

   UrlSelectionFocusListener(TeamworkServerPanel panel) {
      this.panel = panel;
   }

   public void focusGained(FocusEvent event) {
      String text = panel.urlField.getText();
      if (text != null) {
         int start = text.indexOf("://");
         if (start != -1) {
            start = start + 3;
            int end = text.indexOf("/", start);
            if (end > start) {
               panel.urlField.select(start, end);
            }
         }
      }
   }
}
