/*
 * Maps an event-based XOR gateway XMI element to a BPGatewayEventBasedXOR model element.
 * createCore names it, copies the gates property, reads the instantiate flag from the extension
 * and imports the extension properties. resolveReferences only applies the extension properties.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.model.Declarable;
import app.model.EventGatewayType;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class GatewayEventBasedXorElement extends AbstractElementMapper implements Declarable ,  XmiTagNames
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
		// The cast to EventGatewayType gives access to setInstantiate below.
		EventGatewayType impl = (EventGatewayType)createForHandle(element, "BPGatewayEventBasedXOR", name, context, parent, property, this);
		XmiPropertyIo.importName(element, impl, context);
		XmlElement extElem = XmiUtil.getExtension(element);
		if(extElem!=null)
		{
			TaskMapper.copyProperty(impl, "gates", extElem, "gates", context);
			XmlElement elem = extElem.getChild("instantiate", 0);
			if(elem!=null)
			{
				// A child without a value attribute yields false. With no instantiate child at
				// all, setInstantiate is not called and the flag keeps its prior value.
				boolean value = elem.getBooleanAttribute("value", false);
				impl.setInstantiate(value);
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
			// This phase only applies extension properties; nothing is looked up by id.
			PropertyExporter.applyProperties(handle, extElem, impl, context);
		}
	}
}
