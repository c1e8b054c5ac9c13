/*
 * Drives the attribute compartment of a class-diagram node. It decides which attributes of the
 * owner element are shown, measures their rows, keeps property listeners on every model object
 * that affects how an attribute is drawn, and handles creating, deleting, renaming and reordering
 * attributes from the compartment. The static isIncluded filter is called by populateItems,
 * measureElement, computeSize, getElementBounds and createElement. collectChildren supplies their
 * candidates, including attributes reached through generalizations. populateItems attaches
 * listeners to the attributes that pass the filter and switches rejected ones to a visibility
 * listener. Each add or remove is mirrored in listenerRegistry, and each listener object is
 * created lazily by an ensure method and shared by every element it watches.
 */
package app.classdiagram;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.model.ValueSpecification;
import app.model.PackageElement2;
import model.elements.DotnetAttributeDetail;
import app.model.CompositeElement;
import app.model.AnnotationContainer;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.MetaElementCollectionListener;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.model.Multiplicity;
import app.model.Relationship2;
import model.convert.ModelUtils;
import app.model.StereotypeSet;
import app.model.Stereotype2;
import app.model.TypeBindDetails;
import app.model.TemplateBindInfo;
import app.model.ModelProperty2;
import app.model.DependencyKind;
import model.elements.ActionScriptCodeDetail;
import app.model.AssociationEnd3;
import app.diagram.ClassDiagramUI;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.nodes.ClassNode;
import app.dependents.AnnotatedEntry;
import app.menu.ElementDeleter;
import app.colors.ElementStyleResolver;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.undo.UndoRename;
import app.undo4.UndoManager2;
import app2.changes.DiagramElementChange;
import app.styles.ElementStyle;
import app.restore.DiagramRestoreAction;
import app.base.ModelFacade;
import model.children.ChildrenSynchronizer;

/**
 * Holds one lazily created listener per kind of watched model object, and records every
 * registration in listenerRegistry. The measuring and placing methods read display flags from the
 * diagram and the view that the base class provides.
 */
class AttributeCompartment extends DiagramController {

    /**
     * Keeps a record of each listener and source pair added by this compartment. Every
     * addPropertyChangeListener or addMetaModelElementCollectionListener call below is paired with
     * register here, and every removal with unregister.
     */
    app.listeners.ListenerRegistry listenerRegistry = new app.listeners.ListenerRegistry();
    /**
     * Created on the first addDataTypeListener call and shared by the ordering (Multiplicity)
     * objects of all shown attributes.
     */
    private PropertyChangeListener dataTypeListener = null;
    /**
     * Built from this compartment and the registry. populateItems calls attachTo on each attribute
     * that passes the filter, before adding the other listeners.
     */
    final TaggedValueListener listenerHandler = new DiagramPanelAdapter(this, this, listenerRegistry);
    /**
     * Put on attribute member collections. Each AssociationEnd3 already in such a collection gets
     * attributeListener as well.
     */
    private MetaElementCollectionListener collectionListener = null;
    private PropertyChangeListener attributeListener = null;
    /**
     * Watches an attribute's type and every ancestor above it. It is package-private and is read
     * directly by removeElement and the hidden branch of populateItems, so it may still be null
     * when they unregister it.
     */
    PropertyChangeListener ownerListener = null;
    /**
     * Registered on attributes that pass isIncluded. It is swapped with visibilityListener
     * whenever an attribute moves between shown and hidden.
     */
    private PropertyChangeListener propertyListener = null;
    /**
     * These three form a chain: constraintListener sits on each constraint, generalizationListener
     * on its specification, and classifierListener on the element that specification references.
     */
    private PropertyChangeListener constraintListener;
    private PropertyChangeListener relationListener;
    private PropertyChangeListener operationListener;
    private PropertyChangeListener parameterListener;
    private PropertyChangeListener typeSelectionListener;
    private PropertyChangeListener stereotypeListener;
    /**
     * Distinct from collectionListener, so removeElementCollectionListener and
     * removeCollectionListener never take off each other's registrations.
     */
    private MetaElementCollectionListener collectionListenerProxy;
    private PropertyChangeListener tagListener;
    PropertyChangeListener generalizationListener;
    PropertyChangeListener classifierListener;
    /**
     * Registered, in place of propertyListener, on attributes that isIncluded rejected, so the
     * compartment still hears changes to attributes it is not showing.
     */
    private PropertyChangeListener visibilityListener = null;

    @Override
    protected void onStart() {
        // The base start step runs first. Then every registration recorded so far is disposed, and
        // the field is left null.
        super.onStart();
        listenerRegistry.dispose();
        listenerRegistry = null;
    }

    @Override
    protected boolean allowsReorder() {
        // Reordering is offered only for a non-zero attribute visibility value, the same value for
        // which populateItems lists any attributes at all.
        return diagram.getAttributeVisibility() != 0;
    }

    AttributeCompartment(CompartmentPane pane) {
        super(pane);
    }

    @Override
    public String getDisplayName() {
        return "Attribute";
    }

    @Override
    protected boolean supportsInlineEdit() {
        return true;
    }

    @Override
    protected void recordChange(String propertyName, ModelElement3 element, boolean changed) {
        // Under any repository profile other than "Realname", the nickname before the change is
        // saved. Under "Realname" no duplicate check is made.
        String previousNickname = null;
        String profile = element.getModelRepository().getProfileName();
        if (!"Realname".equals(profile)) {
            previousNickname = element.getNickname();
        }
        // The base class applies and records the change first, so the nickname read afterwards is
        // the new one.
        super.recordChange(propertyName, element, changed);
        // A null saved nickname, whether from the "Realname" profile or because the element had
        // none, skips the check entirely.
        if (previousNickname != null) {
            boolean duplicate = false;
            String nickname = element.getNickname();
            // a nickname already taken by a sibling attribute is reverted
            for (Iterator siblings = element.getParent().childIterator("Attribute"); !duplicate && siblings.hasNext(); ) {
                Object sibling = siblings.next();
                // The identity test keeps the element from matching itself. Example: siblings
                // nicknamed "a" and "b"; renaming the second to "a" finds the first and puts "b"
                // back. The loop stops at the first match.
                if (sibling != element && nickname.equals(((ModelElement3) sibling).getNickname())) {
                    duplicate = true;
                    element.setNickname(previousNickname);
                }
            }
        }
    }

