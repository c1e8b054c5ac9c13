/*
 * Imports an internal transition as an "InternalTransition" element whose guard and effect are
 * stored as plain strings rather than linked elements. visitChildren resolves ownedParameter
 * children ahead of creation, and createElement creates the element and resolves the same
 * parameters into it. finish binds the ends and then links triggers, the effect and the replaced
 * transition by id. Parameters are handled in both passes only when the handle has an extension
 * element.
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
 * Strategy used by TransitionConverter to import an internal transition.
 */
class InternalTransitionStrategy implements TransitionStrategy {

	/**
	 * Converter whose handle and element finish works on.
	 */
	final TransitionConverter owner;

	InternalTransitionStrategy(TransitionConverter owner) {
		super() ;
		this.owner = owner;
	}

	public void visitChildren(XmlElement handle, DiagramContext context) {
		XmiImporter importer = context.getRepository() ;

		// The extension is only tested for presence; the parameters are read from the handle
		// itself.
		XmlElement extension = XmiUtil.getExtension(handle) ;
		if( extension != null ) {
			Iterator it = handle.getChildren("ownedParameter") ;
			if( it != null && it.hasNext() ) {
				while( it.hasNext() ) {
					XmlElement kid = (XmlElement) it.next() ;
					importer.resolveElement(kid, context) ;
				}
			}
		}
	}

	public ModelElement3 createElement(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context, ElementBuilder builder) {
		ModelElement3 retval = ElementBuilder.createForHandle(
			handle,
			"InternalTransition",
			XmiPropertyIo.readAnchorName(handle, context),
			context,
			owner,
			property,
			builder) ;

		XmiImporter importer = context.getRepository() ;

		XmlElement extension = XmiUtil.getExtension(handle) ;
		if( extension != null ) {
			Iterator it = handle.getChildren("ownedParameter") ;
			if( it != null && it.hasNext() ) {
				while( it.hasNext() ) {
					XmlElement kid = (XmlElement) it.next() ;
					importer.resolveOwnedElement(kid, retval, null, context) ;
				}
			}
		}

		// The guard is the first guard child, else the first ownedRule; the body text of its
		// specification becomes the guardCondition string, and a guard without a specification
		// sets nothing.
		XmlElement guard = handle.getChild("guard", 0) ;
		if( guard == null )
			guard = handle.getChild("ownedRule", 0) ;
		if( guard != null ) {
			XmlElement spec = guard.getChild("specification", 0) ;
			if( spec != null ) {
				retval.setModelPropertyAsString("guardCondition", XmiUtil.readString(spec, "body", null, context)) ;
			}
		}
		XmlElement effect = handle.getChild("effect", 0) ;
		if( effect != null ) {
			// The effect's name text is stored as the expression string.
			retval.setModelPropertyAsString("expression", XmiUtil.readString(effect, "name", null, context)) ;
		}
		return retval ;
	}

	public void finish(DiagramContext context) {
		XmlElement handle = owner.getHandle() ;
		ModelElement3 retval = owner.getElement() ;
		
		if (retval instanceof Relationship2) {
			// No parent is passed, so an empty source or target id cannot fall back to an owner
			// and leaves that end unset.
			owner.bindEnds(
				(Relationship2) retval,
				XmiUtil.readString(handle, "source", null, context),
				XmiUtil.readString(handle, "target", null, context),
				null,
				handle, 
				context);
		}
		Iterator it = handle.getChildren("trigger") ;
		if( it != null && it.hasNext() ) {
		    // A missing triggers collection is created and stored first, so the triggers added
		    // below land in the stored list.
		    ModelElementCollection triggers = retval.getModelPropertyAsCompositeMetaModelElementCollection("triggers") ;
		    if( triggers == null ) {
		        triggers = new ModelElementList() ;
		        retval.setModelPropertyAsMetaModelElementCollection("triggers", triggers) ;
		    }
		    while( it.hasNext() ) {
		        // Each trigger is looked up by its xmi:id; triggers that have no id or match no
		        // model are skipped.
		        String event = ((XmlElement) it.next()).getAttribute("xmi:id", (String) null) ;
		        if( event != null ) {
		            ModelElement3 trigger = context.findModel(event) ;
		            if( trigger != null ) {
		                triggers.addMetaModelElement(trigger) ;
		            }
		        }
			}
		}

		// The "effect" child is optional; without one, no effect is set.
		XmlElement effect = handle.getChild("effect", 0) ;
		if( effect != null ) {
			retval.setModelPropertyAsCompositeMetaModelElement("effect", context.findModel(effect.getAttribute("xmi:id"))) ;
		}
		XmlElement extension = XmiUtil.getExtension(handle) ;
		if( extension != null ) {
			// The replaced transition is looked up by the xmi:value of the extension's
			// replacedTransition child.
			XmlElement kid = extension.getChild("replacedTransition", 0) ;
			if( kid != null ) {
				retval.setModelPropertyAsMetaModelElement("replacedTransition", context.findModel(kid.getAttribute("xmi:value"))) ;
			}
		}
	}
}
