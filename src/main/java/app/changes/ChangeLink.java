package app.changes;

/**
 * One entry of a scenario's change history that names a related element: the element it is
 * recorded under, the related element, what happened, and the related element's class and value.
 */
public class ChangeLink extends ChangeEntry {

	private final String objectClass;
	private final String objectValue;

	public ChangeLink(String parentId, String objectId, short kind, String objectClass, String objectValue) {
		super(parentId, kind, objectId);
		this.objectClass = objectClass;
		this.objectValue = objectValue;
	}

	public String getObjectClass() {
		return objectClass;
	}

	public String getObjectValue() {
		return objectValue;
	}
}
