package v.rulestable;

import app.model.ModelElement3;

/**
     A condition or action row of a rules table. The row holds one cell value
    for each column (rule) of the rules table.
 */
public class Rule
{
    /**
     * Back reference used only to look up the table's columns by position.
     */
    private RuleTable table;
    private String label;
    private ModelElement3 definition;
    /**
     * Indexed by column position in the owning table, so its order must match
     * RuleTable.getColumns.
     */
    private final String[] values;
    private final ModelElement3[] cellDefinitions;

    /**
         Create a new rule description object. The rule pertains to a single
         rules table.
         The label passed to this constructor is the label of the row of the
         respective condition or action.
         The length of the value array and the cell definition array must be the
         length of the columns array of the rules table.
     */
    public Rule( RuleTable table, String label, ModelElement3 definition, String[] values, ModelElement3[] cellDefinitions )
    {
        this.table = table;
        this.label = label;
        this.definition = definition;
        this.values = values;
        this.cellDefinitions = cellDefinitions;
    }
    
    /**
         Return the label of the rule row of the decision table.
     */
    public String getLabel()
    {
        return label;
    }
    
    /**
         Return the definition of the row of the decision table which pertains to
         this rule.
     */
    public ModelElement3 getDefinition()
    {
        return definition;
    }
    
    // Relationships with the rules table
    
    /**
         Return the values associated with each column of the rules
         table.
         
         @return array of values
     */
    public Object[] getValues()
    {
        // Returns the internal array itself, so changes made by the caller affect this row.
        return values;
    }            

    /**
         Return the value of the column at the specified index.
         
         @param index index of the column in the rules table
     */
    public Object getValue( int index )
    {
        // Throws ArrayIndexOutOfBoundsException for an index outside the values array.
        return values[index];
    }
    
    /**
         Return the value for the specified column of the 
         rules table.
     */
    public Object getValueFor( Column column )
    {
        int idx = indexOfColumn( column );
        return (idx > -1 ? getValue( idx ) : null);
    }

    // Options
    
    /**
         Return the definition of the cell at the specified column index.
     */
    public ModelElement3 getCellDefinition( int index )
    {
        return cellDefinitions[index];
    }
    
    /**
        Return the text of the cell at the specified column index.
        
        @return the cell text, or null if no value is set
     */
    public String getText( int index )
    {
        Object val = values[index];
        // A null cell yields null rather than an empty string.
        return (val == null ? null : val.toString());
    }

    /**
         Get the text value at the specified cell, specified by the 
         column object.
         
         @param column  column of the rules table within which the
             cell is located
         @return the text value at the cell, or null if the column is not
             part of the rules table or no value is set
     */
    public String getTextFor( Column column )
    {
        int idx = indexOfColumn( column );
        return (idx > -1 ? getText( idx ) : null);
    }
    
    // Private interface
    
    /* Return the index of the specified column in the rules table. -1 is returned
      if the column is not found.
     */
    private int indexOfColumn( Column column )
    {
        // Columns are matched with equals, and Column does not override it, so only the same
        // instance is found.
        Column[] columns = table.getColumns();
        int len = (columns == null ? 0 : columns.length);

        for (int i = 0;  i < len;  i++)
        {
            // A null column argument throws NullPointerException here, unless the table has no
            // columns.
            if (column.equals( columns[i] ))
                return i;
        }
        return -1;
    }
    
}
