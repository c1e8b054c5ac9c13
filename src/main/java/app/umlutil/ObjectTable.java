/*
 * Wraps a Hashtable as a first-writer-wins map: putEntry ignores null keys or values and leaves an
 * existing key's value untouched. So putEntry("a",1) followed by putEntry("a",2) still maps "a" to
 * 1; replacing a value needs removeEntry first.
 */
package app.umlutil;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 键值映射表，已存入表中的键不会被替换
 */

public class ObjectTable
{
    private Hashtable entries;    

    public ObjectTable()
    {
        super();
        entries = new Hashtable();
    }

    public void putEntry(Object key,Object value)
    {
        // Hashtable throws on null keys or values, so these are skipped silently instead.
        if (key == null || value == null) return;
        if (this.entries.containsKey(key)) return;

        this.entries.put(key,value);
    }

    public void removeEntry(Object key)
    {
        if (key == null) return;
        this.entries.remove(key);
    }

    public Enumeration getKeys()
    {
        return this.entries.keys();
    }

    public int getSize()
    {
        return this.entries.size();
    }

    public Object getValue(Object key)
    {
        return this.entries.get(key);
    }

    public boolean hasKey(Object key)
    {
        return this.entries.containsKey(key);
    }

    public void clearEntries()
    {
        this.entries.clear();
    }
}
