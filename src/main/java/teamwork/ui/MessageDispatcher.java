/*
 * Forwards info and error messages to the service's panel, passing the positioning component
 * unchanged.
 */
package teamwork.ui;

import java.awt.Component;

class MessageDispatcher implements MessageSink {
   final TeamworkActionService service;

	MessageDispatcher(TeamworkActionService controller) {
      this.service = controller;
   }

   public void showInfo(Component componentOnWhichDialogWillBePositioned, String message) {
      this.service.panel.showInfoMessage(componentOnWhichDialogWillBePositioned, message);
   }

   public void showError(Component componentOnWhichDialogWillBePositioned, String message) {
      this.service.panel.showErrorMessage(componentOnWhichDialogWillBePositioned, message);
   }
}
