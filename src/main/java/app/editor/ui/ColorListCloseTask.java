/*
 * Deferred step of ColorListPopupListener's close countdown; each run calls back with the attempt
 * count reduced by one.
 */
package app.editor.ui;

class ColorListCloseTask implements Runnable {
    final int attempt;
    final ColorListPopupListener listener;

    ColorListCloseTask(ColorListPopupListener colorListPopupListener, int lAttempt) {
        this.listener = colorListPopupListener;
        this.attempt = lAttempt;
    }

    public void run() {
        this.listener.scheduleColorListClose(this.attempt - 1);
    }
}
