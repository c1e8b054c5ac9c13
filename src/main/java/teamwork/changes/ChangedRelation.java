package teamwork.changes;

/**
 * A connector of the diagram `ownerId` changed in the local project.
 */
public class ChangedRelation extends ChangeElement {

	public ChangedRelation(String id, String name, String type, String ownerId) {
		super(id, name, type, ownerId);
	}
}
