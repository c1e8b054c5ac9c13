package app.model;

/**
 * Holds a source and target name pair, both null until set.
 */
public class Link2 extends Item
{

    public Link2(Workspace2 owner)
    {
        super(owner);
    }

    public String getTarget()
    {
        return target;
    }

    public void setTarget(String target)
    {
        this.target = target;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    private String target;
    private String source;
}
