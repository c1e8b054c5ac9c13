package app.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * A shared cache of computed values, kept for the open project: clear empties it and reset
 * drops its state, so a project change starts from nothing. The instance is replaced through
 * setInstance; a null instance is rebuilt on the next getInstance.
 */
public class CacheWarmOp {

	private static CacheWarmOp instance;

	private final Map<Object, Object> values = new HashMap<>();
	private boolean primed;

	public static synchronized CacheWarmOp getInstance() {
		if (instance == null)
			instance = new CacheWarmOp();
		return instance;
	}

	public static synchronized void setInstance(CacheWarmOp checker) {
		instance = checker;
	}

	public void clear() {
		values.clear();
	}

	public void reset() {
		primed = false;
	}
}
