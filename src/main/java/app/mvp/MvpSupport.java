package app.mvp;

/**
 * Setup of the view library, run once before its views are built (app.split.LibraryInit).
 */
public final class MvpSupport {

	private MvpSupport() {
	}

	/** The views are plain Swing panels and need nothing set up beyond Swing's own defaults. */
	public static void init() {
	}
}
