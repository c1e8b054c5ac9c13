/*
 * Holds one mutable label string, which is null until setLabel is called.
 */
package app.model8;

public class LabelHolder
{
    private String label = null;
    
    public LabelHolder()
    {
    }
    
    public String getLabel()
    {
        return this.label;
    }
    
    public void setLabel( String label )
    {
        this.label = label;
    }
}
