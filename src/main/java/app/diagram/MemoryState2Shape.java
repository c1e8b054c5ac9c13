package app.diagram;

import app.shapes.ContainerNode;

/**
 * A state of a state machine diagram of the in-memory diagram model ("State2"): the shape that
 * holds the regions of a composite state.
 */
public class MemoryState2Shape extends MemoryShape implements ContainerNode {

    public static final String TYPE = "State2";

    public MemoryState2Shape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    /** Kept as its property "contentOffset". */
    public void setContentOffset(int offset) {
        setProperty("contentOffset", Integer.valueOf(offset));
    }
}
