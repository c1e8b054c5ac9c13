package app.diagram;

import app.diagram.connector.BpAssociationConnector;

/**
 * An association of a business process diagram of the in-memory diagram model (connector type
 * "BPAssociation"), which keeps its own show ID option.
 */
public class MemoryAssociationConnector extends MemoryConnector implements BpAssociationConnector {

    /** The connector type of a business process association. */
    public static final String TYPE = "BPAssociation";

    public MemoryAssociationConnector(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public int getShowIdOption() {
        return intValue("showIdOption");
    }

    public void setShowIdOption(int option) {
        put("showIdOption", option);
    }
}
