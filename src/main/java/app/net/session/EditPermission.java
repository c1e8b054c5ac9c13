/*
 * Answers whether a project entry may be submitted; every call returns false.
 */
package app.net.session;

public class EditPermission {
	private final VptsRepository repository;

	public EditPermission(VptsRepository repository) {
		this.repository = repository;
	}

	public boolean canSubmit(ProjectEntry selector) {
		return false;
	}
}
