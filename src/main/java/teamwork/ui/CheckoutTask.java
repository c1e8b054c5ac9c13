/*
 * Checks a project out through a TeamworkManager under a titled progress dialog. checkout stores
 * the session and project in fields and then calls execute, whose worker thread calls runTask and
 * then doCheckout, which reads those fields; so the fields must be set before execute starts the
 * thread.
 */
package teamwork.ui;

import java.awt.Component;

import app.i18n.LanguageManager;
import app.model8.ListItem2;
import app.sync2.TeamworkManager;

class CheckoutTask extends BackgroundTask {
   private TeamworkManager session;
   private ProjectItem targetItem;

   CheckoutTask() {
   }

   public ListItem2 checkout(TeamworkManager session, ProjectItem projectItem, Component parent) {
      this.session = session;
      this.targetItem = projectItem;
      // Blocks until the worker ends; the cast result is null if checkoutProject threw.
      return (ListItem2)super.execute(parent);
   }

   @Override
   protected void buildPane(ProgressDialog dialog) {
      LanguageManager languager = LanguageManager.getInstance();
      dialog.setDialogTitle(languager.translate("Checkout"));
      dialog.setMessage(languager.translate("Checkout..."));
   }

   /**
    * Runs on the worker thread and passes the dialog handle on so the session can report progress.
    */
   protected ListItem2 doCheckout(ProgressHandle handle) {
      return this.session.checkoutProject(this.targetItem, handle);
   }

   @Override
   protected Object runTask(ProgressHandle progressPane) {
      return this.doCheckout(progressPane);
   }
}
