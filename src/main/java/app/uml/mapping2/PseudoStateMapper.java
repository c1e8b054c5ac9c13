/*
 * Maps a UML pseudostate from XMI to one of many model element types and links its entry, exit and
 * doActivity behaviours. createCore picks the type name in four stages: a subclass override, a
 * marker child in the extension, the kind attribute, and an incoming/outgoing test; if all fail it
 * logs a message and returns null. The diagram kind recorded in onHandlerAdded chooses between
 * state and activity names for several kinds. Behaviours backed by real activities are resolved in
 * prepare and createCore, while dummy activities are linked in resolveReferences to the element
 * they were copied from.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.xmi.property.PropertyExporter;
import app.xmi.importer.XmiImporter;
import app.report.LogMessage;
import app.mapping2.AbstractElementMapper;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class PseudoStateMapper extends AbstractElementMapper implements ElementHandler
{
	/**
	 * Set by onHandlerAdded; it stays true if that method never runs.
	 */
	private boolean stateDiagram = true;

	/**
	 * A non-null result skips all type detection and is used directly as the element type name.
	 */
	protected String getPseudoStateOverride()
	{
		return null;
	}

	/**
	 * A non-null result replaces the kind attribute in the third stage only, so it is ignored when
	 * the override or the extension already gave a name.
	 */
	protected String getKindOverride()
	{
		return null;
	}

	@Override
	protected boolean isNotExtension(XmlElement elem)
	{
		// Entry, exit and doActivity children that hold a dummy activity get false here; every
		// other element gets the base class answer.
		if (("entry".equals(elem.getTagName())||"exit".equals(elem.getTagName())||"doActivity".equals(elem.getTagName())) && StateImporter.hasDummyActivity(elem))
			return false;
		
		return super.isNotExtension(elem);
	}

	@Override
	protected void prepare(XmlElement handle, DiagramContext context)
	{
		XmiImporter importer = context.getRepository();
		String[] tags = new String[] {"entry","exit","doActivity"};
		for (String tag : tags)
		{
			XmlElement elem = handle.getChild(tag, 0);
			if (elem == null)
				continue;
			// Only behaviours with a real activity are resolved up front; dummy ones are linked by
			// id in resolveReferences instead.
			if (!StateImporter.hasDummyActivity(elem))
				importer.resolveElement(elem, context);
		}
	}

	@Override
	protected void onHandlerAdded(DiagramElementBuilder builder)
	{
		super.onHandlerAdded(builder);
		// Any other key, including null, switches to activity naming, e.g. kind join becomes
		// JoinNode rather than Join.
		String key = builder.getContext().getElementsByKey();
		if ("StateDiagram".equals(key))
			stateDiagram = true;
		else
			stateDiagram = false;
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property,
			DiagramContext context)
	{
		String bindingId = context.getBindingId(handle);
		String name = null;
		
		name = getPseudoStateOverride();
		if (name == null)
		{
			// The first marker child found in this order wins, so an extension holding both fork
			// and forkNode yields Fork.
			XmlElement ext = XmiUtil.getExtension(handle);
			if (ext != null)
			{
				if (ext.hasChild("initialPseudostate"))
					name = "InitialPseudoState";
				else if (ext.hasChild("initialState"))
					name = "InitialState";
				else if (ext.hasChild("initialNode"))
					name = "InitialNode";
				else if (ext.hasChild("choice"))
					name = "Choice";
				else if (ext.hasChild("dynamicPoint"))
					name = "DynamicPoint";
				else if (ext.hasChild("historyState"))
					name = "HistoryState";
				else if (ext.hasChild("deepHistory"))
					name = "DeepHistory";
				else if (ext.hasChild("shadowHistory"))
					name = "ShallowHistory";
				else if (ext.hasChild("join"))
					name = "Join";
				else if (ext.hasChild("synchronizationBar"))
					name = "Synchronizationbar";
				else if (ext.hasChild("joinNode"))
					name = "JoinNode";
				else if (ext.hasChild("fork"))
					name = "Fork";
				else if (ext.hasChild("forkNode"))
					name = "ForkNode";
				else if (ext.hasChild("finalState2"))
					name = "FinalState2";
				else if (ext.hasChild("finalState"))
					name = "FinalState";
				else if (ext.hasChild("activityFinalNode"))
					name = "ActivityFinalNode";
				else if (ext.hasChild("flowFinalNode"))
					name = "FlowFinalNode";
				else if (ext.hasChild("terminate"))
					name = "Terminate";
				else if (ext.hasChild("junction"))
					name = "Junction";
				else if (ext.hasChild("junctionPoint"))
					name = "JunctionPoint";
				else if (ext.hasChild("decisionPoint"))
					name = "DecisionPoint";
				else if (ext.hasChild("decisionNode"))
					name = "DecisionNode";
				else if (ext.hasChild("mergeNode"))
					name = "MergeNode";
				else if (ext.hasChild("entryPoint"))
					name = "EntryPoint";
				else if (ext.hasChild("exitPoint"))
					name = "ExitPoint";
			}
		}
		
		if (name == null)
		{
			String kind = getKindOverride();
			// The kind attribute is read with initial passed as its default, which maps to
			// InitialPseudoState or InitialNode below.
			if (kind == null)
				kind = XmiUtil.readString(handle, "kind", "initial", context);

			if ("initial".equals(kind))
			{
				if (stateDiagram)
					name = "InitialPseudoState";
				else
					name = "InitialNode";
			}
			else if ("deepHistory".equals(kind))
				name = "DeepHistory";
			else if ("shallowHistory".equals(kind))
				name = "ShallowHistory";
			else if ("join".equals(kind))
			{
				if (stateDiagram)
					name = "Join";
				else
					name = "JoinNode";
			}
			else if ("fork".equals(kind))
			{
				if (stateDiagram)
					name = "Fork";
				else
					name = "ForkNode";				
			}
			else if ("decision".equals(kind))
			{
				// Decision is the one kind chosen by the context's legacy support rather than by
				// the diagram kind.
				if (context.supportsLegacy())
					name = "DecisionPoint";
				else
					name = "DecisionNode";
			}
			else if ("choice".equals(kind))
				name = "Choice";
			else if ("final".equals(kind))
			{
				if (stateDiagram)
					name = "FinalState2";
				else
					name = "ActivityFinalNode";
			}
			else if ("junction".equals(kind))
			{
				if (stateDiagram)
					name = "Junction";
				else
					name = "DecisionNode";
			}
			else if ("terminate".equals(kind))
				name = "Terminate";
			else if ("entryPoint".equals(kind))
				name = "EntryPoint";
			else if ("exitPoint".equals(kind))
				name = "ExitPoint";
		}
		
		// Last resort: a vertex with an outgoing attribute, no incoming one, and an outgoing value
		// the context can find by name is taken as an initial pseudostate.
		if (name == null)
		{
			String incoming = XmiUtil.readString(handle, "incoming", null, context);
			String outgoing = XmiUtil.readString(handle, "outgoing", null, context);
			if (outgoing != null && incoming == null)
			{
				if (context.findElementByName(outgoing) != null)
				{
					name = "InitialPseudoState";
				}
			}
		}

		if (name == null)
		{
			// Returning null means no element is created for this handle; the message names the
			// binding id of the skipped vertex.
			context.registerItem(new LogMessage(2,
					"Unknown PseudoState, xmi:id=\"" + bindingId + "\""));
			return null;
		}
		
		ModelElement3 retVal = createForHandle(handle, name, XmiPropertyIo.readAnchorName(handle, context), context, parent, property,this);
		XmiPropertyIo.importName(handle, retVal, context);
		XmiPropertyIo.importVisibility(handle, retVal, context);
		XmiPropertyIo.importBoolean(handle, retVal, "isLeaf", "leaf");

		XmiImporter importer = context.getRepository();
		String[] tags = new String[] {"entry","exit","doActivity"};
		String[] props = new String[] {"entry","exit","doActivity"};
		// Tag names and property names match one for one; each non-dummy behaviour child is
		// resolved as owned by the new element, and the element it yields is stored in the
		// like-named property.
		for (int count=0; count<tags.length; count++)
		{
			String tag = tags[count];
			String propName = props[count];
			XmlElement elem = handle.getChild(tag, 0);
			if (elem == null)
				continue;
			if (StateImporter.hasDummyActivity(elem))
				continue;

			ModelProperty prop = retVal.getModelPropertyByName(propName);
			ElementBuilder activity = importer.resolveOwnedElement(elem, retVal, retVal.getModelPropertyByName(propName), context);
			
			// The property is set only when it is a reference property and resolution produced an
			// element; otherwise it is left untouched here.
			if (prop instanceof ModelPropertyReference && activity != null && activity.getElement() != null)
				((ModelPropertyReference)prop).setValue(activity.getElement());
		}

		if (retVal != null)
		{
			// Extension properties go through importProperties here, while resolveReferences calls
			// applyProperties on the same extension fragment.
			XmlElement fragment = XmiUtil.getExtension(handle);
			if (fragment != null)
				PropertyExporter.importProperties(handle, fragment, retVal, context);
		}
		
		return retVal;
	}

	@Override
	protected void resolveReferences(DiagramContext context)
	{
		XmlElement handle = super.getHandle();
		ModelElement3 element = super.getElement();	
		
		String[] tags = new String[] {"entry","exit","doActivity"};
		String[] props = new String[] {"entry","exit","doActivity"};
		for (int count=0; count<tags.length; count++)
		{
			String tag = tags[count];
			String propName = props[count];
			XmlElement elem = handle.getChild(tag, 0);
			if (elem == null)
				continue;
			String dummyName = null;
			// Only dummy activities are handled in this pass; their copied-from name is looked up
			// as a model id, and a name that finds nothing leaves the property unset.
			if (StateImporter.hasDummyActivity(elem))
				dummyName = StateImporter.getCopiedFromName(elem);
			
			if (dummyName != null)
			{
				ModelElement3 entry = context.findModel(dummyName);
				if (entry == null)
					continue;
				
				ModelProperty prop = element.getModelPropertyByName(propName);
				if (prop != null && prop instanceof ModelPropertyReference)
					((ModelPropertyReference)prop).setValue(entry);
			}
		}
		
		if (element != null)
		{
			XmlElement fragment = XmiUtil.getExtension(handle);
			if (fragment != null)
				PropertyExporter.applyProperties(handle, fragment, element, context);
		}
	}
}
