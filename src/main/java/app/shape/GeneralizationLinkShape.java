package app.shape;

import app.diagram.Connector;

/**
 * The line of a generalization.
 */
public interface GeneralizationLinkShape extends Connector {

    /** Sets the option value the generalization's menu chose for it. */
    void setValue(int value);
}
