package app.project;

/**
 * Its reset method does nothing, so calling it has no effect on the instance.
 */
public class Placeholder {
	
	public void reset() {
		// NOP
	}
	
	/**
	 * Returns a newly constructed {@linkplain Placeholder} instance
	 * by invoking the default constructor.
	 */
	static public Placeholder create() {
		return new Placeholder();
	}
	
}
