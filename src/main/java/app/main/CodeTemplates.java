/*
 * Declares builders that return SQL statement text for a table name and arrays of column names.
 * One family takes the table first, as in selectAll, insert, update, delete and dropTable; the
 * other takes the columns first, as in selectColumns, insertInto, updateSet and deleteWhere.
 */
package app.main;

public interface CodeTemplates {
  public abstract String selectAll(String table);
  
  public abstract String insert(String table, String[] columns);
  
  public abstract String update(String table, String[] columnToCondition, String[] columnToUpdate);
  
  public abstract String delete(String table, String[] column);
  
  public abstract String dropTable(String table);
  
  public abstract String selectColumns(String[] columns, String table);
  
  public abstract String insertInto(String[] columns, String table);
  
  public abstract String updateSet(String[] to, String table, String[] from);
  
  public abstract String deleteWhere(String[] column, String table);
  
  public abstract String selectJoin(String[] tables, String[] columns, String[] leftColumns, String[] rightColumns);
}
