package app.teamwork2;

import java.io.File;

/**
 * The files a commit or merge dialog compares: the base revision file, the revision it is, and
 * the project file the working copy keeps.
 */
class RevisionPaths {
	final TeamworkClientActions owner;
	private final File file;
	private final int revision;
	private final File backupFile;

	RevisionPaths(TeamworkClientActions owner, File file, int revision, File backupFile) {
		this.owner = owner;
		this.file = file;
		this.revision = revision;
		this.backupFile = backupFile;
	}

	/** The base revision file. */
	public File getFile() {
		return file;
	}

	public int getRevision() {
		return revision;
	}

	/** The project file the working copy keeps. */
	public File getBackupFile() {
		return backupFile;
	}
}
