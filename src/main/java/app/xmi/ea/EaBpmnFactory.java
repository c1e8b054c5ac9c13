/*
 * Supplies importers for XML nodes named "diagram" (a DiagramTypeLoader) and builders for nodes
 * named "element" (an ElementDiagramLoader). Any other node name gives null, which means this
 * factory does not handle the node.
 */
package app.xmi.ea;

import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.xmi2.ElementFactory;
import app.xml.XmlElement;
import v.importer.DiagramTypeLoader;
import v.importer.ElementDiagramLoader;

/**
 *	Creates importers for "diagram" nodes and builders for "element" nodes
 */
class EaBpmnFactory implements ElementFactory
{
	public DiagramImporter createDiagram(XmlElement element)
	{
		if("diagram".equals(element.getName()))
			return new DiagramTypeLoader();
		
		return null;
	}

	public DiagramElementBuilder createDiagramElement(XmlElement element) {
		return "element".equals(element.getName()) ? new ElementDiagramLoader() : null;
	}
}
