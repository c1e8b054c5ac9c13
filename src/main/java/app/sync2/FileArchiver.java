package app.sync2;

import java.io.File;

/**
 * Utility class for archiving a file by renaming it as filename.v1.ext, filename.v2.ext..
 */
public class FileArchiver {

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
