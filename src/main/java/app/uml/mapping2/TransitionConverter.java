/*
 * Maps an XMI transition element to a model element by handing each import phase to a
 * TransitionStrategy. prepare picks the strategy from the handle's extension and lets it visit the
 * children, createCore asks it to build the element, and resolveReferences asks it to finish. The
 * strategies call back into bindEnds, which attaches source and target and drops a transition
 * whose ends cannot be set. The display name and label are the source and target attribute texts.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.util.XmiUtil;
import app.report.ImportError;
import app.model.Classifier;
import app.model.CompositeElement2;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.diagram12.NameResolver;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

public class TransitionConverter extends AbstractElementMapper
	implements ElementHandler, NameResolver
{
	/**
	 * Starts as a FullTransitionStrategy and may be replaced in prepare; prepare must run before
	 * createCore and resolveReferences so that all three phases use the same instance.
	 */
	private TransitionStrategy strategy ;

	public TransitionConverter() {
		super() ;
		
		strategy = new FullTransitionStrategy(this) ;
	}

	public String getDisplayName(XmlElement handle, DiagramContext context) {
		return XmiUtil.readString(handle, "source", null, context) ;
	}

	public String getLabel(XmlElement handle, DiagramContext context) {
		return XmiUtil.readString(handle, "target", null, context) ;
	}

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		//
		// uses the FACTORY pattern to select an appropriate strategy
		//
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(handle) ;
		if( extension != null ) {
			// Checked in order: internalTransition wins over transition, which wins over
			// transition2; if none is present, the current strategy is kept.
			if( extension.hasChild("internalTransition")) {
				strategy = new InternalTransitionStrategy(this) ;
			} else
			if( extension.hasChild("transition")) {
				strategy = new SimpleTransitionStrategy(this) ;
			} else
			if( extension.hasChild("transition2")) {
				strategy = new FullTransitionStrategy(this) ;
			}
		}
		strategy.visitChildren(handle, context) ;
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context) {
		return strategy.createElement(handle, owner, property, context, this) ;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		strategy.finish(context) ;
	}

    /**
     * Binds the relationship's ends to the source and target models and deletes it
     * when either end could not be set.
     */
    void bindEnds(Relationship2 relationship, String source, String target, ModelElement3 parent, XmlElement handle, DiagramContext context) {
        // A composite relationship with neither end id returns early and is never deleted.
        if( relationship instanceof CompositeElement2 && source == null && target == null )
            return ;
        ModelElement3 sm = null, tm = null ;
        if( source != null ) {
            ModelElement3 modelSource = context.findModel(source) ;
        	if( modelSource instanceof Classifier ) {
                relationship.setFromModelElement((Classifier) modelSource) ;
            	sm = modelSource ;
        	}
            else
            if( (source.length() == 0) && (parent instanceof Classifier)) {
            	relationship.setFromModelElement((Classifier) parent) ;
            	sm = parent ;
            }
        }
        if( target!= null ) {
            ModelElement3 modelTarget = context.findModel(target) ;
        	if( modelTarget instanceof Classifier ) {
                relationship.setToModelElement((Classifier) modelTarget) ;
            	tm = modelTarget ;
        	}
            else
            if( (target.length() == 0) && (parent instanceof Classifier)) {
            	relationship.setToModelElement((Classifier) parent) ;
            	tm = parent ;
            }
        }
    
        // sm and tm are only ever set to Classifiers, so this branch logs when either end failed
        // to resolve; the later branches cover ends that resolved but were refused by the
        // relationship.
        if( !((sm instanceof Classifier) && (tm instanceof Classifier))) {
            context.getRepository().logMessage(
                new ImportError(relationship, context.getProject().getElementFactory(), handle)) ;
        } else
        if( relationship.getFromModelElement() == null && relationship.getToModelElement() == null ) {
            ImportError error = new ImportError(relationship, context.getProject().getElementFactory(), 2, 
                " does not allow set From/To model to " + ImportError.nameOf(sm) + " and " + ImportError.nameOf(tm) + ".", handle) ;
            error.setFrom(sm) ;
            error.setTo(tm) ;
            context.getRepository().logMessage(error) ;
        }
        else
        if( relationship.getFromModelElement() == null ) {
            ImportError error = new ImportError(relationship, context.getProject().getElementFactory(), 2, 
                " does not allow set From model to " + ImportError.nameOf(sm) + ".", handle) ;
            error.setFrom(sm) ;
            context.getRepository().logMessage(error) ;
        }
        else
        if( relationship.getToModelElement() == null ) {
            ImportError error = new ImportError(relationship, context.getProject().getElementFactory(), 2, 
              " does not allow set To model to " + ImportError.nameOf(tm) + ".", handle) ;
            error.setTo(tm) ;
            context.getRepository().logMessage(error) ;
        }
        // If either end is still unset, the relationship is deleted and this converter's element
        // is cleared.
        if( relationship.getFromModelElement() == null ||
            relationship.getToModelElement() == null ) {
             relationship.delete(null);
             setElement(null) ;
	    }
    }
}