    private static boolean isIncluded(int kind, boolean showInherited, AssociationEnd3 attribute, ModelElement3 owner, Diagram2 data) {
        // Applies the checks in order, and a later check runs only while the result is still true.
        // A kind of 0 is not rejected here; the callers that need it test for 0 themselves.
        boolean included = true;
        // Kind 2 keeps only attributes whose visibility selection is exactly "public".
        if (kind == 2 && !"public".equals(attribute.getModelPropertyAsStringSelection("visibility"))) {
            included = false;
        }
        if (included) {
            // An attribute whose parent is not the owner was collected through a generalization.
            // It is dropped unless the diagram shows inherited members.
            if (!showInherited && owner != attribute.getParent()) {
                included = false;
            }
            if (included) {
                // attributes of another owner are only listed when visible to subclasses
                if (owner != attribute.getParent()) {
                    String visibility = attribute.getModelPropertyAsStringSelection("visibility");
                    // Example: with showInherited true, an inherited "private" attribute is
                    // dropped here. A "protected" one, an "Unspecified" one or one with no
                    // visibility selection goes on to the next checks.
                    if (!"protected".equals(visibility) && !"public".equals(visibility) && visibility != null && !"Unspecified".equals(visibility)) {
                        included = false;
                    }
                }
                if (included) {
                    // Only for kind 3 are the diagram's excluded ids compared with the attribute
                    // id. A null id list excludes nothing.
                    if (data.getAttributeVisibility() == 3) {
                        String[] excludedIds = data.getExcludedIds();
                        if (excludedIds != null) {
                            String id = attribute.getId();
                            // Scans from the end and stops at the first matching id.
                            for (int i = excludedIds.length - 1; included && i >= 0; --i) {
                                if (id.equals(excludedIds[i])) {
                                    included = false;
                                }
                            }
                        }
                    }
                    // A ClassNode's own per-attribute exclusion applies whatever the kind is.
                    if (included && data instanceof ClassNode && ((ClassNode) data).isExcluded(attribute)) {
                        included = false;
                    }
                }
            }
        }
        return included;
    }

    @Override
    void populateItems(Diagram2 data, ModelElement3 owner, FigureCollection figures) {
        // Set when any candidate attribute is rejected. It is passed to setUpdating at the end,
        // and computeSize adds extraHeight only while the view is expanded and isUpdating is true.
        boolean hidden = false;
        DiagramItem[] items = null;
        int kind = data.getAttributeVisibility();
        // For kind 0 nothing is collected and no listener changes are made. items stays null, so
        // the compartment ends up with no figures.
        if (0 != kind) {
            // The cast requires the owner to be a CompositeElement. The iterator runs over a
            // snapshot list, so listener changes during the loop do not disturb it.
            Iterator children = this.collectChildren((CompositeElement) owner, data.isIncludeGeneralizations());
            ArrayList visible = new ArrayList(10);
            ModelRepository2 repository = owner.getModelRepository();
            boolean showInherited = data.isShowInherited();
            while (children.hasNext()) {
                AssociationEnd3 attribute = (AssociationEnd3) children.next();
                if (isIncluded(kind, showInherited, attribute, owner, data)) {
                    this.listenerHandler.attachTo(attribute);
                    // The visibility listener is removed before the property listener is added, so
                    // an attribute that was hidden in an earlier pass does not keep both.
                    attribute.removePropertyChangeListener(this.visibilityListener);
                    this.listenerRegistry.unregister(this.visibilityListener, attribute);
                    attribute.addPropertyChangeListener(this.ensurePropertyListener());
                    this.listenerRegistry.register(this.propertyListener, attribute);
                    // Each optional sub-object of the attribute is watched only when present:
                    // ordering, ActionScript detail, annotations, .NET detail and template
                    // binding.
                    Multiplicity multiplicity = attribute.getOrdering();
                    ActionScriptCodeDetail relation;
                    AnnotationContainer annotations;
                    DotnetAttributeDetail comment;
                    TemplateBindInfo templateBinding;
                    ModelElement4 type;
                    ModelElement4 linked;
                    ModelElementCollection members;
                    if (multiplicity != null) {
                        this.addDataTypeListener(multiplicity);
                    }
                    relation = attribute.getRelation();
                    if (relation != null) {
                        this.addRelationListener(relation);
                    }
                    annotations = attribute.getAnnotations();
                    if (annotations != null) {
                        this.addOperationListener(annotations);
                    }
                    comment = attribute.getComment();
                    if (comment != null) {
                        this.addParameterListener(comment);
                    }
                    templateBinding = attribute.getTemplateBinding();
                    if (templateBinding != null) {
                        this.addTypeSelectionListener(templateBinding);
                    }
                    type = attribute.getType();
                    if (type != null) {
                        // The type itself gets the owner listener here. addOwnerListeners then
                        // covers the type's parent and every ancestor above it.
                        type.addPropertyChangeListener(this.getOwnerListener());
                        this.listenerRegistry.register(this.ownerListener, type);
                        if (type instanceof ModelElement3) {
                            this.addOwnerListeners((ModelElement4) ((ModelElement3) type).getParent());
                        }
                    }
                    // The declaring element and its ancestors get the same owner listener as the
                    // type chain.
                    linked = (ModelElement4) attribute.getDeclaringElement();
                    if (linked != null) {
                        this.attachOwnerListeners(linked);
                    }
                    members = attribute.getMemberCollection(false);
                    if (members != null) {
                        this.addCollectionListener(members);
                    }
                    visible.add(attribute);
                    // The listener is added in the loop's update clause, so the body is empty.
                    // Constraints are looked up through the owner's repository.
                    for (Iterator constraints = attribute.constraintsIterator(repository); constraints.hasNext(); this.addConstraintListener((PackageElement2) constraints.next())) {
                        ;
                    }
                } else {
                    // For a rejected attribute, only the property, data-type, type-chain,
                    // constraint and member-collection listeners are removed here. The
                    // code-detail, annotation, template-binding and declaring-element listeners
                    // are left as they are.
                    hidden = true;
                    attribute.removePropertyChangeListener(this.propertyListener);
                    this.listenerRegistry.unregister(this.propertyListener, attribute);
                    Multiplicity multiplicity = attribute.getOrdering();
                    if (multiplicity != null) {
                        this.removeDataTypeListener(multiplicity);
                    }
                    attribute.addPropertyChangeListener(this.ensureVisibilityListener());
                    this.listenerRegistry.register(this.visibilityListener, attribute);
                    // The type is read through the "type" model property. Its owner chain is
                    // unregistered only when that property holds a model element.
                    ModelProperty2 typeProperty = (ModelProperty2) attribute.getModelPropertyByName("type");
                    if (typeProperty.isMetaModelElement()) {
                        ModelElement3 typeValue = typeProperty.getMetaModelElementValue();
                        typeValue.removePropertyChangeListener(this.ownerListener);
                        this.listenerRegistry.unregister(this.ownerListener, typeValue);
                        this.removeOwnerListeners(typeValue.getParent());
                    }
                    for (Iterator constraints = attribute.constraintsIterator(repository); constraints.hasNext(); this.removeConstraintListener((PackageElement2) constraints.next())) {
                        ;
                    }
                    ModelElementCollection members = attribute.getMemberCollection(false);
                    if (members != null) {
                        this.removeCollectionListener(members);
                    }
                }
            }
            int count = visible.size();
            if (count > 0) {
                // Existing figures are indexed by model element, so an attribute that stays
                // visible keeps its figure. Example: old figures for A and B with B and C now
                // visible give B's old figure plus a new ElementBounds for C; A's figure is
                // dropped.
                DiagramItem[] existing = figures.getFigures();
                Hashtable itemsByElement = null;
                if (existing != null) {
                    int existingCount = existing.length;
                    itemsByElement = new Hashtable(existingCount);
                    for (int i = 0; i < existingCount; ++i) {
                        DiagramItem item = existing[i];
                        itemsByElement.put(item.element, item);
                    }
                } else {
                    itemsByElement = new Hashtable(0);
                }
                // Sorting happens only for two or more attributes and a non-zero sort mode.
                // Otherwise the order is that of collectChildren: the owner's own attributes
                // first, then those gathered through generalizations.
                if (count > 1) {
                    int sortMode = data.getSortMode();
                    if (0 != sortMode) {
                        Collections.sort(visible, new ElementComparator(sortMode));
                    }
                }
                ModelElement3[] elements = new ModelElement3[count];
                visible.toArray(elements);
                items = new DiagramItem[count];
                for (int i = 0; i < count; ++i) {
                    ModelElement3 element = elements[i];
                    DiagramItem item = (DiagramItem) itemsByElement.get(element);
                    if (item != null) {
                        items[i] = item;
                    } else {
                        items[i] = new ElementBounds(this, element, owner);
                    }
                }
            }
        }
        // The figure array is replaced wholesale, null when nothing is visible, and the collection
        // is marked clean.
        figures.figures = items;
        figures.setDirty(false);
        this.setUpdating(hidden);
    }

