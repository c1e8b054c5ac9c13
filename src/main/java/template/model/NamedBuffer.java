/*
 * Pairs a renameable name with a StringBuffer held by reference, so text appended through
 * getBuffer goes into the buffer passed in.
 */
package template.model;

public class NamedBuffer implements Named2 {

	private String name;

	private final StringBuffer buffer;

	public NamedBuffer(String n, StringBuffer b) {
		super();
		name = n;
		buffer = b;
	}

	public String getName() {
		return name;
	}
	
	public void setName(String n) {
		name = n;
	}
	
	/**
	 * @return Returns the buffer.
	 */
	public StringBuffer getBuffer() {
		return buffer;
	}

	public String toString() {
		return name;
	}
}
