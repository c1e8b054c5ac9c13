package app.model;

import java.util.Map;

/**
 * The customization of the code generated for a class: the values ("properties", a name to value
 * map) that replace what the generator would otherwise write for the class's code element.
 */
public interface ClassCustomization extends ModelElement3 {

    /** The customized values by property name of the code element; null where none is set. */
    default Map getProperties() {
        Object properties = getModelPropertyByName("properties").getValue();
        return properties instanceof Map ? (Map) properties : null;
    }
}
