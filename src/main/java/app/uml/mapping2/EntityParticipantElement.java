/*
 * Maps an entity participant XMI element in two phases. createCore creates a BPEntityParticipant
 * under the anchor name, imports its name and imports the extension properties. resolveReferences
 * later reads the entity idref from the same extension, looks it up through context.findModel,
 * stores it, and then applies the extension properties.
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

public class EntityParticipantElement extends AbstractElementMapper implements Declarable,  XmiTagNames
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
		ModelElement3 impl = createForHandle(element, "BPEntityParticipant", name, context, parent, property, this);
		XmiPropertyIo.importName(element, impl, context);
		XmlElement extElem = XmiUtil.getExtension(element);
		// Without an extension child, only the name is imported and no properties are read.
		if(extElem!=null)
		{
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
			// Only the entity child at index 0 is read; any further entity children are ignored.
			XmlElement ref = extElem.getChild("entity", 0);
			if(ref!=null)
			{
				String name = ref.getAttribute("idref", (String)null);
				if(name!=null)
				{
					// Whatever findModel returns for the id is stored as the entity property, with
					// no null check.
					ModelElement3 value = context.findModel(name);
					impl.setModelPropertyAsMetaModelElement("entity", value);
				}
			}
		}
		// Properties are applied after the entity reference has been set.
		if(extElem!=null)
		{
			PropertyExporter.applyProperties(handle, extElem, impl, context);
		}
	}

}
