/*
 * Mutable holder for one int array, which is stored and returned as the same reference.
 */
package app.vcs.model;

public class IntArrayHolder {

	private int[] values;

	public int[] getValues() {
		return values;
	}

	public void setValues(int[] values) {
		this.values = values;
	}
}
