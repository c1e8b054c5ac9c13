package app.xmi2;

import app.xml.XmlElement;

/**
 * Creates the importers for the UML:Diagram and UML:DiagramElement tags.
 */
public class DiagramHandlerFactory implements ElementFactory
{
	/*
	 * ElementFactory implementation.
	 */

	/**
	 * Returns a new factory for importing the specified diagram element, or <code>null</code>.
	 */
	public app.diagram12.DiagramImporter createDiagram(XmlElement element)
	{
		if ("UML:Diagram".equals(element.getName())) {
			return new app.diagram.sequence.ActivationPlacer();
		}
		return null;
	}

	/**
	 * Returns a new factory for importing most diagram elements specified by an XML tag,
	 * or <code>null</code>.
	 */
	public app.diagram12.DiagramElementBuilder createDiagramElement(XmlElement element)
	{
		if ("UML:DiagramElement".equals(element.getName())) {
			return new app.diagram.sequence.ModelElementReader();
		}
		return null;
	}
}
