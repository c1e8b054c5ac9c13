/*
 * Two-way lookup between integer codes and names kept in parallel arrays matched by index; nameOf
 * gives null and codeOf gives -1 when nothing matches, and names compare ignoring case.
 */
package app.excel;

public class CodeNameMap implements CodeLookup {

	private final int[] codes;
	private final String[] names;

	public CodeNameMap(int[] codes, String[] names) {
		this.codes = codes;
		this.names = names;
	}

	public String nameOf(int code) {
		for (int index = 0, count = this.codes.length; index < count; index++) {
			if (this.codes[index] == code) {
				return this.names[index];
			}
		}
		return null;
	}

	public int codeOf(String name) {
		for (int index = 0, count = this.names.length; index < count; index++) {
			if (this.names[index].equalsIgnoreCase(name)) {
				return this.codes[index];
			}
		}
		return -1;
	}
}
