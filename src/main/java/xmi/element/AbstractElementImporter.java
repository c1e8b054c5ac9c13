/*
 * Provides shared helpers that turn nested XMI children into model elements through the repository
 * held by the context. Collect steps resolve children on their own, and create steps resolve them
 * into a given owner or owner property. Link steps run later and look models up by id with
 * context.findModel to attach them, so they find only models that an earlier step registered under
 * that id. The generated id field ties importChildren or importDeferrableEvents to the later
 * linkChildren call.
 */
package xmi.element;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.uml.diagram.ElementRef;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import app.util.IdGenerator;

public abstract class AbstractElementImporter extends ModelElementImporter {
    /**
     * Null until importChildren or importDeferrableEvents runs; each of these replaces it with a
     * fresh id, so linkChildren sees only the latest call.
     */
    private String generatedId = null;

    protected void importChildren(XmlElement xmiElement, DiagramContext context) {
        this.generatedId = IdGenerator.generate();

        Iterator children = xmiElement.getChildren();
        if (children != null) {
            XmiImporter importer = context.getRepository();

            while (children.hasNext()) {
                XmlElement childElement = (XmlElement) children.next();

                // Only children carrying an xmi.id are resolved here; reference-only children are
                // read later by linkChildren through xmi.idref.
                if (childElement.hasAttribute("xmi.id")) {
                    importer.resolveElement(childElement, context);
                }
            }
        }
    }

    protected void importDeferrableEvents(XmlElement xmiElement, ModelElement3 owner, DiagramContext context) {
        this.generatedId = IdGenerator.generate();

        ModelProperty ownerProp = owner.getModelPropertyByName("deferrableEvents");
        // The container is created with the generated id as its ElementRef and the name peeked
        // from the XMI element, with the owner's deferrableEvents property passed as its owning
        // property.
        ModelElement3 container = createModel(new ElementRef(generatedId), "DeferrableEventContainer", XmiPropertyReader.peekName(xmiElement), context, null, ownerProp, this);

        Iterator children = xmiElement.getChildren();
        if (children != null) {
            XmiImporter importer = context.getRepository();

            while (children.hasNext()) {
                XmlElement childElement = (XmlElement) children.next();

                if (childElement.hasAttribute("xmi.id")) {
                    // Each event child that has an xmi.id is resolved with the container as its
                    // owner.
                    importer.resolveOwnedElement(childElement, container, null, context);
                }
            }
        }
        // The container is stored as a composite value of the owner only after its children have
        // been resolved.
        owner.setModelPropertyAsCompositeMetaModelElement("deferrableEvents", container);
    }

    protected void linkChildren(DiagramContext context) {
        // Does nothing before importChildren or importDeferrableEvents has set an id, or when no
        // model is registered under it.
        if (generatedId != null) {
            ModelElement3 owner = context.findModel(generatedId);
            if (owner != null) {
                Iterator children = super.getXmlElement().getChildren();
                if (children != null && owner != null) {
                    while (children.hasNext()) {
                        XmlElement idref = (XmlElement) children.next();
                        // Children are matched by xmi.idref here, unlike the import steps, which
                        // select children by xmi.id; a reference whose model is not found is
                        // skipped.
                        String id = idref.getAttribute("xmi.idref");
                        if (id != null) {
                            ModelElement3 child = context.findModel(id);
                            if (child != null) {
                                owner.addChild(child);
                            }
                        }
                    }
                }
            }
        }
    }

    protected final void importReferencedChild(XmlElement xmiElement, DiagramContext context, String ownerProp, String propName) {
        // The named child is a wrapper, and only its first child is resolved; a missing or empty
        // wrapper leaves nothing to do.
        XmlElement child = xmiElement.findChild(propName, 0);
        if (child != null) {
            child = child.getChild(0);

            if (child != null) {
                XmiImporter importer = context.getRepository();
                importer.resolveElement(child, context);
            }
        }
    }

    protected final void importReferencedProperty(XmlElement xmiElement, ModelElement3 owner, DiagramContext context, String ownerPropName, String propName) {
        XmlElement child = xmiElement.findChild(propName, 0);
        if (child != null) {
            child = child.getChild(0);

            if (child != null) {
                XmiImporter importer = context.getRepository();
                // The property is looked up by name on the owner, and the child is resolved with
                // no owner element, only the owning property.
                ModelProperty ownerProp = owner.getModelPropertyByName(ownerPropName);

                importer.resolveOwnedElement(child, null, ownerProp, context);
            }
        }
    }

    protected final void linkReferencedChild(DiagramContext context, String ownerPropName, String propName) {
        XmlElement child = super.getXmlElement().findChild(propName, 0);
        if (child != null) {
            child = child.getChild(0);

            if (child != null) {
                // The model is looked up by the child's xmi.id, so this links the same inline
                // child that the import steps resolved from this wrapper.
                String id = child.getAttribute("xmi.id");

                if (id != null) {
                    ModelElement3 model = context.findModel(id);
                    if (model != null) {
                        ModelProperty ownerProp = super.getElement().getModelPropertyByName(ownerPropName);
                        // The model is attached both as a child of this element and as the
                        // property's value, and only when the named property is a reference
                        // property; otherwise nothing changes.
                        if (ownerProp != null && ownerProp instanceof ModelPropertyReference) {
                            super.getElement().addChild(model);
                            ((ModelPropertyReference) ownerProp).setValue(model);
                        }
                    }
                }
            }
        }
    }

