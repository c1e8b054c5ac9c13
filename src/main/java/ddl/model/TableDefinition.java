package ddl.model;

/**
 * A TableDefinition describes the definition of a table.
 */
public class TableDefinition {

  private String name;
  /**
   * Lines up index by index with each row's column values. It is null when the table has no
   * columns.
   */
  private String[] columnNames;
  private RowDefinition[] rows;
  /**
   * Set by TableBuilder only when non-empty. Otherwise it stays null.
   */
  private String comment;
  /**
   * Identity kind from TableBuilder. It is null when the table has zero or more than one identity
   * column.
   */
  private String extraDdl;

 /**
  * Constructs a TableDefinition for a table, "name".
  */
  public TableDefinition(String name) {
    this.name = name;
  }

 /**
  * Method getName.
  * @return String
  */
  public String getName() {
    return name;
  }

 /**
  * Method setName.
  * @param name
  */
  public void setName(String name) {
    this.name = name;
  }

 /**
  * Method getColumnNames.
  * @return String[]
  */
  public String[] getColumnNames() {
    return columnNames;
  }

 /**
  * Method setColumnNames.
  * @param columnNames
  */
  public void setColumnNames(String[] columnNames) {
    // Stores the array as given, so later changes to it show through.
    this.columnNames = columnNames;
  }

 /**
  * Method getRows.
  * @return RowDefinition[]
  */
  public RowDefinition[] getRows() {
    return rows;
  }

 /**
  * Method setRows.
  * @param rows
  */
  public void setRows(RowDefinition[] rows) {
    // Stores the array as given. TableBuilder always passes a non-null, possibly empty array.
    this.rows = rows;
  }
  
  public void setComment(String comment) {
     this.comment = comment;
  }
  
  public String getComment() {
     return comment;
  }

  public void setExtraDdl(String extraDdl) {
     this.extraDdl = extraDdl;
  }

  public String getExtraDdl() {
     return extraDdl;
  }
}
