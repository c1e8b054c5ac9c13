/*
 * Maps a generic gateway XMI element to a BPGateway model element. createCore names it, maps
 * assignments through TaskMapper, builds a nested gateway type through the context's repository,
 * sets it on the gateway and imports the extension properties. resolveReferences only applies the
 * extension properties.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.model.Declarable;
import app.model.GatewayFigure;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class GatewayElement extends AbstractElementMapper implements Declarable ,  XmiTagNames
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
		GatewayFigure impl = (GatewayFigure)createForHandle(element, "BPGateway", name, context, parent, property, this);
		XmiPropertyIo.importName(element, impl, context);
		XmlElement extElem = XmiUtil.getExtension(element);
		if(extElem!=null)
		{
			// Assignments go through TaskMapper.mapAssignments here, not copyProperty as in the
			// gate-list mappers.
			TaskMapper.mapAssignments(impl, extElem, context);
			XmlElement gatewayTypeHandle = extElem.getChild("gatewayType", 0);
			if(gatewayTypeHandle!=null)
			{
				// The type definition is read from ownedMember and, failing that, from
				// packagedElement.
				XmlElement itemDef = gatewayTypeHandle.getChild("ownedMember", 0);
				if(itemDef ==null)
				{
					itemDef = gatewayTypeHandle.getChild("packagedElement", 0);
				}			
				if(itemDef!=null)
				{
					// The nested type is built with a null parent and the gatewayType model
					// property.
					ElementBuilder builder = context.getRepository().createCore(itemDef, null, impl.getModelPropertyByName("gatewayType") ,context);
					if(builder!=null)
					{
						// Any non-null built element becomes the gateway type; unlike the
						// default-gate mappers, its class is not checked.
						if(builder.getElement()!=null)
						{
							impl.setGatewayType(builder.getElement());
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
		XmlElement handle = getHandle();
		ModelElement3 impl = getElement();
		XmlElement extElem  = XmiUtil.getExtension(handle);
		if(extElem!=null)
		{
			// With no extension on the handle, nothing is applied.
			PropertyExporter.applyProperties(handle, extElem, impl, context);
		}
	}

}
