/*
 * Keeps an ordered list of distinct Element2 objects, hands them to a SelectionListener as an
 * array, and counts those hand-offs. One process-wide current selection can be parked with save
 * and brought back with restore. A byte-array cache lives beside the elements: clear keeps it, and
 * clearCache empties both.
 */
package app.selection;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import app.util.Logger;

/*
 Besides the selected elements, a selection keeps a cache of binary data
 stored and looked up by namespace and name (see store and lookup).
*/


public class Selection
{

    /**
     * Shared process-wide; save and restore swap this reference.
     */
    private static Selection current = new Selection();

    public static Selection getCurrent()
    {
        return Selection.current;
    }


    /**
     * Returns an independent selection that save and restore leave alone.
     */
    public static Selection create() {
        return new Selection();
    }

    private Selection()
    {
        elements = new Vector();
    }

    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    /**
     * setMode accepts any int; nothing here limits it to MODE_SINGLE or MODE_MULTI.
     */
    private int mode = MODE_SINGLE;

    /**
     * Counts dispatch calls that had a listener since the last clear.
     */
    private int changeCount = 0;

    private Vector elements;


    public void add(Element2 element)
    {
        // Vector.contains uses equals, so an element equal to one already held is ignored, and
        // attachTo runs only on the first add.
        if (element != null && !elements.contains(element))
        {
            elements.add(element);
            element.attachTo(this);
        }
    }

    public void remove(Element2 element)
    {
        if (element != null)
        {
            elements.remove(element);
        }
    }

    public boolean hasElements()
    {
        return (!elements.isEmpty());
    }

    public int size()
    {
        return elements.size();
    }

    public Element2 elementAt(int index)
    {
        // An index out of range is logged and yields null; for example, index 3 on a two-element
        // selection returns null.
        try
        {
            return ((Element2)elements.get(index));
        }
        catch (Exception ex)
        {
            Logger.logException(ex);
        }
        return null;
    }
    
    public Element2[] toArray()
    {
        // A fresh array each time, so a listener that changes the array does not change this
        // selection.
        Element2[] result = new Element2[elements.size()];
        elements.toArray(result);
        return result;
    }


    public Iterator iterator()
    {
        return (elements.iterator());
    }


    public boolean validateAll(SelectionListener listener) {
        if (null == listener) {
            return false;
        }

        if (hasElements()) {
            boolean valid = true;

            // Stops at the first element that refuses: if the answers would be true, false, true,
            // the third element is never asked. A null listener or an empty selection gives false.
            for (Iterator iterator = iterator(); valid && iterator.hasNext();)
            {
                valid &= ((Element2)iterator.next()).accepts(listener);
            }
            return valid;
        }
        else {
            return false;
        }
    }

    public void dispatch(SelectionListener listener, boolean force, Point cursor, boolean shiftDown) {
        if (listener != null) {
            // The count rises before the listener runs, so a dispatch whose handler throws is
            // still counted.
            changeCount++;
            listener.handleSelectionWithFlag(toArray(), this, force, cursor, shiftDown);
        }
    }


    public void clear()
    {
        elements.clear();
        changeCount = 0;
    }

    public int getChangeCount()
    {
        return changeCount;
    }

    public int getMode()
    {
        return mode;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }




    public boolean contains(Element2 element)
    {
        return elements.contains(element);
    }


    /**
     * Removes all selected objects as it is by clear method
     * and disables cache
     */
    public void clearCache()
    {
        clear();
        if (cache != null)
        {
            cache.clear();
            cache = null;
        }
        if (cacheKeys != null)
        {
            cacheKeys.clear();
            cacheKeys = null;
        }
    }


    /**
     * cacheKeys records every stored key, even one stored with null data, so lookup can tell
     * "stored without bytes" from "never stored". For example, store("ns", "a", null) then
     * lookup("ns", "a") gives a BinaryData whose data is null, while lookup("ns", "b") gives null.
     */
    private Hashtable<String, byte[]> cache = null;
    private ArrayList<String> cacheKeys = null;

    public BinaryData lookup(String namespace, String name)
    {
        BinaryData result = null;
        if (namespace != null && name != null)
        {
            String key = cacheKey(namespace, name);
            if ((cacheKeys != null) && cacheKeys.contains(key))
            {
                result = new BinaryData();
                if (cache != null)
                {
                    result.setData(cache.get(key));
                }
            }
        }
        return result;
    }


    public void store(String namespace, String name, byte[] data)
    {
        if (namespace != null && name != null)
        {
            String key = cacheKey(namespace, name);
            if (cacheKeys == null)
            {
                // contains on this ArrayList is a linear scan, so each store checks every key seen
                // so far.
                cacheKeys = new ArrayList<String>(2000);
            }
            if (!cacheKeys.contains(key))
            {
                cacheKeys.add(key);
            }
            if (data != null)
            {
                if (cache == null)
                {
                    cache = new Hashtable<String, byte[]>(500);
                }
                // The array reference is kept, not copied. Storing null for an existing key leaves
                // the earlier bytes: store(k, b1) then store(k, null) still looks up b1.
                cache.put(key, data);
            }
        }
    }


    private String cacheKey(String namespace, String name)
    {
        // Joins the two parts with a newline, so ("ns", "a") becomes "ns\na".
        return new StringBuffer(namespace).append('\n').append(name).toString();
    }



    /**
     * Holds at most one parked selection, so a second save before restore does nothing and nesting
     * is not stacked.
     */
    private static Selection saved = null;

    public static void save() {
        if (saved == null) {
            saved = current;
            // The fresh selection starts empty; restore discards it along with anything added
            // while it was current, and restore without a save does nothing.
            current = new Selection();
        }
    }

    public static void restore() {
        if (saved != null) {
            current = saved;
            saved = null;
        }
    }

}
