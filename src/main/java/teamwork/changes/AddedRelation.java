package teamwork.changes;

/**
 * A connector added in the local project to the diagram `ownerId`.
 */
public class AddedRelation extends ChangedRelation {

	public AddedRelation(String id, String name, String type, String ownerId) {
		super(id, name, type, ownerId);
	}
}
