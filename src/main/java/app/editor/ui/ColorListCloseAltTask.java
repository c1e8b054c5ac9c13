/*
 * Deferred step of ColorListPopupListenerAlt's close countdown: each run calls back with one fewer
 * attempt, so closing waits one more event-queue pass.
 */
package app.editor.ui;

class ColorListCloseAltTask implements Runnable {
    final int attempt;
    final ColorListPopupListenerAlt listener;

    ColorListCloseAltTask(ColorListPopupListenerAlt colorListPopupListenerAlt, int lAttempt) {
        this.listener = colorListPopupListenerAlt;
        this.attempt = lAttempt;
    }

    public void run() {
        this.listener.scheduleColorListClose(this.attempt - 1);
    }
}
