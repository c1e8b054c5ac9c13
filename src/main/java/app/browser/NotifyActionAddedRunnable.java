/*
 * Replays notifyActionAdded on the event thread; that call then finds itself on the event thread
 * and moves the item directly instead of queueing again.
 */
package app.browser;

import app.components.LocationNode;
import app.bug.FileNode;

class NotifyActionAddedRunnable implements Runnable {
	final FileNode file;
	final LocationNode parent;
	final FolderNode owner;

	NotifyActionAddedRunnable(FolderNode folderNode, FileNode item, LocationNode parentLocation) {
		super();
		this.owner = folderNode;
		this.file = item;
		this.parent = parentLocation;
	}

	@Override
	public void run() {
		owner.notifyActionAdded(file, parent);
	}
}
