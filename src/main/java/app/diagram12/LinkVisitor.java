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

	/** The builder's name for visitView: the element was made from its node. */
	default void initialize(XmlElement classifierElement, DiagramElement viewElement, DiagramContext context, DiagramElementBuilder builder)
	{
		visitView(classifierElement, viewElement, context, builder);
	}

	/** The builder's name for visitLink: runs before the caption and properties are applied. */
	default void beforeApply(XmlElement linkElement, XmlElement viewElement, DiagramElement diagramElement, DiagramContext context,
			DiagramElementBuilder builder)
	{
		visitLink(linkElement, viewElement, diagramElement, context, builder);
	}

	/** The builder's name for visitRelation: runs after the caption and properties are applied. */
	default void afterApply(XmlElement relationElement, XmlElement viewElement, DiagramElement diagramElement, DiagramContext context,
			DiagramElementBuilder builder)
	{
		visitRelation(relationElement, viewElement, diagramElement, context, builder);
	}
}
