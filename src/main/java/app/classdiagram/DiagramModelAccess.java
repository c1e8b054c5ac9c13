/*
 * Lookups from diagram objects: a connector's node, an association's relationship end, and an
 * iterator over a node's items.
 */
package app.classdiagram;

import java.util.Iterator;

import v.model.Association2;
import app.model.RelationshipEnd2;
import app.diagram.Connector;
import app.view.DiagramNode;

interface DiagramModelAccess {

    DiagramNode getDiagram(Connector connector);

    RelationshipEnd2 resolveLayout(Association2 association2);

    Iterator iterateItems(DiagramNode diagramNode);
}
