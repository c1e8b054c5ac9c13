/*
 * Action listener bound to one project item. Any event asks the plugin's project state to request
 * a lock on that item.
 */
package app.svn3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import teamwork.ui.ProjectItem;

class ItemActionListener implements ActionListener {
   final ProjectItem target;
   final SvnPlugin plugin;

   ItemActionListener(SvnPlugin plugin, ProjectItem target) {
      this.plugin = plugin;
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.plugin.getProjectState().requestLock(this.target);
   }
}
