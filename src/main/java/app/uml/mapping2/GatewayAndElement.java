/*
 * Maps an AND gateway XMI element to a BPGatewayAND model element. createCore names it, copies the
 * gates property from the extension and imports the extension properties. resolveReferences only
 * applies those properties to the created element.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class GatewayAndElement extends AbstractElementMapper implements Declarable ,  XmiTagNames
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
		ModelElement3 impl = createForHandle(element, "BPGatewayAND", name, context, parent, property, this);
		XmiPropertyIo.importName(element, impl, context);
		XmlElement extElem = XmiUtil.getExtension(element);
		if(extElem!=null)
		{
			// Gates are copied only when the element has an extension child; without one, no gates
			// are read from the XMI.
			TaskMapper.copyProperty(impl, "gates", extElem, "gates", context);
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
			// This phase resolves no ids and only applies the extension properties.
			PropertyExporter.applyProperties(handle, extElem, impl, context);
		}
	}
}
