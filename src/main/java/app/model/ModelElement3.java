package app.model;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.LockableElement;
import app.diagram.Diagram2;
import app.project.Project2;

/**
 * The model's element as the model hands it out: an id, a name and nickname, a model type, a
 * parent, children by model type, and named properties read and written as strings, numbers, flags
 * or other elements. A property set "composite" owns its element; a plain meta model element
 * property only refers to it. Each change raises the element's ticket. An element serves as its
 * own proxy.
 */
public interface ModelElement3 extends ModelElement4, ModelElement2, LockableElement, app.events.IdentifiedObject {

    /** The text a one-line label shows for the element: its name. */
    default String getLabelText() {
        return getName();
    }

    /** A model element shows its model type in the logical view. */
    @Override
    default String getLogicalViewType() {
        return getModelType();
    }

    String getId();

    String getName();

    void setName(String name);

    String getModelType();

    ModelParent getParent();

    ModelElement4 getParentProxy();

    ModelRepository2 getModelRepository();

    @Override
    default app.core.LockableElement getParentLockableElement() {
        ModelParent parent = getParent();
        return parent instanceof app.core.LockableElement ? (app.core.LockableElement) parent : null;
    }

    /** The project whose repository holds the element; null outside a repository. */
    default Project2 getProject() {
        ModelRepository2 repository = getModelRepository();
        return repository == null ? null : repository.getOwnerProject();
    }

    /** The change counter of the element; a larger ticket is a later change. */
    int getTicket();

    void r_updateTicketFromProject();

    void r_firePropertyChange(String name, Object oldValue, Object newValue);

    String getUserID();

    String getAddress();

    String getFullyQualify();

    String getDefaultName();

    void setNameForCreate(String name);

    String getNickname(String nickname);

    String getNickPropertyValue(String name);

    void setNickPropertyValue(String nickname, String name, String value);

    String getMasterModelViewId();

    void setMasterModelViewId(String id);

    /** The shape of the element's master view among the diagrams of the diagram model; null when it has none there. */
    default app.diagram.DiagramElement getMasterModelViewDiagramElement(app.diagram.DiagramModel2 diagrams) {
        String id = getMasterModelViewId();
        for (java.util.Iterator it = diagrams == null || id == null ? null : diagrams.getDiagrams(); it != null && it.hasNext();) {
            app.diagram.DiagramElement shape = ((app.diagram.Diagram2) it.next()).findElement(id);
            if (shape != null) {
                return shape;
            }
        }
        return null;
    }

    /**
     * The shape of the element's master view among the diagram model's diagrams, else the first
     * shape that shows it; null when none does.
     */
    default app.diagram.DiagramElement getMasterModelViewOrFirstModelViewDiagramElement(app.diagram.DiagramModel2 diagrams) {
        app.diagram.DiagramElement shape = getMasterModelViewDiagramElement(diagrams);
        if (shape == null && diagrams != null) {
            app.diagram.DiagramElement[] shapes = diagrams.findByElementId(getId());
            shape = shapes == null ? null : shapes[0];
        }
        return shape;
    }

    /** The element itself, as its proxy hands it out. */
    ModelElement3 getMetaModelElement();

    String getAttribute(String name, String defaultValue);

    String getAttributeOrDefault(String name, String defaultValue);

    ModelElement3 getMirrorSource();

    boolean isSupportMirror();

    ModelElement3 getOwnerElement();

    boolean needsEdit();

    boolean isEnabled();

    boolean isPersistent();

    boolean isAllowDuplicate();

    boolean isElementLocked();

    void lockWithUI(Component parent);

    void unlock(Component parent);

    void configureLock(Component parent);

    boolean allowChildren();

    boolean allowContains(String modelType);

    boolean isAllowContainAllModelTypes();

    String[] getAllowContainModelTypes();

    String[] getAllowSubDiagramTypes();

    // children

    boolean hasChildren();

    ModelElement3 createChild(String modelType);

    ModelElement3 createChild(String modelType, String name);

    ModelElement3 createChild(String modelType, String name, String id);

    void addChild(ModelElement3 child);

    Iterator childIterator();

    Iterator childIterator(String modelType);

    int childrenCount(String[] modelTypes);

    Iterator childIterator(String[] modelTypes);