    private void addCollectionListener(ModelElementCollection collection) {
        // Registers the shared collection listener on the collection. It then gives every
        // AssociationEnd3 already in the collection the attribute listener; members of any other
        // type are skipped.
        this.ensureCollectionListener();
        collection.addMetaModelElementCollectionListener(this.collectionListener);
        this.listenerRegistry.register(this.collectionListener, collection);
        Iterator elements = collection.metaModelElementIterator();
        // A null iterator or an empty collection leaves only the collection-level registration in
        // place.
        if (elements != null && elements.hasNext()) {
            do {
                Object element = elements.next();
                if (element instanceof AssociationEnd3) {
                    this.addAttributeListener((AssociationEnd3) element);
                }
            } while (elements.hasNext());
        }
    }

    private void removeCollectionListener(ModelElementCollection collection) {
        // Only the collection-level listener is taken off. Attribute listeners added to its
        // members stay until removeAttributeListener is called for each member.
        collection.removeMetaModelElementCollectionListener(this.collectionListener);
        this.listenerRegistry.unregister(this.collectionListener, collection);
    }

    private void ensureCollectionListener() {
        if (null == this.collectionListener) {
            this.collectionListener = new ChildListener(this);
        }
    }

    void addAttributeListener(AssociationEnd3 attribute) {
        // The same attribute-listener instance is shared by every member attribute and by the
        // subsetted properties added through addSubsetted.
        this.ensureAttributeListener();
        attribute.addPropertyChangeListener(this.attributeListener);
        this.listenerRegistry.register(this.attributeListener, attribute);
    }

    void removeAttributeListener(AssociationEnd3 attribute) {
        attribute.removePropertyChangeListener(this.attributeListener);
        this.listenerRegistry.unregister(this.attributeListener, attribute);
    }

    private void ensureAttributeListener() {
        if (null == this.attributeListener) {
            this.attributeListener = new ArgumentsListener(this);
        }
    }

    void addDataTypeListener(Multiplicity multiplicity) {
        // Created on first use and shared by all ordering objects.
        if (null == this.dataTypeListener) {
            this.dataTypeListener = new AssociationPropertyListener(this);
        }
        multiplicity.addPropertyChangeListener(this.dataTypeListener);
        this.listenerRegistry.register(this.dataTypeListener, multiplicity);
    }

    void removeDataTypeListener(Multiplicity multiplicity) {
        multiplicity.removePropertyChangeListener(this.dataTypeListener);
        this.listenerRegistry.unregister(this.dataTypeListener, multiplicity);
    }

    void removeConstraintListener(PackageElement2 constraint) {
        // Mirrors addConstraintListener level by level. The specification and its referenced
        // element are read again now, at removal time.
        constraint.removePropertyChangeListener(this.constraintListener);
        this.listenerRegistry.unregister(this.constraintListener, constraint);
        ValueSpecification specification = constraint.getSpecification();
        if (specification != null) {
            specification.removePropertyChangeListener(this.generalizationListener);
            this.listenerRegistry.unregister(this.generalizationListener, specification);
            ModelElement3 referenced = specification.getReferencedElement();
            if (referenced != null) {
                referenced.removePropertyChangeListener(this.classifierListener);
                this.listenerRegistry.unregister(this.classifierListener, referenced);
            }
        }
    }

    void addConstraintListener(PackageElement2 constraint) {
        // The ensure calls create each listener on first use. The specification and referenced
        // levels are registered only when present.
        constraint.addPropertyChangeListener(this.ensureConstraintListener());
        this.listenerRegistry.register(this.constraintListener, constraint);
        ValueSpecification specification = constraint.getSpecification();
        if (specification != null) {
            specification.addPropertyChangeListener(this.ensureGeneralizationListener());
            this.listenerRegistry.register(this.generalizationListener, specification);
            ModelElement3 referenced = specification.getReferencedElement();
            if (referenced != null) {
                referenced.addPropertyChangeListener(this.ensureClassifierListener());
                this.listenerRegistry.register(this.classifierListener, referenced);
            }
        }
    }

    final PropertyChangeListener getOwnerListener() {
        // Created on first request. Both type chains and declaring-element chains use this one
        // instance.
        if (this.ownerListener == null) {
            this.ownerListener = new ParentListener(this);
        }
        return this.ownerListener;
    }

    private void addOwnerListeners(ModelElement4 element) {
        // Climbs the owner chain, registering the listener on each element. It stops after the
        // first element that is not a ModelElement3, or when a parent is null. Example: a type's
        // parent P inside model M gives P and then M the listener.
        while (element != null) {
            element.addPropertyChangeListener(this.getOwnerListener());
            this.listenerRegistry.register(this.ownerListener, element);
            if (element instanceof ModelElement3) {
                element = (ModelElement4) ((ModelElement3) element).getParent();
            } else {
                element = null;
            }
        }
    }

    final void removeOwnerListeners(ModelElement3 element) {
        // Follows getParent until null, removing the owner listener from each element on the way.
        while (element != null) {
            element.removePropertyChangeListener(this.ownerListener);
            this.listenerRegistry.unregister(this.ownerListener, element);
            element = element.getParent();
        }
    }

    private Iterator collectChildren(CompositeElement owner, boolean includeGeneralizations) {
        // The snapshot list starts with room for 40 candidates and grows as needed.
        ArrayList children = new ArrayList(40);
        this.collectChildren(owner, includeGeneralizations, children);
        return children.iterator();
    }

    private void collectChildren(CompositeElement owner, boolean includeGeneralizations, ArrayList children) {
        // A null owner adds nothing.
        if (owner != null) {
            // Adds the owner's own "Attribute" children before any inherited ones.
            Iterator attributes = owner.childIterator("Attribute");
            if (attributes != null) {
                while (attributes.hasNext()) {
                    children.add(attributes.next());
                }
            }
            if (includeGeneralizations) {
                // Casts the owner to app.model.Classifier. For each relationship whose model type
                // is "Generalization", visited from last to first, it recurses into the element at
                // the relationship's from end with generalizations still included.
                Relationship2[] relationships = ((app.model.Classifier) owner).toToRelationshipArray();
                if (relationships != null) {
                    for (int i = relationships.length - 1; i >= 0; --i) {
                        Relationship2 relationship = relationships[i];
                        if ("Generalization".equals(relationship.getModelType())) {
                            this.collectChildren((CompositeElement) relationship.getFromModelElement(), true, children);
                        }
                    }
                }
            }
        }
    }

