package teamwork.changes;

/**
 * An element or diagram deleted on the server.
 */
public class DeletedRefItem extends ChangeRef {

	public DeletedRefItem(String id, String name, String type, String ownerId) {
		super(id, name, type, ownerId);
	}
}
