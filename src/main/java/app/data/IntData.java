package app.data;

/**
 * An integer that the property pane edits, with the number of digits its field shows and its
 * largest value (none when 0); the smallest value is 0.
 */
public class IntData {

	private int value;

	private int digits;

	private int maximum;

	public int getValue() {
		return value;
	}

	public int getIntValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getDigits() {
		return digits;
	}

	public void setDigits(int digits) {
		this.digits = digits;
	}

	public int getMaximum() {
		return maximum;
	}

	public void setMaximum(int maximum) {
		this.maximum = maximum;
	}

	/** A copy with the other value, kept within 0 and the maximum. */
	public IntData withValue(int newValue) {
		IntData copy = new IntData();
		copy.digits = digits;
		copy.maximum = maximum;
		copy.value = Math.max(0, maximum > 0 ? Math.min(maximum, newValue) : newValue);
		return copy;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