    @Override
    double measureElement(ModelElement3 owner, Diagram2 data, boolean reserveEmpty) {
        // Sums, over the attributes that pass the filter, the line height of each attribute's font
        // times its line count. The result is 0 when the attribute visibility kind is 0.
        double height = 0.0D;
        int kind = data.getAttributeVisibility();
        if (0 != kind) {
            boolean fullName = data.isFullName();
            boolean plainLayout = false;
            boolean detailedLayout = false;
            boolean showVisibility = false;
            boolean showMultiplicity = false;
            boolean showInitial = false;
            // The display flags keep these defaults unless fullName is set: showDefault true and
            // all the others false. Those defaults are the values passed to the line counters.
            boolean showDefault = true;
            boolean initialSupported = false;
            boolean classDiagram = isClassDiagram(data);
            if (fullName) {
                // Under fullName the flags are read from this compartment's own diagram rather
                // than from the data argument. Layout 1 selects detailedLayout and layout 0
                // selects plainLayout.
                int layout = this.diagram.getLayout();
                if (1 == layout) {
                    detailedLayout = true;
                } else if (0 == layout) {
                    plainLayout = true;
                }
                showVisibility = this.diagram.isShowVisibility();
                showMultiplicity = this.diagram.isShowMultiplicity();
                showInitial = this.diagram.isShowInitial();
                if (showInitial) {
                    // Whether initial values are supported is asked only when initial values are
                    // shown.
                    initialSupported = ClassDiagramUI.supports(this.diagram.getConcept());
                }
                showDefault = this.diagram.isShowDefault();
            }
            Iterator children = this.collectChildren((CompositeElement) owner, data.isIncludeGeneralizations());
            boolean showInherited;
            if (children.hasNext()) {
                showInherited = data.isShowInherited();
                do {
                    AssociationEnd3 attribute = (AssociationEnd3) children.next();
                    if (isIncluded(kind, showInherited, attribute, owner, data)) {
                        Font font = ElementStyleResolver.getFont((app.elements.StyledElement) data, attribute);
                        FontMetrics metrics = this.view.getFontMetrics(font);
                        int lineHeight = CompartmentPane.getLineHeight(metrics);
                        // fullName counts lines with ElementIconLabel; otherwise ElementLabel does
                        // the counting.
                        if (fullName) {
                            height += (double) (lineHeight * countIconLines(plainLayout, detailedLayout, showVisibility, showMultiplicity, showInitial, attribute, metrics, data, this.view, showDefault, classDiagram, initialSupported));
                        } else {
                            height += (double) (lineHeight * countElementLines(plainLayout, detailedLayout, showVisibility, showMultiplicity, showInitial, attribute, metrics, data, this.view, showDefault, classDiagram, initialSupported));
                        }
                    }
                }
                while (children.hasNext());
            } else {
                // The 12-unit reserve applies only when the owner has no candidate attributes at
                // all. If candidates exist but all are filtered out, the height stays 0.
                if (reserveEmpty) {
                    height += 12.0D;
                }
            }
        }
        if (height != 0.0D) {
            // Any non-zero height gets 4 units of padding. Example: two single-line attributes
            // with line height 15 give 15 + 15 + 4 = 34; an empty owner with the reserve gives 12
            // + 4 = 16.
            height += 4.0D;
        }
        return height;
    }

    static boolean isClassDiagram(Diagram2 data) {
        // True only when the diagram's concept is a ClassDiagramUI that reports itself as
        // supported.
        Diagram2 concept = data.getConcept();
        boolean supported;
        if (concept instanceof ClassDiagramUI) {
            supported = ((ClassDiagramUI) concept).isSupported();
        } else {
            supported = false;
        }

        return supported;
    }

    @Override
    Dimension computeSize(Component component, int extraHeight, ModelElement3 owner, Diagram2 data, FontMetricsProvider2 metricsProvider, boolean reserveEmpty) {
        // Returns a width and height, or null when the height stays 0. The width is the widest
        // single estimate; the height adds lines the same way as measureElement.
        Dimension size = null;
        double width = 0.0D;
        double height = 0.0D;
        int kind = data.getAttributeVisibility();
        if (0 != kind) {
            Iterator children = this.collectChildren((CompositeElement) owner, data.isIncludeGeneralizations());
            boolean showInherited = data.isShowInherited();
            boolean plainLayout = false;
            boolean detailedLayout = false;
            // Unlike measureElement, these flags are always read from the data argument, whether
            // or not fullName is set.
            int layout = data.getLayout();
            if (1 == layout) {
                detailedLayout = true;
            } else if (0 == layout) {
                plainLayout = true;
            }

            boolean showVisibility = data.isShowVisibility();
            boolean showMultiplicity = data.isShowMultiplicity();
            boolean showInitial = data.isShowInitial();
            boolean showDefault = data.isShowDefault();
            boolean initialSupported = false;
            if (showInitial) {
                initialSupported = ClassDiagramUI.supports(data.getConcept());
            }

            boolean fullName = data.isFullName();
            if (children.hasNext()) {
                do {
                    AssociationEnd3 attribute = (AssociationEnd3) children.next();
                    if (isIncluded(kind, showInherited, attribute, owner, data)) {
                        // Fonts are measured through the supplied metrics provider instead of the
                        // view, and the line height comes from those metrics.
                        FontMetrics metrics = metricsProvider.getFontMetrics(ElementStyleResolver.getFont((app.elements.StyledElement) data, attribute));
                        int lineHeight = CompartmentPane.getLineHeight(metrics);
                        boolean classDiagram = isClassDiagram(data);
                        // The three view flags are passed in order, so isAttributeVisible,
                        // isOperationVisible and isTextShown land in the parameters named
                        // showIcons, wrapText and showStereotype.
                        double attributeWidth = measureExtended(plainLayout, detailedLayout, showVisibility, showMultiplicity, showInitial, attribute, metricsProvider, data, showDefault, classDiagram, initialSupported, this.view.isAttributeVisible(), this.view.isOperationVisible(), this.view.isTextShown(), this.getDisplayFont(attribute));
                        if (attributeWidth > width) {
                            width = attributeWidth;
                        }

                        if (fullName) {
                            height += (double) (lineHeight * countIconLines(plainLayout, detailedLayout, showVisibility, showMultiplicity, showInitial, attribute, metrics, data, this.view, showDefault, classDiagram, initialSupported));
                        } else {
                            height += (double) (lineHeight * countElementLines(plainLayout, detailedLayout, showVisibility, showMultiplicity, showInitial, attribute, metrics, data, this.view, showDefault, classDiagram, initialSupported));
                        }
                    }
                } while (children.hasNext());
            } else if (reserveEmpty) {
                height += 12.0D;
            }
        }

        // The extra height is added only while the view is expanded and populateItems last found a
        // hidden attribute.
        if (this.view.isExpanded() && this.isUpdating()) {
            height += (double) extraHeight;
        }

        // Example: widths 80 and 120, each one line of height 14, with no extra height, give a
        // size of 120 by 14 + 14 + 4 = 32.
        if (height > 0.0D) {
            size = new Dimension();
            size.setSize(width, height + 4.0D);
        }

        return size;
    }

