/*
 * Calls the dialog's onOpen on a double click; a triple click also counts, since any click count
 * of two or more qualifies.
 */
package app.perspective;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickListener extends MouseAdapter {
	final PerspectiveDialog dialog;

	DoubleClickListener(PerspectiveDialog thisPerspectiveDialog) {
		super();
		dialog = thisPerspectiveDialog;
	}

	@Override
	public void mouseClicked(MouseEvent aEvent) {
		if (aEvent.getClickCount() >= 2)
			dialog.onOpen();
	}
}
