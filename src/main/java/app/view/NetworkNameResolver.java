package app.view;

import app.diagram.Diagram2;

/**
 * A diagram on which networks join the nodes of a network: a relationship of that kind shown on one is never taken as invalid
 * (RelationshipDeleter).
 */
public interface NetworkNameResolver extends Diagram2 {
}
