/*
 * Mutable pair used by ElementStore: key is fixed, value can be replaced by put.
 */
package app.uml.diagram;

import app.xml.XmlElement;

class StoreEntry<T> {
    public final XmlElement key;
    public T value;

    public StoreEntry(XmlElement key, T value) {
        this.key = key;
        this.value = value;
    }
}
