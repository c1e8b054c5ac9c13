/*
 * Wraps a Vector of UndoItems with null-safe access: add skips nulls and items already present
 * while insert and insertAt do not, and get and last log an error and return null instead of
 * throwing. insertIntoGroup folds a new item into the trailing UndoGroup, and getItems exposes the
 * live vector to UndoGroup.apply.
 */
package app.undo4;

import java.util.Vector;

/**
 * Liste simple d'éléments {@link UndoItem} utilisée en interne par l'historique.
 */
public class UndoItemList
{
    private java.util.Vector items;
    public UndoItemList()
    {
        items = new java.util.Vector();
    }

    public void add(UndoItem _item)
    {
        if ((_item != null) && !items.contains(_item))
        {
            items.add(_item);
        }
    }

    void insert(UndoItem _item, boolean _before)
    {
        if (_before)
        {
            items.add(0, _item);
        }
        else
        {
            items.add(_item);
        }
    }

    public boolean remove(UndoItem _item)
    {
        if (_item != null)
        {
            return items.remove(_item);
        }
        return false;
    }

    public void removeAt(int _index)
    {
        // An out-of-range index makes get return null, and remove(null) then does nothing.
        remove(get(_index));
    }

    public UndoItem get(int _index)
    {
        UndoItem result = null;
        try
        {
            result = (UndoItem)items.get(_index);
        }
        catch (Exception _x)
        {
            app.util.Logger.error(_x);
            result = null;
        }
        return result;
    }

    public int size()
    {
        return items.size();
    }

    public java.util.Iterator iterator()
    {
        return items.iterator();
    }

    public UndoItem[] toArray()
    {
        UndoItem[] result = new UndoItem[items.size()];
        result = (UndoItem[])items.toArray(result);
        return result;
    }

    public UndoItem last()
    {
        UndoItem result = null;
        try
        {
            result = (UndoItem)items.lastElement();
        }
        catch (Exception _x)
        {
            app.util.Logger.error(_x);
            result = null;
        }
        return result;
    }

    public void clear()
    {
        UndoItem[] _items = toArray();
        // Each item's key is cleared before the item is removed, going from last to first.
        for (int i = _items.length - 1; i >= 0; i--)
        {
            _items[i].clearKey();
            remove(_items[i]);
        }
    }

    public boolean isEmpty()
    {
        return items.isEmpty();
    }

    public UndoItem removeFirst()
    {
        UndoItem result = null;
        // On an empty list this logs the index error from get and returns null.
        result = get(0);
        remove(result);
        return result;
    }

    public UndoItem removeLast()
    {
        UndoItem result = null;
        result = last();
        remove(result);
        return result;
    }

    void insertIntoGroup(UndoItem _item, boolean _before)
    {
        // last logs and returns null on an empty list, and then the item is not stored at all;
        // UndoGroup.createItem checks isEmpty first for this reason.
        UndoItem _last = last();
        if (_last != null)
        {
            UndoGroup _group = null;
            if (_last instanceof UndoGroup)
            {
                _group = (UndoGroup)_last;
            }
            else
            {
                // L'ancien dernier élément doit être déplacé dans le nouveau groupe
                _group = new UndoGroupImpl();
                // For list [A, B] with B not a group and new item C, the list becomes [A, G],
                // where G holds B then C, or C then B when _before is true.
                remove(_last);
                add(_group);
                _group.addItem(_last);
            }
            _group.insertItem(_item, _before);
        }
    }

    void insertAt(UndoItem _item, boolean _before)
    {
        if (_before)
        {
            items.add(0, _item);
        }
        else
        {
            items.add(_item);
        }
    }

    void sort(java.util.Comparator comparator)
    {
        java.util.Collections.sort(items, comparator);
    }

    Vector getItems()
    {
        // The live vector is returned, so callers such as UndoGroup.apply can clear and refill it
        // directly.
        return items;
    }
}
