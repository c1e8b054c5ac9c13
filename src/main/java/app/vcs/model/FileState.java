package app.vcs.model;

import java.io.File;

public class FileState extends BaseItem {

	private boolean dirty;
	private File file;
	
	/**
	 * Both values are set together so dirty always describes the stored file.
	 */
	public void update(boolean dirty, File file) {
		
		this.dirty = dirty;
		this.file = file;
	}

	public boolean isDirty() {
		return dirty;
	}

	public File getFile() {
		return file;
	}
}
