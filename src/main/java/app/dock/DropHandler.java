/*
 * Turns a drop onto the owner's button into a click on that button.
 */
package app.dock;

import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.SwingUtilities;

class DropHandler extends DropTargetAdapter {
	 final ToolbarButton owner;

	DropHandler(final ToolbarButton owner) {
		this.owner = owner;
	}

	@Override
	public void drop(DropTargetDropEvent event) {
		// Only drops delivered by the button's own drop target count, and the click is queued on
		// the event thread instead of running inside the drop callback.
		if (event.getSource() == owner.getButton().getDropTarget()) {
			SwingUtilities.invokeLater(new DropClickTask(this));
		}
	}
}
