/*
 * Gives each object one stable name that is unique among all the names handed out so far; a null
 * object gets a name that is never cached or reserved.
 */
package v.util;

import java.util.HashMap;

public class UniqueNamer {
    private final HashMap nameCache = new HashMap();


    /* ----- CACHE ----- */

    private final void cacheName(Object model, String name) {
        if(model != null) {
            if(name != null) {
                // cache given name
                nameCache.put(model, name);
            } else {
                // clear previously cached name
                nameCache.remove(model);
            }
        }
    }

    private final String getCachedName(Object model) {
        if(model != null) {
            return (String)nameCache.get(model);
        }
        return null;
    }

    public final String uniqueName(Object model, String name) {
        // look up existing name
        String val = getCachedName(model);
        if(val != null) {
            return val;
        }

        // create a new unique name
        if(name == null) name = "";

        // Characters other than letters, digits and underscore are removed, so "Order Item"
        // becomes "OrderItem". When nothing is left, the result is "Unnamed".
        name = name.replaceAll("[^a-zA-Z0-9_]", "");
        if(name.length() == 0) {
            name = "Unnamed";
        }

        val = name;
        // Suffixes start at 2: with "Order" taken the next name is "Order2", then "Order3". Each
        // check scans every cached name.
        for(int i = 1; nameCache.containsValue(val); val = name + (++i));

        // cache unique name
        cacheName(model, val);

        return val;
    }
}
