/*
 * Base for builders that turn selected model elements into SQL text. Subclasses implement delete,
 * insert, update and create generation for a type code. The helpers gather what those builders
 * need: collectTablesAndColumns turns a mixed selection into distinct tables and columns, and
 * collectColumns filters a table's columns by key status and foreign-key use. getNames turns
 * column lists into names, and collectReferencingColumns follows foreign keys among the selected
 * tables. All lists are raw ArrayLists of ModelElement3.
 */
package app.exec;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import app.model.NameUtil;

public abstract class ModelQueryBase {
  protected final ProjectController project;
  
  public ModelQueryBase(ProjectController project) {
    this.project = project;
  }
  
  public abstract String generateDelete(int type, ModelElement3[] elements);
  
  public abstract String generateInsert(int type, ModelElement3[] elements);
  
  public abstract String generateUpdate(int type, ModelElement3[] elements);
  
  public abstract String generateCreate(int type, ModelElement3[] elements);
  
  /**
   * The first pass keeps each Column child whose primaryKey flag matches a requested kind. The
   * second pass, unless incFk is set, removes foreign-key columns, but keeps one if it is a key
   * column and pk is true. For example, with nonPk=true, pk=false and incFk=false, a plain column
   * used in a foreign key is dropped.
   */
  protected ArrayList collectColumns(ModelElement3 table, boolean nonPk, boolean pk, boolean incFk) {
    ArrayList columns = new ArrayList();
    // The table element must also be a ModelParent; otherwise the cast fails.
    Iterator iter = ((ModelParent) table).childIterator("Column");
    if (iter != null) {
      while (iter.hasNext()) {
        ModelElement3 column = (ModelElement3)iter.next();
        
        boolean primaryKey = column.getModelPropertyAsBoolean("primaryKey");
        
        // When both nonPk and pk are false, no column is added.
        if (((nonPk) && (!primaryKey)) || ((pk) && (primaryKey))) {
          columns.add(column);
        }
      }
    }
    ModelElementCollection keys = table.getModelPropertyAsMetaModelElementCollection("foreignKeys");
    if (keys != null) {
      iter = keys.metaModelElementIterator();
      if (iter != null) {
        while (iter.hasNext()) {
          ModelElement3 fk = (ModelElement3)iter.next();
          ModelElementCollection fkColumns = fk.getModelPropertyAsMetaModelElementCollection("columns");
          
          Iterator fkIter = fkColumns.metaModelElementIterator();
          if (fkIter != null) {
            while (fkIter.hasNext()) {
              ModelElement3 column = (ModelElement3)fkIter.next();
              boolean primaryKey = column.getModelPropertyAsBoolean("primaryKey");
              if ((!incFk) && ((!pk) || (!primaryKey))) {
                // Removing a column that is not in the list has no effect, for example a key
                // column when pk was false.
                columns.remove(column);
              }
            }
          }
        }
      }
    }
    return columns;
  }
  
  /**
   * Elements of other types are ignored. A selected column also brings in its parent table, and
   * the contains checks keep both lists free of duplicates in first-seen order. For example,
   * [column A of T1, T1] gives tables [T1] and columns [A].
   */
  protected void collectTablesAndColumns(ModelElement3[] elements, ArrayList tables, ArrayList columns) {
    for (int i = 0; i < elements.length; i++) {
      ModelElement3 element = elements[i];
      if (element.getModelType().equals("Table")) {
        if (!tables.contains(element)) {
          tables.add(element);
        }
      } else if (element.getModelType().equals("Column")) {
        if (!columns.contains(element)) {
          columns.add(element);
        }
        if (!tables.contains(element.getParent())) {
          tables.add(element.getParent());
        }
      }
    }
  }
  
  protected String[] getNames(ArrayList columns) {
    return getNames(columns, false);
  }
  
  /**
   * The names follow the list order; with formatted set they come from NameUtil.formatName,
   * otherwise from the raw element name.
   */
  protected String[] getNames(ArrayList columns, boolean formatted) {
    String[] names = new String[columns.size()];
    int i = 0;
    for (Iterator iter = columns.iterator(); iter.hasNext();) {
      ModelElement3 column = (ModelElement3)iter.next();
      names[(i++)] = (formatted ? NameUtil.formatName(column) : column.getName());
    }
    return names;
  }
  
  /**
   * For each foreign key whose referenced table is also in tables, self-references included, it
   * adds the key's own columns to columnsOut and the referenced table's key columns to tablesOut.
   * There is no duplicate check, so two foreign keys to the same table add its key columns twice.
   */
  protected void collectReferencingColumns(ArrayList tables, ArrayList tablesOut, ArrayList columnsOut) {
    for (Iterator iter = tables.iterator(); iter.hasNext();) {
      ModelElement3 table = (ModelElement3)iter.next();
      ModelElementCollection keys = table.getModelPropertyAsMetaModelElementCollection("foreignKeys");
      if (keys != null) {
        Iterator iterator = keys.metaModelElementIterator();
        if (iterator != null) {
          while (iterator.hasNext()) {
            ModelElement3 fk = (ModelElement3)iterator.next();
            
            ModelElement3 table2 = fk.getModelPropertyAsMetaModelElement("referencedTable");
            if (tables.contains(table2)) {
              ModelElementCollection fkColumns = fk.getModelPropertyAsMetaModelElementCollection("columns");
              Iterator iter2 = fkColumns.metaModelElementIterator();
              
              if (iter2 != null) {
                while (iter2.hasNext()) {
                  columnsOut.add((ModelElement3)iter2.next());
                }
              }
              
              // With nonPk=false, pk=true and incFk=false, only key columns are returned, and key
              // columns that are also foreign-key columns are kept.
              ArrayList array = collectColumns(table2, false, true, false);
              tablesOut.addAll(array);
            }
          }
        }
      }
    }
  }
}
