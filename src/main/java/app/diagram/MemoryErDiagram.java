package app.diagram;

/**
 * An entity relationship diagram of the in-memory diagram model: a diagram of type "ERDiagram"
 * that keeps its data model level, default schema and column options as diagram properties.
 */
public class MemoryErDiagram extends MemoryDiagram implements ClassDiagram2 {

    /** The diagram type name of entity relationship diagrams. */
    public static final String TYPE = "ERDiagram";

    public MemoryErDiagram() {
        super(TYPE);
        // a new entity relationship diagram is physical, the level that synchronization maps (OrmMapper)
        setDataModel(PHYSICAL);
    }
}
