package app.xmi2;

import app.diagram12.DiagramImporter;
import app.xml.XmlElement;
import v.xmi.version12.DiagramTypeReader12;

/**
 *	Extends the diagram handler factory by adding support for UML:Diagram XML elements
 */
class DiagramFactory extends AlternateDiagramHandlerFactory
{
	/**
	 * Only elements named exactly UML:Diagram get an importer; every other element gets null and
	 * is not handled by this factory.
	 */
	@Override	public DiagramImporter createDiagram(XmlElement element)
	{
		if("UML:Diagram".equals(element.getName()))
			return new DiagramTypeReader12();
		
		return null;
	}
}
