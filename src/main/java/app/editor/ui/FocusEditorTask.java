/*
 * Requests keyboard focus for the text field in the panel's filter panel.
 */
package app.editor.ui;

class FocusEditorTask implements Runnable {
    final ModelBrowserPanel panel;

    FocusEditorTask(ModelBrowserPanel lPanel) {
        this.panel = lPanel;
    }

    public void run() {
        this.panel.filterPanel.textField.requestFocus();
    }
}
