package app.relation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The files a project refers to by path (absolute, or relative to the folder of the project's
 * file), in the order they were added.
 */
public class ReferenceSet {

	private final List<String> paths = new ArrayList<String>();

	public void add(String path) {
		paths.add(path);
	}

	public String[] getPaths() {
		return paths.toArray(new String[paths.size()]);
	}

	/**
	 * A project read from a copy of its file (context) keeps references relative to the folder of
	 * the original file: each relative path is made absolute against that folder.
	 */
	public void relink(File original, File context) {
		File base = original != null ? original.getAbsoluteFile().getParentFile() : null;
		if (base == null && context != null) {
			base = context.getAbsoluteFile().getParentFile();
		}
		if (base == null) {
			return;
		}
		for (int i = 0; i < paths.size(); i++) {
			String path = paths.get(i);
			if (path != null && !new File(path).isAbsolute()) {
				paths.set(i, new File(base, path).getPath());
			}
		}
	}
}
