package app.checkin.serial;

/**
 * One conflict that the server found for a teamwork file: the file, the file it conflicts with,
 * the kind of conflict, its message and the latest revision of the file.
 */
public class ConflictInfo {

	private String twFileId;
	private String conflictTwFileId;
	private int conflictType;
	private String conflictMessage;
	private int latestRevision;

	public String getTwFileId() {
		return twFileId;
	}

	public void setTwFileId(String twFileId) {
		this.twFileId = twFileId;
	}

	public String getConflictTwFileId() {
		return conflictTwFileId;
	}

	public void setConflictTwFileId(String conflictTwFileId) {
		this.conflictTwFileId = conflictTwFileId;
	}

	public int getConflictType() {
		return conflictType;
	}

	public void setConflictType(int conflictType) {
		this.conflictType = conflictType;
	}

	public String getConflictMessage() {
		return conflictMessage;
	}

	public void setConflictMessage(String conflictMessage) {
		this.conflictMessage = conflictMessage;
	}

	public int getLatestRevision() {
		return latestRevision;
	}

	public void setLatestRevision(int latestRevision) {
		this.latestRevision = latestRevision;
	}
}
