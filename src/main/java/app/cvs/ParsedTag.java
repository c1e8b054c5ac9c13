package app.cvs;

/**
 * A tag that CvsTagNames recognised: the whole tag, its branch name (null on the trunk) and the
 * version it marks.
 */
public class ParsedTag {

	private final String tag;
	private final String branchName;
	private final int version;

	public ParsedTag(String aTag, String aBranchName, int aVersion) {
		tag = aTag;
		branchName = aBranchName;
		version = aVersion;
	}

	public String getTag() {
		return tag;
	}

	public String getTagName() {
		return tag;
	}

	public String getBranchName() {
		return branchName;
	}

	/** The branch the tag is on, as the merge lists name their revisions. */
	public String getName() {
		return branchName;
	}

	public int getVersion() {
		return version;
	}

	public int getRevision() {
		return version;
	}

	public int getCount() {
		return version;
	}
}
