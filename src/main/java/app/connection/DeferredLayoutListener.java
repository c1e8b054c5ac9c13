/*
 * Queues a LayoutRefresher on the Swing event thread for every item change, so the panel lays out
 * again only after the current event finishes.
 */
package app.connection;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

class DeferredLayoutListener implements ItemListener {
   final TeamworkServerPanel panel;

   DeferredLayoutListener(TeamworkServerPanel panel) {
      this.panel = panel;
   }

   public void itemStateChanged(ItemEvent event) {
      SwingUtilities.invokeLater(new LayoutRefresher(this));
   }
}
