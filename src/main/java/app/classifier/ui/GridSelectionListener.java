/*
 * Callback for a chosen grid size; GridMouseHandler passes rows, then columns.
 */
package app.classifier.ui;

public interface GridSelectionListener {
    public abstract void onSizeChosen(int i, int j);
}
