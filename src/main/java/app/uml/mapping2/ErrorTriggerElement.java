/*
 * Maps an error trigger XMI element in two phases. createCore creates a BPErrorTrigger, names it,
 * takes an errorCode value from the extension and imports the extension properties.
 * resolveReferences only applies those properties to the element found through getElement.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.model.Declarable;
import app.model.ErrorTrigger;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class ErrorTriggerElement extends AbstractElementMapper implements Declarable ,  XmiTagNames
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
		// The cast requires createForHandle to return an ErrorTrigger for the BPErrorTrigger key;
		// any other type throws ClassCastException.
		ErrorTrigger impl = (ErrorTrigger)createForHandle(element, "BPErrorTrigger", name, context, parent, property, this);
		XmiPropertyIo.importName(element, impl, context);
		
		XmlElement extElem = XmiUtil.getExtension(element);
		if(extElem!=null)
		{
			XmlElement child = extElem.getChild("errorCode", 0);
			if(child!=null)
			{
				String errorCode = child.getAttribute("value", (String)null);
				// The error code is set only when both the errorCode child and its value attribute
				// exist; otherwise it is left as created.
				if(errorCode!=null)
				{
					impl.setErrorCode(errorCode);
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
			// With no extension on the handle, this phase does nothing.
			PropertyExporter.applyProperties(handle, extElem, impl, context);
		}
	}
}
