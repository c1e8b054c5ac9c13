package app.model;

import java.util.Map;

/**
 * The customization of the code generated for an attribute: the values ("properties", a name to
 * value map) that replace what the generator would otherwise write for the attribute's field.
 */
public interface AttributeCustomization extends ModelElement3 {

    /** The customized values by property name of the code element; null where none is set. */
    default Map getProperties() {
        Object properties = getModelPropertyByName("properties").getValue();
        return properties instanceof Map ? (Map) properties : null;
    }
}
