package teamwork.changes;

/**
 * A shape deleted on the server from the diagram `ownerId`.
 */
public class DeletedNamedRef extends ChangeRef {

	public DeletedNamedRef(String id, String name, String type, String ownerId) {
		super(id, name, type, ownerId);
	}
}
