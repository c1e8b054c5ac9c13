/*
 * Drag source for the folder list. It finds the FolderItemPanel under the pointer and allows a
 * drop only onto a TreeController whose node is neither the dragged folder nor one of its
 * children. Starting a drag runs a FolderDragAction that moves the dragged file onto that node.
 */
package app.browser;

import java.awt.Component;
import java.awt.Point;

import app.components.DragElement;
import app.components.DragSource;
import app.panes.HistoryPane;
import app.bug.FileNode;

class FolderMouseHandler extends DragSource {
	final FolderListPanel owner;

	FolderMouseHandler(FolderListPanel folderListPanel, HistoryPane historyPane) {
		super(historyPane);
		this.owner = folderListPanel;
	}

	protected boolean isDropAllowed(DragElement draggedObject, Component targetComponent) {
		boolean allowed = false;
		FileNode draggedFile = getFile(draggedObject);
		if (targetComponent instanceof TreeController) {
			FileNode dropFile = ((TreeController) targetComponent).getNode();
			// Refuses a drop onto the dragged folder itself, or onto a node that the dragged
			// folder reports as its child.
			if (!draggedFile.hasChild(dropFile) && !dropFile.equals(draggedFile)) {
				allowed = true;
			}
		}
		return allowed;
	}

	private FileNode getFile(DragElement draggedObject) {
		// Every dragged element here must be a FolderItemPanel, since getItemAt only ever returns
		// those.
		return ((FolderItemPanel) draggedObject).getFile();
	}

	protected DragElement getItemAt(Component component, Point p) {
		FolderItemPanel item = null;
		if (component instanceof TreeController) {
			Component child = owner.getComponentAt(p);
			item = (child instanceof FolderItemPanel) ? (FolderItemPanel) child : null;
		}
		return item;
	}

	protected boolean startDrag(Component component, DragElement draggedObject) {
		boolean started = false;
		FileNode file = getFile(draggedObject);
		if (component instanceof TreeController) {
			createDragAction(component, file).execute();
			started = true;
		}
		return started;
	}

	private NodeAction createDragAction(Component component, FileNode file) {
		return new FolderDragAction(this, ((TreeController) component).getNode(), file);
	}
}
