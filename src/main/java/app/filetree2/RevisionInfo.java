package app.filetree2;

/**
 * The solution the user chose for a node of the merge tree: a code that, with the node's conflict
 * type, picks the action the merge applies (the status rules mark an unversioned item 1, to be
 * added, a locally deleted one 2, to be removed, and a renamed one 3).
 */
public class RevisionInfo {

	private final int code;

	public RevisionInfo(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public int getChoice() {
		return code;
	}

	public int getKind() {
		return code;
	}

	public int getType() {
		return code;
	}
}
