/*
 * Extends ServerResult with the conflicts found and the file revisions that a conflict check
 * returns. ConflictResultCodec writes and reads both; conflicts stays null when the document has
 * no conflict list.
 */
package app.checkin.serial;

public class ConflictCheckResult extends ServerResult {
	private ConflictInfo[] conflicts;
	private TwFileValue[] revisions;
	
	public ConflictInfo[] getConflicts() {
		return conflicts;
	}
	public void setConflicts(ConflictInfo[] conflicts) {
		this.conflicts = conflicts;
	}
	
	public TwFileValue[] getRevisions() {
		return revisions;
	}
	public void setRevisions(TwFileValue[] revisions) {
		this.revisions = revisions;
	}
	
}
