/*
 * Imports a simple transition as a "Transition" element with one trigger, one guard and any number
 * of effects. visitChildren passes these children to the importer, and createElement resolves them
 * into the element's trigger, guard and effects properties. finish binds the ends and links each
 * child by its xmi:id. Every pass picks the guard the same way: the first guard child, or else the
 * first ownedRule.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/**
 * Strategy used by TransitionConverter to import a simple transition.
 */
class SimpleTransitionStrategy implements TransitionStrategy {

	final TransitionConverter owner;

	SimpleTransitionStrategy(TransitionConverter owner) {
		super() ;
		this.owner = owner;
	}

	public void visitChildren(XmlElement handle, DiagramContext context) {
		XmiImporter importer = context.getRepository() ;
		
		// Only the first trigger child is used.
		XmlElement trigger = handle.getChild("trigger", 0) ;
		if( trigger != null ) {
			importer.resolveElement(trigger, context) ;
		}
        
		XmlElement guardHandle = handle.getChild("guard", 0) ;
		if( guardHandle == null ) {
			guardHandle = handle.getChild("ownedRule", 0) ;
		}
		if( guardHandle != null ) {
			importer.resolveElement(guardHandle, context) ;
		}
		
		// Every effect child is resolved, unlike the trigger and guard.
		Iterator it = handle.getChildren("effect") ;
		if( it != null && it.hasNext() ) {
			while( it.hasNext() ) {
				XmlElement kid = (XmlElement) it.next() ;
				importer.resolveElement(kid, context) ;
			}
		}
	}

	public ModelElement3 createElement(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context, ElementBuilder builder) {
		ModelElement3 retval = ElementBuilder.createForHandle(
			handle,
			"Transition",
			XmiPropertyIo.readAnchorName(handle, context),
			context,
			owner,
			property,
			builder) ;

		XmiImporter importer = context.getRepository() ;
		
		XmlElement trigger = handle.getChild("trigger", 0) ;
		if( trigger != null ) {
		    ModelProperty triggers = retval.getModelPropertyByName("trigger") ;
			// Resolved with no direct owner into the trigger property; finish links it by id.
			importer.resolveOwnedElement(trigger, null, triggers, context) ;
		}
        
		XmlElement guardHandle = handle.getChild("guard", 0) ;
		if( guardHandle == null ) {
			guardHandle = handle.getChild("ownedRule", 0) ;
		}
		if( guardHandle != null ) {
			importer.resolveOwnedElement(guardHandle, null, retval.getModelPropertyByName("guard"), context) ;
        }
		
		Iterator it = handle.getChildren("effect") ;
		if( it != null && it.hasNext() ) {
			while( it.hasNext() ) {
				XmlElement kid = (XmlElement) it.next() ;
				importer.resolveOwnedElement(kid, null, retval.getModelPropertyByName("effects"), context) ;
			}
		}

		return retval ;
	}

	public void finish(DiagramContext context) {
		XmlElement handle = owner.getHandle() ;
		ModelElement3 retval = owner.getElement() ;
		
		if (retval instanceof Relationship2) {
			// No parent is passed, so an empty end id cannot fall back to an owner.
			owner.bindEnds(
				(Relationship2) retval,
				XmiUtil.readString(handle, "source", null, context),
				XmiUtil.readString(handle, "target", null, context),
				null,
				handle, 
				context);
		}
	    XmlElement trigger = handle.getChild("trigger", 0) ;
	    if( trigger != null ) {
	        retval.setModelPropertyAsCompositeMetaModelElement("trigger", context.findModel(trigger.getAttribute("xmi:id"))) ;
		}
        
		XmlElement guard = handle.getChild("guard", 0) ;
		if( guard == null ) {
			guard = handle.getChild("ownedRule", 0) ;
		}
	    if( guard != null ) {
	        retval.setModelPropertyAsCompositeMetaModelElement("guard", context.findModel(guard.getAttribute("xmi:id"))) ;
	    }
		
		Iterator it = handle.getChildren("effect") ;
		if( it != null && it.hasNext() ) {
		    // An existing effects collection is extended, and a missing one is created; either one
		    // is stored back after the loop.
		    ModelElementCollection effects = retval.getModelPropertyAsCompositeMetaModelElementCollection("effects") ;
		    if( effects == null ) {
		        effects = new ModelElementList() ;
		    }
			while( it.hasNext() ) {
				XmlElement kid = (XmlElement) it.next() ;
				effects.addMetaModelElement(context.findModel(kid.getAttribute("xmi:id"))) ;
			}
	        retval.setModelPropertyAsCompositeMetaModelElementCollection("effects", effects) ;
		}
	}
}
