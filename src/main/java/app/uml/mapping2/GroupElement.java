/*
 * Maps a group XMI element to a BPGroup model element. createCore names it, records a bpmnId from
 * the extension and imports the extension properties. resolveReferences only applies the extension
 * properties.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.model.Declarable;
import app.model.IdentifiedResource;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class GroupElement extends AbstractElementMapper implements Declarable ,  XmiTagNames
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
		// The cast to IdentifiedResource requires the BPGroup key to yield that type.
		IdentifiedResource impl = (IdentifiedResource)createForHandle(element, "BPGroup", name, context, parent, property, this);
		XmiPropertyIo.importName(element, impl, context);
		XmlElement extElem = XmiUtil.getExtension(element);
		if(extElem!=null)
		{
			XmlElement child = extElem.getChild("bpmnId", 0);
			if(child!=null)
			{
				String id = child.getAttribute("value", (String)null);
				if(id!=null)
				{
					// The bpmnId is not set on the element itself; it is put into
					// context.listenerRegistry under userID for this element.
					context.listenerRegistry.put(impl, "userID", id);
				}
			}	
			// Properties are imported whether or not a bpmnId was found, as long as an extension
			// exists.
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
			// The second phase only applies the extension properties.
			PropertyExporter.applyProperties(handle, extElem, impl, context);
		}
	}
}
