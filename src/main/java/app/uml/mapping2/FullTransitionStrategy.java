/*
 * Imports a transition from an XMI element in three passes driven by TransitionConverter.
 * visitChildren hands trigger and effect children to the importer ahead of creation. createElement
 * builds a "Transition2" element and fills in its kind, triggers, guard and effect. finish binds
 * the source and target ends, then links triggers, a copied effect, the replaced transition and a
 * deferred guard by id. Whether the context's bindings are a ProfileImporter changes how triggers
 * are handled in every pass. ownerElement and realizationId carry state from createElement into
 * finish, so both calls must run on the same instance in that order.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.uml.diagram.ProfileImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import app.model.ActivityElement2;
import app.model.CompositeElement2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.PackageElement2;
import app.model.Relationship2;
import app.comment.CommentHelper;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/**
 * Strategy used by TransitionConverter to import a full transition.
 */
class FullTransitionStrategy implements TransitionStrategy {

	/**
	 * Converter that holds this strategy; finish reads its handle and element and calls its
	 * bindEnds.
	 */
	final TransitionConverter owner;
	/**
	 * Owner passed to createElement, kept so that finish can bind an empty source or target id to
	 * it.
	 */
	private ModelElement3 ownerElement ;
    /**
     * Realized guard id read in createElement when the guard could not be set directly; while it
     * is null, finish binds no guard.
     */
    private String realizationId;

	FullTransitionStrategy(TransitionConverter owner) {
		super() ;
		this.owner = owner;
        this.realizationId = null;
	}

    /**
     * True when the bindings are a ProfileImporter; then triggers are not resolved early, and
     * finish links them through their event attribute instead of their own id.
     */
    private boolean inBehaviorContext(DiagramContext context) {
    	return context.getBindings() instanceof ProfileImporter ;
    }

	public void visitChildren(XmlElement handle, DiagramContext context) {
		XmiImporter importer = context.getRepository() ;

		// Outside that context, only trigger children that carry an xmi:id are resolved.
		if( !inBehaviorContext(context) ) {
			Iterator it = handle.getChildren("trigger") ;
			if( it != null && it.hasNext() ) {
				while( it.hasNext() ) {
					XmlElement kid = (XmlElement) it.next() ;
					if( kid.hasAttribute("xmi:id")) {
						importer.resolveElement(kid, context) ;
					}
				}
			}
		}
		// Only the first effect child is used, and one holding a dummy activity is left for finish
		// to link by name.
		XmlElement effect = handle.getChild("effect", 0) ;
		if( effect != null && !StateImporter.hasDummyActivity(effect)) {
			importer.resolveElement(effect, context) ;
		}
	}

