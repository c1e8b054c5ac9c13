package ddl.model;

/**
 * A RowDefinition is used define the values of a single row.
 */
public class RowDefinition {
  /**
   * One entry per table column, in the order of the column names. TableBuilder fills every slot;
   * an absent value is a ColumnValue holding null.
   */
  private ColumnValue[] columnValues;

 /**
  * Construct a RowDefinition from the given array of ColumnValues.
  */
  public RowDefinition(ColumnValue[] columnValues) {
    // Keeps the array itself rather than a copy.
    this.columnValues = columnValues;
  }

 /**
  * Method getColumnValues.
  * @return ColumnValue[]
  */
  public ColumnValue[] getColumnValues() {
    return columnValues;
  }

 /**
  * Method setColumnValues.
  * @param columnValues
  */
  public void setColumnValues(ColumnValue[] columnValues) {
    this.columnValues = columnValues;
  }
}
