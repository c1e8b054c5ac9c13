/*
 * Accepts the same nodes as the base diagram handler factory but builds its own objects. Diagrams
 * it accepts get a DiagramTypeReader13 and elements get a ShapeLayoutFactory; rejected nodes yield
 * null.
 */
package app.xmi.ea;

import app.diagram.sequence.compat.ShapeLayoutFactory;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.xmi2.DiagramHandlerFactory;
import app.xml.XmlElement;
import v.xmi.version13.DiagramTypeReader13;

/**
 *	Wherever the base factory accepts an element, this factory returns its own importer instead
 */
class EaDiagramFactory2 extends DiagramHandlerFactory
{
	@Override	public DiagramImporter createDiagram(XmlElement element)
	{
		DiagramImporter importer = super.createDiagram(element);
		if(importer != null)
			return new DiagramTypeReader13();
		
		return null;
	}

	@Override	public DiagramElementBuilder createDiagramElement(XmlElement element)
	{
		// The base builder decides acceptance only and is then dropped.
		DiagramElementBuilder layoutCreator = super.createDiagramElement(element);
		if(layoutCreator != null)
			return new ShapeLayoutFactory();
		
		return null;
	}
}