	public ModelElement3 createElement(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context, ElementBuilder builder) {
		CompositeElement2 retval = (CompositeElement2) ElementBuilder.createForHandle(
			handle,
			"Transition2",
			XmiPropertyIo.readAnchorName(handle, context),
			context,
			owner,
			property,
			builder) ;
		XmiPropertyIo.importName(handle, retval, context) ;

		XmiImporter importer = context.getRepository() ;
		
		// Here owner is the method parameter, not the converter field.
		this.ownerElement = owner ;
		
		// The kind text is mapped to an integer through the view state's type table; if the text
		// or its mapping is missing, the kind stays as created.
		String value = XmiUtil.readString(handle, "kind", null, context) ;
		if( value != null ) {
			Integer kind = context.getViewState().findType("Transition2", "kind", value) ;
			if( kind != null )
				retval.setKind(kind.intValue()) ;
		}

		if( !inBehaviorContext(context) ) {
			Iterator it = handle.getChildren("trigger") ;
			if( it != null && it.hasNext() ) {
			    // Triggers are resolved into the triggers property with no direct owner; finish
			    // then adds them to the trigger collection by id.
			    ModelProperty triggers = retval.getModelPropertyByName("triggers") ;
				while( it.hasNext() ) {
					XmlElement kid = (XmlElement) it.next() ;
					if( kid.hasAttribute("xmi:id")) {
						importer.resolveOwnedElement(kid, null, triggers, context) ;
					}
				}
			}
		}
		// Guard lookup order: a guard child, else the ownedRule whose xmi:id equals the guard
		// attribute, else the first ownedRule. Example: guard="r2" with rules r1 and r2 picks r2,
		// while guard="r9" falls back to r1.
		XmlElement guardHandle = handle.getChild("guard", 0) ;
		if( guardHandle == null ) {
			// The guard may be a reference to one of the owned rules:
			value = handle.getAttribute("guard", (String) null) ;
			if( value != null ) {
				Iterator lit = handle.getChildren("ownedRule") ;
				while( lit.hasNext() ) {
					XmlElement kid = (XmlElement) lit.next() ;
					String id = kid.getAttribute("xmi:id", (String) null) ;
					if( value.equals(id)) {
						guardHandle = kid ;
						break ;
					}
				}
				// No rule matched the referenced id, so the first ownedRule is used, or none if
				// there are no rules.
				if( guardHandle == null )
					guardHandle = handle.getChild("ownedRule", 0) ;
			} else
				guardHandle = handle.getChild("ownedRule", 0) ;
		}
		if( guardHandle != null ) {
            boolean guardSet = false ;
			ElementBuilder kid = importer.resolveOwnedElement(guardHandle, null, retval.getModelPropertyByName("guard"), context) ;
            if( kid != null ) {
            	ModelElement3 guard = kid.getElement() ;
            	if( guard instanceof PackageElement2 ) {
            		retval.setGuard(((PackageElement2) guard)) ;
                    guardSet = true ;
            	}
            }
            if( !guardSet ) {		// Remember the realized guard's id to bind it in finish()
                // Without an extension or a realId child, realizationId keeps its value and no
                // guard is set.
                XmlElement extension = XmiUtil.getExtension(guardHandle) ;
                if( extension != null ) {
                    XmlElement realized = extension.getChild("realId", 0) ;
                    if( realized != null ) {
                        realizationId = realized.getAttribute("value", (String) null) ;
                    }
                }
            }
	    }

		XmlElement effect = handle.getChild("effect", 0) ;
		if( effect != null && !StateImporter.hasDummyActivity(effect)) {
			// Unlike triggers and guard, the effect is resolved with the new transition as its
			// owner.
			ElementBuilder kid = importer.resolveOwnedElement(effect, retval, retval.getModelPropertyByName("effect"), context) ;
            if( kid != null ) {
            	ModelElement3 effectModel = kid.getElement() ;
            	if( effectModel instanceof ActivityElement2 ) {
            		retval.setEffect(((ActivityElement2) effectModel)) ;
            	}
            }
			// If the importer yields no builder, the effect is rebuilt from its plain attributes;
			// when all five are absent, nothing is created.
			if( kid == null ) {
				String name = XmiUtil.readString(effect, "name", null, context) ;
				String language = XmiUtil.readString(effect, "language", null, context) ;
				String body = XmiUtil.readString(effect, "body", null, context) ;
				String postcondition = XmiUtil.readString(effect, "postcondition", null, context) ;
				String precondition = XmiUtil.readString(effect, "precondition", null, context) ;
				if( name != null || language != null || body != null || precondition != null || postcondition != null ) {
					ActivityElement2 model = retval.getEffect() ;
					// An existing effect is updated in place; otherwise a new Activity is created,
					// marked dirty in the context and attached.
					if( model == null ) {
						model = (ActivityElement2) context.getProject().getElementFactory().createElement("Activity", false) ;
						context.markDirty(model) ;
						retval.setEffect(model) ;
					}
					// The effect's name becomes the activity's comment, not its name.
					if( name != null ) CommentHelper.setComment(model, name) ;
					if( language != null ) model.setLanguage(language) ;
					if( precondition != null ) model.setPrecondition(precondition) ;
					if( postcondition != null ) model.setPostcondition(postcondition) ;
					if( body != null ) model.setBody(body) ;
				}
			}
		}
		return retval ;
	}

