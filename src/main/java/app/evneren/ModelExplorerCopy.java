package app.evneren;

import app.copy.CopyRequest;
import app.undo.CompoundEdit;

/**
 * The model explorer's cut: the request of a copy that moves, which ends the explorer's undo step
 * once the elements are on the clipboard.
 */
class ModelExplorerCopy extends CopyRequest {

	final ModelExplorerTree tree;
	final CompoundEdit undo;

	ModelExplorerCopy(ModelExplorerTree tree, CompoundEdit undo) {
		this.tree = tree;
		this.undo = undo;
	}

	public void finished() {
		undo.end();
		tree.repaint();
	}
}
