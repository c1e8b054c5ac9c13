/*
 * Runs on the event thread once the countdown ends. It shows the base message, without the
 * countdown sentence and with the support link inserted, and then enables the remind button.
 */
package app.license3;

class CountdownDoneTask implements Runnable {
   final CountdownThread thread;

   CountdownDoneTask(CountdownThread thread) {
      this.thread = thread;
   }

   public void run() {
      String message = this.thread.messages.translate(this.thread.dialog.appendSupportLink(this.thread.dialog.message, this.thread.info) + "</font></body></html>");
      this.thread.dialog.messagePane.setText("<html><body><font size=\"3\">" + message);
      this.thread.dialog.remindButton.setEnabled(true);
   }
}
