package app.viewpoint;

/**
    A filter to use against available and selected names.
*/
public interface NameFilter
{
    /**
     * Returns true to keep the name in view; rejected names are held aside, not discarded.
     */
    public boolean accepts(String name);
}
