package app.changes;

/**
 * One entry of a scenario's change history: the element it is recorded under, what happened
 * (its kind) and the element it names.
 */
public class ChangeEntry {

	private final String parentId;
	private final short kind;
	private final String objectId;

	public ChangeEntry(String parentId, short kind, String objectId) {
		this.parentId = parentId;
		this.kind = kind;
		this.objectId = objectId;
	}

	public String getParentId() {
		return parentId;
	}

	public short getKind() {
		return kind;
	}

	public String getObjectId() {
		return objectId;
	}
}
