package app.diagram;

/**
 * A block definition diagram of the in-memory diagram model, whose compartment options are its
 * properties; value types show their operations and value properties unless the diagram says
 * otherwise.
 */
public class MemoryBlockDefinitionDiagram extends MemoryDiagram implements BlockDefinitionDiagramUI {

    /** The diagram type name the tree gives block definition diagrams. */
    public static final String TYPE = "BlockDefinitionDiagram";

    public MemoryBlockDefinitionDiagram() {
        super(TYPE);
    }

    public int getOperationsDisplay() {
        int display = intValue("operationsDisplay");
        return display == 0 ? 1 : display;
    }

    public void setOperationsDisplay(int display) {
        put("operationsDisplay", display);
    }

    public int getPropertiesDisplay() {
        int display = intValue("propertiesDisplay");
        return display == 0 ? 1 : display;
    }

    public void setPropertiesDisplay(int display) {
        put("propertiesDisplay", display);
    }
}
