package app.model;

/**
 * A specifier that holds two names.
 *
 */

public class NameSpec
{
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

    private String source;
    private String target;
}
