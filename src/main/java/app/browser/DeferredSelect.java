/*
 * Runnable that shows one file in a FileListPane when run; FileListPane queues it with
 * invokeLater.
 */
package app.browser;

import app.bug.FileNode;

class DeferredSelect implements Runnable  {
	
	final FileNode item;
	final FileListPane owner;

	DeferredSelect(FileListPane _owner, FileNode lPending) {
		this.owner = _owner;
		this.item = lPending;
	}
	@Override
	public void run() {
		this.owner.showItem(this.item);
	}
}
