package app.stereotype;

import app.diagram.importer.ImportContext;
import app.model14.Element2;

/**
 * Converts a property value back and forth from the internal reference to a textual value.
 *
 */
public class ElementPropertyMap extends PropertyMap
        implements ElementStringResolver {

    /**
     * Creates a new property map.
     */
    public ElementPropertyMap(String name, PropertyEntry[] entries, PropertyEntry fallback) {
        super(name, entries, fallback);
    }

    /**
     * Converts the specified property from the element to a textual value.
     */
    public String resolveElement(String original, Element2 element, ImportContext context) {
        // The tagged value named after this map is translated; a missing tag falls to the fallback
        // or original.
        String value = element.getTaggedValue(name);
        return super.lookupValue(element, original, value, context);
    }

    /**
     * Returns the label mapped from the tagged value of the element.
     */
    public String resolveElementLabel(String oldValue, Element2 element) {
        // Like resolveElement, but yields the label and logs nothing for unknown values.
        String value = element.getTaggedValue(name);
        return super.mapValue(oldValue, value);
    }

    /**
     * Returns null if the old value is known, otherwise the default value.
     */
    public String resolveElementOrDefault(String oldValue, String defaultValue, Element2 element) {
        // A known old value clears the property with null; anything else takes the default.
        if(super.containsValue(oldValue))
            return null;
        return defaultValue;
    }
    
}
