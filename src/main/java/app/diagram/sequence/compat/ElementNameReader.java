package app.diagram.sequence.compat;

import app.diagram.sequence.ActivationPlacer;
import app.xml.XmlElement;

/**
 * Sequence diagram importer that removes the blanks from the diagram type.
 */
public class ElementNameReader extends ActivationPlacer
{
	@Override
	protected String getElementType(XmlElement element)
	{
		// For example, "Sequence Diagram" becomes "SequenceDiagram"; the type from the parent
		// class is never null.
		String type = super.getElementType(element);
		if (type != null)
			type = type.replaceAll(" ", "");
		return type;
	}
}
