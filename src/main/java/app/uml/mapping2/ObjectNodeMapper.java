package app.uml.mapping2;

import app.mapping2.NodeMapper;

/**
 * Maps ObjectNode elements through the generic node mapping.
 */
public class ObjectNodeMapper extends NodeMapper {
    public ObjectNodeMapper() {
        super("ObjectNode");
    }
}
