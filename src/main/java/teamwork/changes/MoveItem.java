package teamwork.changes;

/**
 * A model element moved in the local project from one parent to another: the ids and names of the
 * parent it left and of the one it went to. An empty parent id is the top level of the model.
 */
public class MoveItem extends ChangeElement {

	private final String oldParentId;
	private final String oldParentName;
	private final String newParentId;
	private final String newParentName;

	public MoveItem(String id, String name, String type, String oldParentId, String oldParentName,
			String newParentId, String newParentName) {
		super(id, name, type, null);
		this.oldParentId = oldParentId;
		this.oldParentName = oldParentName;
		this.newParentId = newParentId;
		this.newParentName = newParentName;
	}

	public String getOldParentId() {
		return oldParentId;
	}

	public String getOldParentName() {
		return oldParentName;
	}

	public String getNewParentId() {
		return newParentId;
	}

	public String getNewParentName() {
		return newParentName;
	}
}
