package app2.edition;

import app.project.Project2;

/**
 * Whether the user may edit the stories of a project: while the project itself may be edited.
 */
public final class EditionAccess {

	private EditionAccess() {
	}

	public static boolean canEdit(Project2 project) {
		return project != null && project.isEditable();
	}
}
