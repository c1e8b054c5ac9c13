package teamwork.changes;

/**
 * A shape moved in the local project from one parent shape to another within the diagram
 * {@code ownerId}; a null parent id is the diagram itself.
 */
public class MovedItem extends ChangeElement {

	private final String oldParentId;
	private final String newParentId;

	public MovedItem(String id, String name, String type, String ownerId, String oldParentId, String newParentId) {
		super(id, name, type, ownerId);
		this.oldParentId = oldParentId;
		this.newParentId = newParentId;
	}

	public String getOldParentId() {
		return oldParentId;
	}

	public String getNewParentId() {
		return newParentId;
	}
}
