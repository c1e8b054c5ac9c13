/*
 * Element2 that does nothing: attach, detach and addChild are empty, every check answers true, and
 * hitTest returns null. In a Selection, it passes validateAll for any non-null listener.
 */
package app.selection;

public class NullElement implements Element2
{
    public void attachTo(Selection sel)
    {
    }


    public void detachFrom(Selection sel)
    {
    }

    public boolean accepts(SelectionListener listener)
    {
        return true;
    }

    public boolean isSelectable()
    {
        return true;
    }

    public Element2 hitTest(SelectionListener listener, boolean workingMode, boolean hiddenFocus)
    {
        return null;
    }


    public void addChild(Element2 child)
    {
    }

    public boolean isMovable()
    {
        return true;
    }

}
