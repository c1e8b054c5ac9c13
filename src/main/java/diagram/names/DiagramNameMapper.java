package diagram.names;

import app.xmi.write.XmiValueWriter;
import app.xml.XmlElement;

/**
 * Maps old diagram type names to their current names.
 */
public class DiagramNameMapper extends XmiValueWriter
{
	/**
	 * Returns the type of the diagram or element specified by the specified XML element.
	 */
	@Override
	protected String getElementType(XmlElement element)
	{
		String name = super.getElementType(element);
		if (name != null) {
			if ("CollaborationDiagram".equals(name))
				name = "CommunicationDiagram";
			else if ("SequenceDiagram".equals(name))
				name = "InteractionDiagram";
			else if ("ImplementationDiagram".equals(name))
				name = "ComponentDiagram";
		}
		return name;
	}
}
