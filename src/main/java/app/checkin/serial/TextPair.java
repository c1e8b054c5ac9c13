package app.checkin.serial;

/**
 * Holds two strings for view state, each null until its setter is called.
 */
public class TextPair extends ViewStateBase {
	
	private String first;
	private String second;
	
	public String getFirst() {
		return first;
	}
	public void setFirst(String first) {
		this.first = first;
	}
	
	public String getSecond() {
		return second;
	}
	public void setSecond(String second) {
		this.second = second;
	}

	/*
	 * As a merge request: first is the source project or branch, second the target project,
	 * with the source's revisions from and to, and whether all but the merged ones are taken,
	 * up to a maximum revision (-1: none).
	 */
	private int fromVersion;
	private int toVersion;
	private boolean allVersionExcludeMerged;
	private int allVersionExcludeMergedMaxRevision = -1;

	public int getFromVersion() {
		return fromVersion;
	}
	public void setFromVersion(int fromVersion) {
		this.fromVersion = fromVersion;
	}
	public void setFromRevision(int fromRevision) {
		setFromVersion(fromRevision);
	}

	public int getToVersion() {
		return toVersion;
	}
	public void setToVersion(int toVersion) {
		this.toVersion = toVersion;
	}
	public void setToRevision(int toRevision) {
		setToVersion(toRevision);
	}

	public boolean isAllVersionExcludeMerged() {
		return allVersionExcludeMerged;
	}
	public void setAllVersionExcludeMerged(boolean allVersionExcludeMerged) {
		this.allVersionExcludeMerged = allVersionExcludeMerged;
	}
	public void setAllExceptMerged(boolean allExceptMerged) {
		setAllVersionExcludeMerged(allExceptMerged);
	}

	public int getAllVersionExcludeMergedMaxRevision() {
		return allVersionExcludeMergedMaxRevision;
	}
	public void setAllVersionExcludeMergedMaxRevision(int maxRevision) {
		this.allVersionExcludeMergedMaxRevision = maxRevision;
	}


}
