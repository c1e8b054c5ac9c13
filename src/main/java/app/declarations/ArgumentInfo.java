/*
 * Builds a sequence description from a parse tree at construction time: the name comes from the
 * last token of the first child of node type 21, with backticks stripped by the overridden
 * quoteName, and the comment is the tree's whole text without a trailing semicolon.
 */
package app.declarations;

import app.action2.SequenceBuilder;
import app.parser2.SimpleNode;

public class ArgumentInfo extends SequenceBuilder {

	public ArgumentInfo(SimpleNode tree) {
		super(null);
		this.tree = tree;
		int len = this.tree.getChildCount();
		int depth = -1;
		
		String columnName = null;
		// Stops at the first child of node type 21; when no child has that type the name is set to
		// null.
		for (int i = 0; i < len; i++) {
			SimpleNode c = (SimpleNode) this.tree.getChild(i);
			if (c.getNodeType() == 21) {
				columnName = quoteName(c.getLastToken().image);
				if (i+1 < len) {
					int next = i + 1;
				}
				break;
			}
		}
		setName(columnName);
		
		String s = null;
		s = NodeTextHelper.getInstance().getNodeText(tree);
		if (s.endsWith(";")) {
			s = s.substring(0, s.length()-1);
		}
		setComment(s);
		
	}

	private SimpleNode tree;

	@Override
	protected String quoteName(String name) {
		return NodeTextHelper.getInstance().stripBackticks(name);
	}
}
