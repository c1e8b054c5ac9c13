package app.sync2;

import java.io.File;

import app.links.CallbackRegistry;
import app.links.OpenCallback;
import app.link.Relation;

/**
 * Resolves a relation to the absolute path of a file found by its id under the base directory.
 */
public class FileLinkResolver implements OpenCallback {

	private final File baseDir;

	public FileLinkResolver(File baseDir) {
		this.baseDir = baseDir;
	}

	/**
	 * Returns null when no file is found, so a ChainedResolver can try its next resolver.
	 */
	public String resolve(Relation relation) {
		File f = CallbackRegistry.findFile(relation.getId(), baseDir);
		if(f != null) {
			return f.getAbsolutePath();
		}
		return null;
	}

	public void onFinished(Relation relation) {
	}
}
