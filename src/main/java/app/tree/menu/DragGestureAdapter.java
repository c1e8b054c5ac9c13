/*
 * Forwards each recognized drag gesture on the tree to its owning TreeDragHandler's startDrag,
 * which builds the payload.
 */
package app.tree.menu;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

class DragGestureAdapter
	implements DragGestureListener
{
	final TreeDragHandler owner;
		

	DragGestureAdapter(TreeDragHandler owner)
	{
		this.owner = owner;
	}


	public void dragGestureRecognized(DragGestureEvent dge)
	{
		owner.startDrag(dge);
	}
}
