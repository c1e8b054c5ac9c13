/*
 * Rebuilds the panel's login mode through updateMode whenever the web server checkbox changes
 * state.
 */
package app.connection;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class WebServerToggleListener implements ItemListener {
   final TeamworkServerPanel panel;

   WebServerToggleListener(TeamworkServerPanel panel) {
      this.panel = panel;
   }

   public void itemStateChanged(ItemEvent event) {
      panel.updateMode();
   }
}
