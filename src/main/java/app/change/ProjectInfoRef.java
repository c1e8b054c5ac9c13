package app.change;

/**
 * The project information (the project's own definition) as the server's revision changed it.
 */
public class ProjectInfoRef extends LocationBase {

	public ProjectInfoRef() {
		super("projectInfo");
	}
}
