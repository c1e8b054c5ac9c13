package app.diagram;

import v.diagram.MindLinkConnector;

/**
 * A mind map link of the in-memory diagram model (connector type "MindLink"), with its kind.
 */
public class MemoryMindLinkConnector extends MemoryConnector implements MindLinkConnector {

    /** The connector type of a mind map link. */
    public static final String TYPE = "MindLink";

    public MemoryMindLinkConnector(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public void setKind(int kind) {
        put("kind", kind);
    }
}
