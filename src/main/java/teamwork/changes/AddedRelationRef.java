package teamwork.changes;

/**
 * A connector added on the server to the diagram `ownerId`.
 */
public class AddedRelationRef extends ChangeRef {

	public AddedRelationRef(String id, String name, String type, String ownerId) {
		super(id, name, type, ownerId);
	}
}
