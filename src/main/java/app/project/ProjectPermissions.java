package app.project;

/** What the user may do in a project, as Project2.getPermissions answers it. */
public class ProjectPermissions {

	private final boolean editable;

	public ProjectPermissions(boolean editable) {
		this.editable = editable;
	}

	/** Whether enumerations for tagged values may be made. */
	public boolean canCreateEnumerations() {
		return editable;
	}
}
