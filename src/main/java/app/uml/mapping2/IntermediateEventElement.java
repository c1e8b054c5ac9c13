/*
 * Maps an intermediate event XMI element to a BPIntermediateEvent model element. createCore names
 * it, maps assignments, builds the nested trigger through the context's repository, sets it on the
 * event and imports the extension properties. resolveReferences sets target to the element named
 * by an idref, then applies the extension properties.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.NestedNode;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class IntermediateEventElement extends AbstractElementMapper implements Declarable ,  XmiTagNames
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
		// The cast to NestedNode gives access to setTrigger.
		NestedNode impl = (NestedNode)createForHandle(element, "BPIntermediateEvent", name, context, parent, property, this);
		XmiPropertyIo.importName(element, impl, context);
		XmlElement extElem = XmiUtil.getExtension(element);
		if(extElem!=null)
		{
			// Assignments are mapped before the trigger is built.
			TaskMapper.mapAssignments( impl, extElem, context);

			XmlElement trigger = extElem.getChild("trigger", 0);
			if(trigger!=null)
			{
				// The trigger definition is read from ownedMember, or from packagedElement when
				// ownedMember is absent.
				XmlElement itemDef = trigger.getChild("ownedMember", 0);
				if(itemDef ==null)
				{
					itemDef = trigger.getChild("packagedElement", 0);
				}			
				if(itemDef!=null)
				{
					// The trigger is created with a null parent and the event's trigger model
					// property.
					ElementBuilder builder = context.getRepository().createCore(itemDef, null, impl.getModelPropertyByName("trigger") ,context);
					if(builder!=null)
					{
						// Any non-null built element becomes the trigger, without a type check; a
						// null builder or element leaves the trigger unchanged.
						if(builder.getElement()!=null)
						{
							impl.setTrigger(builder.getElement());
						}
					}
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
			// Only the target child at index 0 is read.
			XmlElement handle2 = extElem.getChild("target", 0);
			if(handle2!=null)
			{
				String id = handle2.getAttribute("idref", (String)null);
				if(id!=null)
				{
					ModelElement3 elem = context.findModel(id);
					// Unlike the other idref lookups in these mappers, target is set only when
					// findModel returns an element, so an unknown id leaves it unchanged.
					if(elem!=null)
					{
						impl.setModelPropertyAsMetaModelElement("target", elem);
					}
				}
			}

		}
		if(extElem!=null)
		{
			// Properties are applied after the target is resolved.
			PropertyExporter.applyProperties(handle, extElem, impl, context);
		}
	}

}
