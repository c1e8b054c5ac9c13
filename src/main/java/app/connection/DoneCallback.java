/*
 * Callback with a single no-argument method, passed to InviteDialogFactory.show.
 */
package app.connection;

public interface DoneCallback {
    void onDone();
}
