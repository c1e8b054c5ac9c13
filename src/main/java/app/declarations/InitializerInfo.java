package app.declarations;

import app.action2.FieldAction;
import app.action2.TableScopedBuilder;
import app.parser2.RangeNode;
import app.parser2.SimpleNode;
import app.parser2.Token;

/**
 * Always reports abstract and never static, constructor or deprecated, whatever the tree holds.
 */
public class InitializerInfo extends FieldAction {

   public InitializerInfo(RangeNode tree, TableScopedBuilder parent) {
      super(parent);
      this.tree = tree;
   }

   private RangeNode tree;

   @Override
   protected String getName() {
      SimpleNode idNode = (SimpleNode) tree.getChild(0);
      Token token = idNode.getFirstToken();
      return NodeTextHelper.getInstance().stripBackticks(token.image);
   }

   @Override
   public boolean isStatic() {
      return false;
   }

   @Override
   public boolean isAbstract() {
      return true;
   }

   @Override
   public boolean isConstructor() {
      return false;
   }

   @Override
   public boolean isDeprecated() {
      return false;
   }
}
