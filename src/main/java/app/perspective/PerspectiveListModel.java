package app.perspective;

import javax.swing.DefaultListModel;

/**
 * Reads the dialog's list directly, so no add events fire and the view must be refreshed when that
 * list changes.
 */
class PerspectiveListModel extends DefaultListModel {
	final PerspectiveDialog dialog;

	PerspectiveListModel(PerspectiveDialog thisPerspectiveDialog) {
		super();
		dialog = thisPerspectiveDialog;
	}

	// * Returns the number of components in this list.

	@Override
	public int getSize() {
		return dialog.perspectives.size();
	}

	// Implements this method, to return the object
	// at the specified index.

	@Override
	public Object getElementAt(int index) {
		return dialog.perspectives.get(index);
	}
}