    Iterator childProxyIterator();

    Iterator childProxyIterator(String modelType);

    Iterator childProxyIterator(String[] modelTypes, boolean recursive);

    ModelElement3 getChildAt(int index);

    ModelElement3 getChildAt(String modelType, int index);

    ModelElement3 getChildById(String id);

    ModelElement3 getChildByIdInAllLevel(String id);

    ModelElement3 getChildByName(String name);

    ModelElement3 getChildByName(String modelType, String name);

    ModelElement3 getChildByNickname(String modelType, String nickname);

    ModelElement3[] toChildrenArray();

    ModelElement3[] toChildrenArray(String modelType);

    // properties

    ModelProperty getModelPropertyByName(String name);

    ModelElement3 getModelPropertyAsMetaModelElement(String name);

    ModelElement3 getModelPropertyAsCompositeMetaModelElement(String name);


    String getNickname();

    void setNickname(String nickname);

    /** 0 when the element may not be added to the repository on its own, such as a child part. */
    int getAddToRepository();

    void delete(Object collector);

    void undelete(Object collector);

    boolean isDeleted();

    boolean canModify();

    /** Tells that a view changed the element: its project is marked modified. */
    default void modified() {
        Project2 project = getProject();
        if (project != null) {
            project.markModified();
        }
    }

    /** Whether the user may give the element another name: not while it can't be modified. */
    default boolean isAllowRename() {
        return canModify();
    }

    boolean isAllowModifyForLocked();

    boolean isMirrorModeElement();

    // children

    void addChild(ModelElement3 child, int index);

    void removeChild(ModelElement3 child);

    void removeChildAt(int index);

    int indexOfChild(ModelElement3 child);

    void reorderChildren(ModelElementCollection order);

    int childrenCount();

    int childrenCount(String modelType);

    void setIndexInParent(int index);

    int getIndexInParent();

    int getIndexInParent(boolean countAllTypes);

    int subDiagramCount();

    /** The position of the diagram among the element's sub-diagrams; -1 when it is not one. */
    default int indexOfSubDiagram(Diagram2 diagram) {
        Diagram2[] diagrams = toSubDiagramArray();
        for (int i = 0; i < diagrams.length; i++) {
            if (diagrams[i] == diagram) {
                return i;
            }
        }
        return -1;
    }

    /** Puts the given sub-diagrams in the given order. */
    default void reorderSubDiagrams(Diagram2[] order) {
        for (Diagram2 diagram : order) {
            removeSubDiagram(diagram);
        }
        for (Diagram2 diagram : order) {
            addSubDiagram(diagram);
        }
    }

    Iterator subDiagramIterator();

    /** Adds a diagram under the element, as one of its sub-diagrams. */
    void addSubDiagram(Diagram2 diagram);

    /** Takes a diagram from the element's sub-diagrams; the diagram itself stays. */
    void removeSubDiagram(Diagram2 diagram);

    /** The sub-diagram at the index, in the order toSubDiagramArray gives them. */
    default Diagram2 getSubDiagramAt(int index) {
        return toSubDiagramArray()[index];
    }

    /** The sub-diagrams of the element, as subDiagramIterator hands them out. */
    default Diagram2[] toSubDiagramArray() {
        List<Diagram2> diagrams = new ArrayList<>();
        for (Iterator it = subDiagramIterator(); it.hasNext();) {
            diagrams.add((Diagram2) it.next());
        }
        return diagrams.toArray(new Diagram2[0]);
    }

    /**
     * The schema of the element's model type (SchemaRegistry); a type whose schema class the
     * application does not hold has the plain schema (a name is required) with the pairs of types
     * a connector of the type may join (MetaModelSchema).
     */
    default app.schema.ElementSchema getMetaModelElementSchema() {
        app.schema.ElementSchema schema = ModelRegistry.getInstance().getSchema(getModelType());
        return schema != null ? schema : app.schema.MetaModelSchema.of(getModelType());
    }

    int modelViewCount();

    Iterator referencedByIterator();

    /** What refers to the element (referencedByIterator), in its order. */
    default ModelReferrer[] toReferencedByArray() {
        java.util.List<ModelReferrer> list = new java.util.ArrayList<ModelReferrer>();
        for (Iterator it = referencedByIterator(); it.hasNext();) {
            list.add((ModelReferrer) it.next());
        }
        return list.toArray(new ModelReferrer[list.size()]);
    }

