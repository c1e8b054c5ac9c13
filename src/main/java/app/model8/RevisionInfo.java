/*
 * Holds a revision span from start to end, with a label, a selection flag and an index; start and
 * end begin at 0.
 */
package app.model8;

public class RevisionInfo
{
    private int start;
    private int end;
    private String label;
    private boolean selected;
    /**
     * -1 means setIndex has not yet stored another value.
     */
    private int index = -1;
    
    public boolean isSelected()
    {
        return this.selected;
    }
    
    public void setSelected( boolean selected )
    {
        this.selected = selected;
    }
    
    public int getIndex()
    {
        return this.index;
    }
    
    public void setIndex( int index )
    {
        this.index = index;
    }
    
    public int getStart()
    {
        return start;
    }

    public void setStart( int start )
    {
        this.start = start;
    }

    public int getEnd()
    {
        return end;
    }

    public void setEnd( int end )
    {
        this.end = end;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel( String label )
    {
        this.label = label;
    }
}
