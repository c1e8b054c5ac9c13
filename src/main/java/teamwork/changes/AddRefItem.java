package teamwork.changes;

/**
 * An element or diagram added on the server, shown in the change tree with its name and type.
 */
public class AddRefItem extends ChangeRef {

	public AddRefItem(String id, String name, String type, String ownerId) {
		super(id, name, type, ownerId);
	}
}
