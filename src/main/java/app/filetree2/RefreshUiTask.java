package app.filetree2;

/**
 * Queued by ExpandListener to update the UI of the folder's tree and repaint it.
 */
class RefreshUiTask implements Runnable {
	final ExpandListener listener;
	
	RefreshUiTask(ExpandListener listener) {
		super();
		this.listener = listener;
	}
	
	public void run() {
		listener.folder.tree2.updateUI();
		listener.folder.tree2.repaint();
	}
	
}
