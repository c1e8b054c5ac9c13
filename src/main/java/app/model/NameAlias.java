/*
 * Item holding a source name and a target name, both plain strings that stay null until their
 * setters are called.
 */
package app.model;

public class NameAlias extends Item
{
    public NameAlias(Workspace2 owner)
    {
        super(owner);
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public String getTarget()
    {
        return target;
    }

    public void setTarget(String target)
    {
        this.target = target;
    }

    private String target;
    private String source;

}
