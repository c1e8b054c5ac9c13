package app.tree9;

import app.graph.Cursor2;

/**
 * Itérateur qui rend pour chaque enfant l'objet qui lui est associé dans la map.
*/
class MappedChildIterator implements Cursor2
{
    Cursor2 inner;
    private final MappedTreeNode owner;

    public MappedChildIterator(MappedTreeNode un_owner, Cursor2 un_cursor)
    {
        owner = un_owner;
        inner = un_cursor;
    }

    public void advance()
    {
        inner.advance();
    }

    public boolean hasCurrent()
    {
        return inner.hasCurrent();
    }

    public void retreat()
    {
        inner.retreat();
    }

    public int index()
    {
        return inner.index();
    }

    public int size()
    {
        return inner.size();
    }

    public void resetForward()
    {
        inner.resetForward();
    }

    public void resetBackward()
    {
        inner.resetBackward();
    }

    /**
     * Returns null for a child with no entry in the owner's map.
     */
    public Object get()
    {
        // afin de mapper le basicnode vers son objet dans la map
        BasicTreeNode unNode = (BasicTreeNode)inner.get();

        return owner.map.get(unNode);
    }

} // end of class
