/*
 * Re-enables the Revert button after the events queued before it have run.
 */
package app.buy;

class EnableRevertTask implements Runnable {
    final RevertCellEditor editor;

    EnableRevertTask(RevertCellEditor editor) {
        this.editor = editor;
    }

    public void run() {
        editor.revertButton.setEnabled(true);
    }
}
