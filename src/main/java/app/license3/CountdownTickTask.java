/*
 * Refreshes the dialog text on the event thread. It inserts the support link into the template,
 * then fills {0} with the current remainingSeconds, for example 29 after the first tick.
 */
package app.license3;

class CountdownTickTask implements Runnable {
   final CountdownThread thread;

   CountdownTickTask(CountdownThread thread) {
      this.thread = thread;
   }

   public void run() {
      String message = this.thread.messages.formatOne(this.thread.dialog.appendSupportLink(this.thread.dialog.messageTemplate, this.thread.info), String.valueOf(this.thread.dialog.remainingSeconds));
      this.thread.dialog.messagePane.setText("<html><body><font size=\"3\">" + message + "</font></body></html>");
   }
}
