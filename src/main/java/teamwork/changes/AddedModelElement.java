package teamwork.changes;

/**
 * A workspace file added in the local project.
 */
public class AddedModelElement extends ModelElement2 {

	public AddedModelElement(String name) {
		super(name);
	}
}
