/*
 * Builds a field action for the parent table builder whose name is the first token of the tree's
 * first child, with backticks stripped by the shared helper; the tree is read only for that name.
 */
package app.declarations;

import app.action2.FieldAction;
import app.action2.TableScopedBuilder;
import app.parser2.SimpleNode;
import app.parser2.Token;

/**
 * Always in column-definition mode and never in table, reset or check mode, whatever the tree holds.
 */
public class InitializerInfo extends FieldAction {

   public InitializerInfo(SimpleNode tree, TableScopedBuilder parent) {
      super(parent);
      this.tree = tree;
   }

   private SimpleNode tree;

   @Override
   protected String getName() {
      // Assumes the tree has at least one child, whose first token is the identifier.
      SimpleNode idNode = (SimpleNode) tree.getChild(0);
      Token token = idNode.getFirstToken();
      return NodeTextHelper.getInstance().stripBackticks(token.image);
   }

   @Override
   public boolean isTableMode() {
      return false;
   }

   @Override
   public boolean isColumnDefMode() {
      return true;
   }

   @Override
   public boolean isResetMode() {
      return false;
   }

   @Override
   public boolean isCheckConstraint() {
      return false;
   }
}