	public void finish(DiagramContext context) {
		XmlElement handle = owner.getHandle() ;
		ModelElement3 retval = owner.getElement() ;
		
		// Only this strategy passes a parent, so an empty end id can bind to ownerElement when it
		// is a Classifier.
		if (retval instanceof Relationship2) {
			owner.bindEnds(
				(Relationship2) retval,
				XmiUtil.readString(handle, "source", null, context),
				XmiUtil.readString(handle, "target", null, context),
				ownerElement,
				handle, 
				context);
		}
		if( retval instanceof CompositeElement2 ) {
			CompositeElement2 fullTransition = (CompositeElement2) retval ;

			// In a behavior context, each trigger's event attribute names the model to add; ids
			// that find no model are skipped.
			if( inBehaviorContext(context) ) {
				Iterator it = handle.getChildren("trigger") ;
				if( it != null && it.hasNext() ) {
				    ModelElementCollection triggers = fullTransition.getTriggers() ;
					while( it.hasNext() ) {
						XmlElement kid = (XmlElement) it.next() ;
						String value = XmiUtil.readString(kid, "event", null, context) ;
						if( value != null ) {
				            ModelElement3 trigger = context.findModel(value) ;
				            if( trigger != null ) {
				                triggers.addMetaModelElement(trigger) ;
				            }
						}
					}
				}
			} else {
				Iterator it = handle.getChildren("trigger") ;
				if( it != null && it.hasNext() ) {
				    ModelElementCollection triggers = fullTransition.getTriggers() ;
					while( it.hasNext() ) {
						XmlElement kid = (XmlElement) it.next() ;
			            // Otherwise the trigger's xmi:id is used, falling back to xmi:idref.
			            String value = kid.getAttribute("xmi:id", (String) null) ;
			            if( value == null )
							value = kid.getAttribute("xmi:idref", (String) null) ;
			            if( value != null ) {
				            ModelElement3 trigger = context.findModel(value) ;
				            if( trigger != null ) {
				                triggers.addMetaModelElement(trigger) ;
				            }
			            }
					}
				}
			}
			
		    XmlElement effect = handle.getChild("effect", 0) ;
		    if( effect != null ) {
		        String value = null ;
		        // Only a dummy activity is linked here, through the name it was copied from.
		        if( StateImporter.hasDummyActivity(effect)) {
		            value = StateImporter.getCopiedFromName(effect) ;
		        }
		        if( value != null ) {
		            ModelElement3 activity = context.findModel(value) ;
		            if( activity != null && activity instanceof ActivityElement2) {
		                fullTransition.setEffect((ActivityElement2) activity) ;
		            }
		        }
			}
		    
		    // The replaced transition is read from the xmi:value of the extension's
		    // replacedTransition child, and it is set only when it resolves to a
		    // CompositeElement2.
		    XmlElement extension = XmiUtil.getExtension(handle) ;
		    if( extension != null ) {
		        XmlElement replaced = extension.getChild("replacedTransition", 0) ;
		        if( replaced != null ) {
		            String value = replaced.getAttribute("xmi:value", (String) null) ;
		            if( value != null ) {
		                ModelElement3 model = context.findModel(value) ;
		                if( model instanceof CompositeElement2 ) {
		                	fullTransition.setReplacedTransition((CompositeElement2) model) ;
		                }
		            }
		        }
		    }
		    // Binds the guard deferred in createElement; an id that does not resolve to a
		    // PackageElement2 leaves the guard unset.
		    if( realizationId != null ) {
                ModelElement3 model = context.findModel(realizationId) ;
                if( model instanceof PackageElement2 ) {
                	fullTransition.setGuard(((PackageElement2) model)) ;
                }
		    }
		}
	}

}
