/*
 * Maps an XMI action element onto an ActivityAction. prepare passes each argument, result,
 * extension parameterSet and first extension actionType child to the repository's resolveElement.
 * createCore builds the element through the inherited ParameterMapper processing, resolves those
 * same children again as owned elements, and copies the effect string. resolveReferences then
 * looks up the extension ids and the behavior attribute through the context and links what it
 * finds.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.model.CallBehaviorAction;
import app.model.ActivityAction;
import app.model.ActivityElement2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.OpaqueBehavior;
import app.model.StateMachine;
import app.xml.XmlElement;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import app.mapping2.ParameterMapper;

/**
 * Mapper to the {@link ActivityAction} model element. Arguments, results, parameter sets and the action type are
 * resolved as owned elements; a referenced behavior is attached through a <code>CallBehaviorAction</code>.
 */
public class ActivityActionMapper extends ParameterMapper {

	public ActivityActionMapper() {
		super("ActivityAction");
	}


	/**
	 * Each child is only passed to resolveElement here, with no owner or property; createCore
	 * later attaches the same children to the new action.
	 */
	@Override
	protected void prepare(XmlElement elt, DiagramContext ctx) {

		// resolve elements owned by the action
		Iterator iter = elt.getChildren("argument");
		XmiImporter rep = ctx.getRepository();
		if (iter != null && iter.hasNext()) {
			while (iter.hasNext()) {
				XmlElement child = (XmlElement)iter.next();
				rep.resolveElement(child, ctx);
			}
		}
		iter = elt.getChildren("result");
		if (iter != null && iter.hasNext()) {
			while (iter.hasNext()) {
				XmlElement child = (XmlElement)iter.next();
				rep.resolveElement(child, ctx);
			}
		}

		// resolve specific elements
		XmlElement ext = XmiUtil.getExtension(elt);
		if (ext != null) {
			// Parameter sets and the action type sit inside the XMI extension rather than as
			// direct children, so they are only looked for when getExtension returns one.
			iter = ext.getChildren("parameterSet");
			if (iter != null && iter.hasNext()) {
				while (iter.hasNext()) {
					XmlElement child = (XmlElement)iter.next();
					rep.resolveElement(child, ctx);
				}
			}
			// Only the first actionType child (index 0) is taken; any further ones are ignored,
			// here and in createCore and resolveReferences.
			XmlElement child = ext.getChild("actionType", 0);
			if (child != null) {
				rep.resolveElement(child, ctx);
			}
		}
	}



	@Override
	protected ModelElement3 createCore(XmlElement elt, ModelElement3 owner, ModelProperty prop, DiagramContext ctx) {

		// do the inherited processing
		ModelElement3 resultMA = super.createCore(elt, owner, prop, ctx);

		XmiImporter rep = ctx.getRepository();

		// resolve elements owned by the action
		Iterator iter = elt.getChildren("argument");
		if (iter != null && iter.hasNext()) {
			while (iter.hasNext()) {
				XmlElement child = (XmlElement)iter.next();
				// Arguments and results are attached with the new action as owner and no property,
				// while parameter sets and the action type go through a named property of the
				// action with a null owner.
				rep.resolveOwnedElement(child, resultMA, null, ctx);
			}
		}
		iter = elt.getChildren("result");
		if (iter != null && iter.hasNext()) {
			while (iter.hasNext()) {
				XmlElement child = (XmlElement)iter.next();
				rep.resolveOwnedElement(child, resultMA, null, ctx);
			}
		}

		// resolve specific elements
		XmlElement ext = XmiUtil.getExtension(elt);
		if (ext != null) {
			iter = ext.getChildren("parameterSet");
			if (iter != null && iter.hasNext()) {
				// The parameterSets property is looked up once, before the loop, and shared by
				// every parameterSet child.
				ModelProperty prop1 = resultMA.getModelPropertyByName("parameterSets");
				while (iter.hasNext()) {
					XmlElement child = (XmlElement)iter.next();
					rep.resolveOwnedElement(child, null, prop1, ctx);
				}
			}
			XmlElement child = ext.getChild("actionType", 0);
			if (child != null) {
				ModelProperty prop1 = resultMA.getModelPropertyByName("actionType");
				rep.resolveOwnedElement(child, null, prop1, ctx);
			}
		}

		// also import associated properties
		String value = XmiUtil.readString(elt, "effect", null, ctx);
		// The effect property is only written when the attribute is present, so a missing effect
		// leaves the property as the element was created.
		if (value != null) {
			resultMA.setModelPropertyAsString("effect", value);
		}
		return resultMA;
	}


