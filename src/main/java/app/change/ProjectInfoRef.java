package app.change;

/**
 * The project information (the project's own definition) as the server's revision changed it.
 */
public class ProjectInfoRef extends LocationBase {

	private final java.util.List<app.model.ItemBinding> bindings = new java.util.ArrayList<app.model.ItemBinding>();

	public ProjectInfoRef() {
		super("projectInfo");
	}

	/** The entries of the project that the revision changed, as the change tree lists them. */
	public app.model.ItemBinding[] getChildren() {
		return bindings.toArray(new app.model.ItemBinding[bindings.size()]);
	}

	public void addBinding(app.model.ItemBinding binding) {
		bindings.add(binding);
	}
}
