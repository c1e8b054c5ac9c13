/*
 * Queued by CheckBoxCellEditor so the check box takes focus after the current event has been
 * processed.
 */
package app.ui.menu;

class FocusRunnable implements Runnable {
    
    final CheckBoxCellEditor editor;
    
    FocusRunnable(CheckBoxCellEditor editor) {
        this.editor = editor;
    }

    public void run() {
        editor.requestFocus();
    }

}
