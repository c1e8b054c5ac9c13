package app.uml.activity;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.xmi.uml.TransitionImporter;
import app.xml.XmlElement;

/**
 * Imports the transitions and flows of UML 1.4 XMI as the UML 1.3 importer does, with the steps a
 * subclass may change: where an end's id is found, and how the guard, the effect and the triggers
 * are applied once the transition's references are resolved. A transition marked source-only is
 * an internal one, kept by its state without a target of its own.
 */
public class TransitionHandler extends TransitionImporter {

    private boolean sourceOnly;

    public boolean isSourceOnly() {
        return sourceOnly;
    }

    public void setSourceOnly(boolean sourceOnly) {
        this.sourceOnly = sourceOnly;
    }

    @Override
    protected final String endpointId(XmlElement handle, boolean source) {
        return findEndpointId(handle, source);
    }

    /** The id of the source or target end: its attribute, or the idref of its first child. */
    protected String findEndpointId(XmlElement handle, boolean source) {
        return super.endpointId(handle, source);
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        super.resolveReferences(context);
        ModelElement3 model = getElement();
        if (model != null) {
            XmlElement handle = getHandle();
            applyGuard(handle, model);
            applyEffect(handle, model, context);
            applyTriggers(handle, model, context);
        }
    }

    /**
     * The body of a UML 1.4 guard (UML:Guard with a BooleanExpression) becomes the guard text; a
     * transition without one keeps its guard.
     */
    protected void applyGuard(XmlElement handle, ModelElement3 model) {
        XmlElement guard = handle.childByTag("UML:Transition.guard", 0);
        if (guard != null) {
            guard = guard.childByTag("UML:Guard", 0);
        }
        if (guard != null) {
            guard = guard.childByTag("UML:Guard.expression", 0);
        }
        if (guard != null) {
            guard = guard.childByTag("UML:BooleanExpression", 0);
        }
        if (guard != null) {
            String body = guard.getAttribute("body");
            if (body != null) {
                model.setModelPropertyAsString("guard", body);
            }
        }
    }

    /** The effects were linked when the references were resolved; a subclass adds to them here. */
    protected void applyEffect(XmlElement handle, ModelElement3 model, DiagramContext context) {
    }

    /** The trigger was linked when the references were resolved; a subclass adds to it here. */
    protected void applyTriggers(XmlElement handle, ModelElement3 model, DiagramContext context) {
    }
}