    int fromChartRelationshipCount();

    Iterator fromChartRelationshipIterator();

    int toChartRelationshipCount();

    Iterator toChartRelationshipIterator();

    /** The chart relationships leaving the element, in their order. */
    default ChartRelationship[] toFromChartRelationshipArray() {
        java.util.List<ChartRelationship> list = new java.util.ArrayList<ChartRelationship>();
        for (Iterator it = fromChartRelationshipIterator(); it.hasNext();) {
            list.add((ChartRelationship) it.next());
        }
        return list.toArray(new ChartRelationship[list.size()]);
    }

    /** The chart relationships entering the element, in their order. */
    default ChartRelationship[] toToChartRelationshipArray() {
        java.util.List<ChartRelationship> list = new java.util.ArrayList<ChartRelationship>();
        for (Iterator it = toChartRelationshipIterator(); it.hasNext();) {
            list.add((ChartRelationship) it.next());
        }
        return list.toArray(new ChartRelationship[list.size()]);
    }

    Iterator modelViewIterator();

    /** The element's view of that id; null when it has none. */
    default ModelView getModelViewByModelViewId(String id) {
        for (ModelView view : toModelViewArray()) {
            if (id != null && id.equals(view.getModelViewId()))
                return view;
        }
        return null;
    }

    /** The element's view at the index, in the order toModelViewArray gives them. */
    default ModelView getModelView(int index) {
        ModelView[] views = toModelViewArray();
        return index >= 0 && index < views.length ? views[index] : null;
    }

    /** The sub-diagrams the element holds, as the sub-diagram dialog lists them. */
    default Diagram2[] toSubDiagramArrayForUI() {
        return toSubDiagramArray();
    }

    /**
     * The project's diagrams whose type the element may not hold as a sub-diagram; an element
     * that names no allowed types may hold any.
     */
    default Diagram2[] getNotAllowContainSubDiagramsInProject(Project2 project) {
        List<Diagram2> result = new ArrayList<>();
        String[] allowed = getAllowSubDiagramTypes();
        if (project == null || allowed == null) {
            return new Diagram2[0];
        }
        List<String> types = java.util.Arrays.asList(allowed);
        for (Iterator it = project.getDiagramModel().getDiagrams(); it.hasNext();) {
            Object d = it.next();
            if (d instanceof Diagram2 && !types.contains(((Diagram2) d).getDiagramType())) {
                result.add((Diagram2) d);
            }
        }
        return result.toArray(new Diagram2[0]);
    }

    /** Takes the diagram under the element, as the sub-diagram dialog adds it. */
    default void addSubDiagramFromUI(Diagram2 diagram, boolean asLink) {
        addSubDiagram(diagram);
    }

    /** The views of the element on diagrams, as modelViewIterator hands them out. */
    default ModelView[] toModelViewArray() {
        List<ModelView> views = new ArrayList<>();
        for (Iterator it = modelViewIterator(); it.hasNext();) {
            views.add((ModelView) it.next());
        }
        return views.toArray(new ModelView[0]);
    }

    // properties

    ModelProperty[] toModelPropertyArray();

    /** The element's properties, as toModelPropertyArray holds them. */
    default Iterator modelPropertyIterator() {
        return java.util.Arrays.asList(toModelPropertyArray()).iterator();
    }

    String getModelPropertyAsString(String name);

    /** The documentation; as an HTML document when html is set, as the Word export reads it. */
    default String getHtmlDocumentation(boolean html) {
        String documentation = getModelPropertyAsString("documentation");
        return html ? app.text.TextUtils.toHtml(documentation) : documentation;
    }

    void setModelPropertyAsString(String name, String value);

    String getModelPropertyAsStringSelection(String name);

    void setModelPropertyAsStringSelection(String name, String value);

    String[] getModelPropertyAsStringArray(String name);

    void setModelPropertyAsStringArray(String name, String[] value);

    String getModelPropertyAsHTMLString(String name, boolean plain);

    void setModelPropertyAsHTMLString(String name, String value);

    int getModelPropertyAsInt(String name);

