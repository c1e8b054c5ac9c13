package app.cellview;

import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

class DropHandler extends DropTargetAdapter {

	final DiagramPane shape;
	
	DropHandler(DiagramPane shape) {
		super();
		this.shape = shape;
	}
	
	/**
	 * Nothing in this class sets suppressDrop, so it stays false and drops are always passed on.
	 */
	private boolean suppressDrop;
	private boolean dragRejected;

	public void drop(DropTargetDropEvent e) {
		if(!suppressDrop) {
			shape.processDrop(e);
		}
	}

	/** Only processed if the drag was not rejected on enter. */
	@Override
	public void dragOver(DropTargetDragEvent e) {
		if(!dragRejected) {
			shape.processDragOver(e);
		}
	}

	@Override
	public void dragEnter(DropTargetDragEvent e) {
		// The rejected flag is reset on each enter, so one rejected drag does not block the next.
		dragRejected = false;
		
		//Accept with the current drop action or reject the drag
		if(shape.processDragEnter(e)) {
			e.acceptDrag(e.getDropAction());
		} else {
			e.rejectDrag();
			dragRejected = true;
		}
	}
	
	@Override
	public void dragExit(DropTargetEvent e) {
		shape.clearSelectedIndex();
		shape.repaint();
	}
}
