/*
 * Supplies index-builder details from a parse tree for a table builder. The index name is the
 * first child's first token without backticks, the column names come from the child of node type
 * 24, and index creation is chosen when the token after the tree's first token has kind 276. It
 * always reports constraint-create mode and never foreign-key, drop or check mode, and table,
 * target and referenced values are all null.
 */
package app.declarations;

import app.action2.IndexBuilder;
import app.action2.TableScopedBuilder;
import app.parser2.ListNode;
import app.parser2.SimpleNode;
import app.parser2.Token;

public class ConstructorInfo extends IndexBuilder {

   public ConstructorInfo(SimpleNode tree, TableScopedBuilder table) {
      super(table);
      this.tree = tree;
   }

   private SimpleNode tree;

   @Override
   protected String[] getColumnNames() {
      NodeTextHelper helper = NodeTextHelper.getInstance();
      // The child of node type 24 is cast to ListNode, so a child of that type must be a list
      // node.
      return helper.getChildNames((ListNode) helper.findChildOfType(tree, 24));
   }

   @Override
   protected String[] getReferencedColumnNames() {
      return null;
   }

   @Override
   protected String getIndexName() {
      SimpleNode idNode = (SimpleNode) tree.getChild(0);
      Token token = idNode.getFirstToken();
      return NodeTextHelper.getInstance().stripBackticks(token.image);
   }

   @Override
   protected String getTableName() {
      return null;
   }

   @Override
   protected String getReferencedTable() {
      return null;
   }

   @Override
   protected String getReferencedSchema() {
      return null;
   }

   @Override
   protected String getTargetName() {
      return null;
   }

   @Override
   public boolean isForeignKeyMode() {
      return false;
   }

   @Override
   protected boolean isCreateIndex() {
      Token token = tree.getFirstToken();
      return token.next.kind == 276;
   }

   @Override
   public boolean isConstraintCreate() {
      return true;
   }

   @Override
   public boolean isDropMode() {
      return false;
   }

   @Override
   public boolean isCheckConstraint() {
      return false;
   }
}
