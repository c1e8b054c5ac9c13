package app.diagram;

import app.shape.ValueTypeCompartments;

/**
 * A value type of a block definition diagram of the in-memory diagram model (shape type
 * "SysMLValueType"), whose compartment options ("showOperations", "showProperties") are its
 * properties.
 */
public class MemoryValueTypeShape extends MemoryShape implements ValueTypeCompartments {

    /** The shape type of a value type. */
    public static final String TYPE = "SysMLValueType";

    public MemoryValueTypeShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public int getShowOperations() {
        return intValue("showOperations");
    }

    public void setShowOperations(int option) {
        put("showOperations", option);
    }

    public int getShowProperties() {
        return intValue("showProperties");
    }

    public void setShowProperties(int option) {
        put("showProperties", option);
    }

    public int getOperationsOption() {
        return getShowOperations();
    }

    public void setOperationsOption(int option) {
        setShowOperations(option);
    }

    public int getPropertiesOption() {
        return getShowProperties();
    }

    public void setPropertiesOption(int option) {
        setShowProperties(option);
    }
}
