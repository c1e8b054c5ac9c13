/*
 * Receives the size chosen in the table grid popup and inserts a table of that size in the editor
 * host.
 */
package app.editor.ui;

import app.classifier.ui.GridSelectionListener;

class InsertTableSizeListener implements GridSelectionListener {
    final InsertTableAction action;

    InsertTableSizeListener(InsertTableAction lAction) {
        this.action = lAction;
    }

    public void onSizeChosen(int lRows, int lCols) {
        // When the action factory refuses, the choice is dropped.
        if (this.action.owner.actionFactory.isAllowed()) {
            // The earlier flag is saved so the finally block can restore it exactly, even if the
            // insertion throws.
            boolean lWasPopupActive = this.action.owner.editorHost.isPopupActive();

            try {
                this.action.owner.editorHost.setPopupActive(true);
                // Rows go first here, in the order of the values passed in.
                this.action.owner.editorHost.insertTable(lRows, lCols);
            } finally {
                this.action.owner.editorHost.setPopupActive(lWasPopupActive);
            }

        }
    }
}
