package app.stereotype;

import app.diagram.importer.ImportContext;
import app.model14.Element2;

/** 
 * Builds the specified property for a model element.
 */
public class ElementValueResolver extends PropertyBase implements ElementStringResolver {

    /** Fallback value of the model element tagged value */
    private final String fallbackValue;
    
    /**
     * Creates a new property builder without a fallback value.
     */
    public ElementValueResolver(String name, String label) { this(name, label, null); }
    
    /**
     * Creates a new property builder which resolves a value from the model element.
     */
    public ElementValueResolver(String name, String label, String fallbackValue) {
        super(name, label);
        this.fallbackValue = fallbackValue;
    }
    
    /** resolveElement returns the name of this property. */
    public String resolveElement(String oldValue, Element2 construct, ImportContext context) {
        // Returns the configured name regardless of the element or old value.
        return super.getName();
    }
   
    /** Returns the label for this object. */
    public String resolveElementLabel(String oldValue, Element2 construct) {
        return super.getLabel();
    }
    
    /** Returns the fallback value if the old value is known, otherwise the default value. */
    public String resolveElementOrDefault(String oldValue, String defaultValue, Element2 construct) {
        // Without a fallback value, a known old value resolves to null.
        if(super.containsValue(oldValue))
            return fallbackValue;
        return defaultValue;
    }
}
