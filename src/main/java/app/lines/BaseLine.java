package app.lines;

import app.diagram.Connector;
import app.style.Attributes2;

/**
 * A connector drawn as a line, whose line attributes (colour, thickness, stroke) can be read and
 * set.
 */
public interface BaseLine extends Connector {

    /** The line's attributes: those of the connector's line model. */
    default Attributes2 getAttributes() {
        return getLineModel();
    }
}
