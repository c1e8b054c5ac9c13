package app.sync2;

import java.io.File;

/**
 * Utility class for archiving a file by renaming it as filename.v1.ext, filename.v2.ext..
 */
public class FileArchiver {

	private File original;
	private File server;
	private app.project.Project2 project;

	public FileArchiver() {
	}

	/**
	 * Keeps the copies a commit compares while its dialog is open: the project as last taken from
	 * the server (original), the server's latest (server) and the merged project.
	 */
	public FileArchiver(File original, File server, app.project.Project2 project) {
		this.original = original;
		this.server = server;
		this.project = project;
	}

	/** Lets the copies go once the dialog is closed. */
	public void dispose() {
		original = null;
		server = null;
		project = null;
	}

	/**
	 * Archive a file by rename it to filename.v<num>.ext
	 * 
	 * @param root folder containing the file
	 * @param name file name without extension
	 * @param ext file extension
	 * @param num version number
	 * @param clean delete an existing file of that version first
	 * @return archived file
	 */
	protected File archiveVersion(File root, String name, String ext, int num, boolean clean) {
		// Example: name "model", ext "vpp", num 2 renames model.vpp to model.v2.vpp.
		File source = new File(root, name + '.' + ext);
		if (source.exists()) {
			File archiveDestination = new File(root, versionedName(name, ext, num));
			// clean the old version
			if (clean && archiveDestination.exists()) {
				archiveDestination.delete();
			}
			if (source.renameTo(archiveDestination)) {
				return archiveDestination;
			}
		}
		// Null when the source is missing or the rename fails.
		return null;
	}

	protected String versionedName(String name, String ext, int version) {
		return name + ".v" + version + '.' + ext;
	}
}
