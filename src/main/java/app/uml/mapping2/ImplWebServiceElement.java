/*
 * Maps a web service implementation XMI element to a BPImplWebService model element. createCore
 * names it, copies the interface and operation values from the extension and imports the extension
 * properties. resolveReferences then sets the participant property to the element named by an
 * idref, and applies the extension properties.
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
import app.model.ServiceTask;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class ImplWebServiceElement extends AbstractElementMapper implements Declarable ,  XmiTagNames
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
		// The cast to ServiceTask gives access to the interface and operation setters.
		ServiceTask impl = (ServiceTask)createForHandle(element, "BPImplWebService", name, context, parent, property, this);
		XmiPropertyIo.importName(element, impl, context);
		
		XmlElement extElem = XmiUtil.getExtension(element);
		if(extElem!=null)
		{
			XmlElement child = extElem.getChild("interface", 0);
			if(child!=null)
			{
				String type = child.getAttribute("value", (String)null);
				if(type!=null)
				{
					impl.setInterface(type);
				}
			}
			// The child variable is reused for the operation lookup. Each value is set only when
			// both its child and its value attribute exist, so one can be set without the other.
			child = extElem.getChild("operation", 0);
			if(child!=null)
			{
				String operation = child.getAttribute("value", (String)null);
				if(operation!=null)
				{
					impl.setOperation(operation);
				}
			}
			PropertyExporter.importProperties(element, extElem, impl, context);
		}
		return impl;
	}

	@Override
	protected void resolveReferences(DiagramContext context) 
	{
		ModelElement3 impl = getElement();
		XmlElement handle = getHandle();
		XmlElement extElem  = XmiUtil.getExtension(handle);
		if(extElem!=null)
		{
			// Only the participant child at index 0 is read.
			XmlElement ou = extElem.getChild("participant", 0);
			if(ou!=null)
			{
				String name = ou.getAttribute("idref", (String)null);
				if(name!=null)
				{
					// The participant is looked up by idref, and the result is stored without a
					// null check.
					ModelElement3 elem = context.findModel(name);
					impl.setModelPropertyAsMetaModelElement("participant", elem);
				}
			}
		}
		if(extElem!=null)
		{
			// Properties are applied after the participant reference is set.
			PropertyExporter.applyProperties(handle, extElem, impl, context);
		}
	}

}
