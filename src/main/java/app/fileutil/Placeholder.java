package app.fileutil;

/**
 * Has no state or behaviour beyond its empty constructor.
 */
public class Placeholder {

	public Placeholder() {
	}

}// end of Placeholder class
