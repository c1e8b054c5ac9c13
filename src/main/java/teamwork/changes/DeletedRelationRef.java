package teamwork.changes;

/**
 * A connector deleted on the server from the diagram `ownerId`.
 */
public class DeletedRelationRef extends ChangeRef {

	public DeletedRelationRef(String id, String name, String type, String ownerId) {
		super(id, name, type, ownerId);
	}
}
