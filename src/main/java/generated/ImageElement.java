package generated;

import app.diagram.Connector;
import app.diagram.DiagramElement;

/**
 * A connector of a diagram whose ends may be other connectors: the connector at its from end and
 * at its to end, where no shape is there.
 */
public interface ImageElement extends Connector {

    DiagramElement getFromEnd();

    DiagramElement getToEnd();
}
