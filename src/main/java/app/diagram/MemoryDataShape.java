package app.diagram;

import app.shapes.DataObjectShape;
import app.shapes.DataOutputShape;
import app.shapes.DataStoreShape;

/**
 * A data object, data input, data output or data store of a business process diagram of the
 * in-memory diagram model, with the data state it shows.
 */
public class MemoryDataShape extends MemoryShape implements DataObjectShape, DataOutputShape, DataStoreShape {

    /** Whether a shape type is one of the data shapes. */
    static boolean isData(String type) {
        return "BPDataObject".equals(type) || "BPDataInput".equals(type) || "BPDataOutput".equals(type)
                || "BPDataStore".equals(type);
    }

    public MemoryDataShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }

    public String getDataStateId() {
        return (String) props.get("dataStateId");
    }

    public void setDataStateId(String id) {
        put("dataStateId", id);
    }
}
