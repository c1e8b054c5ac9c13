/*
 * Starts a move drag from the tree when a drag gesture is recognized, wrapping the selection
 * bundle in a TemplateTransferable; with nothing selected, no drag starts.
 */
package app.filebrowser;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;

class DragGestureHandler implements DragGestureListener {
	final FileTree2 tree;

	DragGestureHandler(FileTree2 tree) {
		this.tree = tree;
	}

	public void dragGestureRecognized(DragGestureEvent e) {
		TreeItemBundle bundle = tree.createTransferable();
		if (bundle != null) {
			TemplateTransferable transferable = new TemplateTransferable(
					bundle.sources, bundle.items);
			e.startDrag(DragSource.DefaultMoveDrop, transferable,
					new DragSourceEmptyListener(this));
		}
	}

}