    static int countElementLines(boolean plainLayout, boolean detailedLayout, boolean showVisibility, boolean showMultiplicity, boolean showInitial, ModelElement3 element, FontMetrics metrics, Diagram2 data, CompartmentPane pane, boolean showDefault, boolean classDiagram, boolean initialSupported) {
        // Only detailedLayout and the flags given to the ElementLabel constructor affect the
        // result. The count also depends on the platform's mac-like flag.
        return (new ElementLabel(element, detailedLayout, data, showInitial, showVisibility, showDefault, classDiagram, initialSupported)).countLines(data, element, CompartmentPane.isMacLike());
    }

    static int countIconLines(boolean plainLayout, boolean detailedLayout, boolean showVisibility, boolean showMultiplicity, boolean showInitial, ModelElement3 element, FontMetrics metrics, Diagram2 data, CompartmentPane pane, boolean showDefault, boolean classDiagram, boolean initialSupported) {
        // Here plainLayout, showMultiplicity and the pane go to countLines, and the remaining
        // flags go to the ElementIconLabel constructor.
        return (new ElementIconLabel(element, detailedLayout, data, showInitial, showVisibility, showDefault, classDiagram, initialSupported)).countLines(plainLayout, showMultiplicity, element, data, pane);
    }

    private static double measureExtended(boolean plainLayout, boolean detailedLayout, boolean showVisibility, boolean showMultiplicity, boolean showInitial, ModelElement3 element, FontMetricsProvider2 metricsProvider, Diagram2 data, boolean showDefault, boolean classDiagram, boolean initialSupported, boolean showIcons, boolean wrapText, boolean showStereotype, Font font) {
        // The width comes from an ExtendedElementLabel, measured with the given font and metrics
        // provider.
        return (new ExtendedElementLabel(element, detailedLayout, wrapText, data, showInitial, showVisibility, showDefault, classDiagram, initialSupported, showIcons, showStereotype)).estimateWidth(plainLayout, showMultiplicity, element, metricsProvider, data, font);
    }

    @Override
    public double getElementWidth(ModelElement3 element) {
        // Returns 0 when the element is not among the shown attributes, because getElementBounds
        // then returns null.
        Rectangle2D bounds = this.getElementBounds(element);
        return null != bounds ? bounds.getWidth() : 0.0D;
    }

    PropertyChangeListener ensurePropertyListener() {
        // Created on first use. The same instance is shared by every shown attribute and is also
        // the one removeElement takes off.
        if (this.propertyListener == null) {
            this.propertyListener = new SpecificationListener2(this);
        }
        return this.propertyListener;
    }

    private PropertyChangeListener ensureTypeSelectionListener() {
        if (this.typeSelectionListener == null) {
            this.typeSelectionListener = new ModelChangeListener(this);
        }
        return this.typeSelectionListener;
    }

    private MetaElementCollectionListener ensureCollectionListenerProxy() {
        if (this.collectionListenerProxy == null) {
            this.collectionListenerProxy = new DiagramListener(this);
        }
        return this.collectionListenerProxy;
    }

    private PropertyChangeListener ensureTagListener() {
        if (this.tagListener == null) {
            this.tagListener = new MultiplicityListener(this);
        }
        return this.tagListener;
    }

    void addTagListener(TypeBindDetails details) {
        // The tag listener is shared by every TypeBindDetails object passed here, and is
        // registered in the registry like the others.
        PropertyChangeListener listener = this.ensureTagListener();
        details.addPropertyChangeListener(listener);
        this.listenerRegistry.register(listener, details);
    }

    void removeTagListener(TypeBindDetails details) {
        details.removePropertyChangeListener(this.tagListener);
        this.listenerRegistry.unregister(this.tagListener, details);
    }

    void addElementCollectionListener(ModelElementCollection collection) {
        // Uses the proxy collection listener, not collectionListener, so member attributes of this
        // collection get no attribute listener here.
        MetaElementCollectionListener listener = this.ensureCollectionListenerProxy();
        collection.addMetaModelElementCollectionListener(listener);
        this.listenerRegistry.register(listener, collection);
    }

    void removeElementCollectionListener(ModelElementCollection collection) {
        collection.removeMetaModelElementCollectionListener(this.collectionListenerProxy);
        this.listenerRegistry.unregister(this.collectionListenerProxy, collection);
    }

    private PropertyChangeListener ensureStereotypeListener() {
        if (this.stereotypeListener == null) {
            this.stereotypeListener = new NameListener2(this);
        }
        return this.stereotypeListener;
    }

    final void addStereotypeListener(ModelElement3 element) {
        // One stereotype-listener instance serves every element passed in.
        PropertyChangeListener listener = this.ensureStereotypeListener();
        element.addPropertyChangeListener(listener);
        this.listenerRegistry.register(listener, element);
    }

    final void removeStereotypeListener(ModelElement3 element) {
        element.removePropertyChangeListener(this.stereotypeListener);
        this.listenerRegistry.unregister(this.stereotypeListener, element);
    }

    void addTypeSelectionListener(TemplateBindInfo binding) {
        // Shared by every template binding, including those populateItems finds on shown
        // attributes.
        PropertyChangeListener listener = this.ensureTypeSelectionListener();
        binding.addPropertyChangeListener(listener);
        this.listenerRegistry.register(listener, binding);
    }

    void removeTypeSelectionListener(TemplateBindInfo binding) {
        binding.removePropertyChangeListener(this.typeSelectionListener);
        this.listenerRegistry.unregister(this.typeSelectionListener, binding);
    }

    private void attachOwnerListeners(ModelElement4 element) {
        // A separate entry point for the static attachOwner helper. It still starts the chain at
        // the given element itself.
        this.addOwnerListeners(element);
    }

    /** The listeners' names for the relation listener on an attribute's ActionScript code detail. */
    static void addActionScriptCode(AttributeCompartment compartment, ActionScriptCodeDetail detail) {
        compartment.addRelationListener(detail);
    }

    static void removeActionScriptCode(AttributeCompartment compartment, ActionScriptCodeDetail detail) {
        compartment.removeRelationListener(detail);
    }

    /** The listeners' names for the parameter listener on an attribute's .NET code detail. */
    static void addDotNetCode(AttributeCompartment compartment, DotnetAttributeDetail detail) {
        compartment.addParameterListener(detail);
    }

    static void removeDotNetCode(AttributeCompartment compartment, DotnetAttributeDetail detail) {
        compartment.removeParameterListener(detail);
    }

    /** A property that the attribute subsets is watched as an attribute, so its changes refresh the compartment. */
    static void addSubsetted(AttributeCompartment compartment, AssociationEnd3 property) {
        // Subsetted properties share the same listener that addCollectionListener gives to member
        // attributes.
        compartment.addAttributeListener(property);
    }

