package app.stereotype;

import app.model14.ClassNode;

/** 
 * Builds the specified property from a value in the definition.
 *
 */
public class DefaultStringResolver extends PropertyBase implements StringResolver {

    /** Fallback value of the definition */
    private final String fallbackValue;
    
    /**
     * Creates a new property builder without a fallback value.
     */
    public DefaultStringResolver(String name, String label) { this(name, label, null); }
    
    /**
     * Creates a new property builder which resolves a value from the definition.
     */
    public DefaultStringResolver(String name, String label, String fallbackValue) {
        super(name, label);
        this.fallbackValue = fallbackValue;
    }

    /**
     * resolveName returns the name of this property.
     */
    public String resolveName(String oldValue, ClassNode construct) {
        // The old value and definition are ignored; the configured name is always returned.
        return super.getName();
    }
    
    /** Returns the label for this object. */
    public String resolveLabel(String oldValue, ClassNode construct) {
        return super.getLabel();
    }

    /** resolveOrDefault returns the fallback value if the old value is known, otherwise the default value. */
    public String resolveOrDefault(String oldValue, String defaultValue, ClassNode construct) {
        // A null fallback makes a known value resolve to null.
        if(super.containsValue(oldValue))
            return fallbackValue;
        return defaultValue;
    }
    
}
