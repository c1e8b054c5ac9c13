package ark.refactor;

import app.arm.ValueSource;
import app.core.ProjectConfig;
import app.util.Logger;
import v.library.LibraryInstaller;

class SyncTask extends ValueSource {
	final ProjectConfig request;
	final FileSyncHandler owner;

	SyncTask(FileSyncHandler _owner, ProjectConfig _request) {
		this.owner = _owner;
		this.request = _request;
	}

	@Override
	public Object getValue() {
		// Any exception is only logged at debug level; end() still runs, so the command
		// lock is released.
		try {
			BaseAction undoManager = new BaseAction();

			undoManager.getEnvironment().getManagers().getCommandLock().begin();
			try {
				LibraryInstaller li = new LibraryInstaller();
				
				// syncFiles must run before applyChanges, and both share one LibraryInstaller.
				owner.syncFiles(this.request, li);
				owner.applyChanges(this.request, li);
			} finally {
				undoManager.getEnvironment().getManagers().getCommandLock().end();
			}

		} catch (Exception ex) {
			Logger.debug(ex);
		}

		return null;
	}
	
}
