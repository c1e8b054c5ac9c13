/*
 * Moves a dragged file onto a target node within the folder list panel's repository. onMoved sets
 * a flag, and beforeMove asks the controller to reselect only after that flag has been set.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;

class FolderDragAction extends NodeAction {
	private boolean dropped = false;
	final FolderMouseHandler owner;

	FolderDragAction(FolderMouseHandler folderMouseHandler, FileNode node, Node2 file) {
		super(node, file);
		this.owner = folderMouseHandler;
	}

	@Override
	protected FileRepository getLocation() {
		return owner.owner.getModel();
	}

	@Override
	protected Component getComponent() {
		return owner.owner;
	}

	@Override
	protected void onMoved(FileNode refreshNode) {
		dropped = true;
	}

	@Override
	protected void beforeMove() {
		if (dropped) {
			owner.owner.controller.reselect();
		}
	}
}
