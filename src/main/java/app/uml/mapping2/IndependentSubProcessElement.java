/*
 * Maps an independent subprocess XMI element to a BPIndependentSubProcess model element.
 * createCore names it, copies the input and output properties, reads a diagramRefId and imports
 * the extension properties. resolveReferences sets processRef to the element named by an idref,
 * then applies the extension properties.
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
import app.model.ReusableSubProcess;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class IndependentSubProcessElement extends AbstractElementMapper implements Declarable ,  XmiTagNames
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
		// The cast to ReusableSubProcess gives access to setDiagramRefId.
		ReusableSubProcess impl = (ReusableSubProcess)createForHandle(element, "BPIndependentSubProcess", name, context, parent, property, this);
		XmiPropertyIo.importName(element, impl, context);
		XmlElement extElem = XmiUtil.getExtension(element);
		if(extElem!=null)
		{
			// Input and output properties are copied with the same source and target property
			// names.
			TaskMapper.copyProperty(impl, "inputProperties", extElem, "inputProperties", context);
			TaskMapper.copyProperty(impl, "outputProperties", extElem, "outputProperties", context);
			XmlElement child = extElem.getChild("diagramRefId", 0);
			if(child!=null)
			{
				// The diagram reference id is stored as a plain string; no element is looked up
				// for it here.
				String id = child.getAttribute("value", (String)null);
				if(id!=null)
				{
					impl.setDiagramRefId(id);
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
			// Only the processRef child at index 0 is read.
			XmlElement ou = extElem.getChild("processRef", 0);
			if(ou!=null)
			{
				String name = ou.getAttribute("idref", (String)null);
				if(name!=null)
				{
					// The process is found by idref, and the result is stored without a null
					// check.
					ModelElement3 elem = context.findModel(name);
					impl.setModelPropertyAsMetaModelElement("processRef", elem);
				}
			}
		}
		if(extElem!=null)
		{
			// Properties are applied after processRef is set, and only when an extension exists.
			PropertyExporter.applyProperties(handle, extElem, impl, context);
		}
	}
}
