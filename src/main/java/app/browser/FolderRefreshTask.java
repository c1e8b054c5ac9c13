/*
 * Reloads the repository resolved by the FolderLoader, reading it at the moment the location is
 * requested; a successful reload needs no further handling.
 */
package app.browser;

import app.bug.FileRepository;
import app.filebrowser.ReloadAction;

class FolderRefreshTask extends ReloadAction {
	final FolderLoader owner;

	FolderRefreshTask(FolderLoader folderLoader) {
		super();
		this.owner = folderLoader;
	}

	@Override
	protected void onSuccess() {
	}

	@Override
	protected FileRepository getLocation() {
		return owner.model;
	}
}
