/*
 * Mutable holder for one revision number, the form in which getWorkingInfo's result reaches
 * getLocalVersion.
 */
package app.cvs;

public class CvsVersionHolder {
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int aValue) {
		value = aValue;
	}

}
