/*
 * Queued by TextCellEditor so the name is fully selected and focused once the editor is in place.
 */
package app.ui.menu;

class SelectAllRunnable implements Runnable {

    final TextCellEditor editor;
    
    SelectAllRunnable(TextCellEditor editor) {
        this.editor = editor;
    }

    public void run() {
        editor.selectAll();
        editor.requestFocus();
    }
}
