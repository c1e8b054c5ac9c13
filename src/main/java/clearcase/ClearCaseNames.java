package clearcase;

import app.util.PathUtils;

/**
 * Utility functions to format and parse text into directory paths and file
 * names. View label format is <tt>filepath@@branch[/LATEST]</tt> or
 * <tt>filepath@@branch[/num]</tt>
 */
public class ClearCaseNames {

	// ------------------- format functions -----------------------

	/**
	 * Takes two path components and assembles them into a valid clearcasePath
	 * branch name. Adds leading slash to clearcasePath branch name.
	 * 
	 * @param clearcasePath the path of the directory or missing file
	 * @param branch
	 *            the name of the branch where clearcasePath was used base branch
	 *            name
	 * @return a formatted clearcasePath[@@branch] string
	 */
	public static String formatItemName(String clearcasePath, String branch) {
		final StringBuilder sb = new StringBuilder();
		sb.append(clearcasePath);
		sb.append("@@");
		// branch always needs a leading slash
		sb.append(formatBranch(branch));
		return sb.toString();
	}

	/**
	 * Takes two path components and assembles them into a valid clearcasePath
	 * versioned filename.
	 * 
	 * @param clearcasePath the path of the directory or missing file
	 * @param branch
	 *            the name of the branch where clearcasePath was used base branch
	 *            name
	 * @param version
	 *            the version number to output as the last path component
	 * @return a formatted clearcasePath[@@branch][/version] string
	 */
	public static String formatVersionedItem(String clearcasePath, String branch, int version) {
		final StringBuilder sb = new StringBuilder();
		sb.append(clearcasePath);
		sb.append("@@");
		// branch always needs a leading slash
		sb.append(formatBranch(branch));
		sb.append("/");
		sb.append(formatVersion(version));
		return sb.toString();
	}

	/**
	 * Takes a versioned path and extracts two strings: the last path
	 * component and the revision number. Backslashes are converted to slashes,
	 * a leading slash and anything after the first space are removed.
	 * 
	 * @param versionedPath the path, optionally followed by a revision number
	 * @return an array with 2 strings whose contents are
	 *         [0]: the last path component, [1]: the revision number or
	 *         <code>null</code>; or <code>null</code> if no path component
	 *         was found
	 */
	public static String[] splitVersionPath(String versionedPath) {
		// Backslashes become slashes first so Windows and ClearCase paths split the same way.
		versionedPath = versionedPath.replaceAll("\\\\", "/");
		// remove leading slash
		if(versionedPath.startsWith("/")) {
			versionedPath = versionedPath.substring(1);
		}
		// remove following info
		int pos = versionedPath.indexOf(' ');
		if(pos != -1) {
			versionedPath = versionedPath.substring(0, pos).trim();
		}
		// seperate revision number
		String revNum = null;
		String fileName = PathUtils.fileName(versionedPath);
		try {
			// Only a positive last component counts as a revision, e.g. "a/b/3" gives {"b", "3"},
			// while "a/b/0" gives {"0", null}.
			if(Integer.parseInt(fileName) > 0) {
				revNum = fileName;
				versionedPath = PathUtils.parentPath(versionedPath);
			}
		} catch(NumberFormatException ex) {
			// not a revision number
		}
		fileName = PathUtils.fileName(versionedPath);
		// A null file name means nothing was left to split, so no array is returned.
		if(fileName == null) {
			return null;
		}
		return new String[] {fileName, revNum};
	}

	/**
	 * Returns the branch with a leading slash, or <tt>/main</tt> if no branch
	 * is given.
	 * 
	 * @param branch the branch path
	 */
	public static String formatBranch(String branch) {
		return branch == null || "".equals(branch) ? "/main" : PathUtils.ensureLeadingSlash(branch);
	}

	/**
	 * Returns the branch name, or <tt>main</tt> if no branch is given.
	 * 
	 * @param branch the name of the branch, e.g., &quot;main&quot;
	 */
	public static String normalizeBranch(String branch) {
		return branch == null || "".equals(branch) ? "main" : branch;
	}

	/**
	 * Takes a valid file path and returns the last path component file or
	 * directory name.
	 * 
	 * @param versionedPath the fully qualified path + filename
	 * @return just the filename portion of the input string
	 */
	public static String toBaseName(String versionedPath) {
		return PathUtils.fileName(versionedPath);
	}

	/**
	 * Tries to parse a versioned file name of the form
	 * <tt>path@@branch[/num] [(label)]</tt> into a {@link ViewLabel}; no
	 * guarantees are made of validity, or that any info can be obtained.
	 * 
	 * @param versionedPath the full name of the target repository path + version
	 * @return A ViewLabel object that can be queried for the parsed values,
	 *         or <code>null</code>
	 */
	public static ViewLabel parseVersionedName(String versionedPath) {
		ViewLabel vl = null;
		if(versionedPath == null)
			return null;
		int pos = versionedPath.indexOf("@@");
		if(pos != -1) {
            // Everything after "@@" is parsed; a name without "@@" yields null.
            String sub = PathUtils.normalizeSeparators(versionedPath.substring(pos + 2));
            String path = sub;
            String revision = null;
            String label = null;
            int index = sub.indexOf(' ');
			if(index != -1) {
				path = sub.substring(0, index);
				String v = sub.substring(index + 1).trim();
                // The label is the text inside the first parentheses after the space, e.g.
                // "f@@/main/4 (REL)" gives path "/main", revision "4", label "REL".
                int start = v.indexOf('(');
				if(start != -1) {
					int end = v.indexOf(')', start);
					if(end != -1) {
						label = v.substring(start + 1, end);
					}
				}
			}
			else
				path = sub.trim();
            String file = PathUtils.fileName(path);
			try {
				// Unlike splitVersionPath, zero is accepted here as a revision number.
				if(Integer.parseInt(file) >= 0) {
					path = PathUtils.parentPath(path);
					revision = file;
				}
			} catch(NumberFormatException ex) {
				// ex, nothing to do
			}
			if(path != null) {
				vl = new ViewLabel(versionedPath, path);
				vl.setComment(label);
				vl.setOwner(revision);
			}
		}
		return vl;
	}

	/**
	 * Ignores the branch name if it is <tt>main</tt>, i.e.,
	 * returns <code>null</code>.
	 * 
	 * @param branchName the branch name to determine
	 */
	public static String branchOrNull(String branchName) {
		if(branchName == null)
			return null;
		// Only the last component is compared, so "/main" and "main" both give null.
		branchName = PathUtils.fileName(branchName);
		if("main".equals(branchName))
			return null;
		return branchName;
	}

	/**
	 * Converts the represented number into a string version that can be
	 * appended to a versioned file name; numbers below 1 give <tt>LATEST</tt>.
	 * 
	 * @param version the version number
	 */
	public static String formatVersion(int version) {
		// Zero and negatives map to LATEST, e.g. formatVersion(0) gives "LATEST" and 7 gives "7".
		return version < 1 ? "LATEST" : "" + version;
	}
}
