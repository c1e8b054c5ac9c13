/*
 * Pairs transition kind codes 0, 1 and 2 with External, Internal and Local, and delegates both
 * directions of the conversion to one PairedLookup.
 */
package app.excel;

public class TransitionKindMap {

	private static PairedLookup KINDS = new PairedLookup(
		new int[] { 0, 1, 2 },
		new String[] { "External", "Internal", "Local" }
	);

	public static String kindName(int kind) {
		return KINDS.nameFor(kind);
	}

	public static int kindCode(String kindName) {
		return KINDS.codeFor(kindName);
	}
}
