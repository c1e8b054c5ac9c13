package app.view;

import app.diagram.Diagram2;

/**
 * A diagram on which communication paths join the nodes of an infrastructure: a relationship of that kind shown on one is never taken as invalid
 * (RelationshipDeleter).
 */
public interface ModelNameResolver extends Diagram2 {
}
