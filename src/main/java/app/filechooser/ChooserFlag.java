package app.filechooser;

/**
 * The option flag of a file request, handed to the file chooser with it.
 */
public class ChooserFlag {

	private final boolean set;

	public ChooserFlag(boolean set) {
		this.set = set;
	}

	public boolean isSet() {
		return set;
	}
}
