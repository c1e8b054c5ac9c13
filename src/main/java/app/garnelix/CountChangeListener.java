/*
 * Enables the editor's eighthButton only while the undo count is above zero, and its ninthButton
 * only while the redo count is above zero, on each count change.
 */
package app.garnelix;

import app.undo.CountEvent;
import app.undo.CountListener;

class CountChangeListener implements CountListener {
    final UseCaseEditorPanel editor;

    CountChangeListener(UseCaseEditorPanel editor) {
        this.editor = editor;
    }

    public void onCountsChanged(CountEvent countEvent) {
        this.editor.eighthButton.setEnabled(countEvent.getUndoCount() > 0);
        this.editor.ninthButton.setEnabled(countEvent.getRedoCount() > 0);
    }
}
