/*
 * Callback receiving the table model and selected row indexes after each selection change.
 */
package app.branch;

interface RevisionSelectionHandler {
    void onSelectionChanged(RevisionTableModel3 model, int[] rows);
}
