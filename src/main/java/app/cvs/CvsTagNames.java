/*
 * Converts a branch name plus revision number into the CVS tag that marks that revision, and back
 * again. buildTag picks a version-only tag for a null or blank branch and a branch tag otherwise,
 * and parseTag reverses either form.
 */
package app.cvs;

import app.util.Logger;

/**
 * Builds and parses the CVS tag names used for project revisions.
 */
public class CvsTagNames {
	private static final String SEPARATOR = "_";
	private static final String PRODUCT_PREFIX = "vptw";
	private static final String VERSION_KEY = "version";
	private static final String BRANCH_KEY = "branch";

	public static final String TAG_PREFIX = PRODUCT_PREFIX + SEPARATOR;

	public static String buildBranchTag(String aBranchName, int aVersion) {
		if (aBranchName == null || aBranchName.trim().equals("")) {
			Logger.error("wrong aBranchName :" + aBranchName);
			// buildTag never reaches this, since it routes blank names to buildVersionTag.
			return null;
		}
		return TAG_PREFIX + BRANCH_KEY + SEPARATOR + aBranchName + SEPARATOR + VERSION_KEY + SEPARATOR + aVersion;
	}

	public static String buildVersionTag(int aVersion) {
		return TAG_PREFIX + VERSION_KEY + SEPARATOR + aVersion;
	}

	/** The same as buildTag, the name the CVS commands call. */
	public static String toRevision(String aBranchName, int aVersion) {
		return buildTag(aBranchName, aVersion);
	}

	public static String buildTag(String aBranchName, int aVersion) {
		if (aBranchName == null || aBranchName.trim().equals("")) {
			return buildVersionTag(aVersion);
		} else {
			return buildBranchTag(aBranchName, aVersion);
		}
	}

	public static ParsedTag parseTag(String aTag) {
  		if (aTag == null) {
  			return null;
  		}
  		if (!aTag.startsWith(TAG_PREFIX)) {
  			return null;
  		}
  		String lRest = aTag.substring(TAG_PREFIX.length());
  		String lBranchName = null;
  		if (lRest.indexOf(BRANCH_KEY) == 0) {
  			lRest = lRest.substring((BRANCH_KEY + SEPARATOR).length());
  			// lastIndexOf keeps branch names containing _version_ intact:
  			// vptw_branch_dev_x_version_4 yields branch dev_x and rest version_4.
  			int idx = lRest.lastIndexOf(SEPARATOR + VERSION_KEY + SEPARATOR);
  			if (idx == -1) {
  				return null;
  			}
  			lBranchName = lRest.substring(0, idx);
  			if (lBranchName == null) {
  				return null;
  			}
  			// Skips the leading underscore so the rest starts with version_.
  			lRest = lRest.substring(idx + 1);
  		}
  		int lVersion = 0;
  		int idx = lRest.indexOf(VERSION_KEY + SEPARATOR);
  		if (idx == 0) {
  			lRest = lRest.substring(idx + (VERSION_KEY + SEPARATOR).length());
  			try {
  				lVersion = Integer.parseInt(lRest);
  			}
  			catch (Exception ex) {
  				Logger.info(ex);
  				return null;
  			}
  			// Only positive numbers are valid; version_0, a non-number or text after the number
  			// make the tag unparseable.
  			if (lVersion <= 0) {
  				return null;
  			}
  		}
  		else {
  			// Tags without the version part, such as vptw_other, give null.
  			return null;
  		}
  		return new ParsedTag(aTag, lBranchName, lVersion);
  	}

	/**
	 * Two nulls count as equal.
	 */
	public static boolean equalsNullSafe(String aString, String aOther) {
		if (aString == null) {
			return aOther == null;
		}
		return aString.equals(aOther);
	}

}
