package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramContext;
import app.mapping2.LoopNode;
import app.model.ActionCall;
import app.model.ActivityAction;
import app.model.AssociationEnd3;
import app.model.CallOperationAction;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.Operation;
import app.xml.XmlElement;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import xmi.model2.XmiPropertyIo;

/**
 * <p>
 * Mapper for &laquo;ActionType.Call&raquo; actions.</p>
 * 
 * <p>
 * Unless an ActivityAction is forced, an action without owner or owned by an <code>"Action"</code> is created by the
 * inherited processing, and its <code>operation</code> and <code>attribute</code> references are resolved.
 * Otherwise an <code>ActivityAction</code> is created, whose action is a <code>CallOperationAction</code> calling the
 * referenced operation; its <code>&lt;parameterSet&gt;</code> and <code>&lt;actionType&gt;</code> tags are mapped too.
 * 
 * @see CallOperationAction
 */
public class ActionTypeCallMapper extends LoopNode {

	public ActionTypeCallMapper() {
		super("ActionTypeCall");
	}

	/** forces the creation of an ActivityAction */
	private boolean forceActivity;

	/** Called before children processing (so that children may eventually reference the object) */
	@Override
	protected void prepare(XmlElement element, DiagramContext ctx) {

		super.prepare(element, ctx);

		// invoke resolving in all sub elements
		Iterator iter = element.getChildren("argument");
		XmiImporter rep = ctx.getRepository();
		if (iter != null && iter.hasNext()) {
			while (iter.hasNext()) {
				XmlElement child = (XmlElement)iter.next();
				rep.resolveElement(child, ctx);
			}
		}
		iter = element.getChildren("result");
		if (iter != null && iter.hasNext()) {
			while (iter.hasNext()) {
				XmlElement child = (XmlElement)iter.next();
				rep.resolveElement(child, ctx);
			}
		}

		// resolve specific elements
		XmlElement ext = XmiUtil.getExtension(element);
		if (ext != null) {
			iter = ext.getChildren("parameterSet");
			if (iter != null && iter.hasNext()) {
				while (iter.hasNext()) {
					XmlElement child = (XmlElement)iter.next();
					rep.resolveElement(child, ctx);
				}
			}
			XmlElement child = ext.getChild("actionType", 0);
			if (child != null) {
				rep.resolveElement(child, ctx);
			}
		}
	}

	
	/** Once a handler is added, the action is always created as an ActivityAction */
	@Override
	protected void onHandlerAdded(DiagramElementBuilder elementBld) {
		super.onHandlerAdded(elementBld);
		forceActivity = true;
	}


