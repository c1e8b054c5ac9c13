package app.shapes;

import java.util.ArrayList;
import java.util.List;

import app.containers.ElementContainer;
import app.diagram.MemoryConnector;
import app.diagram.MemoryDiagram;
import app.view.DiagramNode;

/**
 * A link of a collaboration diagram (shape type "CollaborationLink") with the message shapes
 * attached to it, its ends.
 */
public class CollaborationLinkConnector extends MemoryConnector {

    private List<ElementContainer> ends = new ArrayList<ElementContainer>();

    public CollaborationLinkConnector(String id, MemoryDiagram diagram) {
        super("CollaborationLink", id, diagram);
    }

    /** Attaches the message shape to the link, once. */
    public void attachContainer(ElementContainer container) {
        if (ends == null) {
            ends = new ArrayList<ElementContainer>();
        }
        if (!ends.contains(container)) {
            ends.add(container);
            container.setConnectorTarget(this);
        }
    }

    /** The message shapes attached to the link. */
    public int getCount() {
        return ends == null ? 0 : ends.size();
    }

    public ElementContainer getEnd(int index) {
        return ends.get(index);
    }

    /** Replaces the message shapes; null drops them all. */
    public void setEnds(List<ElementContainer> ends) {
        this.ends = ends;
    }

    /** The first message shape attached. */
    public DiagramNode getFirst() {
        return getEnd(0);
    }

    /** The last message shape attached (the first, when it is the only one). */
    public DiagramNode getSecond() {
        return getEnd(getCount() - 1);
    }
}
