/*
 * Filters nodes through AlternateDiagramHandlerFactory and replaces each accepted result. A
 * diagram gets a DiagramTypeReader13 and an element gets a ShapeLayoutFactory, while nodes the
 * base rejects still give null.
 */
package app.xmi.ea;

import app.diagram.sequence.compat.ShapeLayoutFactory;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.xmi2.AlternateDiagramHandlerFactory;
import app.xml.XmlElement;
import v.xmi.version13.DiagramTypeReader13;

/**
 *	Wherever the base factory accepts an element, this <code>ElementFactory</code> returns its own importer instead
 */
class EaElementFactory2 extends AlternateDiagramHandlerFactory
{
	@Override	public DiagramImporter createDiagram(XmlElement element)
	{
		// Only the non-null test on this value affects the result.
		DiagramImporter importer = super.createDiagram(element);
		if(importer != null)
			return new DiagramTypeReader13();
		
		return null;
	}

	@Override	public DiagramElementBuilder createDiagramElement(XmlElement element)
	{
		DiagramElementBuilder layoutCreator = super.createDiagramElement(element);
		if(layoutCreator != null)
			return new ShapeLayoutFactory();
		
		return null;
	}
}
