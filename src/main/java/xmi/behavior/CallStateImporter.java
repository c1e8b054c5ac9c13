/*
 * Imports an XMI call state. prepare imports the state's entry action and other children first.
 * createCore then creates the CallState element, copies the isDynamic flag into dynamic and the
 * dynamic multiplicity, and attaches the entry and deferrable events. resolveReferences finally
 * links the entry and the children.
 */
package xmi.behavior;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import xmi.element.AbstractElementImporter;

public class CallStateImporter extends AbstractElementImporter
{

	@Override
	protected void prepare(XmlElement xmiModelElement, DiagramContext context)
	{
		// The entry passes through all three steps under the same property and XMI tag names: it
		// is imported here, attached in createCore and linked in resolveReferences.
		super.importReferencedChild(xmiModelElement, context, "entry", "Behavioral_Elements.State_Machines.State.entry");

		super.importChildren(xmiModelElement, context);
	}

	@Override
	protected ModelElement3 createCore(XmlElement xmiModelElement, ModelElement3 parent, ModelProperty property,
			DiagramContext context)
	{
		ModelElement3 me = createForHandle(xmiModelElement, "CallState", XmiPropertyReader.peekName(xmiModelElement), context, parent,
				property, this);

		// The XMI isDynamic flag is stored under the model property name dynamic.
		XmiPropertyReader.readBooleanProperty(xmiModelElement, me, "Behavioral_Elements.Activity_Graphs.ActionState.isDynamic", "dynamic");
		XmiPropertyReader.readMultiplicity(xmiModelElement, me, "Behavioral_Elements.Activity_Graphs.ActionState.dynamicMultiplicity",
				context);

		super.importReferencedProperty(xmiModelElement, me, context, "entry", "Behavioral_Elements.State_Machines.State.entry");
		super.importDeferrableEvents(xmiModelElement, me, context);

		return me;
	}

	@Override
	protected void resolveReferences(DiagramContext context)
	{
		super.linkReferencedChild(context, "entry", "Behavioral_Elements.State_Machines.State.entry");

		super.linkChildren(context);
	}

}
