package teamwork.changes;

/**
 * A workspace file removed in the local project.
 */
public class RemovedModelElement extends ModelElement2 {

	public RemovedModelElement(String name) {
		super(name);
	}
}
