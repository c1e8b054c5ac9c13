package teamwork.changes;

/**
 * An element, diagram, lock or lock container deleted in the local project; the tree names it from the local project.
 */
public class DeletedXmlItem extends ChangeElement {

	public DeletedXmlItem(String id, String name, String type, String ownerId) {
		super(id, name, type, ownerId);
	}
}
