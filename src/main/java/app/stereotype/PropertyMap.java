package app.stereotype;

import app.diagram.importer.ImportContext;
import app.model14.Element2;

/**
 * A map which useful to switch from textual names of a property to an internal reference and back.
 *
 */
public class PropertyMap {

    /** Name is the name of the property */
    public final String name;

    /** Entries contains the actual definition */
    public final PropertyEntry[] entries;

    /** Reference to the automatic fallback entry, if any */
    public final PropertyEntry fallback;

    /**
     * Creates a new property map.
     */
    public PropertyMap(String name, PropertyEntry[] entries, PropertyEntry fallback) {
        this.name = name;
        this.entries = entries;
        this.fallback = fallback;
    }

    /** 
     * Method lookupValue finds the property and returns the given value
     * as the property.
     */
    public final String lookupValue(Element2 target, String original, String value, ImportContext context) {
        // A null value matches no entry and goes straight to the fallback.
        if(value != null) {
            for(int i = 0; i < entries.length; i++) {
                if(value.equals(entries[i].key))
                    return entries[i].value;
            }
        }
        // The fallback always wins over the original, so the unknown message is logged only when
        // no fallback exists.
        if(fallback != null)
            return fallback.value;
        // Unknown Property found
        context.logMessage("UNKNOWN Property on Stereotype Model Type: " + target.getId() + ":" + target.getAuthor() + ", " + name + ", " + value);
        return original;
    }

    /** mapValue converts a label back to a value */
    public final String mapValue(String original, String label) {
        // Entries are matched by key but the label is returned; an unmatched label gives the
        // fallback label, then the original.
        if(label != null) {
            for(int i = 0; i < entries.length; i++) {
                if(label.equals(entries[i].key))
                    return entries[i].label;
            }
        }
        if(fallback != null)
            return fallback.label;
        return original;
    }

    /**
     * containsValue checks if the member value is equal to that property
     * value or a fallback is set and that a concrete value is set.
     */
    public boolean containsValue(String value) {
        // Entry values must not be null, as equals is called on them; a null argument simply
        // matches nothing.
        for(int i = 0; i < entries.length; i++) {
            if(entries[i].value.equals(value))
                return true;
        }
        if(fallback != null)
            return fallback.value.equals(value);
        return false;
    }

}
