/*
 * ActionListener that, on any action event, passes its fixed ProjectItem to IdleWatchdog.resolve
 * and ignores the event itself.
 */
package app.sync2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import teamwork.ui.ProjectItem;

class ButtonHandler implements ActionListener {

   final ProjectItem item;
   final IdleWatchdog handler;

   ButtonHandler(IdleWatchdog handler, ProjectItem item) {
      this.handler = handler;
      this.item = item;
   }

   public void actionPerformed(ActionEvent event) {
      handler.resolve(item);
   }
}
