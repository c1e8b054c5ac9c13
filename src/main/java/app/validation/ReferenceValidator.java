package app.validation;

/** Checks a reference's key against the key of the branch the project works on. */
public final class ReferenceValidator {

	private ReferenceValidator() {
	}

	/** Whether a notice is due: the project works on a branch, and the key is not that branch's. */
	public static boolean check(String key, String activeKey) {
		return activeKey != null && !activeKey.equals(key);
	}
}
