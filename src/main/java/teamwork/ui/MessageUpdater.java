/*
 * Sets the dialog's message label text; updateMessage runs it directly or queues it.
 */
package teamwork.ui;

class MessageUpdater implements Runnable {

    final String text;
    final ProgressDialog dialog;

    MessageUpdater(ProgressDialog dialog, String message) {
        this.dialog = dialog;
        this.text = message;
    }

    public void run() {        
        dialog.messageLabel.setText( text);
    }
}