    static void removeSubsetted(AttributeCompartment compartment, AssociationEnd3 property) {
        compartment.removeAttributeListener(property);
    }

    /** The listeners' name for attachOwnerListeners: the type's owner chain is listened to. */
    static void attachOwner(AttributeCompartment compartment, ModelElement4 element) {
        compartment.attachOwnerListeners(element);
    }

    final void detachOwnerListeners(ModelElement3 element) {
        // Removes the owner listener from the element and every ancestor reached through
        // getParent.
        this.removeOwnerListeners(element);
    }

    private PropertyChangeListener ensureConstraintListener() {
        if (this.constraintListener == null) {
            this.constraintListener = new ConstListener(this);
        }
        return this.constraintListener;
    }

    private void removeRelationListener(ActionScriptCodeDetail relation) {
        // Removal uses the instance that ensureRelationListener created. If it was never created,
        // this passes null.
        relation.removePropertyChangeListener(this.relationListener);
        this.listenerRegistry.unregister(this.relationListener, relation);
    }

    private void addRelationListener(ActionScriptCodeDetail relation) {
        relation.addPropertyChangeListener(this.ensureRelationListener());
        this.listenerRegistry.register(this.relationListener, relation);
    }

    private PropertyChangeListener ensureRelationListener() {
        if (this.relationListener == null) {
            this.relationListener = new JavaModifierListener2(this);
        }
        return this.relationListener;
    }

    void refresh() {
        // Refreshes only the attribute row of the view.
        this.view.refreshCompartment(CompartmentPane.ATTRIBUTE_ROW);
    }

    void removeOperationListener(AnnotationContainer annotations) {
        // Takes off the listener that addOperationListener placed on an attribute's annotation
        // container.
        annotations.removePropertyChangeListener(this.operationListener);
        this.listenerRegistry.unregister(this.operationListener, annotations);
    }

    void addOperationListener(AnnotationContainer annotations) {
        // One listener instance serves every annotation container, created on first use.
        annotations.addPropertyChangeListener(this.ensureOperationListener());
        this.listenerRegistry.register(this.operationListener, annotations);
    }

    private PropertyChangeListener ensureOperationListener() {
        if (this.operationListener == null) {
            this.operationListener = new ModifierListener2(this);
        }
        return this.operationListener;
    }

    private void removeParameterListener(DotnetAttributeDetail comment) {
        // Mirrors addParameterListener for an attribute's .NET detail.
        comment.removePropertyChangeListener(this.parameterListener);
        this.listenerRegistry.unregister(this.parameterListener, comment);
    }

    private void addParameterListener(DotnetAttributeDetail comment) {
        comment.addPropertyChangeListener(this.ensureParameterListener());
        this.listenerRegistry.register(this.parameterListener, comment);
    }

    PropertyChangeListener ensureParameterListener() {
        // Package-private, so other code can obtain the shared .NET-detail listener too.
        if (this.parameterListener == null) {
            this.parameterListener = new ValueListener2(this);
        }
        return this.parameterListener;
    }

    void clearSelection() {
        // Marks the attribute compartment dirty and clears row 0's cached bounds. This happens
        // before the row is updated, the models are revalidated and editor visibility is
        // refreshed.
        this.view.compartments[CompartmentPane.ATTRIBUTE_ROW].setDirty(true);
        this.view.rowBounds[0] = null;
        this.view.updateRow(0);
        this.view.revalidateModels();
        this.view.refreshEditorVisibility();
    }

    final PropertyChangeListener ensureGeneralizationListener() {
        // Created on first use and registered on constraint specifications.
        if (this.generalizationListener == null) {
            this.generalizationListener = new DisplayNameListener(this);
        }
        return this.generalizationListener;
    }

    final PropertyChangeListener ensureClassifierListener() {
        // Created on first use and registered on the elements that constraint specifications
        // reference.
        if (this.classifierListener == null) {
            this.classifierListener = new NameListener3(this);
        }
        return this.classifierListener;
    }

    final void clearSelectionFor(ModelElement3 element) {
        // Refreshes the whole attribute row, whatever element is given.
        this.clearSelection();
    }

    final void updateElement(ModelElement3 element) {
        // Puts the element at position 0 in the view first. Its bounds are passed on, with the
        // view's scale and width, only when it is among the shown attributes.
        this.placeElement(element);
        Rectangle2D bounds = this.getElementBounds(element);
        if (bounds != null) {
            this.view.updateBounds(this.view.getScale(), this.view.getSize().getWidth(), bounds);
        }
    }

    final void placeElement(ModelElement3 element) {
        // Places the element at position 0 in the view.
        this.view.setElementAt(element, 0);
    }

    final Rectangle2D getElementBounds(ModelElement3 element) {
        // Rebuilds the shown list with the same filter and sort as populateItems to find the
        // element's row. It returns null when the element is not shown.
        Rectangle2D.Double bounds = null;
        int kind = this.diagram.getAttributeVisibility();
        Iterator children = this.collectChildren((CompositeElement) this.diagram.getOwnerElement(), this.diagram.isIncludeGeneralizations());
        if (null != children) {
            ArrayList visible = new ArrayList(10);
            boolean showInherited = this.diagram.isShowInherited();
            ModelElement3 owner = this.diagram.getOwnerElement();
            AssociationEnd3 attribute;
            while (children.hasNext()) {
                attribute = (AssociationEnd3) children.next();
                if (isIncluded(kind, showInherited, attribute, owner, this.diagram)) {
                    visible.add(attribute);
                }
            }
            int count = visible.size();
            if (count > 0) {
                if (count > 1) {
                    int sortMode = this.diagram.getSortMode();
                    if (0 != sortMode) {
                        Collections.sort(visible, new ElementComparator(sortMode));
                    }
                }
                // indexOf compares with equals, so the row is that of the first matching entry in
                // the sorted list.
                int index = visible.indexOf(element);
                if (index >= 0) {
                    boolean plainLayout = false;
                    boolean detailedLayout = false;
                    int layout = this.diagram.getLayout();
                    if (1 == layout) {
                        detailedLayout = true;
                    } else if (0 == layout) {
                        plainLayout = true;
                    }
                    double x = 0.0D;
                    // Rows start 2 units down, and x is always 0.
                    double y = 2.0D;
                    int row;
                    Font font;
                    // rows above the element stack up its top position
                    for (row = 0; row < index; ++row) {
                        font = ElementStyleResolver.getFont((app.elements.StyledElement) this.diagram, (ModelElement3) visible.get(row));
                        y += (double) this.view.getFontMetrics(font).getHeight();
                    }
                    font = ElementStyleResolver.getFont((app.elements.StyledElement) this.diagram, element);
                    // The height is one font height for the element. Multi-line counts are not
                    // used here.
                    int height = this.view.getFontMetrics(font).getHeight();
                    // Unlike the other measuring methods, the initial-value support is passed here
                    // whether or not initial values are shown.
                    double width = measureExtended(plainLayout, detailedLayout, this.diagram.isShowVisibility(), this.diagram.isShowMultiplicity(), this.diagram.isShowInitial(), element, this.getFontMetricsProvider(), this.diagram, this.diagram.isShowDefault(), isClassDiagram(this.diagram), ClassDiagramUI.supports(this.diagram.getConcept()), this.view.isAttributeVisible(), this.view.isOperationVisible(), this.view.isTextShown(), this.getDisplayFont(element));
                    bounds = new Rectangle2D.Double(x, y, width, height);
                }
            }
        }
        return bounds;
    }