    void setModelPropertyAsInt(String name, int value);

    double getModelPropertyAsDouble(String name);

    void setModelPropertyAsDouble(String name, double value);

    boolean getModelPropertyAsBoolean(String name);

    void setModelPropertyAsBoolean(String name, boolean value);

    void setModelPropertyAsMetaModelElement(String name, ModelElement3 value);

    /** Sets the element as owned by this one; answers whether this one now holds it. */
    boolean setModelPropertyAsCompositeMetaModelElement(String name, ModelElement3 value);

    void setModelPropertyAsTextMetaModelElement(String name, ModelElement3 value);

    void setModelPropertyAsTextMetaModelElement(String name, String text);

    ModelElementCollection getModelPropertyAsMetaModelElementCollection(String name);

    ModelElementCollection getModelPropertyAsMetaModelElementCollection(String name, boolean create);

    void setModelPropertyAsMetaModelElementCollection(String name, ModelElementCollection value);

    ModelElementCollection getModelPropertyAsCompositeMetaModelElementCollection(String name);

    ModelElementCollection getModelPropertyAsCompositeMetaModelElementCollection(String name, boolean create);

    void setModelPropertyAsCompositeMetaModelElementCollection(String name, ModelElementCollection value);

    /** The stereotypes applied to the element; with create false, null when none was applied yet. */
    StereotypeSet getStereotypes(boolean create);

    /** The stereotypes applied to the element; the set is made when none was applied yet. */
    default StereotypeSet getStereotypes() {
        return getStereotypes(true);
    }

    /** The constraints ("ConstraintElement") of the repository whose constrained elements hold this element. */
    default java.util.Iterator constraintsIterator(ModelRepository2 repository) {
        java.util.List<PackageElement2> constraints = new java.util.ArrayList<>();
        for (java.util.Iterator i = repository.elementsOfType("ConstraintElement"); i.hasNext();) {
            Object next = i.next();
            if (next instanceof PackageElement2
                && ((PackageElement2) next).getConstrainedElements().containsMetaModelElement(this)) {
                constraints.add((PackageElement2) next);
            }
        }
        return constraints.iterator();
    }

    /** Whether a stereotype of that name is applied to the element. */
    default boolean hasStereotype(String name) {
        StereotypeSet stereotypes = getStereotypes(false);
        return stereotypes != null && stereotypes.hasStereotype(name);
    }

    /** Renames the element (setName). */
    default void rename(String name) {
        setName(name);
    }

    /** Renames the element; false when it keeps another name (the name was refused). */
    default boolean setNameAccepted(String name) {
        setName(name);
        return name == null ? getName() == null : name.equals(getName());
    }

    /** Applies the stereotype of that name unless it is applied already. */
    default void ensureHasStereotype(String name, ModelRepository2 repository) {
        getStereotypes(true).ensureHasStereotype(name, repository);
    }

    /** The element's visibility, kept as its "visibility" text; null when none is set. */
    default DependencyKind getVisibility() {
        String value = getModelPropertyAsString("visibility");
        return value == null ? null : DependencyKind.fromValue(value);
    }

    default void setVisibility(DependencyKind visibility) {
        setModelPropertyAsString("visibility", visibility == null ? null : visibility.getValue());
    }

    /** Sets the "visibility" text from one of the stored values, such as Visibility.STATIC. */
    default void setVisibility(Visibility visibility) {
        setModelPropertyAsString("visibility", visibility == null ? null : visibility.getValue());
    }

    /** The classifier the element stands for, such as the one at an end of a link or message. */
    default void setClassifier(Classifier classifier) {
        setModelPropertyAsMetaModelElement("classifier", classifier);
    }

    // listeners

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

    boolean hasPropertyChangeListener(PropertyChangeListener listener);

    /** Removes the stereotype of that name where it is applied. */
    default void removeStereotype(String name) {
        StereotypeSet stereotypes = getStereotypes(false);
        if (stereotypes != null) {
            stereotypes.removeStereotype(name);
        }
    }

    /** A copy of the element, new in the target project of the context, as ElementMapperRegistry makes one. */
    default ModelElement3 getCopy(ConversionContext context) {
        return ElementMapperRegistry.getInstance().create(this, context.getTargetProject().getModelRepository(), context, false);
    }
}
