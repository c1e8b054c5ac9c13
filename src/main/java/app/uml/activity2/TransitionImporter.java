/*
 * Reads UML2 activity edges and transitions for the inherited transition handler. Each override
 * first looks for the UML2 form of an endpoint, guard or trigger. Except for triggers, it then
 * falls back to, or also runs, the inherited handling. Effect handling also copies UML 1 pre- and
 * postcondition text onto an Activity attached to composite models, and restore marks internal
 * transitions as source-only.
 */
package app.uml.activity2;

import java.util.Iterator;

import app.uml.activity.TransitionHandler;
import app.diagram12.DiagramContext;
import app.model.ActivityElement2;
import app.model.CompositeElement2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.xmi.UmlSemanticNames;
import app.xml.XmlElement;
import app.xml.XmlText2;
import v.fkconstraint.XmiContentLocator;

public class TransitionImporter extends TransitionHandler implements UmlSemanticNames {
    @Override
    protected String findEndpointId(XmlElement node, boolean source) {
        // UML2:ActivityEdge tags take precedence over UML2:Transition tags, and the id is the
        // first child's xmi.idref.
        XmlElement endpoint = null;
        if (source) {
            endpoint = node.getChild("UML2:ActivityEdge.source", 0);
            if (endpoint == null) {
                endpoint = node.getChild("UML2:Transition.source", 0);
            }
        } else {
            endpoint = node.getChild("UML2:ActivityEdge.target", 0);
            if (endpoint == null) {
                endpoint = node.getChild("UML2:Transition.target", 0);
            }
        }
        // The inherited lookup is used only when neither tag has a child. If a tag exists but its
        // first child lacks xmi.idref, null is returned without falling back.
        if ((endpoint != null) && (endpoint.getChildCount() > 0)) {
            return endpoint.getChildAt(0).getAttribute("xmi.idref", (String) null);
        }
        return super.findEndpointId(node, source);
    }

    @Override
    public void restore(XmlElement element, ModelElement3 parent, DiagramContext scope) {
        super.restore(element, parent, scope);
        // setSourceOnly is applied after the inherited restore, and only when the isInternal
        // attribute reads true.
        if (element.getBooleanAttribute("isInternal", false)) {
            setSourceOnly(true);
        }
    }

    @Override
    protected void applyGuard(XmlElement handle, ModelElement3 model) {
        XmlElement guard = handle.getChild("UML2:ActivityEdge.guard", 0);
        if (guard == null) {
            guard = handle.getChild("UML2:Transition.guard", 0);
        }
        // The guard body comes from an OpaqueExpression directly under the guard or, failing that,
        // from the one inside UML2:Constraint and UML2:Constraint.specification. A missing body
        // attribute leaves "guard" unchanged. The inherited guard handling runs afterwards in
        // every case.
        if (guard != null) {
            XmlElement opaque = guard.getChild("UML2:OpaqueExpression", 0);
            if (opaque == null) {
                XmlElement constraint = guard.getChild("UML2:Constraint", 0);
                if (constraint != null) {
                    XmlElement constraintSpecification = constraint.getChild("UML2:Constraint.specification", 0);
                    if (constraintSpecification != null) {
                        opaque = constraintSpecification.getChild("UML2:OpaqueExpression", 0);
                    }
                }
            }
            if (opaque != null) {
                String value = opaque.getAttribute("body", (String) null);
                if (value != null) {
                    model.setModelPropertyAsString("guard", value);
                }
            }
        }
        super.applyGuard(handle, model);
    }

    @Override
    protected void applyEffect(XmlElement element, ModelElement3 model, DiagramContext modelElements) {
        // The inherited effect handling runs first; the condition text below is added only for
        // CompositeElement2 models.
        super.applyEffect(element, model, modelElements);
        if ((model instanceof CompositeElement2)) {
            CompositeElement2 composite = (CompositeElement2) model;
            // The path runs from UML:Transition.preCondition down to UML:Expression.body, whose
            // first text node holds the condition. Empty text is ignored.
            XmlElement preCondition = XmiContentLocator.locate(element, new String[]{"UML:Transition.preCondition", "UML:Constraint", "UML:Constraint.specification", "UML:Expression", "UML:Expression.body"});
            if (preCondition != null) {
                XmlText2 textNode = preCondition.getTextNode(0);
                if (textNode != null) {
                    String text = textNode.getText();
                    if ((text != null) && (text.length() > 0)) {
                        ActivityElement2 precondition = composite.getActivity();
                        // The Activity is created on first use and then shared. When both
                        // conditions are present, the postcondition is written into the Activity
                        // created for the precondition, so one Activity carries both.
                        if (precondition == null) {
                            precondition = (ActivityElement2) modelElements.getProject().getElementFactory().createElement("Activity", false);
                            modelElements.markDirty(precondition);
                            composite.setActivity(precondition);
                        }
                        precondition.setPrecondition(text);
                    }
                }
            }
            XmlElement postCondition = XmiContentLocator.locate(element, new String[]{"UML:Transition.postCondition", "UML:Constraint", "UML:Constraint.specification", "UML:Expression", "UML:Expression.body"});
            if (postCondition != null) {
                XmlText2 textNode = postCondition.getTextNode(0);
                if (textNode != null) {
                    String text = textNode.getText();
                    if ((text != null) && (text.length() > 0)) {
                        ActivityElement2 postcondition = composite.getActivity();
                        if (postcondition == null) {
                            postcondition = (ActivityElement2) modelElements.getProject().getElementFactory().createElement("Activity", false);
                            modelElements.markDirty(postcondition);
                            composite.setActivity(postcondition);
                        }
                        postcondition.setPostcondition(text);
                    }
                }
            }
        }
    }

    @Override
    protected void applyTriggers(XmlElement element, ModelElement3 model, DiagramContext modelElements) {
        // The inherited trigger handling is not called. Only UML2:Transition.trigger children are
        // read, each through its own xmi.idref, and ids not found in the context are skipped.
        XmlElement triggers = element.getChild("UML2:Transition.trigger", 0);
        if (triggers != null) {
            Iterator children = triggers.getChildren();
            if (children != null) {
                ModelElementCollection modelTriggers = null;
                while (children.hasNext()) {
                    XmlElement triggerElement = (XmlElement) children.next();
                    String triggerId = triggerElement.getAttribute("xmi.idref", (String) null);
                    if (triggerId != null) {
                        ModelElement3 trigger = modelElements.findModel(triggerId);
                        if (trigger != null) {
                            // The "triggers" collection is fetched once per call and created only
                            // when the first trigger resolves, so a transition with no resolvable
                            // trigger gets no empty list.
                            if (modelTriggers == null) {
                                modelTriggers = model.getModelPropertyAsMetaModelElementCollection("triggers");
                                if (modelTriggers == null) {
                                    modelTriggers = new ModelElementList();
                                    model.setModelPropertyAsMetaModelElementCollection("triggers", modelTriggers);
                                }
                            }
                            modelTriggers.addMetaModelElement(trigger);
                        }
                    }
                }
            }
        }
    }
}
