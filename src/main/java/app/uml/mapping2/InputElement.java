/*
 * Maps an input XMI element to a BPInput model element. createCore only names it and imports the
 * extension properties. resolveReferences fills the inputs property with
 * TaskMapper.copyPropertyReverse and then applies the extension properties.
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

public class InputElement extends AbstractElementMapper implements Declarable ,  XmiTagNames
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
		ModelElement3 impl = createForHandle(element, "BPInput", name, context, parent, property, this);
		XmiPropertyIo.importName(element, impl, context);
		XmlElement extElem = XmiUtil.getExtension(element);
		if(extElem!=null)
		{
			PropertyExporter.importProperties(element, extElem, impl, context);
		}
		return impl;

	}

	@Override
	protected void resolveReferences(DiagramContext context) 
	{
		// The created element is read back through getElement, so this phase acts on the element
		// that createCore returned.
		ModelElement3 owner = getElement();
		XmlElement handle = getHandle();
		XmlElement extElem  = XmiUtil.getExtension(handle);
		if(extElem!=null)
		{
			// Inputs are handled here in the reference phase, with the reverse copy, instead of in
			// createCore.
			TaskMapper.copyPropertyReverse(owner, "inputs", extElem, "inputs", context);
		}
		if(extElem!=null)
		{
			// Properties are applied after the inputs copy, and only when the handle has an
			// extension.
			PropertyExporter.applyProperties(handle, extElem, owner, context);
		}
	}
	
}
