/*
 * Holds a single string key and exposes it through the KeyedItem interface for ordering.
 */
package app.ribbon.menu;

import app.ordering.KeyedItem;

final class KeyedStringItem implements KeyedItem {
    final String key;
    
    KeyedStringItem(String key) {
        this.key = key;
    }
    
    public String getKey() {
        return key;
    }

}
