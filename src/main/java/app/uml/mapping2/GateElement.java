/*
 * Maps a gate XMI element to a BPGate model element. createCore names it, copies the assignments
 * property from the extension through TaskMapper and imports the extension properties.
 * resolveReferences then sets outgoingSequenceFlow to the element named by an idref in the same
 * extension, and applies the extension properties.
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

public class GateElement extends AbstractElementMapper implements Declarable ,  XmiTagNames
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
		ModelElement3 impl = createForHandle(element, "BPGate", name, context, parent, property, this);
		XmiPropertyIo.importName(element, impl, context);
		XmlElement extElem = XmiUtil.getExtension(element);
		if(extElem!=null)
		{
			// Assignments are copied before the generic property import, and only when an
			// extension exists.
			TaskMapper.copyProperty(impl, "assignments", extElem, "assignments", context);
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
			// Only the outgoingSequenceFlow child at index 0 is read, so a gate links to at most
			// one flow here.
			XmlElement ou = extElem.getChild("outgoingSequenceFlow", 0);
			if(ou!=null)
			{
				String name = ou.getAttribute("idref", (String)null);
				if(name!=null)
				{
					// The flow is looked up by its idref, and the result is stored without a null
					// check.
					ModelElement3 elem = context.findModel(name);
					impl.setModelPropertyAsMetaModelElement("outgoingSequenceFlow", elem);
				}
			}
		}
		// Properties are applied after the flow reference is set, and only when an extension
		// exists.
		if(extElem!=null)
		{
			PropertyExporter.applyProperties(handle, extElem, impl, context);
		}
	}

}
