package app.filetree2;

/**
 * Progress sink for refreshes. It ignores names, never reports a cancel because isLoaded always
 * returns false, and sends each path to the panel's console log.
 */
class SilentProgressListener implements Nameable {
	
	final FileTreePanel this0;

	SilentProgressListener(FileTreePanel this0) {
		this.this0 = this0;
	}

	@Override
	public void setName(String name) {
	}

	@Override
	public void setPath(String path) {
		this0.logAndRefresh(path);
	}

	@Override
	public boolean isLoaded() {
		return false;
	}
	
}
