/*
 * Imports an XMI element as an ObjectNode, an InstanceSpecification or through the inherited
 * LifelineImporter behaviour, choosing by flags that the import steps share. onHandlerAdded sets
 * the diagram-kind flags from the builder context's key. loadDiagram sets activityGraph when the
 * element's parent is an owned-element node whose own parent is a UML:ActivityGraph. createElement
 * and finish then branch on those flags, and setting bypassed through setBypassed sends all three
 * steps straight to the superclass. For object diagrams outside an activity graph, finish adds the
 * classifier named by the element's base attribute to the model element's classifiers collection.
 */
package app.uml.activity;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.lifeline.LifelineImporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import model.typeref.TypeReferenceHelper;
import app.xml.XmlElement;

/**
 * This importer decides whether the element is owned by a
 * UML:ActivityGraph and imports it as an ObjectNode, an
 * InstanceSpecification or a lifeline accordingly.
 */
public class ActivityGraphElement extends LifelineImporter {
    // set when the owning element's parent is a UML:ActivityGraph
    private boolean activityGraph = false;

    // set from the type of the diagram being imported
    private boolean objectDiagram = false;
    /**
     * True for both the InteractionDiagram and CommunicationDiagram keys; createElement consults
     * it only when activityGraph is false.
     */
    private boolean interactionDiagram = false;

    // when set, the superclass import is used throughout
    private boolean bypassed = false;

    /**
     * Each of loadDiagram, createElement and finish reads this flag when it runs, so changing it
     * between those steps makes one element take both paths.
     */
    protected final void setBypassed(boolean b) {
        bypassed = b;
    }

    protected final boolean isBypassed() {
        return bypassed;
    }

    /**
     * When not bypassed, checks two levels up to decide whether the element belongs to an activity
     * graph, and only in that case replaces the superclass load with
     * importConcurrentsAndActivations.
     */
    @Override
    public void loadDiagram(XmlElement umlElement, DiagramContext context) {
        if (isBypassed()) {
            super.loadDiagram(umlElement, context);
        }
        else {
            // look for an owned element node held by a UML:ActivityGraph
            XmlElement parent = umlElement.getParent();
            // The grandparent is examined only when the parent is recognized as an owned-element
            // node, so an element placed directly under a UML:ActivityGraph leaves the flag unset;
            // a null grandparent at the top of the tree is skipped.
            if (TypeReferenceHelper.isOwnedElementNode(parent)) {
                XmlElement grandpa = parent.getParent();
                if (grandpa != null && "UML:ActivityGraph".equals(grandpa.getName()))
                    activityGraph = true;
            }

            // The flag is only ever set to true, so once an element matched, later calls on the
            // same instance also take the activity path.
            if (activityGraph)
                importConcurrentsAndActivations(umlElement, context);
            else
                super.loadDiagram(umlElement, context);
        }
    }

    /**
     * Runs the superclass handling first, then records the diagram kind from the context key; any
     * other key sets neither flag, and createElement then falls through to the ObjectNode branch.
     */
    @Override
    protected void onHandlerAdded(DiagramElementBuilder builder) {
        super.onHandlerAdded(builder);

        String pkg = builder.getContext().getElementsByKey();
        if (pkg.equals("ObjectDiagram"))
            objectDiagram = true;
        else if (pkg.equals("InteractionDiagram") ||
                 pkg.equals("CommunicationDiagram"))
            interactionDiagram = true;
    }

    /**
     * Picks the element kind in a fixed precedence: bypass, then object diagram, then the
     * interaction check, then ObjectNode. For example, in an InteractionDiagram an element under a
     * UML:ActivityGraph becomes an ObjectNode while one outside it uses the superclass, and in an
     * ObjectDiagram the result is an InstanceSpecification whatever activityGraph holds.
     */
    @Override
    protected ModelElement3 createElement(XmlElement umlElement,
                                         ModelElement3 owner,
                                         ModelProperty prop,
                                         DiagramContext context) {
        ModelElement3 element;

        if (isBypassed())
            element = super.createElement(umlElement, owner, prop, context);

        else if (objectDiagram) {
            // object diagrams get an instance specification
            element = createInstanceSpecification(umlElement, owner,
                                                  prop, context);
        }

        else {
            // Only an interaction or communication diagram element outside an activity graph keeps
            // the superclass element; every other non-object-diagram case lands in
            // createObjectNode.
            if (!activityGraph && interactionDiagram)
                element = super.createElement(umlElement, owner,
                                              prop, context);
            else {
                element = createObjectNode(umlElement, owner,
                                           prop, context);
            }
        }
        return element;
    }

