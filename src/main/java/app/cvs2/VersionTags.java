/*
 * Builds and parses the CVS tag names used for project revisions: vptw_version_N on the trunk and
 * vptw_branch_NAME_version_N on a named branch. tagFor picks between the two forms by whether the
 * branch name is blank. parseTag turns either form back into a VersionSpec2 holding the original
 * tag, the branch name or null, and the version.
 */
package app.cvs2;

import app.util.Logger;
import v.merge.VersionSpec2;

public class VersionTags {

    private static final String SEPARATOR = "_";

    private static final String ROOT_WORD = "vptw";

    private static final String VERSION_WORD = "version";

    private static final String BRANCH_WORD = "branch";

    public static final String PREFIX = ROOT_WORD + SEPARATOR;

    public VersionTags() {

    }

    /**
     * Logs and returns null for a null or blank name; e.g. dev and 3 give
     * vptw_branch_dev_version_3.
     */
    public static String branchVersionTag(String aBranchName, int aVersion) {

        StringBuilder stringBuilder = new StringBuilder();
        if (aBranchName != null && !aBranchName.trim().equals("")) {
            stringBuilder.append(PREFIX);
            stringBuilder.append(BRANCH_WORD);
            stringBuilder.append(SEPARATOR);
            stringBuilder.append(aBranchName);
            stringBuilder.append(SEPARATOR);
            stringBuilder.append(VERSION_WORD);
            stringBuilder.append(SEPARATOR);
            stringBuilder.append(aVersion);

        } else {
            Logger.error("wrong aBranchName :" + aBranchName);
            return null;
        }
        return stringBuilder.toString();
    }

    public static String versionTag(int n) {
        return PREFIX + VERSION_WORD + SEPARATOR + n;     
    }

    /**
     * Null or blank names fall back to the trunk form, so this never returns null.
     */
    public static String tagFor(String branchName, int n) {
        if (branchName != null && !branchName.trim().equals("")) {
            return branchVersionTag(branchName, n);
        } else {
            return versionTag(n);
        }
    }

    /**
     * use lastIndexOf() to parse ,because branch and version of version tag may consist of versionTag
     */
    public static VersionSpec2 parseTag(String tag) {
        if (tag == null) {
            return null;
        }
        if (!tag.startsWith(PREFIX)) {
            return null;
        }
        
        String suffix = tag.substring(PREFIX.length());
        String branchName = null;
        //  parse branch
        if (suffix.indexOf(BRANCH_WORD) == 0) {
            // branch_myBranch
            if (suffix.length() < (BRANCH_WORD + SEPARATOR).length()) {
                return null;
            }
            String content = suffix.substring((BRANCH_WORD + SEPARATOR).length());
            // Splitting at the last _version_ keeps a branch name that itself contains _version_:
            // content a_version_b_version_4 splits at index 11 into branch a_version_b and
            // remainder version_4.
            int last = content.lastIndexOf(SEPARATOR + VERSION_WORD + SEPARATOR);

            if (last == -1) {
                return null;
            } else {
                branchName = content.substring(0, last);
                if (branchName == null) {
                    return null;
                } else {
                    // Adding 1 skips the leading separator, so the suffix starts with version_.
                    suffix = content.substring(last + 1);
                }
            }
        }

        //  parse version
        int nBaseVersion = 0;
        // Without a branch the suffix itself must start with version_; otherwise, and for a number
        // that fails to parse, the result is null.
        int index = suffix.indexOf(VERSION_WORD + SEPARATOR);
        if (index == 0) {
            String num = suffix.substring(index + (VERSION_WORD + SEPARATOR).length());
            try {
                nBaseVersion = Integer.parseInt(num);
            } catch (Exception ex) {
                Logger.error(ex);
                return null;
            }

            // Only positive versions are accepted, so vptw_version_0 parses to null.
            if (nBaseVersion <= 0) {
                return null;
            }
            return new VersionSpec2(tag, branchName, nBaseVersion);
        } else {
            return null;
        }

    }
    
    /**
     * True when both are null or when they are equal by String.equals.
     */
    public static boolean equalsNullSafe(String s1, String s2) {
        if (s1 == null) {
            return s2 == null;
        }
        else return s1.equals(s2);
    }
}
