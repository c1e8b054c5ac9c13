/*
 * Routes each ProgressListener callback to TeamworkActionService: messages go to its show methods,
 * onChanged to notifyChanged, and onRefresh reloads the repositories in the panel's client view.
 */
package teamwork.ui;

import java.awt.Component;

class ProgressListenerAdapter implements ProgressListener {
   final TeamworkActionService service;

	ProgressListenerAdapter(TeamworkActionService controller) {
      this.service = controller;
   }

   public void showInfo(Component componentOnWhichDialogWillBePositioned, String message) {
      this.service.showInfoMessage(componentOnWhichDialogWillBePositioned, message);
   }

   public void showError(Component componentOnWhichDialogWillBePositioned, String message) {
      this.service.showErrorMessage(componentOnWhichDialogWillBePositioned, message);
   }

   public void onChanged() {
      this.service.notifyChanged();
   }

   public void onRefresh() {
      this.service.panel.getClientView().reloadRepositories();
   }
}
