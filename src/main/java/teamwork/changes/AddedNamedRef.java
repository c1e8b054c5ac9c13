package teamwork.changes;

/**
 * A shape added on the server to the diagram `ownerId`.
 */
public class AddedNamedRef extends ChangeRef {

	public AddedNamedRef(String id, String name, String type, String ownerId) {
		super(id, name, type, ownerId);
	}
}
