/*
 * Describes a table builder from a parse tree, computing each value from the tree on request. The
 * first child's text supplies a dotted qualified name: its last token is the name and everything
 * before the last dot is the schema. A second child, when present, names the related table, a
 * fixed token pattern decides skip-if-exists, and a clause of node type 28 may supply the
 * description.
 */
package app.declarations;

import java.util.StringTokenizer;

import app.action2.TableBuilder;
import app.parser2.SimpleNode;
import app.parser2.Token;

public class QualifiedTypeInfo extends TableBuilder {

   public QualifiedTypeInfo(SimpleNode tree) {
      super(null);
      this.tree = tree;
   }

   private SimpleNode tree;

   @Override
   protected String quoteName(String name) {
      return NodeTextHelper.getInstance().stripBackticks(name);
   }

   @Override
   protected String getSchemaName() {
      SimpleNode schemaNode = (SimpleNode) tree.getChild(0);
      String s = NodeTextHelper.getInstance().getNodeText(schemaNode);
      // Example: text a.`b`.c puts i at the second dot, and the prefix a.`b` becomes a.b after
      // each part is stripped; a name with no dot, or whose only dot is at index 0, gives null.
      int i = s.lastIndexOf(".");
      if (i > 0) {
         StringBuffer sb = new StringBuffer();
         StringTokenizer tok = new StringTokenizer(s.substring(0, i), ".");
         while (tok.hasMoreTokens()) {
            sb.append(NodeTextHelper.getInstance().stripBackticks(tok.nextToken()));
            if (tok.hasMoreTokens())
               sb.append(".");
         }
         return sb.toString();
      }
      return null;
   }

   @Override
   public String getName() {
      String name = ((SimpleNode) tree.getChild(0)).getLastToken().image;
      return NodeTextHelper.getInstance().stripBackticks(name);
   }

   @Override
   protected String getRelatedTable() {
      String target = null;
      if (tree.getChildCount() > 1) {
         target = ((SimpleNode) tree.getChild(1)).getLastToken().image;
         if (target != null)
            target = NodeTextHelper.getInstance().stripBackticks(target);
      }
      return target;
   }

   @Override
   protected boolean isSkipIfExists() {
      Token token = tree.getFirstToken().next;
      // one extra token is skipped unless the second token is of kind 264
      if (token.kind != 264) {
         token = token.next;
      }
      // From here the tokens must run kind 157, 207, 137 for the result to be true; any other
      // sequence gives false.
      token = token.next;
      if (token.kind == 157) {
         token = token.next;
         if (token.kind == 207 && token.next.kind == 137) {
            return true;
         }
      }
      return false;
   }

	@Override
	protected String getDescription() {
		// Scans only the first child of node type 28 for a token of kind 38; the token after it,
		// or the one after that when it has kind 320, gives the value.
		int len = tree.getChildCount();
		for (int i = 0; i < len; i++) {
			SimpleNode clause = (SimpleNode) tree.getChild(i);
			if (clause.getNodeType() == 28) {
				Token start = clause.getFirstToken();
				Token end = clause.getLastToken();
				while (start != null && start != end) {
					if (start.kind == 38) {
						Token value = start.next;
						if (value.kind == 320)
							value = value.next;
						if (value != null) {
							String s = value.image;
							if (s != null) {
								// Matching single or double quotes are removed and the inner text
								// trimmed, e.g. ' big ' gives big.
								if (s.startsWith("'") && s.endsWith("'") || s.startsWith("\"") && s.endsWith("\"")) {
									s = s.substring(1, s.length() - 1).trim();
								}
							}
							return s;
						}
					}
					start = start.next;
				}
				break;
			}
		}
		// Reached when there is no type 28 clause or its tokens, up to but not including the last,
		// hold no kind 38 token.
		return super.getDescription();
	}
}
