package v.storage;

import v.tools.ApplyCallback;

/**
 * Holds the callback that the program's start hands in before it opens a project.
 */
public final class ContextSetup {

	private static ApplyCallback callback;

	private ContextSetup() {
	}

	public static void setCallback(ApplyCallback applyCallback) {
		callback = applyCallback;
	}

	public static ApplyCallback getCallback() {
		return callback;
	}
}
