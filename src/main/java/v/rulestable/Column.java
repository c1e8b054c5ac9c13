package v.rulestable;

import app.model.ModelElement3;

/**
     A column of a rules table, along with its width and definition.
 */
public class Column
{
    /**
     * Width in pixels, summed by RuleTable into the width of the rules area.
     */
    private int width;
    private ModelElement3 definition;

    /**
         Create a new column description.
     */
    public Column( int width, ModelElement3 definition )
    {
        this.width = width;
        this.definition = definition;
    }

    /** 
         Return the width of this column.
     */
    public int getWidth()
    {
        return width;
    }
    
    /**
         Return the definition of this column.
     */
    public ModelElement3 getDefinition()
    {
        return definition;
    }
    
}
