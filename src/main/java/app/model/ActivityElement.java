package app.model;

import app.diagram.Diagram2;

/**
 * A model element that owns a diagram of its own, which its menu and a double click open: a
 * decision table owns its decision table diagram. The owned diagram is its first sub-diagram.
 */
public interface ActivityElement extends ModelElement3 {

    /** The diagram the element owns, or null while it owns none. */
    default Diagram2 getOwnedDiagram() {
        Diagram2[] diagrams = toSubDiagramArray();
        return diagrams != null && diagrams.length > 0 ? diagrams[0] : null;
    }

    /** The owned diagram, under the name the model tree's double click asks it. */
    default Diagram2 getDefinition() {
        return getOwnedDiagram();
    }
}
