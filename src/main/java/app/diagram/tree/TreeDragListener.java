/*
 * Drag gesture listener registered by the HierarchyPanel constructor. It passes each recognized
 * gesture to startTreeDrag, which decides whether a drag starts.
 */
package app.diagram.tree;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

class TreeDragListener implements DragGestureListener {
	final HierarchyPanel owner;

	TreeDragListener(HierarchyPanel owner) {
		this.owner = owner;
	}

	public void dragGestureRecognized(DragGestureEvent dge) {
		owner.startTreeDrag(dge);
	}
}
