package app.diagram.legacy;

import app.diagram.sequence.ActivationPlacer;
import app.xml.XmlElement;

/**
 * Reads the UML:Diagram nodes of older native exports, whose diagram types still carry the
 * legacy names: spaces are removed and CollaborationDiagram is read as CommunicationDiagram
 * (SequenceDiagram is mapped when the diagram is created).
 */
public class LegacyDiagramNameMapper extends ActivationPlacer
{
	@Override
	protected String getElementType(XmlElement element)
	{
		String type = super.getElementType(element).replaceAll(" ", "");
		if ("CollaborationDiagram".equals(type))
			return "CommunicationDiagram";
		return type;
	}
}