    protected final void importStateSubvertices(XmlElement xmiElement, DiagramContext context) {
        XmlElement subvertex = xmiElement.findChild("Behavioral_Elements.State_Machines.CompositeState.subvertex", 0);
        if (subvertex != null) {
            Iterator children = subvertex.getChildren();

            XmiImporter importer = context.getRepository();
            // Every child of the subvertex wrapper is resolved in document order, with or without
            // an xmi.id.
            while (children.hasNext()) {
                importer.resolveElement((XmlElement) children.next(), context);
            }
        }
    }

    protected final void importStateSubverticesInto(XmlElement xmiElement, ModelElement3 owner, DiagramContext context) {
        XmlElement subvertex = xmiElement.findChild("Behavioral_Elements.State_Machines.CompositeState.subvertex", 0);
        if (subvertex != null) {
            Iterator children = subvertex.getChildren();

            XmiImporter importer = context.getRepository();
            while (children.hasNext()) {
                // Subvertices get the owner element and no owning property, whereas internal
                // transitions get an owning property and no owner.
                importer.resolveOwnedElement((XmlElement) children.next(), owner, null, context);
            }
        }
    }

    protected final void importInternalTransitions(XmlElement xmiElement, DiagramContext context) {
        XmlElement transition = xmiElement.findChild("Behavioral_Elements.State_Machines.State.internalTransition", 0);
        if (transition != null) {
            Iterator children = transition.getChildren();
            if (children != null) {
                XmiImporter importer = context.getRepository();
                while (children.hasNext()) {
                    importer.resolveElement((XmlElement) children.next(), context);
                }
            }
        }
    }

    protected final void importInternalTransitionsInto(XmlElement xmiElement, ModelElement3 owner, DiagramContext context) {
        XmlElement transition = xmiElement.findChild("Behavioral_Elements.State_Machines.State.internalTransition", 0);
        if (transition != null) {
            // The internalTransitions property is looked up once and handed to every transition
            // child.
            ModelProperty ownerProp = owner.getModelPropertyByName("internalTransitions");

            Iterator children = transition.getChildren();
            if (children != null) {
                XmiImporter importer = context.getRepository();
                while (children.hasNext()) {
                    importer.resolveOwnedElement((XmlElement) children.next(), null, ownerProp, context);
                }
            }
        }
    }

    protected final void linkInternalTransitions(DiagramContext context) {
        XmlElement nodes = super.getXmlElement().findChild("Behavioral_Elements.State_Machines.State.internalTransition", 0);
        if (nodes != null) {
            Iterator children = nodes.getChildren();
            if (children != null) {
                // A new collection is built from each child whose xmi.id resolves, skipping
                // unresolved ids, and it is set on the property even when no id resolves.
                ModelElementCollection col = new ModelElementList();
                while (children.hasNext()) {
                    XmlElement childNode = (XmlElement) children.next();
                    String id = childNode.getAttribute("xmi.id");

                    if (id != null) {
                        ModelElement3 entry = context.findModel(id);
                        if (entry != null) {
                            col.addMetaModelElement(entry);
                        }
                    }
                }
                super.getElement().setModelPropertyAsCompositeMetaModelElementCollection("internalTransitions", col);
            }
        }
    }

    /** A state's entry, exit or do action, under the names the state importers use for these steps. */
    protected final void collectStateAction(XmlElement xmiElement, DiagramContext context, String ownerProp, String propName) {
        // Delegates to the generic referenced-child import. The three action methods are the
        // collect, create and link steps for one action and must be given the same propName.
        importReferencedChild(xmiElement, context, ownerProp, propName);
    }

    protected final void createStateAction(XmlElement xmiElement, ModelElement3 owner, DiagramContext context, String ownerPropName, String propName) {
        importReferencedProperty(xmiElement, owner, context, ownerPropName, propName);
    }

    protected final void resolveStateAction(DiagramContext context, String ownerPropName, String propName) {
        linkReferencedChild(context, ownerPropName, propName);
    }

    /** A state's contents: its subvertices and internal transitions. */
    protected final void collectStateContents(XmlElement xmiElement, DiagramContext context) {
        importStateSubvertices(xmiElement, context);
        importInternalTransitions(xmiElement, context);
    }

    protected final void createStateContents(XmlElement xmiElement, ModelElement3 owner, DiagramContext context) {
        importStateSubverticesInto(xmiElement, owner, context);
        importInternalTransitionsInto(xmiElement, owner, context);
    }

    protected final void resolveStateContents(DiagramContext context) {
        // Only internal transitions have a link step here; subvertices are not relinked.
        linkInternalTransitions(context);
    }
}
