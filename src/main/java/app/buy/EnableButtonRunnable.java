/*
 * Re-enables the restore button one event-queue turn after its editor appears.
 */
package app.buy;

class EnableButtonRunnable implements Runnable {

    final RestoreCellEditor owner;

    EnableButtonRunnable(final RestoreCellEditor restoreCellEditor) {
        super();
        this.owner = restoreCellEditor;
    }

    public void run() {
        owner.button.setEnabled(true);
    }
}
