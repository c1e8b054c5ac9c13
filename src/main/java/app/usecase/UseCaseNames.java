package app.usecase;

import java.util.HashMap;

/**
 * Helper class for internal use case values and presentation use case strings.
 */
public class UseCaseNames {
	
	/**
	 * Holds pairs of internal name followed by display name, so the array length must be even.
	 */
	private static final String[] PAIRS = { "UseCase", "Use Case" };
	private static UseCaseNames instance;
	private HashMap internalToDisplay;
	private HashMap displayToInternal;
	
	/**
	 * Returns the one and only instance of this class.
	 */
	public static UseCaseNames getInstance() {
		if (instance == null) {
			instance = new UseCaseNames();
		}
		return instance;
	}

	/**
	 * Constructs a new UseCaseNames object. This constructor is private;
	 * use the static class method <code>getInstance()</code> to acquire
	 * the one instance of this helper class.
	 */
	private UseCaseNames() {
		this.internalToDisplay = new HashMap();
		this.displayToInternal = new HashMap();
		// The index advances by two on each pass, one step per pair; an odd length would raise an
		// index exception.
		for (int i = 0; i < PAIRS.length;) {
			this.internalToDisplay.put(PAIRS[i], PAIRS[i + 1]);
			this.displayToInternal.put(PAIRS[i + 1], PAIRS[i]);
			i += 2;
		}
	}
	
	/**
	 * Returns the display name for the specified internal name. If the
	 * internal name was not found, the original name is returned.
	 */
	public String toDisplayName(String internalName) {
		String displayName = (String) this.internalToDisplay.get(internalName);
		return (displayName == null ? internalName : displayName);
	}
	
	/**
	 * Returns the internal name for the specified display name. If the
	 * display name was not found, the original name is returned.
	 */
	public String toInternalName(String displayName) {
		String internalName = (String) this.displayToInternal.get(displayName);
		return (internalName == null ? displayName : internalName);
	}
	
}
