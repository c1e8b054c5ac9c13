package app.editor;

/**
 * What the user may do with report templates. The program keeps templates in the user's own
 * folder, where no server grants or withholds rights: templates may be added, and the template
 * actions are not restricted.
 */
public final class Permissions {

	private Permissions() {
	}

	public static boolean isRestricted() {
		return false;
	}

	public static boolean canAddTemplates() {
		return !isRestricted();
	}
}
