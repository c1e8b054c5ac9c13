/*
 * Runnable that calls loadMore on the owner of the NotificationsCallback that created it.
 */
package app.notifications.ui;

class ReloadTask implements Runnable {

    final NotificationsCallback parentCallback;

    ReloadTask(NotificationsCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void run() {
        parentCallback.owner.loadMore();
    }
}
