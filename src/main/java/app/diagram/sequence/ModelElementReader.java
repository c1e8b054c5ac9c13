package app.diagram.sequence;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import model.typeref.TypeReferenceHelper;
import app.xml.XmlElement;

/**
 * Reads the identifier and the model subject of the elements of a sequence
 * diagram.
 */
public class ModelElementReader extends DiagramElementBuilder
{
	/**
	 * The element id comes from the "xmi.id" attribute and is null when that attribute is absent.
	 */
	@Override
	protected String computeIdentifier(XmlElement element, DiagramContext ctx)
	{
		return element.attribute("xmi.id", (String) null);
	}

	@Override
	protected String computeHandlerKey(XmlElement element, DiagramContext ctx)
	{
		// The handler key is the "subject" attribute, or null when the element names no subject.
		return element.attribute("subject", (String) null);
	}

	@Override
	public XmlElement resolveNode(XmlElement element)
	{
		return TypeReferenceHelper.getExtension(element);
	}
}
