/*
 * Maps a complex gateway XMI element to a BPGatewayComplex model element. createCore names it,
 * copies the gates property, reads the incoming and outgoing condition expressions from the
 * extension and imports the other extension properties. resolveReferences only applies the
 * extension properties.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.model.ComplexGatewayType;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class GatewayComplexElement extends AbstractElementMapper implements Declarable,  XmiTagNames
{

	@Override
	protected void prepare(XmlElement element, DiagramContext context) 
	{
		//NO OP
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 parent,
			ModelProperty property, DiagramContext context) 
	{
		String name = XmiPropertyIo.readAnchorName(element, context);
		// The result is cast to ComplexGatewayType, so the condition getters and setters are
		// available below.
		ComplexGatewayType impl = (ComplexGatewayType)createForHandle(element, "BPGatewayComplex", name, context, parent, property, this);
		XmiPropertyIo.importName(element, impl, context);
		XmlElement extElem = XmiUtil.getExtension(element);
		if(extElem!=null)
		{
			TaskMapper.copyProperty(impl, "gates", extElem, "gates", context);
		
			XmlElement incoming = extElem.getChild("incomingCondition", 0);
			if(incoming!=null)
			{
				// The current condition is passed as the attribute default. A child without a
				// value attribute therefore writes back the existing condition rather than
				// clearing it.
				String expr = incoming.getAttribute("value", impl.getIncomingCondition());
				impl.setIncomingCondition(expr);
			}
			XmlElement outgoing = extElem.getChild("outgoingCondition", 0);
			if(outgoing!=null)
			{
				// The outgoing condition follows the same rule, with its existing value as the
				// fallback.
				String expr = outgoing.getAttribute("value", impl.getOutgoingCondition());
				impl.setOutgoingCondition(expr);
			}
			PropertyExporter.importProperties(element, extElem, impl, context);
		}
		return impl;

	}

	@Override
	protected void resolveReferences(DiagramContext context) 
	{
		XmlElement handle = getHandle();
		ModelElement3 impl = getElement();
		XmlElement extElem  = XmiUtil.getExtension(handle);
		if(extElem!=null)
		{
			// No ids are looked up here; only the extension properties are applied.
			PropertyExporter.applyProperties(handle, extElem, impl, context);
		}
	}
}
