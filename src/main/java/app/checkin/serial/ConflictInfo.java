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

	/** The key the merge matches local items by: the conflicting file's server id. */
	public String getDescription() {
		return getTwFileId();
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

	public String getMessage() {
		return getConflictMessage();
	}

	/** Non-zero where the record is in conflict: its conflict type. */
	public int getConflictCount() {
		return getConflictType();
	}

	public int getLatestRevision() {
		return latestRevision;
	}

	/** The conflict type, as the merge tree's action factory and status rules read it. */
	public int getCode() {
		return conflictType;
	}

	public int getStatus() {
		return conflictType;
	}

	public int getKind() {
		return conflictType;
	}

	/** The server's latest revision of the conflicting file. */
	public int getRevision() {
		return latestRevision;
	}

	public void setLatestRevision(int latestRevision) {
		this.latestRevision = latestRevision;
	}
}
