package teamwork.changes;

/**
 * A shape added in the local project to the diagram `ownerId`.
 */
public class AddedNamedItem extends ChangeElement {

	public AddedNamedItem(String id, String name, String type, String ownerId) {
		super(id, name, type, ownerId);
	}
}
