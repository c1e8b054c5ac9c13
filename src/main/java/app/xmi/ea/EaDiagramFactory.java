/*
 * Uses the base diagram handler factory only as an acceptance test. Whatever it returns is
 * discarded: a non-null result is replaced by an ElementNameReader for diagrams or a
 * ShapeLayoutFactory for diagram elements, and null stays null.
 */
package app.xmi.ea;

import app.diagram.sequence.compat.ElementNameReader;
import app.diagram.sequence.compat.ShapeLayoutFactory;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.xmi2.DiagramHandlerFactory;
import app.xml.XmlElement;

/**
 *	Wherever the base factory accepts an element, this factory returns its own importer instead
 */
class EaDiagramFactory extends DiagramHandlerFactory
{
	@Override	public DiagramImporter createDiagram(XmlElement element)
	{
		// Only whether this is null matters; the base importer itself is never returned.
		DiagramImporter importer = super.createDiagram(element);
		if(importer != null)
			return new ElementNameReader();
		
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
