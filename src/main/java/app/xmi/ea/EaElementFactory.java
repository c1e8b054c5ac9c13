/*
 * Filters nodes through AlternateDiagramHandlerFactory and swaps in its own objects. Accepted
 * diagrams get an ElementNameReader and accepted elements get a ShapeLayoutFactory. A null from
 * the base is passed through, so the set of handled nodes matches the base factory exactly.
 */
package app.xmi.ea;

import app.diagram.sequence.compat.ElementNameReader;
import app.diagram.sequence.compat.ShapeLayoutFactory;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.xmi2.AlternateDiagramHandlerFactory;
import app.xml.XmlElement;

/**
 *	Wherever the base factory accepts an element, this <code>ElementFactory</code> returns its own importer instead
 */
class EaElementFactory extends AlternateDiagramHandlerFactory
{
	@Override	public DiagramImporter createDiagram(XmlElement element)
	{
		// The base result is used only as a yes/no signal here.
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
