/*
 * Exposes a field action whose mode is read from the token right after the tree's first token:
 * kind 147 selects table mode, 160 or 178 column-definition mode, 221 reset mode and 93
 * check-constraint. The name is the first child's first token with backticks stripped. Since each
 * check compares against different kinds, at most one mode is true for a given tree.
 */
package app.declarations;

import app.action2.FieldAction;
import app.action2.TableScopedBuilder;
import app.parser2.SimpleNode;
import app.parser2.Token;

public class FieldInfo extends FieldAction {

   public FieldInfo(SimpleNode tree, TableScopedBuilder parent) {
      super(parent);
      this.tree = tree;
   }

   private SimpleNode tree;

   @Override
   protected String getName() {
      SimpleNode idNode = (SimpleNode) tree.getChild(0);
      Token token = idNode.getFirstToken();
      return NodeTextHelper.getInstance().stripBackticks(token.image);
   }

   @Override
   public boolean isTableMode() {
      Token token = tree.getFirstToken();
      return token.next.kind == 147;
   }

   @Override
   public boolean isColumnDefMode() {
      Token token = tree.getFirstToken();
      // Kinds 160 and 178 both count, matching MethodInfo.
      return token.next.kind == 160 || token.next.kind == 178;
   }

   @Override
   public boolean isResetMode() {
      Token token = tree.getFirstToken();
      return token.next.kind == 221;
   }

   @Override
   public boolean isCheckConstraint() {
      Token token = tree.getFirstToken();
      return token.next.kind == 93;
   }
}
