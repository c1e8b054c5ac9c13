package teamwork.changes;

/**
 * A connector deleted in the local project from the diagram `ownerId`.
 */
public class DeletedRelation extends ChangedRelation {

	public DeletedRelation(String id, String name, String type, String ownerId) {
		super(id, name, type, ownerId);
	}
}
