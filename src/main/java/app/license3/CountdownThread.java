/*
 * A background daemon thread counts the dialog's remainingSeconds down once per second. After each
 * step it posts a CountdownTickTask to the event thread, and when the count reaches zero it posts
 * a CountdownDoneTask.
 */
package app.license3;

import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.license4.LicenseKey;
import app.util.Logger;

class CountdownThread extends Thread {
   final LanguageManager messages;
   final LicenseKey info;
   final LicenseDialog dialog;

   CountdownThread(LicenseDialog dialog, LanguageManager messages, LicenseKey info) {
      this.dialog = dialog;
      this.messages = messages;
      this.info = info;
      // The thread is a daemon, so a countdown that is still running never keeps the JVM alive.
      this.setDaemon(true);
   }

   public void run() {
      while(this.dialog.remainingSeconds > 0) {
         try {
            Thread.sleep(1000L);
            --this.dialog.remainingSeconds;
         } catch (InterruptedException e) {
            Logger.error(e);
         }

         SwingUtilities.invokeLater(new CountdownTickTask(this));
      }

      SwingUtilities.invokeLater(new CountdownDoneTask(this));
   }
}
