/*
 * Exports three kinds of transition as uml:Transition XMI elements and records the kind as a
 * marker child in the extension. Ordinary transitions take source and target from their
 * classifiers and add a coded kind, triggers, a guard and an effect. Flow transitions read from
 * and to properties and nest their trigger, guard and effects. Internal transitions use their
 * owner as both ends. Guards and effects owned elsewhere are written as copies with derived ids,
 * and an effect with a foreign parent gets only an empty placeholder in writeTransition, which
 * onFinish fills after the base finish step.
 */
package uml.xmi.export;

import app.report.ImportError;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.melvobex.XmiExporter;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import app.codes.CodedValues;
import app.link.ConstraintLink;
import app.model.ActivityElement2;
import app.model.Behavior;
import app.model.Classifier;
import app.model.ElementHandler;
import uml.metamodel.InternalTransition;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelLink;
import app.model.ModelReferrer;
import app.model.ModelProperty;
import app.model.PackageElement2;
import uml.metamodel.TransitionElement;
import uml.metamodel.TransitionElement2;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class TransitionHandler extends ModelElementExporter implements ElementHandler, XmiTagNames {
    
    public TransitionHandler() {
    }
    
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xelement, ExportContext context) {
        XmlElement xownedMember = XmiPropertyWriter.getOrCreateExtension(xelement);
        
        // The first matching type wins and sets the marker: TransitionElement gives transition2,
        // TransitionElement2 gives transition and InternalTransition gives internalTransition. Any
        // other element writes nothing beyond the extension element obtained above.
        if (element instanceof TransitionElement) {
            writeTransition((TransitionElement) element, xelement, context);
            xownedMember.addChild("transition2");
        } else if (element instanceof TransitionElement2) {
            writeFlowTransition((TransitionElement2) element, xelement, context);
            xownedMember.addChild("transition");
        } else if (element instanceof InternalTransition) {
            writeInternalTransition((InternalTransition) element, xelement, context);
            xownedMember.addChild("internalTransition");
        }
    }
    
    private XmlElement writeInternalTransition(InternalTransition element, XmlElement xelement, ExportContext context) {
        final String id = context.getElementId(element);
        xelement.setAttribute("xmi:type", "uml:Transition");
        xelement.setAttribute("xmi:id", id);
        XmiPropertyIo.exportName(element, xelement);
        // The guard is built as a constraint from the property's name and string value, with ids
        // derived from the transition id. A transition T1 gets guard T1_guardCondition with
        // specification T1_guardCondition_specification.
        ModelProperty grd = element.getModelPropertyByName("guardCondition");
        if (grd != null) {
            final String gid = context.getElementId(element) + "_guardCondition";
            xelement.setAttribute("guard", gid);
            XmlElement xguard = xelement.addChild(getGuardTagName());
            xguard.setAttribute("xmi:type", "uml:Constraint");
            xguard.setAttribute("xmi:id", gid);
            xguard.setAttribute("name", grd.getName());
            XmlElement assoc = xguard.addChild("specification");
            assoc.setAttribute("xmi:id", gid + "_specification");
            assoc.setAttribute("body", grd.getValueAsString());
        }
        
        // The expression becomes an effect whose name holds the expression text and whose id is
        // the transition id followed by _expression.
        ModelProperty expr = element.getModelPropertyByName("expression");
        if (expr != null) {
            XmlElement xeffect = xelement.addChild("effect");
            xeffect.setAttribute("xmi:type", "uml:Activity");
            xeffect.setAttribute("xmi:id", id + "_expression");
            xeffect.setAttribute("name", expr.getValueAsString());
        }
        // Every child the context reports for this transition is nested as an ownedParameter
        // inside the extension element.
        ModelElement3[] children = context.getAllChildren(element);
        if (children != null && children.length > 0) {
            XmlElement xownedMember = XmiPropertyWriter.getOrCreateExtension(xelement);
            for (int i = 0; i < children.length; i++) {
                XmlElement chelement = xownedMember.addChild("ownedParameter");
                exportNestedElement(children[i], chelement, context);
            }
        }
        // an internal transition starts and ends at its owning element
        final String source = xelement.getParent().getAttribute("xmi:id");
        // This reads the parent node's xmi:id, so the transition node must already hang under a
        // parent whose id is set. For an owner with id S1, both source and target become S1.
        xelement.setAttribute("source", source);
        xelement.setAttribute("target", source);
        return xelement;
    }
    
    /**
     * Tag used for every guard child this exporter writes. A subclass can override it to rename
     * all guard tags at once.
     */
    protected String getGuardTagName() {
        return "guard";
    }
    
    private XmlElement writeFlowTransition(TransitionElement2 element, XmlElement xelement, ExportContext context) {
        xelement.setAttribute("xmi:type", "uml:Transition");
        xelement.setAttribute("xmi:id", context.getElementId(element));
        XmiPropertyIo.exportName(element, xelement);
        
        // A missing from or to end does not stop the export. The attribute is left out, and one
        // ImportError is recorded for the whole transition.
        boolean bOk = true;
        
        ModelElement3 taile = element.getModelPropertyAsMetaModelElement("from");
        if (taile != null) {
            xelement.setAttribute("source", context.getElementId(taile));
        }
        else {
            bOk = false;
        }
        
        ModelElement3 heade = element.getModelPropertyAsMetaModelElement("to");
        if (heade != null) {
            xelement.setAttribute("target", context.getElementId(heade));
        }
        else {
            bOk = false;
        }
        
        if (!bOk) {
            ImportError ioe = new ImportError(element, context.getModel().getName(), xelement);
            context.addError(ioe);
        }
        
        // Here the trigger is a single composite element, and it is nested inline rather than
        // referenced.
        ModelElement3 trigger = element.getModelPropertyAsCompositeMetaModelElement("trigger");
        if (trigger != null) {
            XmlElement xtrigger = xelement.addChild("trigger");
            super.exportOwnedElement(trigger, xtrigger, context);
        }
        
        // writeEffect nests the guard behaviour under the guard tag, and writeEffects then adds
        // the effect children.
        writeEffect(element, xelement, context);
        
        writeEffects(element, xelement, context);
        
        return xelement;
    }
    
    private XmlElement writeTransition(TransitionElement element, XmlElement xelement, ExportContext context) {
        xelement.setAttribute("xmi:type", "uml:Transition");
        xelement.setAttribute("xmi:id", context.getElementId(element));
        
        XmiPropertyIo.exportName(element, xelement);
        
        boolean bOk = true;
        Classifier taile = element.getSource();
        if (taile != null) {
            xelement.setAttribute("source", context.getElementId(taile));
        }
        else {
            bOk = false;
        }
        
        Classifier heade = element.getTarget();
        if (heade != null) {
            xelement.setAttribute("target", context.getElementId(heade));
        }
        else {
            bOk = false;
        }
        
        // The endpoint error is suppressed when any referrer is a ConstraintLink named
        // internalTransitions. Every other incomplete transition records an ImportError with the
        // code and message shown.
        if (!bOk) {
            boolean bIgnore = false;
            ModelReferrer[] associations = element.toReferencedByArray();
            if (associations != null) {
                for (ModelReferrer assoc:associations) {
                    if ((Object) assoc instanceof ConstraintLink) {
                        if ("internalTransitions".equals(((ConstraintLink) (Object) assoc).getName())) {
                            bIgnore = true;
                            break;
                        }
                    }
                }
            }
            if (!bIgnore) {
                ImportError ioe = new ImportError(element, context.getModel().getName(), 2, "Transition's from/to model not found", xelement);
                context.addError(ioe);
            }
        }
        
        int kind = element.getKind();
        // The integer kind is translated through the Transition2 kind table in CodedValues into
        // the attribute text.
        xelement.setAttribute("kind", CodedValues.lookup("Transition2", "kind", kind));
         
        writeTriggers(element, xelement, context);
        
        writeGuard(element, xelement, context);
        
        ActivityElement2 effect = element.getEffect();
        if (effect != null) {
            // An effect owned by this transition is nested now. An effect owned elsewhere gets
            // only an empty effect child here, and onFinish fills it later.
            if (effect.getParent() == element) {
                XmlElement xeffect = xelement.addChild("effect");
                exportOwnedElement(effect, xeffect, context);
            }
            else {
                xelement.addChild("effect");
            }
        }
        
        // The replaced transition is stored only as an id value inside the extension, not as a
        // standard attribute.
        TransitionElement replaced = element.getReplacedTransition();
        if (replaced != null) {
            XmlElement xownedMember = XmiPropertyWriter.getOrCreateExtension(xelement);
            XmlElement xreplaced = xownedMember.addChild("replacedTransition");
            xreplaced.setAttribute("xmi:value", context.getElementId(replaced));
        }
        
        return xelement;
    }
    
    /**
     * Reads getGuard from the flow transition and nests it under the guard tag. This method writes
     * no effect child.
     */
    private void writeEffect(TransitionElement2 element, XmlElement xelement, final ExportContext context) {
        Behavior effect = element.getGuard();
        if (effect != null) {
            XmlElement xguard = xelement.addChild(getGuardTagName());
            exportOwnedElement(effect, xguard, context);
        }
    }
    
    /**
     * Writes the guard constraint and then points the transition's guard attribute at whatever id
     * the guard child ends up with.
     */
    private void writeGuard(TransitionElement element, XmlElement xelement, ExportContext context) {
        PackageElement2 guard = element.getGuard();
        if (guard != null) {
            XmlElement xguard = xelement.addChild(getGuardTagName());
            
            XmiExporter exporter = context.getExporter();
            app.xmi.export.ModelElementExporter ef = exporter.getElementHandler(guard.getId());
            String id = null;
            // A guard whose handler has already created its node is written as a copy. It is
            // dispatched again and given the transition id plus _guard (T1 gives T1_guard), which
            // replaces any id the dispatch wrote. It is then flagged dummyModel and linked to the
            // original through realId.
            if (ef != null && ef.isNodeCreated()) {
                dispatchElement(guard, xguard, context, true);
                id = context.getElementId(element) + "_guard";
                xguard.setAttribute("xmi:id", id);
                
                XmlElement xownedMember = XmiPropertyWriter.getOrCreateExtension(xguard);
                XmlElement xdummyModel = xownedMember.addChild("dummyModel");
                xdummyModel.setAttribute("value", true);
                
                final String realId = context.getElementId(guard);
                XmlElement xrealId = xownedMember.addChild("realId");
                xrealId.setAttribute("value", realId);
                
                // The copy drops constrainedElement entirely, unlike the owned case below, which
                // keeps its value in the extension.
                xguard.removeAttribute("constrainedElement");
            }
            else {
                // Otherwise the guard is nested as owned and keeps its own id, and any
                // constrainedElement attribute it produced is moved into the extension as a value
                // child.
                exportOwnedElement(guard, xguard, context);
                id = xguard.getAttribute("xmi:id", (String) null);
                final String constrainedElement = xguard.getAttribute("constrainedElement", (String) null);
                if (constrainedElement != null) {
                    XmlElement xownedMember = XmiPropertyWriter.getOrCreateExtension(xguard);
                    XmlElement xconstrainedElement = xownedMember.addChild("constrainedElement");
                    xconstrainedElement.setAttribute("value", constrainedElement);
                }
                xguard.removeAttribute("constrainedElement");
            }
            // If the owned guard was written without an xmi:id, id is still null at this point.
            xelement.setAttribute("guard", id);
        }
    }
    
    @Deprecated
    private void writeEffects(ModelElement3 parent, XmlElement xparent, ExportContext context) {
        // A non-null effects collection takes precedence, and each member becomes an effect child.
        // The single effect property is read only when the collection is missing, not when it is
        // empty.
        ModelElementCollection effects = parent.getModelPropertyAsCompositeMetaModelElementCollection("effects");
        if (effects != null) {
            final int count = effects.metaModelElementCount();
            if (count > 0) {
                ModelElement3[] children = effects.toMetaModelElementArray();
                for (int i = 0; i < count; i++) {
                    XmlElement xrole = xparent.addChild("effect");
                    exportOwnedElement(children[i], xrole, context);
                }
            }
        }
        else {
            ModelElement3 effect = parent.getModelPropertyAsCompositeMetaModelElement("effect");
            if (effect != null) {
                XmlElement xeffect = xparent.addChild("effect");
                exportOwnedElement(effect, xeffect, context);
            }
        }
    }
    
    /**
     * Triggers whose model type the exporter accepts are written as an xmi:idref to the trigger's
     * id. Any other trigger is nested inline inside its trigger child, and the order follows the
     * trigger collection.
     */
    protected void writeTriggers(TransitionElement element, XmlElement xelement, ExportContext context) {
        ModelElementCollection triggerSet = element.getTriggers();
        ModelElement3[] triggers = triggerSet.toMetaModelElementArray();
        final int count = triggers == null ? 0 : triggers.length;
        
        XmiExporter exporter = context.getExporter();
        for (int i = 0; i < count; i++) {
            final XmlElement xchild = xelement.addChild("trigger");
            final boolean acceptable = exporter.acceptsModelType(triggers[i]);
            if (!acceptable) {
                super.exportOwnedElement(triggers[i], xchild, context);
            }
            else {
                xchild.setAttribute("xmi:idref", context.getElementId(triggers[i]));
            }
        }
    }
    
    /**
     * Runs after the base finish step, using the node and element recorded for this export. For a
     * TransitionElement whose effect has another parent, it fills the effect placeholder with a
     * dispatched copy whose id joins the effect and transition ids, so effect E1 on transition T1
     * becomes E1_T1. The copy is marked as a dummyActivity copied from E1.
     */
    @Override
    protected void onFinish(ExportContext context) {
        super.onFinish(context);
        
        XmlElement xelement = getNode();
        ModelElement3 element = getElement();
        if (element instanceof TransitionElement) {
            ActivityElement2 effect = ((TransitionElement) element).getEffect();
            if (effect != null && effect.getParent() != element) {
                // Index 0 is the placeholder, because writeTransition adds at most one effect
                // child.
                XmlElement xeffect = xelement.getChild("effect", 0);
                dispatchElement(effect, xeffect, context, true);
                final String effectId = context.getElementId(effect);
                final String id = context.getElementId(element);
                xeffect.setAttribute("xmi:id", effectId + "_" + id);
                XmlElement xownedMember = XmiPropertyWriter.getOrCreateExtension(xeffect);
                XmlElement xdummyEffect = xownedMember.addChild("dummyActivity");
                xdummyEffect.setAttribute("copiedFrom", effectId);
            }
        }
    }
}
