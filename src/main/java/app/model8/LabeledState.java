package app.model8;

/**
 * A variant of the process state that allows to attach an arbitrary text label
 * to a process state object.
 */
public class LabeledState extends ProcessStatus
{
    private String label;

    public LabeledState()
    {
    }

    public LabeledState(String label)
    {
        this.setLabel(label);
    }
    
    public void setLabel( String label )
    {
        this.label = label;
    }
    
    public String getLabel()
    {
        return this.label;
    }
}
