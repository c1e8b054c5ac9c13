/*
 * Provides a remove-item action for the parent table builder whose column label is the first token
 * of the tree's first child, with backticks stripped by the shared helper.
 */
package app.declarations;

import app.action2.RemoveItemAction;
import app.action2.TableScopedBuilder;
import app.parser2.SimpleNode;
import app.parser2.Token;

public class TypeInfo extends RemoveItemAction {

   public TypeInfo(SimpleNode tree, TableScopedBuilder parent) {
      super(parent);
      this.tree = tree;
   }

   private SimpleNode tree;

   @Override
   protected String getColumnLabel() {
      SimpleNode idNode = (SimpleNode) tree.getChild(0);
      Token token = idNode.getFirstToken();
      return NodeTextHelper.getInstance().stripBackticks(token.image);
   }
}
