/*
 * Turns a project's tables and their key records into a TableList of row data. build gathers
 * DBTable elements passed by the schema filter, reorders them by relationship dependency and calls
 * buildTable on each. buildTable lays out the column names, may drop identity columns depending on
 * the settings, and converts each KeyElement into a RowDefinition of ColumnValues. Records that
 * fail validation are skipped, and tables with no key records are left out.
 */
package ddl.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.dbsettings.GeneratorSettings;
import app.ddl2.FilteredIterator;
import app.ddl2.SchemaFilter;
import app.model.DataType2;
import app.types.DataTypes;
import app.project.Project2;
import app.model.Classifier;
import app.model.ClassElement;
import app.model.Column;
import v.model.ColumnValidator;
import app.model.ErrorMessage;
import app.model.KeyColumn;
import app.model.KeyContainer;
import app.model.KeyElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.bus.MessageBus;

public class TableBuilder {
   /**
    * Depth-first search over the source's relationships; it returns true when any path reaches the
    * target. The visited set is shared across branches, so a cycle returns false instead of
    * recursing forever, and a class reached twice is explored only once.
    */
   private boolean dependsOn(Classifier target, ClassElement source, HashSet<ClassElement> pathes) {
      if (pathes.contains(source)) return false;    // Detected a cycle relationship
      pathes.add(source);
      Relationship2[] relations = source.toToRelationshipArray();
      if (relations == null) return false;
      for (int i = 0; i < relations.length; i++) {
         if (relations[i].getTarget() == target) {
            return true;
         }
         if (relations[i].getTarget() instanceof ClassElement) {
            if (dependsOn(target, (ClassElement)relations[i].getTarget(), pathes)) return true;
         }
      }
      return false;
   }
   
   /**
    * Build TableList from Project2
    */
   public TableList build(Project2 project, GeneratorSettings settings) {
      TableList tableList = new TableList();
      ModelRepository2 mr = project.getModelRepository();
      // Sort tables in a reasonable order
      List<ClassElement> tables = new ArrayList<ClassElement>();
      for (Iterator it = new FilteredIterator(mr.getElementsOfType("DBTable"), new SchemaFilter()); it.hasNext(); ) {
         tables.add((ClassElement)it.next());
      }
      int size = tables.size();
      // For each pair i < j, if the table at i depends on the table at j, the two are swapped,
      // moving the depended-on table earlier. Because ce is re-read on every inner step, later
      // comparisons use the swapped-in table. For example, [A, B] where A relates to B becomes [B,
      // A].
      for (int i = 0; i < size; i++) {
         for (int j = i + 1; j < size; j++) {
            ClassElement ce = tables.get(i);
            ClassElement ce2 = tables.get(j);
            if (dependsOn(ce2, ce, new HashSet<ClassElement>())) {
               tables.set(i, ce2);
               tables.set(j, ce);
            }
         }
      }
      // Build a TableDefinition for each table, skipping tables without key records
      for (Iterator it = tables.iterator(); it.hasNext(); ) {
         TableDefinition table = buildTable((ClassElement)it.next(), settings);
         if (table != null) tableList.addTable(table);
      }
      return tableList;
   }

