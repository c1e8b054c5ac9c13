/*
 * Stores a root path and a list of PathEntry rules as two parallel string arrays, one holding the
 * path texts and one holding the kind names, so the rules are kept as plain strings. setEntries
 * writes both arrays from PathEntry objects, and getEntries rebuilds the objects from them.
 */
package app.diagram7;

import java.util.ArrayList;
import java.util.Collection;

public class PathSelection {

	private String rootPath;

	private String[] paths;

	private String[] pathKinds;

	private static final String FILE_KIND = "File";
	private static final String PATTERN_KIND = "Pattern";

	@Deprecated
	public void clearLegacyRoot(final String encoding) {
		return;
	}

	@Deprecated
	public String getLegacyRoot() {
		return getRootPath();
	}

	public void setRootPath(final String rPath) {
		rootPath = rPath;
	}

	public String getRootPath() {
		return rootPath;
	}

	@Deprecated
	public void setPaths(final String[] p) {
		paths = p;
	}

	@Deprecated
	public String[] getPaths() {
		return paths;
	}

	@Deprecated
	public void setPathKinds(final String[] kinds) {
		pathKinds = kinds;
	}

	@Deprecated
	public String[] getPathKinds() {
		return pathKinds;
	}

	/**
	 * Writes Pattern or File for each entry at the same index as its path; a null array sets both
	 * arrays to null.
	 */
	public void setEntries(final PathEntry[] entries) {
		final Collection pathList = new ArrayList();
		final Collection kindList = new ArrayList();
		if (entries != null) {
			for (final PathEntry e : entries) {
				pathList.add(e.pattern);
				kindList.add(e.isPatternEntry ? PATTERN_KIND : FILE_KIND);
			}
			paths = (String[]) pathList.toArray(new String[pathList.size()]);
			pathKinds = (String[]) kindList
					.toArray(new String[kindList.size()]);
		} else {
			paths = null;
			pathKinds = null;
		}
	}

	/**
	 * A missing or short kinds array, or any kind name other than Pattern, makes the entry a file
	 * entry. With no paths it returns an empty array, not null.
	 */
	public PathEntry[] getEntries() {
		final Collection entryList = new ArrayList();
		if (paths != null) {
			for (int i = 0, imax = paths.length; i < imax; i++) {
				final String p = paths[i];
				String kind;
				if (pathKinds != null && pathKinds.length > i) {
					kind = pathKinds[i];
				} else {
					kind = null;
				}
				final boolean isPattern = PATTERN_KIND.equals(kind);
				entryList.add(new PathEntry(p, isPattern));
			}
		}
		return (PathEntry[]) entryList.toArray(new PathEntry[entryList.size()]);
	}

	public void setPath(final String path) {
		setRootPath(path);
	}

}
