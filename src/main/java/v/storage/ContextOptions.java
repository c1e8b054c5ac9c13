package v.storage;

/**
 * The options a data file store is opened with; DEFAULT is the plain store that callers ask for.
 */
public final class ContextOptions {

	public static final ContextOptions DEFAULT = new ContextOptions();

	private ContextOptions() {
	}
}
