package app.commit;

import java.util.ArrayList;

import app.util.PathUtils;

public class RepoPathResolver {

	/**
	 * Walks up from the path, collecting names until it reaches "branches", "tags" or the root. If
	 * it finds "trunk", the result is just "trunk". A trailing element equal to the given base
	 * name is dropped first. Returns null when nothing is collected. For example,
	 * "repo/branches/b1/a/f.x" with base "f.x" gives "b1/a".
	 */
	protected String resolveRelativePath(String aElements, String aBaseNameWithSuffix) {
		String currentElements = aElements;
		String fileName = PathUtils.fileName(currentElements);
		if (aBaseNameWithSuffix.equals(fileName)) {
			currentElements = PathUtils.parentPath(currentElements);
		}

		boolean done = false;
		ArrayList localElements = new ArrayList();
		while (!done && currentElements != null) {
			fileName = PathUtils.fileName(currentElements);
			// app.util.PathUtils names the root "/" by "" (its parent is "/" again)
			if (fileName == null || fileName.length() == 0) {
				done = true;
			} else {
				if ("branches".equals(fileName) || "tags".equals(fileName)) {
					done = true;
				} else if ("trunk".equals(fileName)) {
					done = true;
					localElements.clear();
					localElements.add("trunk");
				} else {
					localElements.add(fileName);
					currentElements = PathUtils.parentPath(currentElements);
				}
			}
		}

		if (!localElements.isEmpty()) {
			StringBuffer rv = new StringBuffer();
			int f = localElements.size();
			for (int i = 0; i < f; i++) {
				// Elements were gathered leaf first, so inserting at the front restores
				// root-to-leaf order.
				rv.insert(0, localElements.get(i));
				if (i != (f - 1)) {
					rv.insert(0, "/");
				}
			}
			return rv.toString();
		} else {
			return null;
		}
	}
}
