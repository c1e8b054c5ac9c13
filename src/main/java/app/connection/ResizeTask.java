/*
 * Queued by LoginDialog.refreshLayout to recompute the dialog's preferred height on the event
 * thread.
 */
package app.connection;

class ResizeTask implements Runnable {

    @Override
    public void run() {
        owner.updatePreferredHeight();
    }

    final LoginDialog owner;

    ResizeTask(LoginDialog owner) {
        this.owner = owner;
    }

}
