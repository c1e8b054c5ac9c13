package app.cellview;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

class DragEndListener extends DragSourceAdapter {

	final DiagramPane shape;
	
	DragEndListener(DiagramPane shape) {
		super();
		this.shape = shape;
	}
	
	@Override
	public void dragDropEnd(DragSourceDropEvent e) {
		//Reset the flag indicating that we are in a drop cycle
		DiagramPane.dragActive = false;
		shape.clearSelectedIndex();
	}
}
