package rhapsody.importer;

import java.util.ArrayList;
import java.util.Collection;

import app.layout.AnchorPlacement;
import app.xml.DataNode;
import app.diagram3.Description;
import app.diagram3.ModelDiagramImporter;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.ClassDescriptor;
import app.model.CompositeModelProperty2;
import app.model.DocumentationProperty;
import app.model.KeyBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Stereotype2;
import app.model.StereotypeDefinition;
import app.model.StereotypeProperty;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.TypedName;
import app.util.Logger;

/**
 * This is the base class for importer of UML elements.
 */
public abstract class ModelImporter implements app.importer.NodeImporter {

    /**
     * Name of this model.
     */
    private String name;

    /**
     * Revision of this model.
     */
    private int revision;

    /**
     * The actual model.
     */
    private DataNode model;

    /**
     * The meta-element (if any) that represents this model.
     */
    private ModelElement3 metaElement;

    /**
     * The target diagram this model is attached to (if any).
     */
    private Diagram2 owner;

    /**
     * Parent diagram node (e.g. item of an interaction-diagram).
     */
    private DiagramElement parent;

    /**
     * Collection of all stereotypes that have successfully been applied.
     */
    private Collection<Stereotype2> appliedStereotypes = new ArrayList<>();

    /**
     * Keeps track about which diagram elements needs their anchors updated.
     */
    private AnchorPlacement deferredUpdate;

    /**
     * Returns the name of this model.
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Returns the revision of this model.
     */
    public final int getRevision() {
        return this.revision;
    }

    /**
     * Returns the actual imported model.
     */
    public final DataNode getModel() {
        return this.model;
    }

    /**
     * Sets the meta-element that represents this model.
     */
    protected final void setMetaElement(ModelElement3 element) {
        this.metaElement = element;
    }

    /**
     * Returns the meta-element that represents this model.
     */
    public final ModelElement3 getMetaElement() {
        return this.metaElement;
    }

    /**
     * Sets the target diagram this model is attached to (if any).
     */
    protected final void setOwner(Diagram2 target) {
        this.owner = target;
    }

    /**
     * Returns the target diagram this model is attached to (if any).
     */
    public final Diagram2 getOwner() {
        return this.owner;
    }

    /**
     * Sets the parent diagram-node that this model is attached to (if any).
     */
    protected final void setParent(DiagramElement target) {
        this.parent = target;
    }

    /**
     * Returns the parent diagram-node that this model is attached to (if any).
     */
    public final DiagramElement getParent() {
        return this.parent;
    }

    /**
     * Resolves the parent diagram-node that this model is attached to (if any).
     */
    public DiagramElement resolveParent(DiagramElement _default) {
        return this.getParent();
    }

    /**
     * Initializes this importer with the provided model.
     */
    public final void initialize(DataNode model, TypedName name) {
        // The kind of the typed name is stored as the revision.
        this.name = name.name;
        this.revision = name.kind;
        this.model = model;
    }

    /**
     * Prepares the given model.
     */
    public final void prepare(DataNode model, ImportContext importer) {
        // Prepare only logs and delegates; subclasses do all the work in onPrepare.
        Logger.debug("[Rhapsody Importer] Model.prepare: " + model.getName() + ", " + model.getTypeName());
        this.onPrepare(model, importer);
    }

    /**
     * Callback that is being invoked by <code>prepare</code>.
     */
    protected abstract void onPrepare(DataNode model, ImportContext importer);