	/**
	 * Without forced activity and with no owner or an <code>"Action"</code> owner, the inherited processing creates
	 * the element. Otherwise an ActivityAction is created.
	 */
	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty prop, DiagramContext ctx) {

		ModelElement3 modelElement;

		// With no forced activity and an absent owner or an owner of type "Action", the inherited
		// processing builds the element; every other owner gets an ActivityAction, which is then
		// built the same way as in ActivityActionMapper.
		if (!forceActivity &&(owner == null || owner.getModelType().equals("Action"))) {
			modelElement = super.createCore(element, owner, prop, ctx);
		} else {
			// create the model element
			modelElement = (ActivityAction)createElement(element, "ActivityAction", XmiPropertyIo.readAnchorName(element, ctx), ctx, owner, prop, this); 
	
			XmiPropertyIo.importName(element, modelElement, ctx);
			// The XML attribute "isLeaf" fills the model property "leaf".
			XmiPropertyIo.importBoolean(element, modelElement, "isLeaf", "leaf");
			XmiPropertyIo.importVisibility(element, modelElement, ctx);
	
			XmiImporter rep = ctx.getRepository();
			Iterator iter = element.getChildren("argument");
			if (iter != null && iter.hasNext()) {
				while (iter.hasNext()) {
					XmlElement child = (XmlElement)iter.next();
					rep.resolveOwnedElement(child, modelElement, null, ctx);
				}
			}
			iter = element.getChildren("result");
			if (iter != null && iter.hasNext()) {
				while (iter.hasNext()) {
					XmlElement child = (XmlElement)iter.next();
					rep.resolveOwnedElement(child, modelElement, null, ctx);
				}
			}
	
			// resolve specific elements
			XmlElement ext = XmiUtil.getExtension(element);
			if (ext != null) {
				iter = ext.getChildren("parameterSet");
				if (iter != null && iter.hasNext()) {
					ModelProperty prop1 = modelElement.getModelPropertyByName("parameterSets");
					while (iter.hasNext()) {
						XmlElement child = (XmlElement)iter.next();
						rep.resolveOwnedElement(child, null, prop1, ctx);
					}
				}
				XmlElement child = ext.getChild("actionType", 0);
				if (child != null) {
					ModelProperty prop1 = modelElement.getModelPropertyByName("actionType");
					rep.resolveOwnedElement(child, null, prop1, ctx);
				}
			}
	
			// also import associated properties
			String value = XmiUtil.readString(element, "effect", null, ctx);
			if (value != null) {
				modelElement.setModelPropertyAsString("effect", value);
			}
		}
		return modelElement;
	}



	/**
	 * Resolve references to the operation targeted by the call. For an ActivityAction, the called operation is set on
	 * its CallOperationAction (created if missing), and parameter sets and action type are resolved.
	 */
	@Override
	protected void resolveReferences(DiagramContext ctx) {

		ModelElement3 modelElement = getElement();
		
		if (modelElement != null) {
			if (modelElement instanceof ActivityAction) {
				ActivityAction actionEl = (ActivityAction)modelElement;
				XmlElement element = super.getXmlElement();
	
				// get the call operation action
				ModelElement3 act = actionEl.getAction();
				CallOperationAction opAction;
				// Any existing action that is not a CallOperationAction, including null, is
				// replaced by a new one. Unlike ActivityActionMapper, the new action is not marked
				// dirty.
				if (!(act instanceof CallOperationAction)) {
					act = ctx.getProject().getMetaFactory().createMetaElement("CallOperationAction");
					actionEl.setAction(act);
				} 
				opAction = (CallOperationAction)act;
				String opId = XmiUtil.readString(element, "operation", null, ctx);
				// An empty id is treated like a missing one, and an id naming a non-operation is
				// ignored.
				if (opId != null && !opId.equals("")) {
					ModelElement3 op = ctx.findModel(opId);
					if (op instanceof Operation) {
						opAction.setOperation((Operation)op);
					} 
				}
	
				// map also parameterSets and actionType
				XmlElement ext = XmiUtil.getExtension(element);
				if (ext != null) {
					// parameterSets
					Iterator iter = ext.getChildren("parameterSet");
					if (iter != null && iter.hasNext()) {
						// Existing sets are kept and the found ones appended; unresolved ids add
						// null.
						ModelElementCollection outSets = modelElement.getModelPropertyAsMetaModelElementCollection("parameterSets");
						if (outSets == null) {
							outSets = new ModelElementList();
						}
						while (iter.hasNext()) {
							XmlElement child = (XmlElement)iter.next();
							String inSetId = child.getAttribute("xmi:id");
							ModelElement3 inSet = ctx.findModel(inSetId);
							outSets.addMetaModelElement(inSet);
						}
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
	
			} else {
				// inherited processing
				super.resolveReferences(ctx);
				XmlElement element = super.getXmlElement();
	
				// map operation
				String opId = XmiUtil.readString(element, "operation", null, ctx);
				if (opId != null && !opId.equals("")) {
					ModelElement3 op = ctx.findModel(opId);
					if (op instanceof Operation) {
						modelElement.setModelPropertyAsMetaModelElement("operation", op);
					} 
				}
	
				// resolve the attribute property
				if (modelElement instanceof ActionCall) {
					XmlElement ext = XmiUtil.getExtension(element);
					if (ext != null) {
						XmlElement endElt = ext.getChild("attribute", 0);	
		 				if (endElt != null) {
		 					String endId = endElt.getAttribute("idref", (String)null);
		 					if (endId != null) {
		 						ModelElement3 end = ctx.findModel(endId);
		 						if (end instanceof AssociationEnd3) {
		 							((ActionCall)modelElement).setEnd((AssociationEnd3)end); 
		 						} 
		 					}
		 				} 
					} 
				} 
			}
		}
	}
}
