/*
 * Imports an XMI attribute link in two passes. createCore creates and names the element and copies
 * an initialValue attribute when present. resolveReferences later points its attribute property at
 * the element named by the attribute idref, once that element can be found.
 */
package xmi.behavior;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import uml.metamodel.names.ExtensionTags;
import xmi.element.ModelElementImporter;

public class AttributeLinkImporter extends ModelElementImporter implements ExtensionTags
{

	@Override
	protected void prepare(XmlElement xmiModelElement, DiagramContext context)
	{
		// nothing to do here
	}

	@Override
	protected ModelElement3 createCore(XmlElement xmiModelElement, ModelElement3 parent, ModelProperty property,
			DiagramContext context)
	{
		ModelElement3 attributeLink = createForHandle(xmiModelElement, "AttributeLink", XmiPropertyReader.peekName(xmiModelElement), context,
				parent, property, this);

		XmiPropertyReader.readName(xmiModelElement, attributeLink, context);
		// initialValue is set only when the XML attribute exists, so an absent one leaves the
		// property as created.
		if (xmiModelElement.hasAttribute("initialValue"))
		{
			attributeLink.setModelPropertyAsString("initialValue", xmiModelElement.getAttribute("initialValue"));
		}

		return attributeLink;
	}

	@Override
	protected void resolveReferences(DiagramContext context)
	{
		XmlElement xmiModelElement = getHandle();
		ModelElement3 me = getElement();

		if (xmiModelElement.hasAttribute("attribute"))
		{
			String attributeIdRef = xmiModelElement.getAttribute("attribute");
			// An idref that matches no imported element is ignored, and the attribute property
			// stays unset.
			ModelElement3 attribute = context.findModel(attributeIdRef);
			if (attribute != null)
			{
				me.setModelPropertyAsMetaModelElement("attribute", attribute);
			}
		}
	}

}
