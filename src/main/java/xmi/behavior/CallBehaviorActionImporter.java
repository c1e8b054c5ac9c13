/*
 * Imports an XMI call behavior action in two passes. createCore creates and names a
 * CallBehaviorAction element. resolveReferences, run afterwards, links its behavior property to
 * the element whose id the bahavior attribute gives.
 */
package xmi.behavior;

import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import uml.metamodel.names.ExtensionTags;
import xmi.element.ModelElementImporter;

public class CallBehaviorActionImporter extends ModelElementImporter implements CallBehaviorProvider, ExtensionTags
{
	@Override
	protected void prepare(XmlElement xmiModelElement, DiagramContext context)
	{
		// nothing to do here
	}

	@Override
	protected ModelElement3 createCore(XmlElement xmiModelElement, ModelElement3 parent, ModelProperty property,
			DiagramContext context)
	{
		ModelElement3 callBehaviorAction = createForHandle(xmiModelElement, "CallBehaviorAction", XmiPropertyReader.peekName(xmiModelElement),
				context, parent, property, this);

		XmiPropertyReader.readName(xmiModelElement, callBehaviorAction, context);

		return callBehaviorAction;
	}

	@Override
	protected void resolveReferences(DiagramContext context)
	{
		XmlElement xmiModelElement = super.getHandle();
		ModelElement3 me = super.getElement();

		// The id is read from the attribute spelled bahavior. When that attribute is absent, or
		// its id names no known element, the behavior property is left untouched.
		if (xmiModelElement.hasAttribute("bahavior"))
		{
			String behaviorId = xmiModelElement.getAttribute("bahavior");
			if (behaviorId != null)
			{
				ModelElement3 behavior = context.findModel(behaviorId);
				if (behavior != null)
				{
					me.setModelPropertyAsMetaModelElement("behavior", behavior);
				}
			}
		}
	}
}
