package app2.relation;

import java.io.File;

/**
 * Resolves the file a project link names against the file of the project that holds the link.
 */
public class CallbackRegistry {

	/**
	 * The path of the linked file: the label itself when it is absolute, else the label taken from
	 * the folder of the project file; null for a null label.
	 */
	public String resolve(String label, File projectFile) {
		if (label == null) {
			return null;
		}
		File f = new File(label);
		if (!f.isAbsolute() && projectFile != null) {
			f = new File(projectFile.getParentFile(), label);
		}
		return f.getPath();
	}
}
