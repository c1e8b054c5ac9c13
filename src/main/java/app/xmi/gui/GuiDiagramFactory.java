package app.xmi.gui;

import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.xmi2.ElementFactory;
import app.xml.XmlElement;
import v.layout.DiagramLoader;
import v.layout.DiagramView;

/**
 *	This diagram factory generates importers for gui diagrams and their link lines
 */
class GuiDiagramFactory implements ElementFactory
{
	/**
	 * Returns null for any element this factory does not accept, so that element gets no diagram
	 * importer.
	 */
	public DiagramImporter createDiagram(XmlElement element)
	{
	//	Accept diagram definitions with a type attribute
		if("guiRootGuiDiagram".equals(element.getName())
			 	&& element.getAttribute("xmi:type", (String)null) != null)
			return new DiagramLoader();
		
		return null;
	}

	public DiagramElementBuilder createDiagramElement(XmlElement element)
	{
		// Only these two element names are treated as link lines; every other element gets null.
		boolean line = "guiDiagramGuiLink".equals(element.getName())
			  	|| "guiNodeLinkGuiNodeLink".equals(element.getName());
		return line ? new DiagramView() : null;
	}
}