   private TableDefinition buildTable(ClassElement table, GeneratorSettings settings) {
      // The flag read through isUseJavaBeans decides whether every column is kept or identity
      // columns are filtered.
      boolean supportsIdentity = settings.isUseJavaBeans();
      final KeyContainer keyContainer = table.getKeyContainer();
      // A null result makes build leave this table out.
      if (keyContainer == null || keyContainer.childrenCount() <= 0) return null;
      TableDefinition tableDefinition = new TableDefinition(table.getName());
      // This is the identity kind of the single identity column, or null when there is none or
      // more than one.
      tableDefinition.setExtraDdl(findIdentityColumn(table));
      // The schema, when non-empty, is stored as the definition's comment.
      String comment = table.getSchema();
      if(comment != null && comment.length() > 0) {
         tableDefinition.setComment(comment);
      }
      
      final ModelElement3[] _columns;
      if (supportsIdentity) {
         _columns = table.toChildrenArray("DBColumn");
      } else {
         // leave out generated identity columns whose data type does not support identity
         final ModelElement3[] all = table.toChildrenArray("DBColumn");
         List<ModelElement3> list = new ArrayList<ModelElement3>();
         int identityCount = 0;
         if (all != null) {
            for (int i = 0; i < all.length; i++) {
               Column col = (Column)all[i];
               if (col.isIdentity()) {
                  identityCount++;
                  String kind = col.getIdentityKind();
                  if (("native".equals(kind) || "identity".equals(kind) || "increment".equals(kind))
                     && !DataTypes.supportsIdentity(col.getDataType())) continue;
               }
               list.add(all[i]);
            }
         }
         // Filtering takes effect only with exactly one identity column. With that one, a column
         // of kind native, identity or increment whose data type DataTypes reports as unsupported
         // is dropped from both the names and the rows. With none or several, all columns are
         // kept.
         if (identityCount == 1) {
            _columns =  list.toArray(new ModelElement3[list.size()]);
         } else {
            _columns = all;    // keep original one
         }
      }
      final ModelElement3[] columns = _columns;
      
      // Names are stored in the same order as each row's values, so index k matches in both.
      if (columns != null && columns.length > 0) {
         String[] columnNames = new String[columns.length];
         for (int k = 0; k < columns.length; k++) {
            columnNames[k] = columns[k].getName();
         }
         tableDefinition.setColumnNames(columnNames);
      }
      // Get the list of key elements
      ModelElement3[] keysArray = keyContainer.toChildrenArray();
      ArrayList<RowDefinition> rows = new ArrayList<RowDefinition>();
      // Create a RowDefinition for each key element
      for (int i = 0; i < keysArray.length; i++) {
         KeyElement key = (KeyElement)keysArray[i];
         ModelElement3[] keyColumnsArray = key.toChildrenArray();
         // There is one slot per column, so each row lines up with the column names.
         ColumnValue[] columnValues = new ColumnValue[columns.length];
         boolean validRecord = true;
         for (int k = 0; k < columns.length; k++) {
            KeyColumn keyColumn = null;
            // Matches the key column bound to this model column by reference, stopping at the
            // first match. A validation message publishes an error against the table and drops the
            // whole record.
            for (int m = 0; m < keyColumnsArray.length; m++) {
               KeyColumn tmpKeyColumn = (KeyColumn)keyColumnsArray[m];
               if (tmpKeyColumn.getColumn() == columns[k]) {
                  String coverMsg = ColumnValidator.validate((Column)columns[k], (KeyColumn)keyColumnsArray[m]);
                  if (coverMsg != null) {
                     validRecord = false;
                     ErrorMessage msg = new ErrorMessage();
                     msg.setSeverity(3);
                     msg.setElement(table);
                     msg.setMessage(table.getName() + "." + columns[k].getName() + " record is invalid: " + coverMsg);
                     MessageBus.getInstance().publish(msg);
                  } else {
                     keyColumn = (KeyColumn)keyColumnsArray[m]; 
                  }
                  break;
               }
            }
            if (!validRecord) break;
            if (keyColumn != null) {
               columnValues[k] = toKeyValue(keyColumn);
            }
            else {
               // A column that has no value in this record gets a null, unquoted value.
               columnValues[k] = new ColumnValue(null, false);
            }
         }
         if (!validRecord) continue;
         RowDefinition row = new RowDefinition(columnValues);
         rows.add(row);
      }
      RowDefinition[] rowsArray = new RowDefinition[rows.size()];
      rowsArray = rows.toArray(rowsArray);
      tableDefinition.setRows(rowsArray);
      return tableDefinition;
   }

   /**
    * Scans all DBColumn children, including any that buildTable dropped, and returns null as soon
    * as a second identity column is seen.
    */
   private String findIdentityColumn(ClassElement table) {
      ModelElement3[] columns = table.toChildrenArray("DBColumn");
      int identityCount = 0;
      String identityKind = null;
      if (columns != null) {
         for (ModelElement3 e : columns) {
            Column c = (Column)e;
            if (c.isIdentity()) {
               identityCount++;
               if (identityCount > 1) return null;    // more than one identity column
               identityKind = c.getIdentityKind();
            }
         }
      }
      return identityKind;
   }

   /**
    * Follows the reference chain recursively down to a key column that has none, and uses that
    * column's value and data type. A null value is never quoted; otherwise quoting depends only on
    * the type code.
    */
   private ColumnValue toKeyValue(KeyColumn keyCol) {
      ModelElement3 refColumn = keyCol.getReference();
      if (refColumn != null) return toKeyValue((KeyColumn)refColumn);
      boolean quoted = false;
      String value = keyCol.getValue();
      if (value != null) {
         DataType2 dataType = DataTypes.lookup(keyCol.getColumn().getDataType());
         if (dataType != null) {
            // type codes whose values are written as quoted literals
            switch (dataType.getTypeCode()) {
               case 8:
               case 9:
               case 10:
               case 14:
               case 15:
                  quoted = true;
                  break;
            }
         }
      }
      return new ColumnValue(value, quoted);
   }
}
