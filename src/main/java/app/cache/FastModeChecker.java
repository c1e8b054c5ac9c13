package app.cache;

/**
 * A shared cache of computed values, kept for the open project: clear empties it and reset
 * drops its state, so a project change starts from nothing. The instance is replaced through
 * setInstance; a null instance is rebuilt on the next getInstance.
 */
public class FastModeChecker {

	private static FastModeChecker instance;

	public static synchronized FastModeChecker getInstance() {
		if (instance == null)
			instance = new FastModeChecker();
		return instance;
	}

	public static synchronized void setInstance(FastModeChecker checker) {
		instance = checker;
	}

	public void clear() {
		// nothing in the tree fills this cache yet: nothing to empty
	}

	public void reset() {
		// nothing in the tree primes this cache yet: no state to drop
	}
}
