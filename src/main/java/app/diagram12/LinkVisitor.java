package app.diagram12;

import app.xml.XmlElement;
import app.diagram.DiagramElement;

/**
 * Receives the XML and diagram elements for views, links and relations as the import walks them.
 */
public abstract interface LinkVisitor
{
	public abstract void visitView(XmlElement classifierElement, DiagramElement viewElement, DiagramContext context, DiagramElementBuilder builder);

	public abstract void visitLink(XmlElement linkElement, XmlElement viewElement, DiagramElement diagramElement, DiagramContext context,
			DiagramElementBuilder builder);

	public abstract void visitRelation(XmlElement relationElement, XmlElement viewElement, DiagramElement diagramElement, DiagramContext context,
			DiagramElementBuilder builder);
}
