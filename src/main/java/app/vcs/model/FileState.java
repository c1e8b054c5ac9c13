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

	/** The server has a newer revision than the commit was made on (the outcome is marked dirty). */
	public boolean hasNewerRevision() {
		return isDirty();
	}

	/** The server's newer project file, which the commit is merged with before it is made again. */
	public File getBaseFile() {
		return getFile();
	}

	/** The commit went through. */
	public boolean isCommitted() {
		return isSuccess();
	}
}
