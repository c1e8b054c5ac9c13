/*
 * Runnable that, when the event queue runs it, resizes and repacks the login dialog owned by the
 * given selection listener.
 */
package teamwork.ui;

class DeferredResizer implements Runnable {

    final ServerSelectionListener owner;

    DeferredResizer(ServerSelectionListener serverselectionlistener) {
        owner = serverselectionlistener;
    }

    public void run() {
        LoginDialog loginDialog = owner.owner;
        loginDialog.resizeAndRefresh();
    }
}
