package v.merge;

/**
 * A project revision read back from a CVS tag such as "vptw_branch_NAME_version_N": the tag, the
 * branch (null on the trunk) and the revision number.
 */
public class VersionSpec2 {
	private final String tagName;
	private final String moduleName;
	private final int revision;

	/**
	 * @param tag the tag this revision was read from
	 * @param moduleName the branch named in the tag, or null
	 * @param revision the revision number, from 1
	 */
	public VersionSpec2(String tag, String moduleName, int revision) {
		this.tagName = tag;
		this.moduleName = moduleName;
		this.revision = revision;
	}

	public String getTagName() {
		return tagName;
	}

	public String getModuleName() {
		return moduleName;
	}

	public int getRevision() {
		return revision;
	}
}
