/*
 * Maps a data-based XOR gateway XMI element to a BPGatewayDataBasedXOR model element. createCore
 * names it, copies the gates property, builds the nested default gate through the context's
 * repository and imports the extension properties. resolveReferences only applies the extension
 * properties.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.model.DataGatewayType;
import app.model.Declarable;
import v.model.Gate;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class GatewayDataBasedXorElement extends AbstractElementMapper implements Declarable ,  XmiTagNames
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
		DataGatewayType impl = (DataGatewayType)createForHandle(element, "BPGatewayDataBasedXOR", name, context, parent, property, this);
		XmiPropertyIo.importName(element, impl, context);
		XmlElement extElem = XmiUtil.getExtension(element);
		if(extElem!=null)
		{
			TaskMapper.copyProperty(impl, "gates", extElem, "gates", context);
			XmlElement defaultGate = extElem.getChild("defaultGate", 0);
			if(defaultGate!=null)
			{
				// The nested definition is tried as ownedMember first and then as packagedElement,
				// so either element name is accepted.
				XmlElement itemDef = defaultGate.getChild("ownedMember", 0);
				if(itemDef ==null)
				{
					itemDef = defaultGate.getChild("packagedElement", 0);
				}			
				if(itemDef!=null)
				{
					// The nested gate is created through the repository with a null parent and
					// with the gateway's defaultGate model property as its property.
					ElementBuilder builder = context.getRepository().createCore(itemDef, null, impl.getModelPropertyByName("defaultGate") ,context);
					if(builder!=null)
					{
						Object result= builder.getElement();
						// Only a built Gate becomes the default. A null builder, a null element or
						// any other type leaves the default gate unchanged.
						if(result instanceof Gate)
						{
							impl.setDefaultGate((Gate)result);
						}
					}
				}
			}
			// Properties are imported after the default gate, so they run on a gateway that
			// already holds it.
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
			// The second phase resolves no references and only applies the extension properties.
			PropertyExporter.applyProperties(handle, extElem, impl, context);
		}
	}
}