    /**
     * Tests activityGraph before objectDiagram, the reverse of createElement, so an object-diagram
     * element under an activity graph is created as an InstanceSpecification but finished by
     * handleObjectNodeTarget rather than linkClassifiers.
     */
    @Override
    protected void finish(DiagramContext context) {
        if (isBypassed())
            super.finish(context);
        else if (activityGraph)
            handleObjectNodeTarget(context);
        else if (objectDiagram)     // object diagram
            linkClassifiers(context);
        else
            super.finish(context);
    }
    
    //-------------------------------------
    // activation in activity graph
    //-------------------------------------

    private void importConcurrentsAndActivations(XmlElement umlElement,
                                                 DiagramContext context) {
    }
    
    /**
     * Creates the element with type "ObjectNode", the name read from the XML and this importer as
     * handler, then copies name and visibility onto the returned element through UseCaseXmiReader.
     */
    private ModelElement3 createObjectNode(XmlElement umlElement,
                                          ModelElement3 owner,
                                          ModelProperty prop,
                                          DiagramContext context) {
        ModelElement3 element =
                createForHandle(umlElement,
                                "ObjectNode",
                                UseCaseXmiReader.readName(umlElement),
                            context,
                            owner,
                            prop,
                            this);

        UseCaseXmiReader.importName(umlElement, element, context);
        UseCaseXmiReader.importVisibility(umlElement, element);
        return element;
    }

    /**
     * Follows the same steps as createObjectNode with the type "InstanceSpecification": create
     * first, then import name and visibility onto the result.
     */
    private ModelElement3 createInstanceSpecification(XmlElement umlElement,
                                                     ModelElement3 owner,
                                                     ModelProperty prop,
                                                     DiagramContext context) {
        ModelElement3 instance =
                createForHandle(umlElement,
                                "InstanceSpecification",
                                UseCaseXmiReader.readName(umlElement),
                            context,
                            owner,
                            prop,
                            this);
        UseCaseXmiReader.importName(umlElement, instance, context);
        UseCaseXmiReader.importVisibility(umlElement, instance);
        return instance;
    }

    //-------------------------------------
    // classifiers in object diagram
    //-------------------------------------

    private void handleObjectNodeTarget(DiagramContext context) {
    }
    
    /**
     * Adds the model element named by the base attribute to the "classifiers" collection, creating
     * and storing an empty ModelElementList first when the property is absent. A missing model
     * element, base name or lookup result leaves the model unchanged.
     */
    private void linkClassifiers(DiagramContext context) {
        // link the classifiers of this model element
        ModelElement3 mElement = getModelElement();
        if (mElement != null) {
            String base = getBaseName();
            if (base != null) {
                ModelElement3 classifier = context.findModel(base);
                if (classifier != null) {
                    ModelElementCollection c =
                        mElement.getModelPropertyAsMetaModelElementCollection("classifiers");
                    if (c == null) {
                        c = new ModelElementList();
                        mElement.setModelPropertyAsMetaModelElementCollection(
                            "classifiers", c);
                    }
                    // The classifier is appended to whatever collection is already stored, so
                    // existing entries are kept.
                    c.addMetaModelElement(classifier);
                }
            }
        }
    }

    /**
     * Returns null when the element has no base attribute, which makes linkClassifiers skip the
     * lookup.
     */
    protected String getBaseName() {
        return getElement().getAttributeOrDefault("base", (String) null);
    }

    /** Sets the name getBaseName reads, the element's "base". */
    protected void setBaseName(String baseName) {
        // Writes through setModelPropertyAsString, while getBaseName reads with
        // getAttributeOrDefault on the same getElement() result.
        getElement().setModelPropertyAsString("base", baseName);
    }
}
