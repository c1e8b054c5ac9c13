package app.selection;

import java.util.ArrayList;

import app.model.ModelElement3;

/**
 * A view's list of rows as a drop sees it: its items and their model elements, the selected ones,
 * the row a drop lands on, and the refresh once they changed.
 */
public interface SelectionSource {

	void refresh();

	void setSelection(ArrayList selection);

	/** Marks the row a drop lands on; -1 marks none. */
	void selectRow(int index);

	/** Applies the changes that wait for the next refresh. */
	void flushPending();

	/** The row a drop lands on. */
	int getSelectedCount();

	ModelElement3 toModel(Object item);

	Object[] getSelectedItems();

	void clearSelection();

	/** Tells the observer of each use case selected in the source; a source of no use cases tells none. */
	default void addListener(SelectionObserver observer) {
	}
}
