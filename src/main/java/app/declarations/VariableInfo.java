/*
 * Builds a foreign key description from a parse tree in the constructor: for a child of node type
 * 21, the column is its last token and the next two tokens give the referenced table and column.
 * The rule name is the tree's whole text minus a trailing semicolon.
 */
package app.declarations;

import app.action2.ForeignKeyBuilder;
import app.parser2.SimpleNode;
import app.parser2.Token;

public class VariableInfo extends ForeignKeyBuilder {

   public VariableInfo(SimpleNode tree) {
      this.tree = tree;
      int len = this.tree.getChildCount();
      int depth = -1;

      String columnName = null, tableName = null, columnName2 = null;
      // Later type 21 children overwrite earlier ones, so the last such child wins; with none, all
      // three values stay null. Only the column name has backticks stripped.
      for (int i = 0; i < len; i++) {
         SimpleNode c = (SimpleNode) this.tree.getChild(i);
         if (c.getNodeType() == 21) {

            columnName = NodeTextHelper.getInstance().stripBackticks(c.getLastToken().image);
            Token k = c.getLastToken();
            k = k.next;
            tableName = k.image;
            k = k.next;
            columnName2 = k.image;
         }
      }
      setColumnName(columnName);
      setReferencedTable(tableName);
      setReferencedColumn(columnName2);
   }

   private SimpleNode tree;

   @Override
   public String getRuleName() {
      String s = NodeTextHelper.getInstance().getNodeText(tree);
      if (s.endsWith(";")) {
         s = s.substring(0, s.length() - 1);
      }
      return s;
   }
}
