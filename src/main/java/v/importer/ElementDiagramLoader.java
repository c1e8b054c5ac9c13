/*
 * Builds diagram elements for presentation nodes listed under a diagram's "elements" node and ties
 * each one to a model element through its "subject" attribute. computeHandlerKey resolves the
 * subject, either straight from the context or through a matching presentation entry.
 * computeIdentifier then prefixes that key with the enclosing diagram's id. Nodes get a geometry
 * node layout, and all other elements get an edge router.
 */
package v.importer;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.LinkVisitor;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.layout.geometry.GeometryEdgeRouter;
import app.layout.geometry.GeometryNodeLayout;
import app.xmi.util.XmiUtil;
import app.xmi.DiagramElementMarker;
import app.xml.XmlElement;
import app.xml.XmlNode;

public class ElementDiagramLoader extends DiagramElementBuilder implements
		DiagramElementMarker {

	/**
	 * Starts at the parent, so the node itself is never matched; returns the nearest ancestor
	 * named "diagrams", or null.
	 */
	private XmlElement findDiagramsNode(XmlElement xmiElement) {
		XmlNode node = xmiElement.getParent();
		for (; node != null; node = node.getParent()) {
			if ("diagrams".equals(node.getName())) {
				return (XmlElement) node;
			}
		}
		return null;
	}

	/**
	 * Scans the "elements" list beside xmiElement for an entry whose model child has package2
	 * equal to subject, and returns that entry's xmi:idref, or null if none matches.
	 */
	private String findElementRef(String subject, XmlElement xmiElement) {
		XmlElement presentationElements = xmiElement.getParent()
				.getChild("elements", 0);
		if (presentationElements != null) {
			Iterator nodes = presentationElements.getChildren("element");
			while (nodes.hasNext()) {
				XmlElement presentationElement = (XmlElement) nodes.next();
				XmlElement model = presentationElement.getChild("model",
						0);
				if (model != null
						&& subject
								.equals(model
										.getAttribute("package2",
												(String) null))) {
					return presentationElement.getAttribute("xmi:idref",
							(String) null);
				}
			}
		}
		return null;
	}

	@Override
	protected String computeIdentifier(XmlElement node,
			DiagramContext diagramContext) {
		String handlerKey = computeHandlerKey(node, diagramContext);
		if (handlerKey != null) {
			XmlElement elements = node.getParent();
			if (elements != null) {
				XmlElement diagram = elements.getParent();
				if (diagram != null
						&& "diagram".equals(diagram.getName())) {
					String id = diagram.getAttribute("xmi:id", (String) null);
					if (id != null) {
						// For example diagram id "D1" and key "E7" give "D1_E7"; a node that does
						// not sit two levels under a "diagram" node gets no id.
						return id + "_" + handlerKey;
					}
				}
			}
		}
		return null;
	}

	@Override
	protected String computeHandlerKey(XmlElement node,
			DiagramContext diagramContext) {
		String subject = node.getAttribute("subject", (String) null);
		if (subject != null) {
			if (diagramContext.findElementByName(subject) != null) {
				return subject;
			}
			// A subject unknown to the context is mapped through the presentation entries held by
			// the diagrams node's parent.
			XmlElement diagrams = findDiagramsNode(node);
			if (diagrams != null) {
				return findElementRef(subject, diagrams);
			}
		}
		return null;
	}

	@Override
	protected XmlElement resolveNode(XmlElement node) {
		return XmiUtil.getExtension(node);
	}

	@Override
	protected LinkVisitor createHandler(DiagramElement elt) {
		if (elt instanceof DiagramNode) {
			return new GeometryNodeLayout();
		}
		return new GeometryEdgeRouter();
	}

}
