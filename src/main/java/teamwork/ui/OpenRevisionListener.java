/*
 * Opens the selected revision in a background task and shows a progress dialog with a translated
 * title and message, attached to the panel's top-level window.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.task.BackgroundTask;
import app.ui.TaskRunner;

class OpenRevisionListener implements ActionListener {
   final RevisionPanel2 panel;

   OpenRevisionListener(RevisionPanel2 panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      // The session is saved on the event thread before the task starts, so the checkout begins
      // from saved state.
      this.panel.session.getSession().saveSession();
      BackgroundTask task = new OpenRevisionTask(this);
      task.setProgress(-1);
      LanguageManager lang = LanguageManager.getInstance();
      task.setMessage(lang.translate("Opening revision, please wait..."));
      task.setTitle(lang.translate("Open Revision"));
      TaskRunner.run(SwingUtilities.getRoot(this.panel), task);
   }
}
