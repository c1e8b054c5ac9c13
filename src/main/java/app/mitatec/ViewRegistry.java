/*
 * Keeps views in a Hashtable by key; only the first registration for a key is kept.
 */
package app.mitatec;

import java.util.Enumeration;
import java.util.Hashtable;

import app.util.Logger;

public class ViewRegistry {

    private Hashtable views = new Hashtable();

    public void registerView(Object key, Object view) {
        // A null key or view, or a key already present, is only logged, and the existing mapping
        // stays.
        if(key != null && view != null && !this.views.containsKey(key))
            this.views.put(key, view);
        else
            Logger.severe("Error on register view, key: "+ key + ", value: " + view);
    }

    public void unregisterView(Object key) {
        if(key != null)
            this.views.remove(key);
    }

    public Enumeration getKeys() {
        return this.views.keys();
    }

    public Enumeration getValues() {
        return this.views.elements();
    }

    public int size() {
        return this.views.size();
    }

    /**
     * Hashtable rejects null keys, so getView and hasView throw NullPointerException for null.
     */
    public Object getView(Object key) {
        return this.views.get(key);
    }

    public boolean hasView(Object key) {
        return this.views.containsKey(key);
    }

    public void clearViews() {
        this.views.clear();
    }
}
