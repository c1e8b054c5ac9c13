/*
 * Decides whether an association connector may start or end on a diagram element, checking two
 * kinds of target: an association figure or a class node. canStartLink and canEndLink follow the
 * same pattern and differ only in reading the association's source side or its target side. Each
 * first calls a hasNoAssociationClass overload, then refuses a link back to what the association
 * already touches at that end. Each overload scans the element's incoming and outgoing connectors
 * and its relationships in both directions, ignoring the association's own model element. Any
 * other element type is accepted.
 */
package app.excel;

import java.util.Iterator;

import app.model.Association4;
import app.model.AssociationLink;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.PackageElement;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.connector.AssociationConnectionFigure;
import app.nodes.ClassNode;

/**
 * ConnectorRules class. Decides whether an association may be linked to a diagram element.
 */

public class ConnectorRules {

/**
 * Check whether an association can start link with an element.
 */
public static boolean canStartLink(Connector association, DiagramElement element) {
	boolean answer = true;
	if (element instanceof AssociationConnectionFigure) {
		AssociationConnectionFigure figure = (AssociationConnectionFigure)element;
		answer = hasNoAssociationClass(figure, association);
		if (answer) {
			DiagramNode startNode = association.getSourceNode();
			Connector startConnector = association.getSourceConnector();
			if (startNode != null) {
				// When the association starts on a node, the figure is refused if that node is
				// either of its ends; e.g. an association starting on class A cannot attach to an
				// A–B association figure.
				answer = figure.getFirstNode() != startNode && figure.getSecondNode() != startNode;
			} else if (startConnector != null) {
				// When it starts on another connector instead, the figure is refused if that
				// connector is one of the figure's ends. If both start node and start connector
				// are null, the result of hasNoAssociationClass stands.
				answer = figure.getSourceConnector() != startConnector && figure.getTargetConnector() != startConnector;
			}
		}
	} else if (element instanceof ClassNode) {
		ClassNode classNode = (ClassNode)element;
		answer = hasNoAssociationClass(classNode, association);
		if (answer) {
			Connector startConnector = association.getSourceConnector();
			if (startConnector != null) {
				// A class node is refused only when the association starts on a connector that
				// already joins this class; a start on a node is not checked for class nodes.
				answer = (startConnector.getFirstNode() != classNode && startConnector.getSecondNode() != classNode);
			}
		}
	}
	return answer;
}
/**
 * Check whether an association can end link with an element.
 */
public static boolean canEndLink(Connector association, DiagramElement element) {
	// Mirrors canStartLink, but reads the association's target node and target connector.
	boolean answer = true;
	if (element instanceof AssociationConnectionFigure) {
		AssociationConnectionFigure figure = (AssociationConnectionFigure)element;
		answer = hasNoAssociationClass(figure, association);
		if (answer) {
			DiagramNode endNode = association.getTargetNode();
			Connector endConnector = association.getTargetConnector();
			if (endNode != null) {
				answer = figure.getFirstNode() != endNode && figure.getSecondNode() != endNode;
			} else if (endConnector != null) {
				answer = figure.getSourceConnector() != endConnector && figure.getTargetConnector() != endConnector;
			}
		}
	} else if (element instanceof ClassNode) {
		ClassNode classNode = (ClassNode)element;
		answer = hasNoAssociationClass(classNode, association);
		if (answer) {
			Connector endConnector = association.getTargetConnector();
			if (endConnector != null) {
				answer = (endConnector.getFirstNode() != classNode && endConnector.getSecondNode() != classNode);
			}
		}
	}
	return answer;
}

/**
 * Check if a class does not have a connector to to an association class. 
 */
private static boolean hasNoAssociationClass(ClassNode classNode, Connector targetConnector) {
	// Returns false at the first connector stereotyped "AssociationClass" or the first
	// Association4 relationship of the class, apart from those sharing targetConnector's model
	// element. A null targetConnector means nothing is skipped. Each while condition stops at the
	// first failure, and later sections run only while the answer is still true.
	boolean answer = true;
	Connector connector;
	ModelElement3 modelElement = null;
	if (targetConnector != null) {
		modelElement = targetConnector.getModelElement();
	}
	if (answer) {
		// A null connector array is treated as empty, because Arrays.asList would fail on it.
		Iterator iter = classNode.getIncomingConnectors() == null ? null : java.util.Arrays.asList(classNode.getIncomingConnectors()).iterator();
		if (iter != null) {
			while (answer && iter.hasNext()) {
				connector = (Connector)iter.next();
				// Compared by identity, so the association being checked never blocks itself.
				if (modelElement != null && modelElement == connector.getModelElement()) {
					// skip it
				} else {
					answer = !"AssociationClass".equals(connector.getStereotypeName());
				}
			}
		}
	}
	if (answer) {
		Iterator iter = classNode.getOutgoingConnectors() == null ? null : java.util.Arrays.asList(classNode.getOutgoingConnectors()).iterator();
		if (iter != null) {
			while (answer && iter.hasNext()) {
				connector = (Connector)iter.next();
				if (modelElement != null && modelElement == connector.getModelElement()) {
					// skip it
				} else {
					answer = !"AssociationClass".equals(connector.getStereotypeName());
				}
			}
		}
	}
	if (answer) {
		// The cast requires the class node's model element to be a PackageElement; any other type
		// throws ClassCastException.
		PackageElement element = (PackageElement)classNode.getModelElement();
		Iterator iter = element.fromRelationshipIterator();
		while (answer && iter.hasNext()) {
			ModelRelationship relationship = (ModelRelationship)iter.next();
			if (modelElement != null && modelElement == relationship) {
				// skip it
			} else {
				// Any Association4 relationship other than the skipped one makes the answer false.
				answer = !(relationship instanceof Association4);
			}
		}
		if (answer) {
			iter = element.toRelationshipIterator();
			while (answer && iter.hasNext()) {
				ModelRelationship relationship = (ModelRelationship)iter.next();
				if (modelElement != null && modelElement == relationship) {
					// skip it
				} else {
					answer = !(relationship instanceof Association4);
				}
			}
		}
	}
	return answer;
}

/**
 * Check if an association does not have a connector to to an association class. 
 */
private static boolean hasNoAssociationClass(AssociationConnectionFigure associationFigure, Connector targetConnector) {
	// Applies the same checks as the class-node overload to an association figure.
	boolean answer = true;
	Connector connector;
	ModelElement3 modelElement = null;
	if (targetConnector != null) {
		modelElement = targetConnector.getModelElement();
	}
	if (answer) {
		Iterator iter = associationFigure.getIncomingConnectors() == null ? null : java.util.Arrays.asList(associationFigure.getIncomingConnectors()).iterator();
		if (iter != null) {
			while (answer && iter.hasNext()) {
				connector = (Connector)iter.next();
				if (modelElement != null && modelElement == connector.getModelElement()) {
					// skip it
				} else {
					answer = !"AssociationClass".equals(connector.getStereotypeName());
				}
			}
		}
	}
	if (answer) {
		Iterator iter = associationFigure.getOutgoingConnectors() == null ? null : java.util.Arrays.asList(associationFigure.getOutgoingConnectors()).iterator();
		if (iter != null) {
			while (answer && iter.hasNext()) {
				connector = (Connector)iter.next();
				if (modelElement != null && modelElement == connector.getModelElement()) {
					// skip it
				} else {
					answer = !"AssociationClass".equals(connector.getStereotypeName());
				}
			}
		}
	}
	if (answer) {
		// Throws ClassCastException if the figure's model element is not an AssociationLink.
		AssociationLink element = (AssociationLink)associationFigure.getModelElement();
		Iterator iter = element.fromRelationshipIterator();
		while (answer && iter.hasNext()) {
			ModelRelationship relationship = (ModelRelationship)iter.next();
			if (modelElement != null && modelElement == relationship) {
				// skip it
			} else {
				answer = !(relationship instanceof Association4);
			}
		}
		if (answer) {
			iter = element.toRelationshipIterator();
			while (answer && iter.hasNext()) {
				ModelRelationship relationship = (ModelRelationship)iter.next();
				if (modelElement != null && modelElement == relationship) {
					// skip it
				} else {
					answer = !(relationship instanceof Association4);
				}
			}
		}
	}
	return answer;
}
}
