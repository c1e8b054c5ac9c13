/*
 * Builds and parses names of the form "vptw_branch_<branch>_version_<n>" and "vptw_version_<n>".
 * nameFor picks the form from whether a branch is given, and parseName turns such a name back into
 * a VersionSpec2.
 */
package v.merge;

import app.util.Logger;

public class VptwNames {
	private static final String SEPARATOR = "_";
	private static final String PREFIX_WORD = "vptw";
	private static final String VERSION_WORD = "version";
	private static final String BRANCH_WORD = "branch";
	public static final String PREFIX = PREFIX_WORD + "_";

	public static String branchVersionName(String aBranchName, int aVersion) {
		if(aBranchName == null || aBranchName.trim().equals("")) {
			Logger.warn("wrong aBranchName :" + aBranchName);
			return null;
		}

		// Branch "dev" with version 3 gives "vptw_branch_dev_version_3".
		return PREFIX + BRANCH_WORD + SEPARATOR + aBranchName + SEPARATOR + VERSION_WORD + SEPARATOR + aVersion;
	}

	public static String versionName(int aVersion) {
		return PREFIX + VERSION_WORD + SEPARATOR + aVersion;
	}

	public static String nameFor(String aBranchName, int aVersion) {
		if(aBranchName == null || aBranchName.trim().equals("")) {
			// A null or blank branch gives the plain form, so version 3 gives "vptw_version_3".
			return versionName(aVersion);
		}
		return branchVersionName(aBranchName, aVersion);
	}

/* ========================================
	#VersionSpec2, parsed from names such as:
		vptw_branch_<branch>_version_<n>
		vptw_version_<n>
 ======================================== */

	public static VersionSpec2 parseName(String aName) {
		if(aName == null) return null;
		if(!aName.startsWith(PREFIX)) return null;
		

		String branchName = null;
		String name = aName.substring(PREFIX.length());
		// The branch form is taken only when the text after the prefix starts with "branch".
		int idx = name.indexOf(BRANCH_WORD);
		if(idx == 0) {
			String prefix = BRANCH_WORD + SEPARATOR;
			if(name.length() < prefix.length()) return null;
			name = name.substring(prefix.length());
			// The last "_version_" is used, so in "vptw_branch_a_version_b_version_7" the branch
			// is "a_version_b" and the version is 7.
			int index = name.lastIndexOf(SEPARATOR + VERSION_WORD + SEPARATOR);
			if(index == -1) return null;

			branchName = name.substring(0, index);
			if(branchName == null) return null;

			// Skips the leading separator, which leaves text such as "version_7".
			name = name.substring(index + 1);
		}

		int version = 0;
		idx = name.indexOf(VERSION_WORD + SEPARATOR);
		if(idx == 0) {
			String versionString = name.substring(idx + VERSION_WORD.length() + SEPARATOR.length());

			try {
				version = Integer.parseInt(versionString);
			} catch(Exception e) {
				Logger.error(e);
				return null;
			}
		} else return null;

		// A zero or negative version is rejected.
		if(version <= 0) return null;

		return new VersionSpec2(aName, branchName, version);
	}

	public static boolean equalsNullSafe(String aS1, String aS2) {
		// Two nulls are equal, and a null compared with a non-null is not.
		if(aS1 == null) return aS2 == null;
		return aS1.equals(aS2);
	}
}
