/*
 * Imports a transition-like XMI element as an internal transition, a transition or an object flow,
 * kept in the kind field that all three phases share. prepare picks the kind and resolves the
 * nested guard, effect or extension children ahead; createCore then creates an InternalTransition,
 * Transition or ObjectFlow and resolves the same children as owned by it or by its guard and
 * effect properties; resolveReferences finally looks up source, target, trigger, guard and effect
 * ids in the context and links them. Because createCore and resolveReferences branch on kind,
 * prepare has to run before them for the kind to match the handle.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.xml.XmlElement;
import app.xml.XmlNode;
import xmi.tags.ExtenderChecker;

public class TransitionImporter extends ModelElementImporter implements NameResolver {
    /**
     * One-char codes for the three kinds; createCore and resolveReferences compare kind against
     * these and do nothing for any other value.
     */
    private static final char INTERNAL_KIND = 'I';
    private static final char TRANSITION_KIND = 'T';
    private static final char OBJECT_FLOW_KIND = 'O';

    /**
     * Starts as TRANSITION_KIND; prepare overwrites it only when a rule matches, so a handle
     * matching none keeps this default or the value given through setKind.
     */
    private char kind = TRANSITION_KIND;

    /**
     * Sets the kind the handle is read as; prepare keeps it unless the owner, the tag or a native
     * extension decides another.
     */
    protected final void setKind(char kind) {
        this.kind = kind;
    }

    /**
     * Returns the source endpoint id found by endpointId rather than a name, e.g. source="s1"
     * gives s1; null when the handle names no source.
     */
    public String getDisplayName(XmlElement handle, DiagramContext context) {
        return endpointId(handle, true);
    }

    /**
     * Returns the target endpoint id, read the same way as the display name's source id.
     */
    public String getLabel(XmlElement handle, DiagramContext context) {
        return endpointId(handle, false);
    }

    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
        XmlNode owner = handle.getParentNode();
        // Rules are tried in order: a parent tagged UML:State.internalTransition wins over a
        // UML:Flow tag, and both win over any extension content.
        if (owner != null && "UML:State.internalTransition".equals(owner.getTagName())) {
            kind = INTERNAL_KIND;
        } else if ("UML:Flow".equals(handle.getTagName())) {
            kind = OBJECT_FLOW_KIND;
        } else {
            Iterator extensions = handle.childrenByTag("XMI.extension");
            boolean resolvedExtension = false;
            // Stops at the first native extension holding objectFlow, activityObjectFlow or
            // controlFlow; non-native ones and native ones with none of these children are
            // skipped. For example, a non-native extension with objectFlow followed by a native
            // one with controlFlow yields TRANSITION_KIND.
            while (!resolvedExtension && extensions.hasNext()) {
                XmlElement content = (XmlElement) extensions.next();
                if (!ExtenderChecker.isNativeExtension(content)) {
                    continue;
                }
                if (content.hasChild("objectFlow")) {
                    kind = OBJECT_FLOW_KIND;
                    resolvedExtension = true;
                } else if (content.hasChild("activityObjectFlow")) {
                    kind = OBJECT_FLOW_KIND;
                    resolvedExtension = true;
                } else if (content.hasChild("controlFlow")) {
                    kind = TRANSITION_KIND;
                    resolvedExtension = true;
                }
            }
        }

        // The children resolved ahead here are the same ones the matching create method later
        // resolves as owned, so each kind reads a different part of the handle.
        if (kind == INTERNAL_KIND) {
            importExtensionChildren(handle, context);
        } else if (kind == TRANSITION_KIND) {
            importGuardAndEffect(handle, context);
        } else if (kind == OBJECT_FLOW_KIND) {
            importFlowGuardAndEffect(handle, context);
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
            ModelProperty parentAttribute, DiagramContext context) {
        if (kind == INTERNAL_KIND) {
            return createInternalTransition(handle, owner, parentAttribute, context);
        }
        if (kind == TRANSITION_KIND) {
            return createTransitionElement(handle, owner, parentAttribute, context);
        }
        if (kind == OBJECT_FLOW_KIND) {
            return createObjectFlow(handle, owner, parentAttribute, context);
        }
        // Reached only when setKind stored a code other than the three kinds; no element is
        // created then.
        return null;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        if (kind == INTERNAL_KIND) {
            // Each finish method works on the handle and element the base class holds for this
            // importer.
            finishInternalTransition(context);
        } else if (kind == TRANSITION_KIND) {
            finishTransitionElement(context);
        } else if (kind == OBJECT_FLOW_KIND) {
            finishObjectFlow(context);
        }
    }

    /**
     * Takes the first XMI.extension that ExtenderChecker accepts as native and resolves every
     * child of it; a rejected candidate is reset to null so the loop moves on, and if none is
     * native nothing is resolved.
     */
    private void importExtensionChildren(XmlElement handle, DiagramContext context) {
        XmlElement extensionContent = null;

        Iterator extensions = handle.childrenByTag("XMI.extension");
        if (extensions != null) {
            while (extensionContent == null && extensions.hasNext()) {
                extensionContent = (XmlElement) extensions.next();
                if (!ExtenderChecker.isNativeExtension(extensionContent)) {
                    extensionContent = null;
                }
            }
        }

        if (extensionContent != null) {
            Iterator children = extensionContent.childIterator();
            if (children != null) {
                XmiImporter repository = context.getRepository();
                while (children.hasNext()) {
                    repository.resolveElement((XmlElement) children.next(), context);
                }
            }
        }
    }

    /**
     * Creates the InternalTransition element, copies the guard body and effect action name into
     * string properties, then resolves the first native extension's children as owned by the new
     * element.
     */
    private ModelElement3 createInternalTransition(XmlElement handle, ModelElement3 owner,
            ModelProperty parentAttribute, DiagramContext context) {
        ModelElement3 model = createForHandle(handle, "InternalTransition", UseCaseXmiReader.readName(handle), context,
                owner, parentAttribute, this);

        UseCaseXmiReader.importName(handle, model, context);

        // Walks Transition.guard, Guard, Guard.expression and BooleanExpression, each the first
        // child with that tag; if any level is missing, guardCondition is left unset.
        XmlElement transition = handle.childByTag("UML:Transition.guard", 0);
        if (transition != null) {
            transition = transition.childByTag("UML:Guard", 0);
            if (transition != null) {
                transition = transition.childByTag("UML:Guard.expression", 0);
                if (transition != null) {
                    transition = transition.childByTag("UML:BooleanExpression", 0);
                    if (transition != null) {
                        model.setModelPropertyAsString("guardCondition", transition.getAttribute("body"));
                    }
                }
            }
        }

        // The UninterpretedAction is looked up inside the effect element.
        transition = handle.childByTag("UML:Transition.effect", 0);
        if (transition != null) {
            transition = transition.childByTag("UML:UninterpretedAction", 0);
            if (transition != null) {
                model.setModelPropertyAsString("expression", transition.getAttribute("name"));
            }
        }

        XmlElement extensionContent = null;

        // Same first-native search as importExtensionChildren, so the children resolved in prepare
        // are the ones attached to the model here.
        Iterator extensions = handle.childrenByTag("XMI.extension");
        if (extensions != null) {
            while (extensionContent == null && extensions.hasNext()) {
                extensionContent = (XmlElement) extensions.next();
                if (!ExtenderChecker.isNativeExtension(extensionContent)) {
                    extensionContent = null;
                }
            }
        }

        if (extensionContent != null) {
            Iterator children = extensionContent.childIterator();
            if (children != null) {
                XmiImporter repository = context.getRepository();
                while (children.hasNext()) {
                    repository.resolveOwnedElement((XmlElement) children.next(), model, null, context);
                }
            }
        }

        return model;
    }

    /**
     * Nothing is linked for an internal transition after creation.
     */
    private void finishInternalTransition(DiagramContext context) {}

    /**
     * Resolves only the first child of the guard container but every child of the effect
     * container, matching the single guard and the effects collection createTransitionElement
     * fills.
     */
    private void importGuardAndEffect(XmlElement handle, DiagramContext context) {
        XmiImporter repository = context.getRepository();

        XmlElement guard = handle.childByTag("UML:Transition.guard", 0);
        if (guard != null) {
            guard = guard.childAt(0);
            if (guard != null) {
                repository.resolveElement(guard, context);
            }
        }

        XmlElement effect = handle.childByTag("UML:Transition.effect", 0);
        if (effect != null) {
            Iterator children = effect.childIterator();
            if (children != null) {
                while (children.hasNext()) {
                    repository.resolveElement((XmlElement) children.next(), context);
                }
            }
        }
    }

    private ModelElement3 createTransitionElement(XmlElement handle, ModelElement3 owner,
            ModelProperty parentAttribute, DiagramContext context) {
        ModelElement3 model = createForHandle(handle, "Transition", UseCaseXmiReader.readName(handle), context,
                owner, parentAttribute, this);

        UseCaseXmiReader.importName(handle, model, context);

        XmiImporter repository = context.getRepository();

        // The guard and effects are resolved with a null owner and the element's guard or effects
        // property instead.
        XmlElement guard = handle.childByTag("UML:Transition.guard", 0);
        if (guard != null) {
            guard = guard.childAt(0);
            if (guard != null) {
                repository.resolveOwnedElement(guard, null, model.getModelPropertyByName("guard"), context);
            }
        }

        XmlElement effect = handle.childByTag("UML:Transition.effect", 0);
        if (effect != null) {
            Iterator children = effect.childIterator();
            if (children != null) {
                while (children.hasNext()) {
                    repository.resolveOwnedElement((XmlElement) children.next(), null,
                            model.getModelPropertyByName("effects"), context);
                }
            }
        }

        return model;
    }

    /**
     * Requires the element to be a Relationship2; source and target are only set when the found
     * model is a Classifier, so an id that resolves to another element type leaves that end unset.
     */
    private void finishTransitionElement(DiagramContext context) {
        XmlElement handle = super.getHandle();
        Relationship2 model = (Relationship2) super.getElement();
        String src = endpointId(handle, true);
        if (src != null) {
            ModelElement3 ns = context.findModel(src);
            if (ns != null && ns instanceof Classifier) {
                model.setFrom((Classifier) ns);
            }
        }

        String tgt = endpointId(handle, false);
        if (tgt == null) {
            XmlElement target = handle.childByTag("UML:Transition.target", 0);
            if (target != null) {
                target = target.childAt(0);
                if (target != null) {
                    tgt = target.getAttributeOrDefault("xmi.idref", (String) null);
                }
            }
        }

        if (tgt != null) {
            ModelElement3 ne = context.findModel(tgt);
            if (ne != null && ne instanceof Classifier) {
                model.setTo((Classifier) ne);
            }
        }

        // A trigger attribute on the handle takes precedence. Otherwise the idref is read from the
        // UML:Event held in the trigger container.
        String name = handle.getAttribute("trigger");
        if (name == null) {
            XmlElement trigger = handle.childByTag("UML:Transition.trigger", 0);
            XmlElement event = trigger == null ? null : trigger.childByTag("UML:Event", 0);
            if (event != null) {
                name = event.getAttribute("xmi.idref");
            }
        }
        if (name != null) {
            ModelElement3 ne = context.findModel(name);
            if (ne != null) {
                model.setModelPropertyAsMetaModelElement("trigger", ne);
            }
        }

        // Looks up the guard by the xmi.id of the guard container's first child, the same element
        // createTransitionElement resolved.
        XmlElement guard = handle.childByTag("UML:Transition.guard", 0);
        if (guard != null) {
            guard = guard.childAt(0);
            if (guard != null) {
                String xmiId = guard.getAttribute("xmi.id");
                if (xmiId != null) {
                    ModelElement3 ne = context.findModel(xmiId);
                    if (ne != null) {
                        model.setModelPropertyAsCompositeMetaModelElement("guard", ne);
                    }
                }
            }
        }

        XmlElement effect = handle.childByTag("UML:Transition.effect", 0);
        if (effect != null) {
            Iterator children = effect.childIterator();
            if (children != null) {
                // A new collection is built from every effect child whose xmi.id finds a model and
                // is set even when empty; e.g. three effects of which one is found gives a
                // one-element collection.
                ModelElementCollection mCol = new ModelElementList();
                while (children.hasNext()) {
                    String xmiId = ((XmlElement) children.next()).getAttribute("xmi.id");
                    ModelElement3 ne = context.findModel(xmiId);
                    if (ne != null) {
                        mCol.addMetaModelElement(ne);
                    }
                }

                model.setModelPropertyAsCompositeMetaModelElementCollection("effects", mCol);
            }
        }
    }

    /**
     * Unlike importGuardAndEffect, only the first child of the effect container is resolved, since
     * an object flow has a single effect.
     */
    private void importFlowGuardAndEffect(XmlElement handle, DiagramContext context) {
        XmiImporter repository = context.getRepository();

        XmlElement transition = handle.childByTag("UML:Transition.guard", 0);
        if (transition != null) {
            transition = transition.childAt(0);
            if (transition != null) {
                repository.resolveElement(transition, context);
            }
        }

        transition = handle.childByTag("UML:Transition.effect", 0);
        if (transition != null) {
            transition = transition.childAt(0);
            if (transition != null) {
                repository.resolveElement(transition, context);
            }
        }
    }

    /**
     * Creates the ObjectFlow element and resolves the first guard child through its guard property
     * and the first effect child through its singular effect property.
     */
    private ModelElement3 createObjectFlow(XmlElement handle, ModelElement3 owner,
            ModelProperty parentAttribute, DiagramContext context) {
        ModelElement3 model = createForHandle(handle, "ObjectFlow", UseCaseXmiReader.readName(handle), context,
                owner, parentAttribute, this);

        UseCaseXmiReader.importName(handle, model, context);

        XmiImporter repository = context.getRepository();

        XmlElement guard = handle.childByTag("UML:Transition.guard", 0);
        if (guard != null) {
            guard = guard.childAt(0);
            if (guard != null) {
                repository.resolveOwnedElement(guard, null, model.getModelPropertyByName("guard"), context);
            }
        }

        XmlElement effect = handle.childByTag("UML:Transition.effect", 0);
        if (effect != null) {
            effect = effect.childAt(0);
            if (effect != null) {
                repository.resolveOwnedElement(effect, null, model.getModelPropertyByName("effect"), context);
            }
        }

        return model;
    }

    /**
     * Links like finishTransitionElement with two differences: the target comes only from
     * endpointId, and the trigger only from the handle's trigger attribute, not from a nested
     * UML:Event.
     */
    private void finishObjectFlow(DiagramContext context) {
        XmlElement handle = super.getHandle();
        Relationship2 model = (Relationship2) super.getElement();
        String src = endpointId(handle, true);
        if (src != null) {
            ModelElement3 ns = context.findModel(src);
            if (ns != null && ns instanceof Classifier) {
                model.setFrom((Classifier) ns);
            }
        }

        String tgt = endpointId(handle, false);

        if (tgt != null) {
            ModelElement3 ne = context.findModel(tgt);
            if (ne != null && ne instanceof Classifier) {
                model.setTo((Classifier) ne);
            }
        }

        String name = handle.getAttribute("trigger");
        if (name != null) {
            ModelElement3 ne = context.findModel(name);
            if (ne != null) {
                model.setModelPropertyAsMetaModelElement("trigger", ne);
            }
        }

        XmlElement guard = handle.childByTag("UML:Transition.guard", 0);
        if (guard != null) {
            guard = guard.childAt(0);
            if (guard != null) {
                String xmiId = guard.getAttribute("xmi.id");
                if (xmiId != null) {
                    ModelElement3 ne = context.findModel(xmiId);
                    if (ne != null) {
                        model.setModelPropertyAsCompositeMetaModelElement("guard", ne);
                    }
                }
            }
        }

        XmlElement effect = handle.childByTag("UML:Transition.effect", 0);
        if (effect != null) {
            effect = effect.childAt(0);
            if (effect != null) {
                // Only the first effect child is linked, matching the single effect resolved in
                // createObjectFlow.
                ModelElement3 ne = context.findModel(effect.getAttribute("xmi.id"));
                if (ne != null) {
                    model.setModelPropertyAsCompositeMetaModelElement("effect", ne);
                }
            }
        }
    }

    /**
     * Returns the source or target id: the handle's source or target attribute when present,
     * otherwise the xmi.idref of the first child of UML:Transition.source or
     * UML:Transition.target, otherwise null. For example, a handle with no target attribute but a
     * UML:Transition.target holding a child with xmi.idref s3 yields s3.
     */
    protected String endpointId(XmlElement handle, boolean src) {
        String attr;
        String childTag;
        if (src) {
            attr = "source";
            childTag = "UML:Transition.source";
        } else {
            attr = "target";
            childTag = "UML:Transition.target";
        }

        String result = handle.getAttributeOrDefault(attr, (String) null);
        if (result == null) {
            XmlElement child = handle.childByTag(childTag, 0);
            if (child != null) {
                child = child.childAt(0);
                if (child != null) {
                    result = child.getAttributeOrDefault("xmi.idref", (String) null);
                }
            }
        }

        return result;
    }

}
