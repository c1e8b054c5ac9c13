/*
 * Node holding an array of name specs as given. getItems returns the same array as getSpecs, and
 * both are null until set.
 */
package app.model;

/**
 * Holds a list of NameSpecs.
 *
 */

public class NameSpecs extends BaseNode
{
    public NameSpecs(Workspace2 owner)
    {
        super(owner);
    }

    public NameSpec[] getSpecs()
    {
        return specs;
    }

    public void setSpecs(NameSpec[] specs)
    {
        this.specs = specs;
    }

    private NameSpec[] specs;

    public NameSpec[] getItems()
    {
        return getSpecs();
    }
}
