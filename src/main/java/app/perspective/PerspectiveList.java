package app.perspective;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * List of perspectives
 */
public class PerspectiveList {
    /**
     * Holds Perspective objects in insertion order; duplicates are allowed.
     */
    private List perspectives = new ArrayList();

    public PerspectiveList()
    {
        //default constructor
    }

    public void add(Perspective p)
    {
        perspectives.add(p);
    }

    public void addAll(PerspectiveList list)
    {
        // Shares the element references of the other list; the Perspective objects themselves are
        // not copied.
        perspectives.addAll(list.perspectives);
    }

    public Perspective get(int index)
    {
        // Out-of-range indexes, including -1 for no selection, give null instead of an exception.
        if (index < 0 || index >= size()) {
            return null;
        }

        return (Perspective) perspectives.get(index);
    }

    public int size()
    {
        return perspectives.size();
    }

    public void clear()
    {
        perspectives.clear();
    }

    /**
     * Attempts to find a perspective by id
     * @param name the id to search by
     * @return the perspective or <code>null</code> if not found
     */
    public Perspective findByName(String name)
    {
        if (name == null) {
            return null;
        }

        for (Iterator i = perspectives.iterator(); i.hasNext();) {
            Perspective p = (Perspective) i.next();
            if (name.equals(p.getId())) {
                return p;
            }
        }

        return null;
    }

    public Iterator iterator()
    {
        return this.perspectives.iterator();
    }

    /**
     * Removes the perspective with the given id
     * @param selectedName the id of the perspective to remove
     * @return the removed perspective or <code>null</code> if none was removed
     */
    public Perspective removeByName(String selectedName)
    {
        Perspective toRemove = findByName(selectedName);

        if (toRemove == null) {
            return null;
        }
            
        if (perspectives.remove(toRemove)) {
            return toRemove;
        }

        return null;
    }

    /**
     * @return the list of perspectives without the last element
     */
    public Collection withoutLast()
    {
        // A view backed by the list, so changes show through both ways; an empty list gives an
        // exception since the end index is -1.
        return perspectives.subList(0, perspectives.size() - 1);
    }
}
