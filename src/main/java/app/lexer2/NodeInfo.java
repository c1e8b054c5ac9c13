package app.lexer2;

/**
 * One token of a parsed source file. The tokens form a list in reading order: parentInfo is the
 * next token and faceInfo the one before. The comments and blanks in front of a token hang from
 * its nextInfo link, nearest first, and are linked forward among themselves through parentInfo.
 * top and right give the line and column where the token starts, bottom and level where it ends.
 */
public class NodeInfo {

	/** The kind of the token, one of the grammar's token kinds. */
	public int left;

	/** The text of the token. */
	public String label;

	public int top;

	public int right;

	public int bottom;

	public int level;

	/** The next token. */
	public NodeInfo parentInfo;

	/** The token before this one. */
	public NodeInfo faceInfo;

	/** The nearest comment or blank in front of this token. */
	public NodeInfo nextInfo;

	public static NodeInfo createInfo(int kind) {
		NodeInfo info = new NodeInfo();
		info.left = kind;
		return info;
	}

	@Override
	public String toString() {
		return label;
	}
}
