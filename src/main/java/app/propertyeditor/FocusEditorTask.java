package app.propertyeditor;

/**
 * Helper class that focuses the editor area after dialog was shown.
 *
 */
class FocusEditorTask implements Runnable {

    /**
     * Runs through invokeLater so focus is requested after the dialog is laid out and shown.
     */
    final EditValueDialog dialog;

    FocusEditorTask(EditValueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.editor.getEditor().getTextComponent().requestFocus();
    }
}