    private FontMetricsProvider2 getFontMetricsProvider() {
        // A new provider is built on every call.
        return new FontMetricsProvider3(this);
    }

    private PropertyChangeListener ensureVisibilityListener() {
        // Created on the first attribute the filter rejects.
        if (this.visibilityListener == null) {
            this.visibilityListener = new VisibilityListener(this);
        }
        return this.visibilityListener;
    }

    @Override
    void attachElement(Diagram2 data, ModelElement3 element) {
        // Marks both the attribute compartment and compartment 0 dirty, and clears the cached
        // bounds of rows 0 and 1. It then marks the diagram changed under a fixed key, repaints
        // and revalidates.
        this.view.compartments[CompartmentPane.ATTRIBUTE_ROW].setDirty(true);
        this.view.rowBounds[0] = null;
        this.view.rowBounds[1] = null;
        this.view.compartments[0].setDirty(true);
        this.diagram.markChanged("pDpCmc");
        this.view.repaint();
        this.view.revalidateModels();
    }

    @Override
    void detachElement(Diagram2 data, ModelElement3 element) {
        this.view.compartments[CompartmentPane.ATTRIBUTE_ROW].setDirty(true);
        // The same refresh as attachElement, except that the element's listeners are also taken
        // off first.
        this.removeElement(element);
        this.view.rowBounds[0] = null;
        this.view.rowBounds[1] = null;
        this.view.compartments[0].setDirty(true);
        this.diagram.markChanged("pDpCmc");
        this.view.repaint();
        this.view.revalidateModels();
    }

    @Override
    void removeElement(ModelElement3 element) {
        // The ordering's data-type listener is removed for any attribute element.
        element.removePropertyChangeListener(this.propertyListener);
        this.listenerRegistry.unregister(this.propertyListener, element);
        if (element instanceof AssociationEnd3) {
            Multiplicity multiplicity = ((AssociationEnd3) element).getOrdering();
            if (multiplicity != null) {
                this.removeDataTypeListener(multiplicity);
            }
        }
        element.removePropertyChangeListener(this.visibilityListener);
        this.listenerRegistry.unregister(this.visibilityListener, element);
        // The cast is unconditional, so the element must be an AssociationEnd3 to reach this
        // point.
        ModelElement4 type = ((AssociationEnd3) element).getType();
        if (type != null) {
            type.removePropertyChangeListener(this.ownerListener);
            this.listenerRegistry.unregister(this.ownerListener, type);
            if (type instanceof ModelElement3) {
                this.removeOwnerListeners(((ModelElement3) type).getParent());
            }
        }
    }

    @Override
    boolean deleteSelected() {
        // Deletes the attributes selected in row 0 when confirmChange allows it, and returns whether
        // it did. The attributes are first unlinked from the association ends they stand for, then each model element is
        // deleted, with a change event recorded per element only while the undo manager is enabled
        // and not replaying.
        DiagramItem[] selected = this.view.findRowItems(0);
        // With nothing selected in row 0, nothing is changed and false is returned.
        if (selected == null) {
            return false;
        }
        int count = selected.length;
        // confirmChange decides for the whole selection. When it refuses, no attribute is deleted.
        boolean deletable = confirmChange(selected, count);
        int i;
        if (deletable) {
            // Groups every deletion under one "Delete Attribute(s)" entry. The edit is closed only
            // after the loop finishes.
            CompoundEdit edit = new CompoundEdit();
            edit.add(new AnnotatedEntry(this.diagram, "Delete Attribute(s)", 0));
            edit.setKind(0);
            ModelElement3[] elements = new ModelElement3[count];
            for (i = 0; i < count; ++i) {
                elements[i] = selected[i].element;
            }
            // All selected elements are given to ElementDeleter together before any single element
            // is deleted.
            ElementDeleter.deleteElements(elements, this.view);
            UndoManager2 undoManager = UndoManager2.getCurrent();
            for (i = 0; i < count; ++i) {
                ModelElement3 element = selected[i].element;
                if (null != undoManager && undoManager.isEnabled() && !undoManager.isRunning()) {
                    // The deletion event is remembered before delete(null) runs, while the element
                    // still exists.
                    undoManager.remember(new ChangeEvent2(element, false));
                }
                element.delete(null);
            }
            edit.end();
        }
        return deletable;
    }

    @Override
    void moveSelectedDown() {
        DiagramItem[] selected = this.view.findRowItems(0);
        if (selected != null) {
            // The selection's index values are positions in the figure array of compartment 0.
            DiagramItem[] all = this.view.compartments[0].getFigures();
            if (null != all) {
                int selectedCount = selected.length;
                int total = all.length;
                // moves the selection one row down unless it already ends at the last row
                if (selected[selectedCount - 1].index != total - 1) {
                    ArrayList order = new ArrayList(total);
                    int i;
                    for (i = 0; i < total; ++i) {
                        order.add(all[i].element);
                    }
                    // Swaps from the last selected item to the first, so a contiguous block shifts
                    // as a unit. Example: five rows a to e with b and c selected: swap 2 and 3 to
                    // get a,b,d,c,e; then swap 1 and 2 to get a,d,b,c,e.
                    for (i = selectedCount - 1; i >= 0; --i) {
                        int from = selected[i].index;
                        int to = from + 1;
                        ModelElement3 moved = (ModelElement3) order.get(from);
                        order.set(from, (ModelElement3) order.get(to));
                        order.set(to, moved);
                    }
                    // The new element order is handed to reorderMembers for row 0.
                    this.reorderMembers(total, order, selected, 0);
                }
            }
        }
    }

    @Override
    void moveSelectedUp() {
        DiagramItem[] selected = this.view.findRowItems(0);
        if (selected != null) {
            // moves the selection one row up unless it already starts at the first row
            if (selected[0].index != 0) {
                DiagramItem[] all = this.view.compartments[0].getFigures();
                if (null != all) {
                    int selectedCount = selected.length;
                    int total = all.length;
                    ArrayList order = new ArrayList(total);
                    int i;
                    for (i = 0; i < total; ++i) {
                        order.add(all[i].element);
                    }
                    int[] targets = new int[selectedCount];
                    // Swaps from first to last. Example: five rows with c and d selected: swap 2
                    // and 1 to get a,c,b,d,e; then swap 3 and 2 to get a,c,d,b,e.
                    for (i = 0; i < selectedCount; ++i) {
                        int from = selected[i].index;
                        int to = from - 1;
                        targets[i] = to;
                        ModelElement3 moved = (ModelElement3) order.get(from);
                        order.set(from, (ModelElement3) order.get(to));
                        order.set(to, moved);
                    }
                    this.reorderMembers(total, order, selected, 0);
                }
            }
        }
    }

