package app.save;

import app.host.Defaults;

/**
 * Whether saving is announced and auto saving runs: blocked where the build turns auto save off.
 */
public final class AutoSavePolicy {

	private AutoSavePolicy() {
	}

	public static boolean isBlocked() {
		return !Defaults.autoSave;
	}
}
