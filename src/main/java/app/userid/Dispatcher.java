package app.userid;

import java.awt.Component;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.TaggedValue;
import app.naming.AccessPolicy;
import app.project.Project2;

/**
 * Checks a user ID that is about to be given to a model element: its form (at most
 * {@link #MAX_LENGTH} characters, no line breaks; empty clears the ID) and whether another element
 * of the project holds it already. The checks answer 1 when the ID may be set, 2 when another
 * element holds it and 0 when its form is refused.
 */
public final class Dispatcher {

	public static final int MAX_LENGTH = 255;

	public static final int INVALID = 0;

	public static final int FREE = 1;

	public static final int USED = 2;

	private Dispatcher() {
	}

	/** Whether the ID has a valid form; a refused one is told over the component when there is one. */
	public static boolean isValidId(Component ui, String userId) {
		boolean valid = userId == null
				|| (userId.length() <= MAX_LENGTH && userId.indexOf('\n') < 0 && userId.indexOf('\r') < 0);
		if (!valid && ui != null) {
			showRejection(ui);
		}
		return valid;
	}

	public static boolean isValidLength(Component ui, String userId) {
		return isValidId(ui, userId);
	}

	public static boolean isValid(Component ui, String userId) {
		return isValidId(ui, userId);
	}

	public static boolean validate(Component ui, String userId) {
		return isValidId(ui, userId);
	}

	public static int resolveUserId(Component ui, Project2 project, ModelElement3 owner, String userId) {
		return checkId(ui, project, owner, userId);
	}

	public static int validateChange(Component ui, Project2 project, ModelElement3 owner, String userId) {
		return checkId(ui, project, owner, userId);
	}

	public static boolean canUseUserId(Component ui, String userId) {
		return isValidId(ui, userId);
	}

	/** FREE, USED (another element of the project holds the ID) or INVALID. */
	public static int checkId(Component ui, Project2 project, ModelElement3 owner, String userId) {
		if (!isValidId(null, userId)) {
			return INVALID;
		}
		if (userId == null || userId.length() == 0 || project == null) {
			return FREE;
		}
		ModelRepository2 repository = project.getRepository();
		ModelElement3[] elements = repository == null ? new ModelElement3[0] : repository.getModelElements();
		for (int i = 0; i < elements.length; i++) {
			if (elements[i] != owner && userId.equals(AccessPolicy.getUserId(elements[i]))) {
				return USED;
			}
		}
		return FREE;
	}

	public static int checkUserId(Component ui, Project2 project, ModelElement3 owner, String userId) {
		return checkId(ui, project, owner, userId);
	}

	public static int verifyUserId(Component ui, Project2 project, ModelElement3 owner, String userId) {
		return checkId(ui, project, owner, userId);
	}

	/** Tells that another element holds the ID. */
	public static void showConfirmation(Component ui, String userId) {
		Dialogs.showError(ui, getDuplicateMessage(userId));
	}

	/** The message that another element holds the ID. */
	public static String getDuplicateMessage(String userId) {
		return LanguageManager.getInstance().format("ID {0} has been used. Please set to another ID",
				new String[] {userId});
	}

	/** The message that the ID's form is refused. */
	public static String getInvalidMessage() {
		return LanguageManager.getInstance().translate("Invalid ID");
	}

	/** Tells that the ID's form is refused. */
	public static void showRejection(Component ui) {
		Dialogs.showError(ui, getInvalidMessage());
	}

	/** Whether the text may be given as an ID: its form is valid (a refused one is told over the component). */
	public static boolean canDispatch(Component ui, String userId) {
		return isValidId(ui, userId);
	}

	/** FREE, USED or INVALID for the ID given to the owner, as checkId answers in the owner's project. */
	public static int dispatch(Component ui, ModelElement3 owner, TaggedValue tag, String userId) {
		ModelRepository2 repository = owner.getModelRepository();
		return checkId(ui, repository == null ? null : repository.getProject(), owner, userId);
	}

	public static void showDuplicateMessage(Component ui, String userId) {
		showConfirmation(ui, userId);
	}

	public static void showCancelledMessage(Component ui) {
		showRejection(ui);
	}

	/** The user ID the element holds, or null. */
	public static String resolve(ModelElement3 element) {
		return AccessPolicy.getUserId(element);
	}

	/** resolve, under the name the search and table columns call it by. */
	public static String idOf(ModelElement3 element) {
		return resolve(element);
	}
}
