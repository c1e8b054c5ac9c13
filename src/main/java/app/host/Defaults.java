package app.host;

public class Defaults {

	/**
	 * Compile-time constant, so callers get it inlined and must be recompiled when it changes.
	 */
	public static final boolean autoSave = true;

	public static final boolean showHints = true;
}
