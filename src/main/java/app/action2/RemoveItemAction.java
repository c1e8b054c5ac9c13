/*
 * Removes a column, found by exact name, from the builder's owner table, and lowers the precision
 * of each column after it by one.
 */
package app.action2;

import java.util.Vector;

import app.context.Context;
import app.finder.ElementFinder;
import app.model13.Column;
import app.model13.Schema;

/** Action that removes a named column from its table.
 *
 */
public abstract class RemoveItemAction extends OwnedBuilder {

   protected RemoveItemAction(TableScopedBuilder builder) {
      super(builder);
   }

   @Override
   public boolean apply(Context context) {
      Schema table = getOwnerTable();
      if(table == null) {
         return false;
      }
      String name = getColumnLabel();
      Column column = ElementFinder.getInstance().findItemByName(table, name);
      if(column == null) {
         return false;
      }
      Vector columns = table.getColumns();
      int i = columns.indexOf(column);
      if(i < 0) {
         return false;
      }
      int n = columns.size();
      // Example: removing the column at index 1 of four decrements the precision of the columns at
      // indexes 2 and 3 before the removal.
      for(int j=i+1; j<n; ++j) {
         Column next = (Column)columns.get(j);
         next.setPrecision(next.getPrecision() - 1);
      }
      return columns.remove(column);
   }
}
