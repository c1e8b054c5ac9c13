package app.filebrowser;

/**
 * Resets the tree model on the AWT event dispatching thread.
 */
class ModelResetTask implements Runnable {
	final FileTree2 tree;

	ModelResetTask(FileTree2 tree) {
		this.tree = tree;
	}

	/**
	 * Same rebuild as setRoot performs when already on the event thread.
	 */
	public void run() {
		tree.setModel(tree.model = new NotifyingTreeModel(tree, new RootNode(tree)));
		tree.refreshUi();
	}
	
}
