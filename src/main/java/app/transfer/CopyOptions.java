package app.transfer;

/**
 * How model elements are copied: with their children or on their own.
 */
public class CopyOptions {

	private boolean recursive;

	public boolean isRecursive() {
		return recursive;
	}

	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}
}
