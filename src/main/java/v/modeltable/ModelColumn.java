package v.modeltable;

import app.model.ColumnDefinition;

/**
     A column of a model table, with its label and definition.
 */
public class ModelColumn
{
    /**
     * The definition must be non-null, since getWidth delegates to it.
     */
    private String label;
    private ColumnDefinition definition;

    /**
         Create a new column description.
     */
    public ModelColumn( String label, ColumnDefinition definition )
    {
        this.label = label;
        this.definition = definition;
    }

    /** 
         Return the label of this column.
     */
    public String getLabel()
    {
        return label;
    }
    
    /**
         Return the definition of this column.
     */
    public ColumnDefinition getDefinition()
    {
        return definition;
    }
    
    public int getWidth()
    {
        return definition.getWidth();
    }
}
