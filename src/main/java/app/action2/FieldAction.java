/*
 * Edits one table according to its modes: reset mode clears the table's collation and the lowest
 * flag bit of each column, column-definition mode strips a named column definition from every
 * column, and table mode removes a named link. The table comes from the builder, or in table mode
 * from a database search for the table holding that link. Reset can combine with either other mode
 * and runs first.
 */
package app.action2;

import java.util.Iterator;
import java.util.Vector;

import app.context.Context;
import app.finder.ElementFinder;
import app.model13.Column;
import app.model13.ColumnDef;
import app.model13.Database2;
import app.model13.Schema;
import app.model13.Table2;

/** Action that, depending on its mode, clears column flags, removes a named
 column definition from every column, or removes a named table link.
 *
 */
public abstract class FieldAction extends DeferredAction {

   protected FieldAction(TableScopedBuilder builder) {
      super(builder);
   }

   protected abstract String getName();

   @Override
   public final boolean apply(Context context) {
      Schema table = getTargetTable();
      if(table == null && isTableMode()) {
         Database2 pdm = context.getDatabase();
         table = ElementFinder.getInstance().findPageWithItem(getName(), pdm);
      }
      if(table == null) {
         return false;
      }
      if(isResetMode()) {
         table.setCollation(null);

         Vector items = table.getColumns();
         Iterator it = items.iterator();
         while(it.hasNext()) {
            Column column = (Column)it.next();
            int flags = column.getFlags();
            // Clears only the lowest bit: flags 5 become 4, and flags 2 stay 2.
            column.setFlags(flags & ~1);
         }
      }
      if(isColumnDefMode()) {
         int n = 0;
         String name = getName();

         Iterator it = table.getColumns().iterator();
         while(it.hasNext()) {
            Column column = (Column)it.next();
            ColumnDef attribute = ElementFinder.getInstance().findAttributeByName(column, name);
            if(attribute != null) {
               column.removeColumnDef(attribute);
               ++n;
            }
         }
         // True only when at least one column lost the definition.
         return n > 0;
      } else if(isTableMode()) {
         String name = getName();
         Table2 link = ElementFinder.getInstance().findLinkByName(table, name);
         if(link == null) {
            return false;
         }
         return table.getTables().remove(link);
      } else {
         // Reached when neither mode is set, so a reset alone reports false even though it changed
         // the table.
         return false;
      }
   }
}
