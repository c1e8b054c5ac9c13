package app.fileutil;

/**
 * Has no state or behaviour beyond its empty constructor.
 */
public class Sentinel {
	
	//Constructor
	
	public Sentinel() {
	}

}
// End of Sentinel.
