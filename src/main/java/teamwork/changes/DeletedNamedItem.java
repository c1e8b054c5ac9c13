package teamwork.changes;

/**
 * A shape deleted in the local project from the diagram `ownerId`.
 */
public class DeletedNamedItem extends ChangeElement {

	public DeletedNamedItem(String id, String name, String type, String ownerId) {
		super(id, name, type, ownerId);
	}
}
