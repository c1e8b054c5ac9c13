/*
 * Resolves a relation's key to the absolute path of the file CallbackRegistry.findFile locates
 * under the base directory, or to null when there is none. release does nothing.
 */
package app.sync2;

import java.io.File;

import v.callback.CallbackRegistry;
import v.callback.OpenCallback;
import v.callback.Relation;

public class FileLinkResolver implements OpenCallback {

	private final File baseDir;

	public FileLinkResolver(File baseDir) {
		this.baseDir = baseDir;
	}

	public String getValue(Relation relation) {
		File f = CallbackRegistry.findFile(relation.getKey(), baseDir);
		if(f != null) {
			return f.getAbsolutePath();
		}
		return null;
	}

	public void release(Relation relation) {
	}
}