	/**
	 * Resolves the parameter sets, the action type and the called behavior of the action.
	 */
	@Override
	protected void resolveReferences(DiagramContext ctx) {

		// Inherited reference resolution runs first; the extension links and the called behavior
		// are added afterwards.
		super.resolveReferences(ctx);
		XmlElement element = super.getXmlElement();
		ModelElement3 modelElement = super.getElement();

		// get the extension description
		XmlElement ext = XmiUtil.getExtension(element);
		if (ext != null) {
			// parameterSets
			Iterator iter = ext.getChildren("parameterSet");
			if (iter != null && iter.hasNext()) {
				// An existing collection is reused, so sets already in the property are kept and
				// the resolved ones appended. For example, a property holding one set plus two
				// resolvable ids gives three entries; with no existing value a new
				// ModelElementList is started.
				ModelElementCollection outSets = modelElement.getModelPropertyAsMetaModelElementCollection("parameterSets");
				if (outSets == null) {
					outSets = new ModelElementList();
				}
				while (iter.hasNext()) {
					XmlElement child = (XmlElement)iter.next();
					// The child's own xmi:id is looked up rather than an idref, which finds the
					// element built from that child as an owned element in createCore.
					String inSetId = child.getAttribute("xmi:id");
					// An id that is missing or cannot be found is skipped.
					if (inSetId == null) {
						continue;
					}
					ModelElement3 inSet = ctx.findModel(inSetId);
					if (inSet != null) {
						outSets.addMetaModelElement(inSet);
					}
				}
				// The collection is written back even when no id resolved.
				modelElement.setModelPropertyAsMetaModelElementCollection("parameterSets", outSets);
			}
			// actionType
			XmlElement child = ext.getChild("actionType", 0);
			if (child != null) {
				String outTypeId = child.getAttribute("xmi:id");
				if (outTypeId != null) {
					ModelElement3 outType = ctx.findModel(outTypeId);
					if (outType != null) {
						modelElement.setModelPropertyAsCompositeMetaModelElement("actionType", outType);	
					}
				}
			}
		}

		// called behavior
		if (modelElement instanceof ActivityAction) {
			// Only activities, opaque behaviors and state machines are accepted as the called
			// behavior; a missing id, an unknown id or an element of any other type leaves the
			// action unchanged.
			String behId = XmiUtil.readString(element, "behavior", null, ctx);
			if (behId != null) {
				ModelElement3 beh = ctx.findModel(behId);
				if (beh != null && (beh instanceof ActivityElement2 || beh instanceof OpaqueBehavior ||
								    beh instanceof StateMachine)) {
					ActivityAction actionEl = (ActivityAction)modelElement;
					CallBehaviorAction behAction = null;
					// An existing CallBehaviorAction is reused; any other action held by the
					// ActivityAction is replaced by a new CallBehaviorAction from the project's
					// meta factory, which is marked dirty before it is attached.
					if (actionEl.getAction() instanceof CallBehaviorAction) {
						behAction = (CallBehaviorAction)actionEl.getAction();	
					} else {
						behAction = (CallBehaviorAction)ctx.getProject().getMetaFactory().createMetaElement("CallBehaviorAction");
						ctx.markDirty(behAction);
						actionEl.setAction(behAction);
					}

					if (behAction != null) {
						behAction.setBehavior(beh);
					}

				}
			}
		}

	}

}
