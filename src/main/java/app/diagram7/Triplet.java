/*
 * Holds three ints under two sets of names: first value and key code both use the first slot, key
 * char the second and modifiers the third. Writing through one name changes what the other reads.
 */
package app.diagram7;

public class Triplet {

	private int first;
	private int second;
	private int third;

	public Triplet() {}

	public int getFirstValue() {
		return getFirst();
	}

	public void setFirstValue(int first) {
		setFirst(first);
	}

	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public int getThird() {
		return third;
	}

	public void setThird(int third) {
		this.third = third;
	}

	/** A key map: the key id, the key code and the modifiers, stored as KeyID, KeyCode and KeyModifier. */
	public int getKeyCode() {
		// So setKeyCode(65) makes getFirst and getFirstValue return 65 as well.
		return getFirst();
	}

	public void setKeyCode(int keyCode) {
		setFirst(keyCode);
	}

	public int getKeyChar() {
		return getSecond();
	}

	public void setKeyChar(int keyChar) {
		setSecond(keyChar);
	}

	public int getModifiers() {
		return getThird();
	}

	public void setModifiers(int modifiers) {
		setThird(modifiers);
	}

}
