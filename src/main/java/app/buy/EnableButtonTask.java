/*
 * Re-enables the history editor's button after the events queued before it have run.
 */
package app.buy;

class EnableButtonTask implements Runnable {
    final HistoryCellEditor editor;

    EnableButtonTask(HistoryCellEditor editor) {
        this.editor = editor;
    }

    public void run() {
        editor.button.setEnabled(true);
    }
}
