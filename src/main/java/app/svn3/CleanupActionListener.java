/*
 * Action listener that, on any event, opens the refresher object held by the given plugin.
 */
package app.svn3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CleanupActionListener implements ActionListener {
   final SvnPlugin plugin;

   CleanupActionListener(SvnPlugin plugin) {
      this.plugin = plugin;
   }

   public void actionPerformed(ActionEvent event) {
      this.plugin.getRefresher().open();
   }
}
