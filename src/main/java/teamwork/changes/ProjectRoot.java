package teamwork.changes;

/**
 * The project's own entry changed on the server (its project info), shown at the top of the change
 * tree.
 */
public class ProjectRoot extends ChangeRef {

	public ProjectRoot(String id, String name) {
		super(id, name, "Project", null);
	}
}
