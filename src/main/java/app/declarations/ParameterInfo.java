/*
 * Fills a column option from a two-child parameter tree: the name from the first child's last
 * token, the type from the second child's first token, and an order code from a leading mode word.
 * A tree without exactly two children leaves name, order and type unset.
 */
package app.declarations;

import app.action2.ColumnOptionBuilder;
import app.action2.SequenceBuilder;
import app.parser2.SimpleNode;

public class ParameterInfo extends ColumnOptionBuilder {

	public ParameterInfo(SequenceBuilder parent, SimpleNode tree) {
		super(parent);
		if (tree.getChildCount() == 2) {
			SimpleNode nameNode = (SimpleNode) tree.getChild(0);
			SimpleNode typeNode = (SimpleNode) tree.getChild(1);
	
			String name = NodeTextHelper.getInstance().stripBackticks(nameNode.getLastToken().image);
			String type = typeNode.getFirstToken().image;
			int order = 0;
			// A mode word exists only when the tree starts before the name node; "in" gives 1,
			// "inout" 2, "out" 4, and any other word or no word keeps 0.
			if (tree.getFirstToken() != nameNode.getFirstToken()) {
				String s = tree.getFirstToken().image;
				if ("in".equals(s)) {
					order = 1;
				} else if ("out".equals(s))
					order = 4;
				else if ("inout".equals(s))
					order = 2;
			}
			setName(name);
			setOrder(order);
			setTypeName(type);
		}
	}
}
