package app.diagram;

import app.shape.GeneralizationLinkShape;

/**
 * The line of a generalization of the in-memory diagram model (connector type "Generalization"),
 * whose popup menu (GeneralizationSetSupport) puts its generalization in a generalization set.
 */
public class MemoryGeneralizationConnector extends MemoryConnector implements GeneralizationLinkShape {

    /** The connector type of a generalization. */
    public static final String TYPE = "Generalization";

    public MemoryGeneralizationConnector(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public void setValue(int value) {
        put("value", value);
    }
}
