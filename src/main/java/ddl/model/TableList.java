package ddl.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A TableList is used to hold a list of TableDefinitions.
 */
public class TableList {
   /**
    * Keeps insertion order, which TableBuilder.build sets to its sorted table order.
    */
   private List<TableDefinition> items = new ArrayList<TableDefinition>();

   public void addTable(TableDefinition table) {
      items.add(table);
   }

   /**
    * Method getTables.
    * @return TableDefinition[]
    */
   public TableDefinition[] getTables() {
      // A new array on each call. An empty list gives a zero-length array.
      return items.toArray(new TableDefinition[items.size()]);
   }
}