    @Override
    ModelElement3 createElement(ModelElement3 owner, ModelElement3 template, boolean copyStereotypes, boolean placeAfterTemplate, boolean copyProperties, boolean startEditing, ModelElementHolder holder) {
        AssociationEnd3 result = null;
        // The new attribute is created by the owner's repository, set up by the diagram node, then
        // added to the owner. Only after that is it given to the holder.
        AssociationEnd3 attribute = (AssociationEnd3) owner.getModelRepository().createModelElement("Attribute", true);
        ((DiagramNode) this.diagram).initChild(attribute);
        owner.addChild(attribute);
        if (null != holder) {
            holder.setElement(attribute);
        }
        if (template instanceof AssociationEnd3) {
            AssociationEnd3 source = (AssociationEnd3) template;
            // Copies only stereotypes that are Stereotype2 and are not already on the new
            // attribute, so none is added twice.
            if (copyStereotypes) {
                StereotypeSet stereotypes = attribute.getStereotypes();
                for (Iterator sourceStereotypes = source.getStereotypes().metaModelElementIterator(); sourceStereotypes.hasNext(); ) {
                    ModelElement3 stereotype = (ModelElement3) sourceStereotypes.next();
                    if (stereotype instanceof Stereotype2 && !stereotypes.containsMetaModelElement(stereotype)) {
                        stereotypes.addMetaModelElement(stereotype);
                    }
                }
            }
            if (copyProperties) {
                // Copies visibility, scope, type modifier, initial and default values, the
                // read-only and derived flags, and aggregation from the template.
                attribute.setVisibility(source.getVisibility());
                attribute.setScope(source.getScope());
                attribute.setTypeModifier(source.getTypeModifier());
                attribute.setInitialValue(source.getInitialValue());
                attribute.setDefaultValue(source.getDefaultValue());
                attribute.setReadOnly(source.getReadOnly());
                attribute.setDerived(source.getDerived());
                attribute.setAggregation(source.getAggregation());
            }
            if (placeAfterTemplate) {
                // Rebuilds the child order with the new attribute right after the template.
                // Example: children x,T,y,new become x,T,new,y. If the template is not among the
                // owner's children, the order is left unchanged.
                ModelElement3[] siblings = owner.toChildrenArray();
                ModelElementList order = new ModelElementList();
                boolean inserted = false;
                for (int i = 0; i < siblings.length; ++i) {
                    if (siblings[i] != attribute) {
                        order.addMetaModelElement(siblings[i]);
                        if (siblings[i] == template) {
                            order.addMetaModelElement(attribute);
                            inserted = true;
                        }
                    }
                }
                if (inserted) {
                    owner.reorderChildren(order);
                }
            }
        } else if (ModelUtils.isPublicByDefault(owner)) {
            // Without an attribute template, owners that are public by default get a public
            // attribute.
            attribute.setVisibility(DependencyKind.PUBLIC);
        }
        UndoManager2 undoManager = UndoManager2.getCurrent();
        // The creation event is remembered and labelled "Create Attribute", after which the
        // manager's pending events are cleared.
        UndoRename creation = (UndoRename) undoManager.remember(new ChangeEvent2(attribute, true));
        creation.setAction((new AnnotatedEntry(this.diagram, "Create Attribute", 0)).build());
        undoManager.clearEvents();
        // The visibility kind is read before the dialog. If the user agrees, visibility becomes 1,
        // but isIncluded below still receives the kind read here.
        int kind = this.diagram.getAttributeVisibility();
        if (0 == kind) {
            app.i18n.LanguageManager language = app.i18n.LanguageManager.getInstance();
            if (JOptionPane.YES_OPTION == app.dialog.Dialogs.confirm(SwingUtilities.getRoot(this.view), language.translate("Attributes are set to hide all currently, do you want to show attributes?"), language.translate("Attributes are Hidden"), JOptionPane.YES_NO_OPTION)) {
                // The undo action for the visibility property is added before the value changes.
                undoManager.addAction(undoManager.createAction(new DiagramElementChange((DiagramElement) this.diagram, "showAttributeType", Integer.TYPE)), true);
                this.diagram.setAttributeVisibility(1);
            }
        }
        // the new attribute takes over the template's style
        if (attribute != null && null != template) {
            // Style copying happens only when the template has a style entry in the diagram. Font,
            // foreground and background are then copied into the new attribute's style.
            ElementStyle templateStyle = ((app.elements.StyledElement) this.diagram).getStyle(template.getId(), false);
            if (null != templateStyle) {
                CompoundEdit edit = new CompoundEdit();
                edit.setKind(1);
                if (null != undoManager && undoManager.isEnabled() && !undoManager.isRunning()) {
                    // A diagram restore point is remembered before the style is changed, but only
                    // while undo is enabled and not replaying.
                    undoManager.remember(new DiagramRestoreAction(this.diagram));
                }
                ElementStyle style = ((app.elements.StyledElement) this.diagram).getStyle(attribute.getId(), true);
                style.setFont(templateStyle.getFont());
                style.setForeground(templateStyle.getForeground());
                style.setBackground(templateStyle.getBackground());
                edit.end();
            }
        }
        // a shown attribute is handled later on the event thread; only a hidden one is returned
        if (isIncluded(kind, this.diagram.isShowInherited(), attribute, this.diagram.getOwnerElement(), this.diagram)) {
            // For a shown attribute, DeferredUpdate runs later on the Swing event thread with the
            // startEditing flag, and null is returned.
            SwingUtilities.invokeLater(new DeferredUpdate(this, owner, attribute, startEditing));
        } else {
            result = attribute;
        }
        return result;
    }

    @Override
    protected void clearState() {
        // Resets the sort mode to 0, so later passes keep the collection order instead of sorting.
        this.diagram.setSortMode(0);
    }

    @Override
    String describeElement(ModelElement3 element, Diagram2 data, boolean qualified) {
        // The declaration text is built by the element facade, and the qualified flag is passed
        // straight through.
        return ModelFacade.getInstance().getElementFacade().getDeclarationWithFlags(element, true, true, false, true, qualified, null);
    }

    @Override
    String getElementLabel(ModelElement3 element, Diagram2 data) {
        // The label is only the element's name, without the declaration details that
        // describeElement adds.
        return element.getName();
    }

    @Override
    protected void initReorder(ModelElement3 element, ChildrenSynchronizer synchronizer) {
        // Loads the same "Attribute" child kind that collectChildren gathers.
        synchronizer.loadChildren(element, "Attribute");
    }

    @Override
    public int getReorderScope() {
        // The reorder scope is the diagram's sort mode, the value populateItems and
        // getElementBounds use to choose an ElementComparator.
        return this.diagram.getSortMode();
    }

    @Override
    public void setReorderScope(int scope) {
        // Setting a non-zero scope turns on sorting for the next populateItems pass.
        this.diagram.setSortMode(scope);
    }

    @Override
    protected boolean validateName(String name) {
        // Accepts a name only when the element facade's name validator does.
        return ModelFacade.getInstance().getElementFacade().getNameValidator().isValid(name);
    }

}