    /**
     * Loads the given model.
     */
    public final void load(DataNode model, ImportItem item, ImportContext importer) {
        Logger.debug("[Rhapsody Importer] Model.load: " + model.getName() + ", " + model.getTypeName());
        // The subclass callback runs first because it is what sets the owner and meta-element that
        // the steps below read.
        this.onLoad(model, item, importer);

        // transfer fully parsed description into target diagram (if any)
        if (this.getOwner() != null) {
            Diagram2 owner = this.getOwner();
            // The description is read from the model again for the meta-element step below rather
            // than reused.
            Description description = ModelDiagramImporter.readDescription(model);
            if (description != null) {
                owner.setDocumentation(description.text);
                // The plain text is indexed under "documentation" with the diagram id so the
                // documentation can be found in the project key store.
                KeyBuilder.build(description.plainText, importer.getRepository().getProject().getKeyStore(), "documentation", owner.getId());
            }
        }

        // transfer fully parsed description into target meta-element (if any)
        if (this.getMetaElement() != null) {
            ModelElement3 element = this.getMetaElement();
            ModelProperty documentation = element.getModelPropertyByName("documentation");
            if (documentation instanceof DocumentationProperty) {
                DocumentationProperty target = (DocumentationProperty)documentation;
                Description description = ModelDiagramImporter.readDescription(model);
                if (description != null) {
                    target.setText(description.text);
                    target.setPlainText(description.plainText);
                }
            }
            // add tagged values within separate container (not for stereotypes)
            if (element instanceof Stereotype2 == false) {
                ModelProperty property = element.getModelPropertyByName("taggedValues");
                if (property instanceof CompositeModelProperty2) {
                    DataNode[] children = model.getChildren("Tags");
                    // A missing Tags list is treated like an empty one.
                    int childrenCount = (children == null ? 0 : children.length);
                    if (childrenCount > 0) {
                        ModelElement3 container = ((CompositeModelProperty2)property).getValue();
                        if (container == null) {
                            container = importer.getRepository().createElement("TaggedValueContainer");
                            element.setModelPropertyAsCompositeMetaModelElement("taggedValues", container);
                        } else if (!(container instanceof TaggedValueContainer)) {
                            // A taggedValues value of another type is left as it is and no tags
                            // are imported.
                            container = null;
                        }
                        if (container != null) {
                            for (int i = 0; i < childrenCount; i++) {
                                // Each tag is imported with its index and the container as target,
                                // so the children land in that container in source order.
                                importer.importTypedNode(children[i], new ImportItem(this.getName(), i, container));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Callback that is being invoked by <code>load</code>.
     */
    protected abstract void onLoad(DataNode model, ImportItem item, ImportContext importer);

    /**
     * Performs post-load operations.
     */
    public final void postLoad(ImportContext importer) {
        DataNode model = this.getModel();
        Logger.debug("[Rhapsody Importer] Model.postLoad: " + model.getName() + ", " + model.getTypeName() + ", " + this.getMetaElement() + ", " + this.getParent() + ", " + this.getOwner());

        // apply all stereotypes if meta-element has been assigned
        if (this.getMetaElement() != null) {
            DataNode model2 = this.getModel();
            ModelElement3 element = this.getMetaElement();
            DataNode[] children = model2.getChildren("Stereotypes");
            int childrenCount = (children == null ? 0 : children.length);
            // Stereotypes are applied in postLoad rather than load, presumably after all loads so
            // that stereotype references can be resolved.
            if (childrenCount > 0) {
                ModelProperty property = element.getModelPropertyByName("stereotypes");
                if (property instanceof StereotypeProperty) {
                    StereotypeProperty target = (StereotypeProperty)property;
                    for (int i = 0; i < childrenCount; i++) {
                        DataNode child = children[i];
                        Stereotype2 stereotype = importer.resolveStereotype(child, this.getName(), this.getMetaElement().getModelType());
                        // NOTE: Check validity of element reference
                        if ((stereotype == null) || (stereotype.getBaseType() != null) && !stereotype.getBaseType().equals(element.getModelType())) {
                            String name = child.getName();
                            if ((name != null) && name.length() > 0) {
                                target.addByName(name, importer.getRepository());
                            }
                        } else {
                            // A matching stereotype with no base type gets this element's model
                            // type as its base type.
                            stereotype.setBaseType(element.getModelType());
                            target.addStereotype(stereotype);
                            // Only stereotypes listed here contribute tagged values in
                            // syncTaggedValues.
                            this.appliedStereotypes.add(stereotype); // collect valid stereotypes
                        }
                    }
                }
            }
        }

        // attach diagram-node to parent
        this.onLinkToParent(importer);

        // The subclass callback runs after stereotypes and parent linking are done.
        this.onPostLoad(importer);
    }

    /**
     * Links the destination parent-diagram-node to the diagram-node held by
     * this model.
     */
    protected void onLinkToParent(ImportContext importer) {
        if (this.getParent() instanceof DiagramNode) {
            // The shared parent is looked up from the model's m_pParent value; when nothing is
            // found the node stays unlinked.
            DiagramElement sharedParent = importer.findElementFor(this.getParent(), this.getModel().getValue("m_pParent"), this.getName(), this.getParent().getDiagram());
            if (sharedParent != null) {
                sharedParent.addChild((DiagramNode)this.getParent());
            }
        }
    }

    /**
     * Callback that is being invoked by <code>postLoad</code>.
     */
    protected abstract void onPostLoad(ImportContext importer);

    /**
     * Attaches the provided diagram-element to the provided meta-element.
     */
    protected final void attach(DiagramElement element, ModelElement3 metaElement, ImportContext importer) {
        element.setModelElement(metaElement);
        // Only the last attached element is kept for the anchor update in finish; a second attach
        // replaces the first.
        this.deferredUpdate = AnchorPlacement.create(element, importer.isCreatedElement(element));
    }

    /**
     * Finishes up after all importers have performed their postLoad-operation.
     */
    public final void finish(ImportContext importer) {
        DataNode model = this.getModel();
        Logger.debug("[Rhapsody Importer] Model.finalize: " + model.getName() + ", " + model.getTypeName());
        // add tagged-values introduced by stereotypes
        this.syncTaggedValues(importer);

        // Tagged values from stereotypes are added before onFinish so subclasses see them.
        this.onFinish(importer);

        if (deferredUpdate != null) {
            // Anchors are updated last, after the subclass has finished changing the element.
            deferredUpdate.update();
        }
    }

    /**
     * Adds associated stereotypes' tagged-values down to the owning meta-element.
     */
    private void syncTaggedValues(ImportContext importer) {
        if (this.getMetaElement() != null) {
            ModelElement3 element = this.getMetaElement();
            Stereotype2[] children = new Stereotype2[this.appliedStereotypes.size()];
            this.appliedStereotypes.toArray(children);
            // The array comes from toArray on a new array and so is never null; the guard only
            // mirrors the other loops.
            int childrenCount = (children == null ? 0 : children.length);
            // collect tag-descriptors from each stereotype
            for (int i = 0; i < childrenCount; i++) {
                Stereotype2 stereotype = children[i];
                StereotypeDefinition definition = stereotype.getDefinition();
                if (definition != null) {
                    ModelElement3[] definitions = definition.toChildrenArray("TaggedValueDefinition");
                    int definitionsCount = (definitions == null ? 0 : definitions.length);
                    if (definitionsCount > 0) {
                        ModelProperty property = element.getModelPropertyByName("taggedValues");
                        if (property instanceof CompositeModelProperty2) {
                            ModelElement3 existing = element.getModelPropertyAsCompositeMetaModelElement("taggedValues");
                            TaggedValueContainer container;
                            if (existing == null) {
                                container = (TaggedValueContainer)importer.getRepository().createElement("TaggedValueContainer");
                                element.setModelPropertyAsCompositeMetaModelElement("taggedValues", container);
                            } else if (existing instanceof TaggedValueContainer) {
                                container = (TaggedValueContainer)existing;
                            } else {
                                // A taggedValues value of another type is kept and no tagged
                                // values are added.
                                container = null;
                            }
                            if (container != null) {
                                // duplicate tags are skipped
                                for (int j = 0; j < definitionsCount; j++) {
                                    ClassDescriptor descriptor = (ClassDescriptor)definitions[j];
                                    // check whether duplicate exists
                                    boolean found = false;
                                    // The container is read again for each definition, so a tagged
                                    // value added earlier in this loop also counts as a duplicate.
                                    ModelElement3[] children2 = container.toChildrenArray("TaggedValue");
                                    int childrenCount2 = (children2 == null ? 0 : children2.length);
                                    for (int k = 0; (found == false) && (k < childrenCount2); k++) {
                                        // Duplicates are found by identity of the definition, not
                                        // by name; two definitions with the same name both get a
                                        // tagged value.
                                        if (((TaggedValue)children2[k]).getDefinition() == descriptor) {
                                            found = true;
                                        }
                                    }
                                    // insert tagged-value if no duplicate exists
                                    if (found == false) {
                                        // A new tagged value copies name, type and multiplicity
                                        // from its descriptor but gets no value.
                                        TaggedValue taggedValue = (TaggedValue)container.createChild("TaggedValue");
                                        // associate with descriptor
                                        taggedValue.setDefinition(descriptor);
                                        // copy tagged-value properties
                                        taggedValue.setName(descriptor.getName());
                                        taggedValue.setType(descriptor.getType());
                                        taggedValue.setMultiplicity(descriptor.getMultiplicity());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Callback that is being invoked by "finish".
     */
    protected void onFinish(ImportContext importer) {
        /* does nothing by default */
    }

}
