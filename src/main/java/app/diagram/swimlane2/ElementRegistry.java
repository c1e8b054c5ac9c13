package app.diagram.swimlane2;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps XMI ids, such as the ids of graph connectors, to the node readers that registered them.
 *
 * @see DiagramNodeBase
 */
public class ElementRegistry {
    /**
     * A later register call with the same id replaces the earlier reader.
     */
    private final Map elements;

    public ElementRegistry() {
        elements = new HashMap();
    }

    public void register(String id, DiagramNodeBase diagramNode) {
        elements.put(id, diagramNode);
    }

    /**
     * Returns null for an unknown id.
     */
    public DiagramNodeBase lookup(String id) {
        return (DiagramNodeBase) elements.get(id);
    }
}
