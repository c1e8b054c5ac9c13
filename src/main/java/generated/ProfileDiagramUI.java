package generated;

import app.diagram.Diagram2;

/**
 * A profile diagram: the diagram of a profile's stereotypes.
 */
public interface ProfileDiagramUI extends Diagram2 {

    /** The diagram model that holds the diagram and opens it. */
    @Override
    app.diagram.DiagramModel2 getController();
}
