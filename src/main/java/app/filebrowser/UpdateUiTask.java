/*
 * Reapplies the look and feel to the tree when run.
 */
package app.filebrowser;

class UpdateUiTask implements Runnable {
	final FileTree2 tree;
	
	UpdateUiTask(FileTree2 tree) {
		this.tree = tree;
	}
	
	public void run() {
		tree.updateUI();
	}
	
}
