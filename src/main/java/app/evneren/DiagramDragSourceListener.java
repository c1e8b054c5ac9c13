package app.evneren;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;

/**
 * Shows, while elements are dragged out of the model tree, whether the place under the pointer
 * takes a copy of them.
 */
class DiagramDragSourceListener extends DragSourceAdapter {

	final DiagramPanel owner;

	DiagramDragSourceListener(DiagramPanel owner) {
		this.owner = owner;
	}

	private void showFeedback(DragSourceDragEvent event) {
		boolean copy = (event.getTargetActions() & DnDConstants.ACTION_COPY) != 0;
		event.getDragSourceContext().setCursor(copy ? DragSource.DefaultCopyDrop : DragSource.DefaultCopyNoDrop);
	}

	@Override
	public void dragEnter(DragSourceDragEvent event) {
		showFeedback(event);
	}

	@Override
	public void dragOver(DragSourceDragEvent event) {
		showFeedback(event);
	}

	@Override
	public void dropActionChanged(DragSourceDragEvent event) {
		showFeedback(event);
	}
}
