/*
 * A done callback that does nothing, used for imports run without a dialog.
 */
package app.connection;

final class NoOpDoneCallback implements DoneCallback { public void onDone() {} }
