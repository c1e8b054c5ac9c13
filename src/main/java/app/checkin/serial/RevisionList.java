/*
 * Ordered list of RevisionItem2 kept in a Vector; items are added at the end and read by index or
 * as a typed array copy.
 */
package app.checkin.serial;

import java.util.Vector;

public class RevisionList
{
    private Vector items;

    public RevisionList()
    {
        items = new Vector();
    }

    public RevisionItem2[] toArray()
    {
        RevisionItem2[] result = new RevisionItem2[items.size()];

        items.toArray(result);

        return result;
    }

    public boolean isEmpty()
    {
        boolean result;

        result = false;

        if (size() < 1)
        {
            result = true;
        }

        return result;
    }

    public int size()
    {
        return items.size();
    }

    public void add(RevisionItem2 anItem)
    {
        items.add(anItem);
    }

    public RevisionItem2 get(int anIndex)
    {
        RevisionItem2 result = null;

        // An index of size or more returns null instead of throwing; a negative index still
        // reaches Vector.get and throws.
        if (anIndex < size())
        {
            result = (RevisionItem2) items.get(anIndex);
        }

        return result;
    }
}
