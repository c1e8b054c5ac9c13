/*
 * Holds two strings given to the constructor. The empty defaults are overwritten there, so null
 * arguments stay null.
 */
package v.syncmodel;

public class StringPair {
	private String second = "";
	private String first = "";
	public StringPair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public String getSecond() {
		return second;
	}

	public String getFirst() {
		return first;
	}
}
