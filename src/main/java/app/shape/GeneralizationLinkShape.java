package app.shape;

import app.diagram.Connector;

/**
 * The line of a generalization.
 */
public interface GeneralizationLinkShape extends Connector {
}
