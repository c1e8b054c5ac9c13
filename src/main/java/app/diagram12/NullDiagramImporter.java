/*
 * A DiagramElementBuilder whose resolveNode, computeIdentifier and computeHandlerKey return null
 * and whose update does nothing, so it yields no node, id or handler key.
 */
package app.diagram12;

import app.xml.XmlElement;

/**
 * Diagram element builder that does nothing.
 */
public class NullDiagramImporter extends DiagramElementBuilder {

	@Override
	protected XmlElement resolveNode(XmlElement diagramElementNode) {
		return null;
	}

	@Override
	protected String computeIdentifier(XmlElement diagramElementNode, DiagramContext context) {
		return null;
	}

	@Override
	protected String computeHandlerKey(XmlElement diagramElementNode, DiagramContext context) {
		return null;
	}

	@Override
	public void update(DiagramContext context) {}

}
