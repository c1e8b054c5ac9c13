/*
 * Holds one element of a check-in comparison tree and decides whether that element must be kept in
 * the check-in. The element carries its kind and status characters, its local, reference and
 * server names, ids, revisions, properties and many sets linking it to other elements. autoFix is
 * the repair pass: for a new element with a pending server action, it reconciles that action with
 * the current status, runs type-specific property repairs through fixContainerProperties, and then
 * recurses into children and connector containers. needsPersist, checkContent, checkUnsavedContent
 * and checkChangedDeep walk the same child sets, links and referencing elements. needsPersist
 * reads the status, revision, ordinal and pending action that autoFix rewrites, so its answer
 * depends on whether autoFix has already run. The comparer and relationship checker fill the
 * element through the setters and alias methods at the end, several of which store into the same
 * fields under other names.
 */
package app.checkin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.checkin.serial.RelationshipChecker;
import app.commit.ModelMerger;
import app.diagram.DiagramModel;
import app.util.PathUtil;
import app.model.tree.DefinitionProperty;
import app.model.ModelDefinition;
import app.model.ModelReference;
import app.util.Logger;
import app.settings.ElementPropertyStore;
import app.undo2.ElementDependencyChange;

public class ModelElement2 implements ShapeCode {

    /**
     * One-character kind fixed at construction; the repairs below branch on 'a', 'b' and 'c', and
     * any other value takes none of those kind-specific paths.
     */
    private final char kind;
    /**
     * Status passed to the constructor; getInitialStatus keeps returning it after setStatus or
     * autoFix has changed status.
     */
    private final char initialStatus;
    /**
     * Current status, returned by getGroup and by its aliases getMode, getChangeType and
     * getStatus; autoFix and the dependency repair rewrite it, and needsPersist reads the
     * rewritten value.
     */
    private char status;
    private String name;
    private String elementId;
    /**
     * Revision passed to the constructor and never changed; the bookmark merge restores revision
     * from it, and the kind 'a' property pass treats -1 here differently from any other value.
     */
    private final int originalIndex;
    /**
     * Current revision; -1 makes isNew true, and autoFix often replaces it with the server version
     * held in ordinal, which can make the element stop counting as new partway through a repair.
     */
    private int revision;
    /**
     * Starts at 'N'; autoFix sets it to 'M' or 'U' when it adopts a server rename or move instead
     * of dropping the pending action.
     */
    private char action = 'N';
    /**
     * Local position, -1 until set; needsPersist compares it with order, and needsRepair compares
     * it with targetIndex for kind 'a'.
     */
    private int position = -1;
    /**
     * Target position, also reached as getTargetPosition and setTargetPosition; needsPersist
     * compares it with order for synthetic elements.
     */
    private int targetIndex = -1;
    /**
     * Server position, filled through setServerPosition; -1 until set.
     */
    private int order = -1;
    private ModelDefinition model;
    /**
     * Name before the local change, also reached as getOriginalName; most rename decisions compare
     * the display name and the server name against it.
     */
    private String referenceName;
    /**
     * Server-side name, also reached as getServerName; autoFix copies it into the display name or
     * the model when the local name still equals the reference name.
     */
    private String sourceName;
    /**
     * Explicit display name; when null, getDisplayName falls back to the model's name.
     */
    private String displayName;
    private String typeName;
    /**
     * Server-side definition, filled by setServerDefinition; autoFix and needsPersist compare its
     * id with the local model's id.
     */
    private ModelDefinition newModel;
    /**
     * Also reached as getPreviousPath; the repair for status 'M' with pending 'M' compares it with
     * sourceId.
     */
    private String parentName;
    /**
     * Server version, filled by setServerVersion; autoFix copies it into revision and often resets
     * it to 0, and needsPersist only runs its pending-action table while it is above 0.
     */
    private int ordinal;
    /**
     * Server change still to reconcile, filled by setServerMode; with 'N' autoFix has nothing to
     * reconcile, and most repairs end by setting it back to 'N'.
     */
    private char pendingAction = 'N';
    /**
     * Server path, filled by setServerPath; several repairs move it into elementId and rewrite
     * references from it.
     */
    private String pendingValue = null;
    /**
     * Created on first use by getPropertyList; getPropertyCount and applyChildFixes read the field
     * directly so they never create it.
     */
    private PropertyList propertyList;
    /**
     * Child elements, created on first use by getChildren; hasChildren and applyChildFixes read
     * the field, so an absent set means no children without one being allocated.
     */
    private DiagramElementSet children;
    private DiagramModel schema;
    /**
     * History line, also reached as getHistoryLine; autoFix rebuilds it with
     * ProjectComparator.formatKey or edits the id or the status character inside it.
     */
    private String fixedName = null;
    private boolean hasFix = false;
    private PropertyList extraProperties;
    private ModelProperty pendingProperty;
    private boolean flagged = false;
    /**
     * Elements referring to this one; checkContent, checkUnsavedContent and checkChangedDeep
     * recurse into them, and the id repairs pass each of them to ModelMerger.replaceReference.
     */
    private DiagramElementSet referencedBy;
    private String referenceId;
    /**
     * Set on the added element by addSubElement; isMetaModelOrphan and hasActiveReferrers read it.
     */
    private ModelElement2 parentElement;
    private DiagramElementSet relatedElements;
    private DiagramElementSet dependents;
    private String alias;
    private ModelElement2 mirror;
    private String tag;
    private ModelElement2 owner;
    /**
     * Elements added through addSubElement or addChild; hasChild looks only here, not in children.
     */
    private DiagramElementSet subElements;
    /**
     * Containment links walked by findParentIn, and searched by the ContainedDiagramElements
     * repair to find the element a reference points at.
     */
    private DiagramElementSet contained;
    /**
     * Created by the first addReferrer, which also clears autoLinked.
     */
    private DiagramElementSet referrers;
    /**
     * True until the first referrer is added; needsPersist only inspects referrers while this is
     * false, so setAutoLinked(true) turns that check off even when referrers exist.
     */
    private boolean autoLinked = true;
    private DiagramElementSet additions;
    /**
     * Stays true while every addition agrees with this element in isNew and neither has a positive
     * ordinal; needsPersist returns true once additions exist and this is false.
     */
    private boolean additionsOnly = true;
    private DiagramElementSet removals;
    private DiagramElementSet nested;
    /**
     * Cleared by the first addRemoval; needsPersist returns true when removals exist and this is
     * false.
     */
    private boolean removalsAllowed = true;
    /**
     * Cleared by the first addNested, with the same effect on needsPersist as removalsAllowed.
     */
    private boolean nestedAllowed = true;
    /**
     * Read by hasDeletedGroupParent; unlike findGroupParent, this is only what setGroupParent
     * stored.
     */
    private ModelElement2 groupParent;
    /**
     * Last element passed to linkElement; isOrphanLink compares its isNew and status with this
     * element's.
     */
    private ModelElement2 linkedElement;
    /**
     * Set by the dependency repair in autoFix; while true, checkChangedDeep skips this element's
     * own properties.
     */
    private boolean hidden = false;
    /**
     * Property this element came from; the InternalBlockDiagram repair reads its owner element's
     * status, and hasValueNamed compares its reference.
     */
    private ModelProperty sourceProperty;
    /**
     * Element whose model supplies the autoStretchPools and autoFitShapesSize settings read in
     * fixContainerProperties.
     */
    private ModelElement2 derivedFrom;
    private DiagramElementSet incomingLinks;
    private DiagramElementSet outgoingLinks;
    /**
     * The four reference collections are HashSets, so duplicate adds are dropped and the arrays
     * their getters return come out in no fixed order.
     */
    private Collection propertyRefs;
    private Collection elementRefs;
    private Collection propertyBackrefs;
    private Collection elementBackrefs;
    private boolean sealed;
    private boolean frozen;
    /**
     * Every element ever passed to linkElement, each kept once; linkedElement holds only the
     * latest.
     */
    private ArrayList linkedElements;
    private DiagramElementSet scopeChildren;
    private ModelElement2 exportTarget;
    private boolean synthetic;
    private boolean verified;
    private ModelElement2 styleSource;
    private DiagramElementSet styleChildren;
    private ModelElement2 styleParent;
    private DiagramElementSet styleNodes;
    private DiagramElementSet annotations;
    private ModelElement2 ownerRef;
    private ModelElement2 partner;
    private ModelElement2 counterpart;
    private boolean compound;
    /**
     * Tagged items that collectTaggedValues walks; which of the two sets it reads depends on the
     * owner's type name.
     */
    private DiagramElementSet taggedDefinitions;
    private DiagramElementSet taggedValues;
    private DiagramElementSet relatedA;
    private DiagramElementSet relatedB;
    /**
     * relatedC holds the connectors and items that fixShapeGroups and the InternalBlockDiagram
     * repair inspect, relatedD the items hasDependentElement checks, and relatedE the nodes
     * hasMatchingReference tests.
     */
    private DiagramElementSet relatedC;
    private DiagramElementSet relatedD;
    private DiagramElementSet relatedE;
    private ModelProperty mainProperty;
    private boolean tracked;
    private ModelElement2 parentRef;
    private String sourceId;
    private ModelElement2 sibling;
    private List listA;
    private ModelElement2 linkedOwner;
    private List listB;
    private ModelElement2 prevSibling;
    private List listE;
    private ModelElement2 nextSibling;
    private List listF;
    private ModelElement2 parentAlias;
    private List listG;
    private String layoutTag;
    private ModelElement2[] ownedArray;
    private ModelElement2 primaryTarget;
    /**
     * Candidates that findMatchingElement searches for another element with the same display name
     * or owner id.
     */
    private ModelElement2[] targetArray;
    /**
     * When non-empty, findMatchingElement compares candidates' display names with this value
     * instead of with this element's display name.
     */
    private String ownerId;
    private List listC;
    private boolean readOnly;
    private ModelElement2 cachedRoot;
    private ModelElement2 cachedParent;
    private ModelDefinition snapshot;
    /**
     * Set by the unique-type repair in autoFix; relinkBrainstormTags only acts once it is true.
     */
    private boolean repaired;
    /**
     * Children and parents handed in for brainstorm tag relinking; either may stay null, which
     * makes relinkBrainstormTags do nothing or skip the tag rewrite.
     */
    private List<ModelElement2> pendingChildren;
    private List<ModelElement2> pendingParents;
    /**
     * Re-entry guard for findMatchingElement, because a candidate's needsPersist can search back
     * through this element.
     */
    private boolean searching = false;

    /**
     * aGroup seeds both status and initialStatus, and aRevision seeds both revision and
     * originalIndex, so an element built with revision -1 starts out new and keeps -1 as its
     * original index.
     */
    public ModelElement2(char aKind, char aGroup, String aName, String anId, int aRevision, ModelDefinition aModel, int aPosition) {
        kind = aKind;
        initialStatus = aGroup;
        status = aGroup;
        name = aName;
        elementId = anId;
        originalIndex = aRevision;
        this.revision = aRevision;
        position = aPosition;
        model = aModel;
    }

    public char getKind() {
        return kind;
    }


    public void setStatus(char aStatus) {
        status = aStatus;
    }

    public char getGroup() {
        return status;
    }

    public char getInitialStatus() {
        return initialStatus;
    }

    public String getName() {
        return name;
    }

    public void setElementId(String anId) {
        elementId = anId;
    }

    public String getId() {
        return elementId;
    }

    public void setPosition(int aPosition) {
        position = aPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setAction(char anAction) {
        action = anAction;
    }

    public char getAction() {
        return action;
    }

    public void setRevision(int aRevision) {
        this.revision = aRevision;
    }

    public int getRevision() {
        return revision;
    }

    /** The revision the element's model file is written under when its history is stored. */
    public Integer getPrototype() {
        return Integer.valueOf(revision);
    }

    public int getOriginalIndex() {
        return originalIndex;
    }

    public void setTypeName(String aTypeName) {
        typeName = aTypeName;
    }

    /**
     * An explicit type name wins only when it is non-empty; an empty string falls through to the
     * model's type name, and with no model the result is null, which the literal-first comparisons
     * in this class treat as matching no type.
     */
    public String getTypeNameOrDefault() {
        if (typeName != null && typeName.length() > 0) {
            return typeName;
        }
        if (model != null) {
            return model.getTypeName();
        } else {
            return null;
        }
    }

    public void setDisplayName(String aDisplayName) {
        displayName = aDisplayName;
    }

    /**
     * Unlike getTypeNameOrDefault, an empty display name is returned as it is; only null falls
     * back to the model's name, and to null when there is no model.
     */
    public String getDisplayName() {
        if (displayName != null) {
            return displayName;
        }
        if (model != null) {
            return model.getName();
        } else {
            return null;
        }
    }

    public ModelDefinition getModel() {
        return model;
    }

    public void setNewModel(ModelDefinition aDefinition) {
        newModel = aDefinition;
    }

    public ModelDefinition getNewModel() {
        return newModel;
    }

    public void setSchema(DiagramModel aModel) {
        schema = aModel;
    }

    /** The index read back for this element from a check-in archive. */
    public void setIndexInfo(DiagramModel anIndex) {
        setSchema(anIndex);
    }

    public DiagramModel getSchema() {
        return schema;
    }

    public void setReferenceName(String aName) {
        this.referenceName = aName;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public void setSourceName(String aName) {
        this.sourceName = aName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setTargetIndex(int index) {
        this.targetIndex = index;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public void setParentName(String aParentName) {
        this.parentName = aParentName;
    }

    public String getParentName() {
        return parentName;
    }

    /** The connector's properties, where its extension point is looked up. */
    public PropertyList getConnectorList() {
        return getPropertyList();
    }

    /**
     * Created on first call, so the repairs below can chain findByName or getArray without a null
     * check; getPropertyCount avoids creating it.
     */
    public PropertyList getPropertyList() {
        if (propertyList == null) {
            propertyList = new PropertyList();
        }
        return propertyList;
    }

    public int getPropertyCount() {
        return propertyList == null ? 0 : propertyList.size();
    }

    public PropertyList getExtraProperties() {
        if (extraProperties == null) {
            extraProperties = new PropertyList();
        }
        return extraProperties;
    }

    /**
     * Same list as getExtraProperties, created on first use by either.
     */
    public PropertyList getAttributeList() {
        return getExtraProperties();
    }

    public int getExtraPropertyCount() {
        return extraProperties == null ? 0 : extraProperties.size();
    }

    /**
     * True when this element needs repair or holds any property that is not a flag; otherwise it
     * asks each child in turn and stops at the first that reports true. The getChildren call
     * creates an empty child set when there was none.
     */
    public boolean hasChangesDeep() {
        boolean result = needsRepair() || (hasProperties() && !allPropertiesResolved());
        if (!result) {
            ModelElement2[] children = getChildren().getNodes();
            int count = children == null ? 0 : children.length;
            for (int i = 0; i < count; i++) {
                ModelElement2 child = children[i];
                result = child.hasChangesDeep();
                if (result) {
                    break;
                }
            }

        }
        return result;
    }

    public boolean needsRepair() {
        // Any one of five conditions is enough. Example: status 'U', display and reference name
        // both "A", kind 'a', position 3 and targetIndex 3, neither frozen nor synthetic, gives
        // false; moving position to 4 alone makes it true.
        return getGroup() != 'U' || !equalsNullable(getDisplayName(), referenceName) || isFrozen() ||
               (getKind() == 'a' && position != targetIndex) || isSynthetic();
    }

    public boolean hasProperties() {
        return getPropertyCount() > 0;
    }

    /**
     * With onlyChanged, the first property that is not a flag gives true and an empty or absent
     * list gives false; without it, any property at all gives true.
     */
    public boolean hasUnresolvedProperties(boolean onlyChanged) {
        if (onlyChanged) {
            if (propertyList != null) {
                ModelProperty[] props = propertyList.getArray();
                if (props != null) {
                    for (ModelProperty prop : props) {
                        if (!prop.isFlag()) {
                            return true;
                        }
                    }

                }
            }
            return false;
        } else {
            return getPropertyCount() > 0;
        }
    }

    public boolean hasChildren() {
        // Reads the field, so it never creates the child set that getChildren would.
        return children != null && children.getNodeCount() > 0;
    }

    public void setChildren(DiagramElementSet aSubTree) {
        this.children = aSubTree;
    }

    public DiagramElementSet getChildren() {
        if (children == null) {
            children = new DiagramElementSet();
        }
        return children;
    }

    public void setOrdinal(int aCount) {
        this.ordinal = aCount;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setPendingAction(char anAction) {
        pendingAction = anAction;
    }

    public char getPendingAction() {
        return pendingAction;
    }

    public void setPendingValue(String aValue) {
        pendingValue = aValue;
    }

    public String getPendingValue() {
        return pendingValue;
    }

    /**
     * Revision -1 marks the element as new; the setRevision calls in autoFix can end this
     * mid-repair, which is why later repair blocks test isNew again.
     */
    public boolean isNew() {
        return this.revision == -1;
    }

    /**
     * For a new element with a pending action, reconciles that action with the current status and
     * then runs the type-specific repairs; any other element only gets brainstorm tag relinking.
     * In every case it then repairs children and connector elements and relinks lock entries. Each
     * repair block catches its own exceptions, so one failure is logged and the remaining blocks
     * still run.
     */
    public void autoFix() {

        // The branch table reads status and pending action once; the blocks after it read them
        // again because the table may already have changed both.
        if (isNew() && getPendingAction() != 'N') {
            char aGroup = getGroup();
            char aPendingAction = getPendingAction();
            if (aGroup == 'A') {


                if (aPendingAction == 'A') {
                    // For status 'A' only a pending 'A' with the same model id as the server
                    // definition is handled: without content the server version becomes the
                    // revision, and with content but no change the pending action is dropped.
                    if (getModel().getId().equals(getNewModel().getId())) {

                        if (!hasContent()) {
                            setRevision(getOrdinal());
                        } else if (!isChanged()) {
                            setOrdinal(0);
                            setPendingAction('N');
                        }
                    }
                }
            } else if (aGroup == 'U') {
                if (aPendingAction == 'U') {

                    // Both branches adopt the server name only when the display name still equals
                    // the reference name and differs from the server name; the split is on whether
                    // the element has properties or children.
                    if (!hasProperties() && !hasChildren() && equalsNullable(getDisplayName(), referenceName)) {
                        if (!equalsNullable(getDisplayName(), getSourceName())) {
                            setDisplayName(getSourceName());
                        }
                    } else {
                        if (!equalsNullable(getDisplayName(), getSourceName()) && equalsNullable(getDisplayName(), referenceName)) {
                            setDisplayName(getSourceName());
                        }
                    }
                } else if (aPendingAction == 'M') {
                    // When the server name already matches, the server move is taken over:
                    // revision from ordinal, status becomes 'M', and the history line is built
                    // after that change. Example: kind 'a', id "p/x", pending value "q/x" gives
                    // the history line "a M p/x q/x" and the new id "q/x".
                    if (equalsNullable(getDisplayName(), getSourceName())) {
                        setRevision(getOrdinal());
                        setOrdinal(0);
                        setStatus(getPendingAction());
                        setPendingAction('N');
                        setFixedName(getKind() + " " + getGroup() + " " + getId() + " " + getPendingValue());
                        setElementId(getPendingValue());

                        Logger.debug(">>> auto fix: " + getDisplayName() + ", " + getFixedName() + ", " + getId());
                    } else if (equalsNullable(getSourceName(), referenceName)) {
                        setAction('M');
                        String oldValue = getId();
                        setElementId(getPendingValue());
                        setFixedName(getFixedName().replace(oldValue, getPendingValue()));
                    } else if (equalsNullable(getDisplayName(), referenceName) && !equalsNullable(getSourceName(), referenceName)) {
                        setDisplayName(getSourceName());
                    }
                } else if (aPendingAction == 'D') {
                    // A pending 'D' is accepted only for an element whose display name equals the
                    // reference name, that has no content, and that is not a kind 'c'
                    // InteractionOperand; status becomes 'D' and the revision takes the server
                    // version.
                    if (equalsNullable(getDisplayName(), referenceName)) {
                        if (!hasContent() && !(getKind() == 'c' && "InteractionOperand".equals(getTypeNameOrDefault()))) {
                            setStatus(getPendingAction());
                            setRevision(getOrdinal());
                        }
                    }
                }
            } else if (aGroup == 'M') {
                // For status 'M', a pending 'U' whose names already agree is dropped; if only the
                // display name still equals the reference name, the action becomes 'U' and the
                // model takes the server name.
                if (aPendingAction == 'U') {
                    if (equalsNullable(getDisplayName(), getSourceName()) || equalsNullable(getSourceName(), referenceName)) {
                        setOrdinal(0);
                        setPendingAction('N');
                    } else if (equalsNullable(getDisplayName(), referenceName)) {
                        setAction('U');
                        getModel().setName(getSourceName());
                    }
                } else if (aPendingAction == 'M') {
                    // A pending 'M' is only reconciled when it points to the id the element
                    // already has; the pending action is dropped and, when the parent name equals
                    // sourceId, status returns to 'U' with a history line rebuilt from kind, 'U'
                    // and id.
                    if (equalsNullable(getId(), getPendingValue())) {
                        if (equalsNullable(getDisplayName(), getSourceName()) || equalsNullable(getSourceName(), referenceName)) {
                            setOrdinal(0);
                            setPendingAction('N');

                            if (getParentName().equals(getSourceId())) {
                                setStatus('U');
                                setFixedName(ProjectComparator.formatKey(getKind(), 'U', getId()));
                            }
                        } else if (equalsNullable(getDisplayName(), referenceName)) {
                            setAction('M');
                            getModel().setName(getSourceName());
                        }
                    }
                }
            } else if (aGroup == 'D') {
                // For status 'D', a pending 'U' is dropped unless it matters: it matters when the
                // names differ, when there are children, or when any property is not a system
                // property. Example: matching names and one property for which isSystemProperty is
                // true leave isImportant false, so the pending action becomes 'N'.
                if (aPendingAction == 'U') {
                    boolean isImportant = false;
                    if (equalsNullable(getDisplayName(), getSourceName()) && !hasChildren()) {
                        if (getPropertyCount() == 0) {
                            isImportant = false;
                        } else {
                            ModelProperty[] props = getPropertyList().getArray();
                            int count = props == null ? 0 : props.length;
                            boolean systemPropsOnly = true;
                            // The loop stops at the first property that is not a system property.
                            for (int i = 0; systemPropsOnly && i < count; i++) {
                                systemPropsOnly = ModelProperty.isSystemProperty(props[i].getName());
                            }
                            isImportant = !systemPropsOnly;
                        }
                    } else {
                        isImportant = true;
                    }
                    if (!isImportant) {
                        setPendingAction('N');
                    }
                } else if (aPendingAction == 'M') {
                    // ignore
                } else if (aPendingAction == 'D') {
                    // Both sides deleted: only the server version is taken as the revision;
                    // needsPersist later returns false for status 'D' with pending 'D'.
                    setRevision(getOrdinal());
                }
            }

            try {
                // A root bookmark folder added on both sides is merged into the server one; the
                // root test is the same one isUnregisteredBookmark makes.
                if (getGroup() == 'A' && getPendingAction() == 'A' &&
                    "BookmarkFolder".equals(getTypeNameOrDefault()) &&
                    PathUtil.getParentPath(getId()) == null) {
                    ModelDefinition newModel = getNewModel();
                    if (newModel != null) {
                        // The name takes the server model's id, and the same text is replaced
                        // inside the element id; replaceAll treats the old name as a regular
                        // expression.
                        String oldName = name;
                        String newName = newModel.getId();

                        getModel().setId(newName);
                        name = newName;
                        setElementId(getId().replaceAll(oldName, newName));

                        // Status changes before the history line is rebuilt, so the rebuilt key
                        // carries 'U'.
                        setStatus('U');
                        if (getFixedName() != null) {
                            setFixedName(ProjectComparator.formatKey(getKind(), getGroup(), getId()));
                        }


                        setPendingAction('N');
                        setRevision(getOriginalIndex());

                        // References are rewritten from the pending value to the id computed
                        // above, and only afterwards is the id itself set to the pending value.
                        ModelElement2[] refs = getReferencedBy();
                        if (refs != null) {
                            for (ModelElement2 ref : refs) {
                                ModelMerger.replaceReference(ref, getPendingValue(), getId());
                            }
                        }
                        setElementId(getPendingValue());

                        // Local bookmarks come first and the server's follow. Example: two local
                        // and three server bookmarks give five, local ones at 0 and 1 and server
                        // ones at 2 to 4. With no local bookmarks the attribute is created but no
                        // property is added.
                        ModelDefinition oldModel = getModel();
                        DefinitionProperty bookmarksProp = oldModel.getAttribute("bookmarks");

                        ModelDefinition[] oldBookmarks = null;
                        if (bookmarksProp == null) {
                            bookmarksProp = oldModel.addAttribute("bookmarks");
                        } else {
                            oldBookmarks = bookmarksProp.getDefinitions();
                        }
                        if (oldBookmarks != null && oldBookmarks.length > 0) {
                            ModelDefinition[] newBookmarks = null;

                            DefinitionProperty newProp = newModel.getAttribute("bookmarks");
                            if (newProp != null) {
                                newBookmarks = newProp.getDefinitions();
                            }
                            ModelDefinition[] combined;
                            if (newBookmarks != null && newBookmarks.length > 0) {
                                combined = new ModelDefinition[oldBookmarks.length + newBookmarks.length];
                                System.arraycopy(oldBookmarks, 0, combined, 0, oldBookmarks.length);
                                System.arraycopy(newBookmarks, 0, combined, oldBookmarks.length, newBookmarks.length);
                            } else {
                                combined = oldBookmarks;
                            }

                            // The combined array goes into a new 'U' property under the current
                            // revision, which this merge has just set back to originalIndex.
                            ModelProperty tempProp = new ModelProperty('U', "bookmarks", getRevision(), bookmarksProp);
                            tempProp.setValue(combined, false);
                            getPropertyList().add(tempProp);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }


            // auto fix dependency element add/delete code
            try {
                // from, to
                ModelElement2 ref = this;
                // Applies to a kind 'a' element whose model has a "from" or "to" attribute and
                // whose parentRef is a ModelRelationshipContainer; the branch table above does not
                // separate these cases.
                if (ref.getKind() == 'a' &&
                    (ref.getModel().getAttribute("from") != null || ref.getModel().getAttribute("to") != null) &&
                    ref.getParentRef() != null && "ModelRelationshipContainer".equals(ref.getParentRef().getTypeNameOrDefault())) {
                    // Local 'M' against a server 'D': the server's name and version are taken,
                    // status becomes 'D' and the element is hidden, so checkChangedDeep skips its
                    // properties.
                    if (ref.getGroup() == 'M' && ref.getPendingAction() == 'D') {
                        ref.setDisplayName(ref.getSourceName());
                        ref.setRevision(ref.getOrdinal());
                        ref.setStatus(ref.getPendingAction());
                        ref.setHidden(true);
                    } else if (ref.getGroup() == 'D' && ref.getPendingAction() == 'M') {
                        new ElementDependencyChange(ref).execute();

                        ref.setRevision(-1);
                        ref.setPendingAction(ref.getGroup());
                        ref.setStatus('D');
                        // The third character of the history line is its status, as in the kind,
                        // status and id format built above; "a M p/x" becomes "a D p/x".
                        if (ref.getFixedName() != null) {
                            char[] chars = ref.getFixedName().toCharArray();
                            chars[2] = 'D';
                            ref.setFixedName(new String(chars));
                        }

                        ref.setHidden(true);
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }

            try {
                // An element of a type ProjectComparator.isUniqueType accepts, added on both
                // sides, is folded into the server element: status 'U', the server version as
                // revision, references rewritten and the server path as id. repaired is then set,
                // which lets relinkBrainstormTags act when autoFix runs again with the pending
                // action already 'N'.
                if (ProjectComparator.isUniqueType(getTypeNameOrDefault()) && getGroup() == 'A' && getPendingAction() == 'A') {

                    setStatus('U');
                    if (getFixedName() != null) {
                        setFixedName(ProjectComparator.formatKey(getKind(), getGroup(), getId()));
                    }
                    setPendingAction('N');
                    setRevision(getOrdinal());

                    ModelElement2[] refs = getReferencedBy();
                    if (refs != null) {
                        for (ModelElement2 ref : refs) {
                            ModelMerger.replaceReference(ref, getPendingValue(), getId());
                        }
                    }
                    setElementId(getPendingValue());

                    repaired = true;
                }
            } catch (Exception e) {
                Logger.error(e);
            }

            // isNew is asked again because earlier blocks may have replaced the revision. The
            // diagram follows its source property's owner into status 'D', and every item in
            // relatedC is marked 'D' with it.
            if (getKind() == 'b' && getTypeNameOrDefault().equals("InternalBlockDiagram")) {
                if (getGroup() == 'U' && getPendingAction() == 'D' && isNew()) {
                    ModelProperty sourceProperty = getSourceProperty();
                    if (sourceProperty != null) {
                        ModelElement2 owner = sourceProperty.getOwnerElement();
                        if (owner != null) {
                            char ownerGroup = owner.getGroup();
                            if (ownerGroup == 'D') {
                                setStatus(getPendingAction());
                                setRevision(getOrdinal());

                                // also do items
                                DiagramElementSet items = getOrCreateRelatedC(false);
                                if (items != null) {
                                    ModelElement2[] nodes = items.getNodes();
                                    if (nodes != null) {
                                        for (ModelElement2 node : nodes) {
                                            node.setStatus('D');
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }

            {
                // Only elements that entered the reconciliation branch get the type-specific
                // property repairs.
                fixContainerProperties();
            }
        } else {
            relinkBrainstormTags();
        }

        // Runs for every element, so autoFix reaches the whole tree through children and connector
        // containers; relinkLockedElements runs after the children were repaired and sees their
        // updated status and revision.
        applyChildFixes();
        relinkLockedElements();
    }

    /**
     * For a BrainstormNoteTagContainer already marked repaired, each new pending child whose
     * realizeTo values match an existing child's is marked 'D', and tags in the pending parents
     * that named the new child are pointed at the existing child's id.
     */
    private void relinkBrainstormTags() {

        try {
            if ("BrainstormNoteTagContainer".equals(getTypeNameOrDefault()) && isRepaired() && pendingChildren != null && !pendingChildren.isEmpty()) {
                List<ModelElement2> newItems = new ArrayList<>();
                // Arrays hash by identity, so this map is only walked with sameModelRefs, never
                // queried with get; existing children with equal values in separate arrays are all
                // kept, and whichever one the iteration meets first wins.
                Map<Object[], ModelElement2> oldItems = new HashMap<>();

                int count = pendingChildren.size();
                for (int i = 0; i < count; i++) {
                    ModelElement2 aChild = pendingChildren.get(i);
                    // Existing children without a realizeTo attribute cannot be matched and are
                    // left out.
                    if (aChild.isNew()) {
                        newItems.add(aChild);
                    } else {
                        DefinitionProperty aRef = aChild.getModel().getAttribute("realizeTo");
                        if (aRef != null) {
                            oldItems.put(aRef.getValues(), aChild);
                        }
                    }
                }


                count = newItems.size();
                for (int i = 0; i < count; i++) {
                    ModelElement2 aChild = newItems.get(i);
                    DefinitionProperty aRef = aChild.getModel().getAttribute("realizeTo");
                    if (aRef != null) {
                        Object[] aKey = aRef.getValues();

                        ModelElement2 aMatch = null;
                        for (Map.Entry<Object[], ModelElement2> entry : oldItems.entrySet()) {
                            if (sameModelRefs(aKey, entry.getKey())) {
                                aMatch = entry.getValue();
                                break;
                            }
                        }
                        if (aMatch != null) {

                            // fix child
                            aChild.setStatus('D');
                            if (pendingParents != null && !pendingParents.isEmpty()) {

                                String oldId = aChild.getName();
                                String newId = aMatch.getId();

                                int parentCount = pendingParents.size();
                                for (int j = 0; j < parentCount; j++) {
                                    DefinitionProperty tagsProp = pendingParents.get(j).getModel().getAttribute("tags");
                                    if (tagsProp != null) {
                                        Object[] values = tagsProp.getValues();
                                        if (values != null) {
                                            for (Object value : values) {
                                                if (value instanceof ModelReference) {
                                                    ModelReference anElement = (ModelReference) value;
                                                    // Only tag references whose key is the new child's
                                                    // name are redirected; others in the same tags
                                                    // attribute stay as they are.
                                                    if (oldId.equals(anElement.getKey())) {
                                                        anElement.setReference(newId);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * True when both are null, or when they have equal length and each pair is either both null or
     * both ModelDefinition with equal names, null names matching each other. Any other pairing,
     * such as two equal strings, fails. Example: [def named "x", null] against [another def named
     * "x", null] gives true; lengths 1 and 2 give false; two empty arrays give true.
     */
    private boolean sameModelRefs(Object[] aKey, Object[] anotherKey) {
        boolean result = false;

        if (aKey == null && anotherKey == null) {
            result = true;
        } else if (aKey != null && anotherKey != null && aKey.length == anotherKey.length) {
            result = true;
            int count = anotherKey.length;
            for (int i = 0; i < count; i++) {
                Object value1 = aKey[i];
                Object value2 = anotherKey[i];

                boolean valueOK = false;
                if (value1 == null && value2 == null) {
                    valueOK = true;
                } else if (value1 instanceof ModelDefinition && value2 instanceof ModelDefinition) {
                    ModelDefinition anAttr1 = (ModelDefinition) value1;
                    ModelDefinition anAttr2 = (ModelDefinition) value2;
                    valueOK = anAttr1.getName() == null ? anAttr2.getName() == null : anAttr1.getName().equals(anAttr2.getName());
                }
                if (!valueOK) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Within a LockContainer, a new lock entry that carries the same modelId as an existing entry
     * is merged into it: the new entry's status becomes 'N' and its unindexed properties get kind
     * 'N' and the existing entry's revision as index.
     */
    private void relinkLockedElements() {
        try {
            if ("LockContainer".equals(getTypeNameOrDefault()) && children != null) {
                ModelElement2[] anArray = children.getNodes();

                Map<String, ModelElement2> aNewMap = new HashMap<>();
                for (ModelElement2 item : anArray) {
                    String key = null;
                    // Only existing entries with status 'A' or 'U' and a modelId are keyed; when
                    // two share a modelId, the later one in the child array replaces the earlier.
                    if (!item.isNew() && (item.getGroup() == 'A' || item.getGroup() == 'U')) {
                        key = readStringValue(item, "modelId");
                    }
                    if (key != null) {
                        aNewMap.put(key, item);
                    }
                }

                if (!aNewMap.isEmpty()) {
                    Set<String> linkedIds = aNewMap.keySet();
                    for (ModelElement2 itemBeingChecked : anArray) {
                        if (itemBeingChecked.isNew() && (itemBeingChecked.getGroup() == 'A' || itemBeingChecked.getGroup() == 'U')) {
                            String idOnlyItem = readStringValue(itemBeingChecked, "modelId");
                            // A new entry without a modelId never matches, because no null key is
                            // ever stored. Example: an existing entry at revision 7 with modelId
                            // "m1" gives a new "m1" entry's properties index 7.
                            if (linkedIds.contains(idOnlyItem)) { // merge
                                ModelElement2 matchingNewItem = aNewMap.get(idOnlyItem);
                                int mergedItemRevision = matchingNewItem.getRevision();

                                itemBeingChecked.setStatus('N');
                                // getArray() returns null for a lock without properties, which
                                // then has no properties to update.
                                ModelProperty[] props = itemBeingChecked.getPropertyList().getArray();
                                for (ModelProperty aProperty : props == null ? new ModelProperty[0] : props) {
                                    if (aProperty.isUnindexed()) {
                                        aProperty.setKind('N');
                                        aProperty.setIndex(mergedItemRevision);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    /**
     * The element's own property wins over the model attribute; the cast expects a string value,
     * and a failure there ends up in the caller's catch block. getPropertyList creates the item's
     * list when missing.
     */
    private String readStringValue(ModelElement2 anItem, String aName) {
        String result = null;
        ModelProperty prop = anItem.getPropertyList().findByName(aName);
        if (prop != null) {
            result = (String) prop.getValue();
        }
        if (result == null) {
            DefinitionProperty aRef = anItem.getModel().getAttribute(aName);
            if (aRef != null) {
                result = aRef.getStringValue();
            }
        }
        return result;
    }

    /**
     * Reads the fields rather than the getters, so no empty sets or lists are created just to find
     * nothing to repair.
     */
    private void applyChildFixes() {

        DiagramElementSet subTree = children;
        applyFixesTo(subTree);

        PropertyList plist = propertyList;
        if (plist != null) {
            ModelProperty[] properties = plist.getArray();
            if (properties != null) {
                for (ModelProperty property : properties) {
                    // Connector containers are only visited for properties reporting at least one
                    // connector.
                    if (property.getConnectorCount() > 0) {
                        applyFixesTo(property.getConnectorContainer());
                    }
                }
            }
        }
    }

    /**
     * Each node's autoFix repeats the whole pass for that node, so this recursion covers the
     * subtree below it.
     */
    private void applyFixesTo(DiagramElementSet aSubTree) {
        if (aSubTree != null) {
            ModelElement2[] nodes = aSubTree.getNodes();
            if (nodes != null) {
                for (ModelElement2 node : nodes) {
                    node.autoFix();
                }
            }
        }
    }

    /**
     * A UseCaseDescriptionDiagram never reports a counterpart; every other element asks
     * findMatchingElement, which itself only searches for kind 'b'.
     */
    public boolean hasCounterpart() {
        boolean result = false;
        if ("UseCaseDescriptionDiagram".equals(getTypeNameOrDefault())) {
            result = false;
        } else {
            ModelElement2 counterpart = findMatchingElement();
            result = null != counterpart;
        }
        return result;
    }

    /**
     * Searches targetArray for another element with the same name, for a new kind 'b' element with
     * status 'A' or 'U'. searching is set first because each candidate's needsPersist can call
     * hasCounterpart on it, which searches back through this element; the flag makes that inner
     * call return null instead of recursing without end.
     */
    private ModelElement2 findMatchingElement() {
        ModelElement2 result = null;

        if (getKind() == 'b' && isNew() && (getGroup() == 'A' || getGroup() == 'U') && !searching) {
            searching = true;
            // With status 'A' any candidate not in status 'D' qualifies; with status 'U' only
            // candidates in status 'A' do, since && binds before || in the test below.
            boolean addOnly = getGroup() == 'A';
            ModelElement2[] targets = getTargetArray();
            if (targets != null) {
                String compareStr = getDisplayName();
                String altStr = ownerId;
                boolean doSearch = false;

                for (ModelElement2 item : targets) {
                    if (item != this && !item.needsPersist() && (addOnly && item.getGroup() != 'D' || item.getGroup() == 'A')) {
                        String testValue = null;
                        // A non-empty ownerId replaces the display name as the compared value.
                        // Example: status 'U', empty ownerId, display "Main": a candidate with
                        // status 'A' and display "Main" that does not need persisting is returned,
                        // while one with status 'U' is skipped.
                        if (altStr != null && !altStr.equals("")) {
                            testValue = altStr;
                        } else {
                            testValue = compareStr;
                        }

                        if (testValue.equals(item.getDisplayName())) {
                            doSearch = true;
                            result = item;
                            break;
                        }
                    }
                }
                if (doSearch) {
                    searching = false;
                    return result;
                }
            }
            // The flag is cleared on every exit of a search, so a later call searches again.
            searching = false;
        }

        return result;
    }

    /** Counts the changed elements directly under this one, which getChildChangeCount then gives. */
    public void prepare() {
        int count = 0;
        ModelElement2[] nodes = children == null ? null : children.getNodes();
        if (nodes != null) {
            for (ModelElement2 node : nodes) {
                // isChanged is true for any child that is not new and not in status 'D', so such
                // children always count.
                if (node.isChanged()) {
                    count++;
                }
            }
        }
        childChangeCount = count;
    }

    // The names the relationship checker calls once an element's relationships are read.

    public void completeRelationships() {
        autoFix();
    }

    public void updateTaggedValues() {
        fixTaggedValueContainer();
    }

    public void finishLinking() {
        repairShapeGroups();
    }

    public void repairShapeGroups() {
        fixShapeGroups();
    }

    /**
     * For a tagged-value container or tagged-value definition container that was added on both
     * sides and is compound, the pending action is dropped. It is dropped on the container and on
     * every tagged item reached, but only when collectTaggedValues finds nothing that fails its
     * checks.
     */
    public void fixTaggedValueContainer() {
        try {
            if (("TaggedValueContainer".equals(getTypeNameOrDefault()) || "TaggedValueDefinitionContainer".equals(getTypeNameOrDefault())) &&
                getGroup() == 'A' &&
                getPendingAction() == 'A' &&
                isCompound()) {
                DiagramElementSet aSet = new DiagramElementSet();
                if (collectTaggedValues(this, aSet)) {
                    setOrdinal(0);
                    setPendingAction('N');
                    ModelElement2[] nodes = aSet.getNodes();
                    if (nodes != null) {
                        for (ModelElement2 node : nodes) {
                            node.setOrdinal(0);
                            node.setPendingAction('N');
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Adds the element before checking its type, then recurses into the item set its type selects.
     * A non-compound element, or a compound one of any other type, makes the whole walk false.
     * Items already in the set by name are skipped, which also stops cycles.
     */
    private boolean collectTaggedValues(ModelElement2 anElement, DiagramElementSet aSet) {
        boolean result = false;
        if (anElement.isCompound()) {
            aSet.add(anElement);
            DiagramElementSet items = null;
            if ("TaggedValueContainer".equals(anElement.getTypeNameOrDefault())) {
                items = anElement.taggedValues;
            } else if ("TaggedValueDefinitionContainer".equals(anElement.getTypeNameOrDefault())) {
                items = anElement.taggedDefinitions;
            } else {
                return false;
            }

            if (items != null) {
                ModelElement2[] nodes = items.getNodes();
                if (nodes != null) {
                    for (ModelElement2 node : nodes) {
                        if (aSet.findNodeById(node.getName()) == null) {
                            if (!collectTaggedValues(node, aSet)) {
                                return false;
                            }
                        }
                    }
                }
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Type-specific repairs on this element's own properties, mostly by writing a property's value
     * or old value so the two agree. Each block has its own catch so one failure does not stop the
     * rest. Kind 'c' repairs come first, then kind 'a', then repairs for any kind.
     */
    private void fixContainerProperties() {

        if (getKind() == 'c') {
            // Only the first ContainedDiagramElements property is handled; the loop breaks after
            // it.
            ModelProperty[] props = getPropertyList().getArray();

            if (props != null) {
                for (ModelProperty aProp : props) {
                    if ("ContainedDiagramElements".equals(aProp.getName())) {
                        // The value is rebuilt from collectElements and written to the definition
                        // element and the old value alike; an empty collection leaves the property
                        // untouched.
                        if (aProp.isUnindexed() && aProp.needsUpdate()) {
                            Collection refs = aProp.collectElements(false);

                            if (refs != null && refs.size() > 0) {
                                Object[] refArray = refs.toArray();
                                aProp.setValue(refArray, false);
                                if (aProp.getElement() != null) {
                                    aProp.getElement().setValues(refArray);
                                }
                                aProp.setOldValue(refArray, false);
                            }
                        }

                        try {
                            // Drops references to contained elements whose indexed _parent has
                            // this element's name as default key but another key as current value.
                            // Example: value [r1, r2], where r2's element has that default parent
                            // key and a different current one, becomes [r1].
                            if (aProp.isUnindexed() && !aProp.needsUpdate() &&
                                contained != null) {
                                ModelElement2[] linkedData = contained.getNodes();
                                if (linkedData != null) {
                                    Object value = aProp.getValue();
                                    if (value instanceof Object[]) {
                                        Object[] anArray = (Object[]) value;
                                        List toRemove = null;
                                        for (Object anItem : anArray) {
                                            if (anItem instanceof ModelReference) {
                                                ModelReference aRef = (ModelReference) anItem;
                                                ModelElement2 matchingNode = new RelationshipChecker().findElement(linkedData, aRef.getReference());
                                                if (matchingNode != null) {
                                                    ModelProperty aParentRef = matchingNode.getPropertyList().findByName("_parent");
                                                    if (aParentRef != null && !aParentRef.isUnindexed()) {
                                                        Object currentValue = aParentRef.getValue();
                                                        Object defaultValue = aParentRef.getDefaultValue();
                                                        if (currentValue instanceof ModelReference && defaultValue instanceof ModelReference) {
                                                            String thisName = getName();
                                                            String currentParent = ((ModelReference) currentValue).getKey();
                                                            String defaultParent = ((ModelReference) defaultValue).getKey();

                                                            if (thisName.equals(defaultParent) && !thisName.equals(currentParent)) {
                                                                if (toRemove == null) {
                                                                    toRemove = new ArrayList();
                                                                }
                                                                toRemove.add(aRef);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (toRemove != null) {
                                            List toKeep = new ArrayList();
                                            toKeep.addAll(Arrays.asList(anArray));
                                            toKeep.removeAll(toRemove);
                                            Object[] newValue = toKeep.toArray();
                                            aProp.setValue(newValue, false);
                                            // The old value is only replaced when it is the very
                                            // same array object as the value just edited.
                                            if (aProp.getOldValue() == value) {
                                                aProp.setOldValue(newValue, false);
                                            }
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            Logger.error(e);
                        }

                        try {
                            // When the pool's contained list is unindexed with a marker other than
                            // 'N', each annotation that is a BPLane in status 'A' without x and y
                            // properties gets x and y set to -1 on its model.
                            if ("BPPool".equals(getTypeNameOrDefault()) && aProp.isUnindexed() && aProp.getMarker() != 'N') {
                                ModelElement2[] targets = getAnnotations();
                                if (targets != null) {
                                    for (ModelElement2 aTarget : targets) {
                                        if ("BPLane".equals(aTarget.getTypeNameOrDefault()) && aTarget.getGroup() == 'A' &&
                                            aTarget.getPropertyList().findByName("x") == null &&
                                            aTarget.getPropertyList().findByName("y") == null) {
                                            ModelDefinition model = aTarget.getModel();
                                            model.setAttributeValue("x", new Long(-1), false);
                                            model.setAttributeValue("y", new Long(-1), false);
                                        }
                                    }

                                }
                            }

                        } catch (Exception e) {
                            Logger.error(e);
                        }


                        break;
                    } // end if
                }//end for
            }// end if


            // fix zOrder where needed

            try {

                // A zOrder with a marker other than 'N' has its current value written as its old
                // value.
                ModelProperty zOrderProp = getPropertyList().findByName("zOrder");
                if (zOrderProp != null) {
                    if (zOrderProp.getMarker() != 'N') {
                        Object newValue = zOrderProp.getValue();
                        zOrderProp.setOldValue(newValue, false);
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }


            try {
                if (getPendingAction() == 'D' && getPropertyList().findByName("zOrder") != null &&
                    equalsNullable(getDisplayName(), referenceName) && needsPersist()) {
                    boolean onlyZOrder = true;
                    ModelProperty[] allProps = getPropertyList().getArray();
                    for (ModelProperty prop : allProps) {
                        if (!"zOrder".equals(prop.getName())) {
                            if (!prop.isFlag()) {
                                onlyZOrder = false;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }


            try {
                // Lifelines and actors keep the larger height on both sides. Example: current 300
                // and old 420 become 420 and 420.
                if ("InteractionLifeLine".equals(getTypeNameOrDefault()) || "InteractionActor".equals(getTypeNameOrDefault())) {
                    ModelProperty height = getPropertyList().findByName("height");
                    if (height != null && height.isUnindexed() && height.needsUpdate()) {
                        Object current = height.getValue();
                        Object old = height.getOldValue();
                        if (current instanceof Long && old instanceof Long) {
                            Long current2 = (Long) current;
                            Long old2 = (Long) old;
                            long value2 = Math.max(current2.longValue(), old2.longValue());
                            height.setValue(new Long(value2), false);
                            height.setOldValue(new Long(value2), false);

                        }
                    }

                }
            } catch (Exception e) {
                Logger.error(e);
            }

            try {
                // A lane's changed x and y are each reset to -1 on value and old value, whatever
                // the two values were.
                if ("BPLane".equals(getTypeNameOrDefault())) {
                    ModelProperty xProp = getPropertyList().findByName("x");
                    if (xProp != null && xProp.isUnindexed() && xProp.needsUpdate()) {
                        Object xCurrent = xProp.getValue();
                        Object xOld = xProp.getOldValue();
                        if (xCurrent instanceof Long && xOld instanceof Long) {
                            xProp.setValue(new Long(-1), false);
                            xProp.setOldValue(new Long(-1), false);
                        }
                    }
                    ModelProperty yProp = getPropertyList().findByName("y");
                    if (yProp != null && yProp.isUnindexed() && yProp.needsUpdate()) {
                        Object yCurrent = yProp.getValue();
                        Object yOld = yProp.getOldValue();
                        if (yCurrent instanceof Long && yOld instanceof Long) {
                            yProp.setValue(new Long(-1), false);
                            yProp.setOldValue(new Long(-1), false);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }

            try {
                // Pools and lanes stretch along the axis that orientation chooses: 1 selects
                // height, anything else width. A lane reads the model of its owner only when that
                // owner is a BPPool, so a lane with another owner gets no adjustment.
                if ("BPPool".equals(getTypeNameOrDefault()) || "BPLane".equals(getTypeNameOrDefault())) {

                    ModelDefinition model = null;
                    if ("BPLane".equals(getTypeNameOrDefault())) {
                        ModelElement2 target = getOwnerRef();
                        if (target != null && target.getTypeNameOrDefault().equals("BPPool")) {
                            model = target.getModel();
                        }
                    } else {
                        model = this.model;
                    }

                    ModelProperty toAdjust = null;
                    int orientationValue = 0;

                    // The stored value only matters when the model exists but has no orientation
                    // attribute, because the attribute replaces it and no property is chosen
                    // without a model.
                    Object value = ElementPropertyStore.getProperty("BPPool", "autoStretch");
                    if (value instanceof Integer) {
                        orientationValue = ((Integer) value).intValue();
                    }

                    if (model != null) {
                        DefinitionProperty defaultProp = model.getAttribute("orientation");
                        if (defaultProp != null) {
                            orientationValue = defaultProp.getIntValue();
                        }
                        if (1 == orientationValue) {
                            toAdjust = getPropertyList().findByName("height");
                        } else {
                            toAdjust = getPropertyList().findByName("width");
                        }
                    }

                    if (toAdjust != null && toAdjust.needsUpdate()) {
                        boolean shouldAdjust = false;
                        // The model's own autoStretch decides; without it, derivedFrom's
                        // autoStretchPools does, and with neither the size is left alone. Example:
                        // width current 800 and old 650 with autoStretch 1 become 800 and 800.
                        if (model != null) {
                            DefinitionProperty autoStretchProp = model.getAttribute("autoStretch");
                            if (autoStretchProp != null) {
                                shouldAdjust = autoStretchProp.getIntValue() == 1;
                            } else {
                                ModelElement2 ownerElement = getDerivedFrom();
                                if (ownerElement != null) {
                                    DefinitionProperty defaultProp = ownerElement.getModel().getAttribute("autoStretchPools");
                                    if (defaultProp != null) {
                                        shouldAdjust = defaultProp.getIntValue() == 1;
                                    }
                                }
                            }
                        }

                        if (shouldAdjust) {
                            long currentValue = ((Long) toAdjust.getValue()).longValue();
                            long oldValue = ((Long) toAdjust.getOldValue()).longValue();
                            Long newValue = new Long(Math.max(currentValue, oldValue));
                            toAdjust.setValue(newValue, false);
                            toAdjust.setOldValue(newValue, false);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }


            try {
                // Caption position and size are settled unless this is a duration constraint
                // connector or 0cpPlct still needs an update.
                if (!"InteractionDiagramDurationConstraintConnector".equals(getTypeNameOrDefault())) {
                    boolean commit = true;

                    ModelProperty plctProperty = getPropertyList().findByName("0cpPlct");
                    if (plctProperty != null && plctProperty.needsUpdate()) {
                        commit = false;
                    }
                    if (commit) {

                        ModelProperty captionUIModel = getPropertyList().findByName("_captionUIModel");
                        if (captionUIModel != null) {
                            boolean hasX = hasNonEmptyProperty("x");
                            boolean hasY = hasNonEmptyProperty("y");

                            // The caption's x and y are only adjusted when the element's own x or
                            // y does not need an update; x keeps the lower value, while y, width
                            // and height keep the higher, as fixLongProperty's last argument
                            // selects.
                            if (!hasX) {
                                fixLongProperty(captionUIModel.findSubProperty("x"), (Long) null, false);
                            }
                            if (!hasY) {
                                fixLongProperty(captionUIModel.findSubProperty("y"), (Long) null, true);
                            }

                            fixLongProperty(captionUIModel.findSubProperty("width"), (Long) null, true);
                            fixLongProperty(captionUIModel.findSubProperty("height"), (Long) null, true);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }

            try {
                // An element with _points is asked to rebuild: requestRebuild is created where
                // missing and set true, x, y, width and height are forced to 0 when
                // fixLongProperty accepts them, and _points takes its value as old value. The
                // propertyList field is non-null here because getPropertyList already ran in this
                // method.
                if (getModel().getAttribute("_points") != null) {
                    DefinitionProperty aRef = getModel().getAttribute("requestRebuild");
                    if (aRef == null) {
                        aRef = getModel().addAttribute("requestRebuild");
                    }
                    if (aRef != null) {
                        ModelProperty requestRebuild = propertyList.findByName("requestRebuild");
                        if (requestRebuild == null) {
                            requestRebuild = new ModelProperty('U', "requestRebuild", -1, aRef);
                            propertyList.add(requestRebuild);
                        }
                        requestRebuild.setValue(Boolean.TRUE, false);

                        fixLongProperty(propertyList.findByName("x"), new Long(0), false);
                        fixLongProperty(propertyList.findByName("y"), new Long(0), true);
                        fixLongProperty(propertyList.findByName("width"), new Long(0), true);
                        fixLongProperty(propertyList.findByName("height"), new Long(0), true);

                        ModelProperty points = propertyList.findByName("_points");
                        if (points != null) {
                            if (points.isUnindexed() && points.getKind() != 'N' && points.getMarker() != 'N') {
                                Object newValue = points.getValue();
                                points.setOldValue(newValue, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }


        if (getKind() == 'a') {
            try {
                // Unindexed collection properties that need an update take their collection as an
                // array; an element loaded with original index -1 also takes it as old value,
                // while any other gets index -1 instead.
                ModelProperty[] props = getPropertyList().getArray();
                if (props != null) {
                    for (ModelProperty aProp : props) {
                        if (aProp.isUnindexed() && aProp.needsUpdate()) {
                            Collection refs = aProp.getCollectionValues();
                            if (refs != null && refs.size() > 0) {
                                Object[] refArray = refs.toArray();
                                if (originalIndex == -1) {
                                    aProp.setValue(refArray, false);
                                    if (aProp.getElement() != null) {
                                        aProp.getElement().setValues(refArray);
                                    }
                                    aProp.setOldValue(refArray, false);
                                } else {
                                    aProp.setValue(refArray, false);
                                    if (aProp.getElement() != null) {
                                        aProp.getElement().setValues(refArray);
                                    }
                                    aProp.setIndex(-1);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }

            try {
                // An RDText's unindexed refId with a marker other than 'N' has its current value
                // written as its old value.
                if ("RDText".equals(getTypeNameOrDefault())) {
                    ModelProperty prop = getPropertyList().findByName("refId");
                    if (prop != null) {
                        if (prop.isUnindexed() && prop.getMarker() != 'N') {
                            Object newValue = prop.getValue();
                            prop.setOldValue(newValue, false);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }


            try {
                ModelProperty prop = getPropertyList().findByName("qualityScore");
                if (prop != null) {

                    // A changed qualityScore with marker 'U' is settled on both sides: positive
                    // values become -1, zero and negatives are kept, and qualityReason is cleared.
                    // Example: new 5 and old 3 give -1; new -2 and old 3 give -2.
                    if (prop.getMarker() == 'U') {
                        Long newValue = (Long) prop.getValue();
                        Long oldValue = (Long) prop.getOldValue();

                        if (newValue != null && oldValue != null && !oldValue.equals(newValue)) {
                            int intValue = newValue.intValue();
                            if (intValue > 0) {
                                intValue = -1;
                            }
                            prop.setValue(new Long(intValue), false);
                            prop.setOldValue(new Long(intValue), false);

                            ModelProperty reasonProp = getPropertyList().findByName("qualityReason");
                            if (reasonProp != null) {
                                reasonProp.setValue(null, false);
                                reasonProp.setOldValue(null, false);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                Logger.error(e);
            }


            try {
                // userIDLastNumericValue keeps the higher of its two values.
                ModelProperty prop = getPropertyList().findByName("userIDLastNumericValue");
                if (prop != null) {
                    if (prop.getMarker() != 'N') {
                        fixLongProperty(prop, (Long) null, true);
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }


        // For any kind, a columns array whose value and default have the same bounds is sorted in
        // place with a NodeOrderComparator built from this element and the old array; the value is
        // not set again, so the sort acts on the array getValue returned.
        try {
            ModelProperty columns = getPropertyList().findByName("columns");
            if (columns != null) {
                Object oldValue = columns.getOldValue();
                if (columns.isUnindexed() && columns.getCount() > 0 &&
                    oldValue instanceof ModelDefinition[] &&
                    columns.sameBounds((ModelDefinition[]) columns.getValue(), (ModelDefinition[]) columns.getDefaultValue())) {
                    ModelDefinition[] newValue = (ModelDefinition[]) columns.getValue();
                    ModelDefinition[] oldArray = (ModelDefinition[]) oldValue;
                    Arrays.sort(newValue, new NodeOrderComparator(this, oldArray));
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }


        try {
            if (getKind() == 'a') {
                ModelProperty transFrom = getPropertyList().findByName("transitFrom");
                if (transFrom != null) {
                    MappingParser.normalizeMapping(transFrom);
                }
                ModelProperty transTo = getPropertyList().findByName("transitTo");
                if (transTo != null) {
                    MappingParser.normalizeMapping(transTo);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }


        // Tagged values and definitions that need no update still have their connector elements
        // repaired through autoFix.
        try {
            ModelProperty tags = getPropertyList().findByName("taggedValueDefinitions");
            if (tags != null && !tags.needsUpdate()) {
                fixTaggedProperties(tags);
            }

            tags = getPropertyList().findByName("taggedValues");
            if (tags != null && !tags.needsUpdate()) {
                fixTaggedProperties(tags);
            }

        } catch (Exception e) {
            Logger.error(e);
        }


        try {
            // When derivedFrom's model turns on autoFitShapesSize and width or height changed, a
            // fit request is set and both size properties are removed from the list.
            if (getKind() == 'c' && derivedFrom != null) {
                ModelProperty widthProp = getPropertyList().findByName("width");
                ModelProperty heightProp = getPropertyList().findByName("height");

                ModelDefinition model = derivedFrom.getModel();
                if (model != null) {
                    DefinitionProperty autoFitSizeProp = model.getAttribute("autoFitShapesSize");
                    if (autoFitSizeProp != null && autoFitSizeProp.getBooleanValue()) {
                        if ((widthProp != null && widthProp.needsUpdate()) || (heightProp != null && heightProp.needsUpdate())) {
                            String propName = "requestFitSizeFromCenter";
                            ModelProperty requestFitProp = getPropertyList().findByName(propName);
                            if (requestFitProp == null) {
                                boolean addNewProp = false;
                                ModelDefinition toModel = getModel();
                                DefinitionProperty propDefinition = toModel.getAttribute(propName);
                                // A missing definition attribute is added and set true, which
                                // always adds the property. An existing attribute that is already
                                // true adds nothing, so the flag is only set when a property
                                // already existed, while width and height are still removed.
                                if (propDefinition == null) {
                                    toModel.addAttribute(propName);
                                    propDefinition = toModel.getAttribute(propName);
                                    propDefinition.setValue(Boolean.TRUE);
                                    addNewProp = true;
                                } else {
                                    if (!propDefinition.getBooleanValue()) {
                                        addNewProp = true;
                                    }
                                }
                                if (addNewProp) {
                                    requestFitProp = new ModelProperty('U', propName, -1, propDefinition);
                                    getPropertyList().add(requestFitProp);
                                }
                            }
                            if (requestFitProp != null) {
                                requestFitProp.setValue(Boolean.TRUE, false);
                                requestFitProp.setIndex(-1);
                            }

                            getPropertyList().remove(widthProp);
                            getPropertyList().remove(heightProp);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }


        try {
            // Diagram view settings have their current value written as old value; for a
            // MatrixDiagram the relationship filters and row and column ids go through
            // fixPropertyFlag instead.
            if (getKind() == 'b') {
                PropertyList plist = getPropertyList();
                ModelProperty prop = plist.findByName("zoomRatio");
                commitProperty(prop);
                prop = plist.findByName("gridColor");
                commitProperty(prop);
                prop = plist.findByName("gridWidth");
                commitProperty(prop);
                prop = plist.findByName("gridHeight");
                commitProperty(prop);


                if ("MatrixDiagram".equals(getTypeNameOrDefault())) {
                    prop = plist.findByName("showHasRelationshipOnly");
                    fixPropertyFlag(prop);
                    prop = plist.findByName("showNoRelationshipOnly");
                    fixPropertyFlag(prop);

                    prop = plist.findByName("columnIds");
                    fixPropertyFlag(prop);
                    prop = plist.findByName("rowIds");
                    fixPropertyFlag(prop);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        // Auto type models and their containers drop a pending action when new and settle their
        // property values, down through sub-properties and connectors.
        try {
            if (getKind() == 'a') {
                String typeName = getTypeNameOrDefault();
                if ("AutoAttributeTypeModel".equals(typeName) || "AutoAttributeTypeModelContainer".equals(typeName) ||
                    "AutoColumnTypeModel".equals(typeName) || "AutoColumnTypeModelContainer".equals(typeName)) {
                    fixAttributeTypes(this);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }


        try {
            // pmLastModified keeps the larger number and pmCreateDateTime the smaller;
            // fixStringProperty parses both as long values.
            ModelProperty prop = getPropertyList().findByName("pmLastModified");
            if (prop != null) {
                fixStringProperty(prop, (String) null, true);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        try {
            ModelProperty prop = getPropertyList().findByName("pmCreateDateTime");
            if (prop != null) {
                fixStringProperty(prop, (String) null, false);
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        try {
            // A change of sequenceNumbering sets _requestRecalculateSequenceNumbers, creating that
            // property first when absent.
            if (getKind() == 'b' && "InteractionDiagram".equals(getTypeNameOrDefault())) {
                ModelProperty prop = getPropertyList().findByName("sequenceNumbering");
                if (prop != null && prop.needsUpdate()) {
                    ModelProperty requestUpdate = getPropertyList().findByName("_requestRecalculateSequenceNumbers");
                    if (requestUpdate == null) {
                        DefinitionProperty propDef = getModel().getAttribute("_requestRecalculateSequenceNumbers");
                        requestUpdate = new ModelProperty('U', "_requestRecalculateSequenceNumbers", -1, propDef);
                        getPropertyList().add(requestUpdate);
                    }
                    requestUpdate.setValue(Boolean.TRUE, false);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        try {
            // Passing the column's own width makes fixLongProperty set both sides to it. Example:
            // current 120 and old 90 become 120 and 120.
            if (getKind() == 'a' && "EntityRecordColumn".equals(getTypeNameOrDefault())) {
                ModelProperty widthProp = getPropertyList().findByName("width");
                if (widthProp != null && widthProp.needsUpdate()) {
                    fixLongProperty(widthProp, (Long) widthProp.getValue(), false);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        try {
            // Gives each 'A' or 'U' style set a display name that no other set outside status 'D'
            // uses, trying base_2, base_3 and so on. Example: three sets named "S": the first
            // becomes "S_2", the second skips "S_2" and becomes "S_3", and the third keeps "S".
            // Sets in status 'D' are never obstacles and never renamed.
            if ("StyleSetContainer".equals(getTypeNameOrDefault())) {
                ModelElement2[] items = getChildren().getNodes();
                if (items != null) {
                    int count = items.length;

                    for (int i = 0; i < count; i++) {
                        ModelElement2 item = items[i];
                        if (item.getGroup() != 'A' && item.getGroup() != 'U') {
                            continue;
                        }

                        String baseName = item.getDisplayName();
                        String testName = baseName;
                        int index = 2;

                        // The inner loop breaks on the first clash, and the outer one retries with
                        // the next suffix until a pass finds none.
                        while (true) {
                            boolean conflict = false;
                            for (int j = 0; j < count; j++) {
                                ModelElement2 other = items[j];
                                if (other != item && testName.equals(other.getDisplayName())) {
                                    if (other.getGroup() == 'D') {
                                    } else {
                                        conflict = true;
                                        testName = baseName + "_" + index;
                                        index++;
                                        break;
                                    }
                                }
                            }

                            if (!conflict) {
                                item.setDisplayName(testName);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    /**
     * An unindexed property whose kind and marker are not 'N' has its value written as old value;
     * an indexed one moves its index into count, gets index -1, and has value and old value reset
     * to its default.
     */
    private void fixPropertyFlag(ModelProperty prop) {
        if (prop != null) {
            Logger.debug("aProperty " + prop.getName());
            if (prop.isUnindexed() && prop.getKind() != 'N' && prop.getMarker() != 'N') {
                prop.setOldValue(prop.getValue(), false);
            } else if (!prop.isUnindexed()) {
                prop.setCount(prop.getIndex());
                prop.setIndex(-1);
                Object defVal = prop.getDefaultValue();
                prop.setOldValue(defVal, false);
                prop.setValue(defVal, false);
            }
        }
    }


    /**
     * Reports whether the named property needs an update, and false when it is absent.
     */
    private boolean hasNonEmptyProperty(String aPropName) {
        ModelProperty captionUIModel = getPropertyList().findByName(aPropName);
        if (captionUIModel != null) {
            return captionUIModel.needsUpdate();
        } else {
            return false;
        }
    }

    /**
     * This and findBpmnId return null for an element in status 'D', and otherwise the named
     * property when present.
     */
    private ModelProperty findRequirementId(ModelElement2 anElement) {
        ModelProperty prop = null;
        if (anElement.getGroup() != 'D') {
            prop = anElement.getPropertyList().findByName("requirementID");
        }
        return prop;
    }

    private ModelProperty findBpmnId(ModelElement2 anElement) {
        ModelProperty prop = null;
        if (anElement.getGroup() != 'D') {
            prop = anElement.getPropertyList().findByName("bpmnId");
        }
        return prop;
    }

    /**
     * Recurses through the property tree: fixPropertyArray calls this again on every connector
     * element of every property, with the connector itself as argument.
     */
    private void fixAttributeTypes(ModelElement2 anElement) {
        if (anElement.isNew()) {
            if (anElement.getPendingAction() != 'N') {
                anElement.setPendingAction('N');
            }
        }
        ModelProperty[] props = anElement.getPropertyList().getArray();
        fixPropertyArray(props);
    }

    private void fixPropertyArray(ModelProperty[] props) {
        if (props != null) {
            for (ModelProperty prop : props) {
                if (prop.isUnindexed() && prop.getMarker() != 'N') {
                    Object value = prop.getValue();
                    prop.setOldValue(value, false);
                }
                ModelProperty[] anArray = prop.getSubProperties();
                fixPropertyArray(anArray);
                ModelElement2[] allMatches = prop.getConnectors();
                if (allMatches != null) {
                    for (ModelElement2 match : allMatches) {
                        match.fixAttributeTypes(match);
                    }
                }
            }
        }
    }

    /**
     * Acts, and returns true, only when the property is unindexed, kind and marker are not 'N',
     * and value and old value are different Longs. A given newValue replaces both. Otherwise
     * higher picks the surviving side: with higher true, current 10 and old 7 make old 10, while
     * current 5 and old 7 make value 7; with higher false, current 10 and old 7 make value 7.
     */
    boolean fixLongProperty(ModelProperty aProperty, Long newValue, boolean higher) {
        if (aProperty == null) {
            return false;
        }

        boolean result = false;
        Object currentValue = aProperty.getValue();
        Object oldValue = aProperty.getOldValue();

        if (aProperty.isUnindexed() && aProperty.getKind() != 'N' && aProperty.getMarker() != 'N' &&
            currentValue instanceof Long && oldValue instanceof Long && !currentValue.equals(oldValue)) {
            result = false;

            if (newValue != null) {
                aProperty.setValue(newValue, false);
                aProperty.setOldValue(newValue, false);
            } else {
                if ((((Long) currentValue).longValue() > ((Long) oldValue).longValue()) == higher) {
                    aProperty.setOldValue(currentValue, false);
                } else {
                    aProperty.setValue(oldValue, false);
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Same rules as fixLongProperty for string values; without newValue both strings are parsed
     * with Long.parseLong, so a non-numeric value throws to the caller. Example: higher true,
     * current "250" and old "180" make old "250".
     */
    boolean fixStringProperty(ModelProperty aProperty, String newValue, boolean higher) {
        if (aProperty == null) {
            return false;
        }

        boolean result = false;
        Object currentValue = aProperty.getValue();
        Object oldValue = aProperty.getOldValue();

        if (aProperty.isUnindexed() && aProperty.getKind() != 'N' && aProperty.getMarker() != 'N' &&
            currentValue instanceof String && oldValue instanceof String && !currentValue.equals(oldValue)) {
            result = false;

            if (newValue != null) {
                aProperty.setValue(newValue, false);
                aProperty.setOldValue(newValue, false);
            } else {
                long longValue1 = Long.parseLong((String) currentValue);
                long longValue2 = Long.parseLong((String) oldValue);

                if ((longValue1 > longValue2) == higher) {
                    aProperty.setOldValue(currentValue, false);
                } else {
                    aProperty.setValue(oldValue, false);
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Writes the current value as old value for an unindexed property whose kind and marker are
     * not 'N', and returns whether it did.
     */
    private boolean commitProperty(ModelProperty aProperty) {
        if (aProperty != null && aProperty.isUnindexed() && aProperty.getKind() != 'N' && aProperty.getMarker() != 'N') {
            Object newValue = aProperty.getValue();
            aProperty.setOldValue(newValue, false);
            return true;
        } else {
            return false;
        }

    }


    /**
     * For each _shapeGroups entry whose id changed, keeps the change only when some connector in
     * relatedC moved its _shapeGroup from the same old id to the same new one. Otherwise the entry
     * returns to its old id and a new entry carrying the new id is appended. Example: an id
     * changed from "g1" to "g2" with no such connector leaves "g1" and adds a "g2" entry.
     */
    private void fixShapeGroups() {

        try {
            if (getKind() == 'b') {
                ModelProperty shapeGroupProp = getPropertyList().findByName("_shapeGroups");
                if (shapeGroupProp != null) {
                    // items is a fixed-length array read before the loop, so entries appended
                    // below are not visited in this pass.
                    ModelProperty[] items = shapeGroupProp.getSubProperties();
                    if (items != null) {
                        for (ModelProperty item : items) {
                            if ("value".equals(item.getName())) {
                                ModelProperty aProp = item.findSubProperty("id");
                                if (aProp != null && aProp.needsUpdate()) {
                                    Object currentId = aProp.getValue();
                                    Object oldId = aProp.getOldValue();

                                    if (currentId != null && oldId != null) {

                                        boolean found = false;
                                        DiagramElementSet conns = getOrCreateRelatedC(false);
                                        if (conns != null) {
                                            ModelElement2[] connArray = conns.getNodes();
                                            if (connArray != null) {
                                                for (ModelElement2 connector : connArray) {
                                                    ModelProperty connectorProp = connector.getPropertyList().findByName("_shapeGroup");
                                                    if (connectorProp != null && connectorProp.needsUpdate() &&
                                                        currentId.equals(connectorProp.getValue()) && oldId.equals(connectorProp.getOldValue())) {
                                                        found = true;
                                                        break;
                                                    }
                                                }

                                            }
                                        }

                                        if (!found) {
                                            // The existing entry is restored: old id back as
                                            // value, no old value, index taken from count, count 0
                                            // and marker 'N'.
                                            aProp.setValue(aProp.getOldValue(), false);
                                            aProp.setOldValue(null, false);
                                            aProp.setIndex(aProp.getCount());
                                            aProp.setCount(0);
                                            aProp.setMarker('N');


                                            // The new entry is added both to the definition's
                                            // children and to the property's sub-properties, so
                                            // both trees hold the same new group.
                                            DefinitionProperty newIdDef = new DefinitionProperty("id", currentId);
                                            DefinitionProperty wrapperDef = new DefinitionProperty("value");
                                            wrapperDef.setChildren(new DefinitionProperty[]{newIdDef});


                                            DefinitionProperty shapeGroupDef = shapeGroupProp.getElement();
                                            DefinitionProperty[] subs = shapeGroupDef.getChildren();
                                            int subsLength = subs.length;
                                            DefinitionProperty[] newSubs = new DefinitionProperty[subsLength + 1];
                                            System.arraycopy(subs, 0, newSubs, 0, subsLength);
                                            newSubs[subsLength] = wrapperDef;
                                            shapeGroupDef.setChildren(newSubs);

                                            ModelProperty oldGroup = new ModelProperty('U', aProp.getName(), -1, newIdDef);
                                            oldGroup.setValue(currentId, false);

                                            ModelProperty newGroup = new ModelProperty('U', item.getName(), -1, wrapperDef);
                                            newGroup.addSubProperty(oldGroup);
                                            newGroup.setValue(new Object[]{newIdDef}, false);
                                            newGroup.setElementExtended(true);
                                            item.setElementExtended(true);

                                            shapeGroupProp.addSubProperty(newGroup);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    /**
     * Each connector element of the tagged property goes through the full autoFix.
     */
    private void fixTaggedProperties(ModelProperty aProperty) {
        if (aProperty != null) {
            DiagramElementSet items = aProperty.getConnectorContainer();
            ModelElement2[] nodes = items.getNodes();
            if (nodes != null) {
                for (ModelElement2 node : nodes) {
                    node.autoFix();
                }
            }
        }
    }

    /**
     * Returns the first index whose definition id equals the model's id, or -1 when either
     * argument is null or none matches.
     */
    int indexOfModel(ModelDefinition[] refs, ModelDefinition model) {

        if (refs != null && model != null) {
            int index = 0;
            int count = refs.length;

            for (; index < count; index++) {
                ModelDefinition aRef = refs[index];
                if (model.getId().equals(aRef.getId())) {
                    return index;
                }
            }
        }

        return -1;
    }

    /**
     * Decides whether this element must be kept in the check-in. New elements still carrying a
     * server action are first judged by a table of status against pending action that follows the
     * cases autoFix reconciles. Then come deletion, content, link and list checks, each able to
     * return true, and finally the counterpart search.
     */
    public boolean needsPersist() {

        // BPID and ReqID elements are never persisted, whatever their state.
        if ("BPID".equals(getTypeNameOrDefault()) || "ReqID".equals(getTypeNameOrDefault())) {
            return false;
        }

        // check auto fix handled elements
        if (isNew()) {
            if (getOrdinal() > 0) {
                if (getPendingAction() != 'N') {
                    // The table is skipped for a pending 'U' whose server name is the reference
                    // name and whose position equals the server order; such elements fall through
                    // to the checks below. Status and pending pairs the table leaves open, such as
                    // 'A' with pending 'D', also fall through.
                    if (getPendingAction() != 'U' || !equalsNullable(getSourceName(), referenceName) || getPosition() != getOrder()) {
                        char aGroup = getGroup();
                        char aPendingAction = getPendingAction();
                        if (aGroup == 'A') {
                            if (aPendingAction == 'U') {
                                // Kind 'c' is never persisted here; other kinds are when the local
                                // and server names differ.
                                return getKind() != 'c' && !equalsNullable(getDisplayName(), getSourceName());
                            } else if (aPendingAction == 'A') {
                                // Same model id on both sides, or a root bookmark folder, is
                                // merged by autoFix and needs no persisting.
                                if (getModel().getId().equals(getNewModel().getId())) {
                                    return false;
                                } else if (isUnregisteredBookmark()) {
                                    return false;
                                } else {
                                    return true;
                                }
                            }

                        } else if (aGroup == 'U') {
                            if (aPendingAction == 'U') {
                                // Equivalent models need no persisting unless synthetic and placed
                                // differently: a synthetic element persists when both position and
                                // targetIndex differ from order. Example: order 2, position 3,
                                // targetIndex 4 gives true; targetIndex 2 gives false.
                                if (isEquivalentModel()) {
                                    if (isSynthetic()) {
                                        if (getPosition() != getOrder() && getTargetIndex() != getOrder()) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    } else {
                                        return false;
                                    }

                                } else {
                                    return true;
                                }
                            } else if (aPendingAction == 'M') {
                                // Kind 'c', or matching local and server names, needs nothing;
                                // otherwise the element persists unless the server name is still
                                // the reference name.
                                if (getKind() != 'c' && !equalsNullable(getDisplayName(), getSourceName())) {
                                    if (equalsNullable(getSourceName(), referenceName)) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                } else {
                                    return false;
                                }
                            } else if (aPendingAction == 'D') {
                                return true;
                            } else {
                                // Any other pending action with the same id and the same local and
                                // server names needs nothing.
                                boolean sameId = getId().equals(getPendingValue());

                                if (sameId && equalsNullable(getDisplayName(), getSourceName())) {
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        } else if (aGroup == 'M') {
                            if (aPendingAction == 'U') {
                                if (equalsNullable(getDisplayName(), getSourceName()) ||
                                    equalsNullable(getSourceName(), referenceName)) {
                                    return false;
                                } else if (equalsNullable(getDisplayName(), referenceName)) {
                                    return false;
                                } else {
                                    return true;
                                }
                            } else if (aPendingAction == 'M') {
                                // A pending 'M' to a different id always persists; to the same id
                                // it follows the same name rules as pending 'U'.
                                if (equalsNullable(getId(), getPendingValue())) {
                                    if (equalsNullable(getDisplayName(), getSourceName()) ||
                                        equalsNullable(getSourceName(), referenceName)) {
                                        return false;
                                    } else if (equalsNullable(getDisplayName(), referenceName)) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                                return true;
                            } else if (aPendingAction == 'D') {
                                return true;
                            } else {
                                return true;
                            }
                        } else if (aGroup == 'D') {
                            // For status 'D' only a pending 'D' is left out; every other pending
                            // action persists.
                            if (aPendingAction == 'U') {
                                return true;
                            } else if (aPendingAction == 'M') {
                                return true;
                            } else if (aPendingAction == 'D') {
                                return false;
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
        }


        // Deleted on both sides needs nothing, for new and existing elements alike.
        if (getGroup() == 'D' && getPendingAction() == 'D') {
            return false;
        }

        // check for modifications
        if (isNew()) {
            // A new element in status 'D' persists when it or its subtree changed, or when a
            // dependent element needs it.
            if (getGroup() == 'D') {
                if (checkModified(true)) {
                    return true;
                } else if (hasDependentElement()) {
                    return true;
                }
            }

            // A pending 'D' on a new element persists when the element is retained; isRetained is
            // true for any new element not in status 'D'.
            if (getPendingAction() == 'D' && isRetained()) {
                return true;
            }
        } else {
            // An existing element in status 'D' persists when it still has retained content.
            if (getGroup() == 'D' && isRetained()) {
                return true;
            }
        }


        // Referrers are only considered once addReferrer has cleared autoLinked; any referrer not
        // in status 'D' keeps this element.
        if (getReferrers() != null && !autoLinked) {
            ModelElement2[] referrers = getReferrers();
            for (ModelElement2 referrer : referrers) {
                boolean deleted = ((referrer.getGroup() == 'D') ? true : false);
                if (!deleted) {
                    return true;
                }
            }
        }

        // Each list below keeps the element once the list exists and its flag is off; addRemoval
        // and addNested turn their flags off on the first add, while addAddition does so only on a
        // mismatch.
        if (getAdditions() != null && !additionsOnly) {
            return true;
        }

        if (getRemovals() != null && !removalsAllowed) {
            return true;
        }

        if (getNested() != null && !nestedAllowed) {
            return true;
        }

        // The remaining checks run in order and the first true one decides; hasCounterpart comes
        // last and can start the target search.
        if (hasDeletedGroupParent()) {
            return true;
        }

        if (isOrphanLink()) {
            return true;
        }

        if (isMetaModelOrphan()) {
            return true;
        }

        if (hasMatchingReference()) {
            return true;
        }

        if (hasCounterpart()) {
            return true;
        }

        return false;
    }


    /**
     * True when RelationshipChecker.matches accepts this element's name, its id split by
     * PathUtil.split, and some node in relatedE; with no relatedE set nothing is created and the
     * answer is false.
     */
    public boolean hasMatchingReference() {

        DiagramElementSet items = getOrCreateRelatedE(false);
        if (items != null) {
            ModelElement2[] nodes = items.getNodes();

            if (nodes != null) {
                for (ModelElement2 node : nodes) {
                    String[] idParts = PathUtil.split(getId());
                    if (idParts != null) {
                        List idList = Arrays.asList(idParts);
                        if (RelationshipChecker.matches(this.getName(), idList, node)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * True when an item in relatedD needs persisting itself, or when an item not in status 'D' has
     * a pending value whose parent path is this element's id; this can recurse through
     * needsPersist.
     */
    public boolean hasDependentElement() {

        if (relatedD != null) {
            ModelElement2[] items = relatedD.getNodes();
            if (items != null) {
                for (ModelElement2 item : items) {
                    if (item.needsPersist()) {
                        return true;
                    } else if (item.getGroup() != 'D') {
                        String aPendingId = item.getPendingValue();
                        if (aPendingId != null) {
                            aPendingId = PathUtil.getParentPath(aPendingId);
                            if (getId().equals(aPendingId)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Same test as the bookmark merge in autoFix: a BookmarkFolder whose id has no parent path.
     */
    public boolean isUnregisteredBookmark() {
        return "BookmarkFolder".equals(getTypeNameOrDefault()) && PathUtil.getParentPath(getId()) == null;
    }


    /**
     * Kind 'c' is always equivalent. For other kinds, equal display and server names are
     * equivalent when the model ids match, the type is equivalent, either model is missing or the
     * comparison throws. Differing names are equivalent when the reference name equals one of
     * them. Example: display "A", server "B", reference "B" gives true; reference "C" gives false.
     */
    private boolean isEquivalentModel() {
        boolean result = false;
        if (kind == 'c') {
            result = true;
        } else {
            String currentName = getDisplayName();
            String refName = getReferenceName();
            String newName = getSourceName();

            if (equalsNullable(currentName, newName)) {
                try {
                    ModelDefinition currentModel = getModel();
                    ModelDefinition newModel = getNewModel();

                    if (currentModel != null && newModel != null) {
                        if (currentModel.getId().equals(newModel.getId())) {
                            result = true;
                        } else if (new ProjectComparator().isEquivalentType(currentModel.getTypeName())) {
                            result = true;
                        }
                    } else {
                        result = true;
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    result = true;
                }
            } else if (equalsNullable(refName, newName) || equalsNullable(refName, currentName)) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }


    /**
     * Only for kind 'a' with status and pending action both 'U': the local name already equals the
     * server name but not the reference name, and the two models differ in id and are not of an
     * equivalent type.
     */
    public boolean needsRename() {
        if (kind == 'a') {
            if (getGroup() == 'U' && getPendingAction() == 'U') {
                String currentName = getDisplayName();
                String refName = getReferenceName();
                String newName = getSourceName();
                if (equalsNullable(currentName, newName) && !equalsNullable(currentName, refName)) {
                    ModelDefinition currentModel = getModel();
                    ModelDefinition newModel = getNewModel();
                    if (currentModel != null && newModel != null) {
                        if (!currentModel.getId().equals(newModel.getId()) &&
                            !new ProjectComparator().isEquivalentType(currentModel.getTypeName())) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * New elements not in status 'D' are always retained; every other element is retained only
     * when checkContent(true) finds something that keeps it.
     */
    public boolean isRetained() {
        if (isNew() && status != 'D') {
            return true;
        } else {
            return checkContent(true);
        }
    }

    public boolean hasContent() {
        return checkContent(false);
    }

    // A server-deleted element is restored (and its reference kept) where it is retained.
    public boolean isRestorable() {
        return isRetained();
    }

    /**
     * This and isMarked are further names for isRetained.
     */
    public boolean isRecoverable() {
        return isRetained();
    }

    public boolean isMarked() {
        return isRetained();
    }

    /**
     * Looks for content that keeps the element: a retained child, a new link in the child set, an
     * unindexed property, or a retained element among referencedBy; the first hit returns true.
     * With fullCheck, a status 'D' element's own properties are not consulted.
     */
    public boolean checkContent(boolean fullCheck) {

        DiagramElementSet children = getChildren();
        ModelElement2[] items = children.getNodes();
        int count = items == null ? 0 : items.length;
        for (int i = 0; i < count; i++) {
            ModelElement2 item = items[i];
            if (item.isRetained()) {
                return true;
            }
        }

        ChangeEntry[] links = children.getLinks();
        count = links == null ? 0 : links.length;
        for (int i = 0; i < count; i++) {
            ChangeEntry link = links[i];
            if (link.isNew()) {
                return true;
            }
        }


        if (!fullCheck || getGroup() != 'D') {

            ModelProperty[] properties = getPropertyList().getArray();
            count = properties == null ? 0 : properties.length;
            for (int i = 0; i < count; i++) {
                ModelProperty anAttr = properties[i];
                String name = anAttr.getName();
                // connectToCodeModel, codeSignature and metaModelElement never count as content.
                if ("connectToCodeModel".equals(name) || "codeSignature".equals(name)) {
                } else if ("metaModelElement".equals(name)) {
                } else {
                    if (anAttr.isUnindexed()) {
                        return true;
                    }
                }
            }
        }


        ModelElement2[] items2 = getReferencedBy();
        count = items2 == null ? 0 : items2.length;
        for (int i = 0; i < count; i++) {
            ModelElement2 item = items2[i];
            if (item.isRetained()) {
                return true;
            }
        }

        return false;
    }

    public boolean hasUnsavedContent() {
        return checkUnsavedContent(false);
    }

    /**
     * Like checkContent, but asks whether anything is new or unsaved, recursing through
     * isNewOrUnsaved, which calls back into hasUnsavedContent for each child or referrer that is
     * not new. metaModelElement counts here, and the code model properties count only with
     * fullCheck.
     */
    public boolean checkUnsavedContent(boolean fullCheck) {

        DiagramElementSet children = getChildren();
        ModelElement2[] items = children.getNodes();
        int count = items == null ? 0 : items.length;
        for (int i = 0; i < count; i++) {
            ModelElement2 item = items[i];
            if (item.isNewOrUnsaved()) {
                return true;
            }
        }

        ChangeEntry[] links = children.getLinks();
        count = links == null ? 0 : links.length;
        for (int i = 0; i < count; i++) {
            ChangeEntry link = links[i];
            if (link.isNew()) {
                return true;
            }
        }

        ModelProperty[] properties = getPropertyList().getArray();
        count = properties == null ? 0 : properties.length;
        for (int i = 0; i < count; i++) {
            ModelProperty anAttr = properties[i];
            String name = anAttr.getName();
            // code model connections are skipped unless fullCheck is set
            boolean propertyExists = false;
            if (!fullCheck) {
                if ("connectToCodeModel".equals(name) || "codeSignature".equals(name)) {
                    propertyExists = true;
                }
            }

            if (!propertyExists) {
                if (anAttr.isUnindexed()) {
                    return true;
                }
            }
        }


        ModelElement2[] items2 = getReferencedBy();
        count = items2 == null ? 0 : items2.length;
        for (int i = 0; i < count; i++) {
            ModelElement2 item = items2[i];
            Logger.debug(">>: " + item.getDisplayName() + ", " + item.isNew() + ", " + item.getGroup() + ", " + item.getChildren().getNodeCount());
            boolean requiresSave = item.isNewOrUnsaved();
            if (requiresSave) {
                return true;
            }
        }


        return false;
    }

    /**
     * A new element is unsaved outright; otherwise its content is checked without fullCheck.
     */
    private boolean isNewOrUnsaved() {
        return isNew() || hasUnsavedContent();
    }

    public boolean isChanged() {
        return checkModified(false);
    }

    public boolean hasChangedDeep() {
        return checkChangedDeep(false);
    }

    /**
     * Looks for modifications below: a child that checkModified reports, any link in the child set
     * that is not new (the opposite of checkContent's test), an indexed property, or a modified
     * element among referencedBy. A hidden element's own properties are skipped, and with
     * fullCheck _modelViews is ignored as well.
     */
    public boolean checkChangedDeep(boolean fullCheck) {

        DiagramElementSet children = getChildren();
        ModelElement2[] items = children.getNodes();
        int count = items == null ? 0 : items.length;
        for (int i = 0; i < count; i++) {
            ModelElement2 item = items[i];
            if (item.checkModified(fullCheck)) {
                return true;
            }
        }

        ChangeEntry[] links = children.getLinks();
        count = links == null ? 0 : links.length;
        for (int i = 0; i < count; i++) {
            ChangeEntry link = links[i];
            if (!link.isNew()) {
                return true;
            }
        }

        if (!hidden) {
            ModelProperty[] properties = getPropertyList().getArray();
            count = properties == null ? 0 : properties.length;
            for (int i = 0; i < count; i++) {
                ModelProperty anAttr = properties[i];
                String name = anAttr.getName();
                boolean ignored = false;
                if ("connectToCodeModel".equals(name) || "codeSignature".equals(name)) {
                    ignored = true;
                } else if (fullCheck && "_modelViews".equals(name)) {
                    ignored = true;
                }

                if (!ignored && !anAttr.isUnindexed()) {
                    return true;
                }
            }
        }

        ModelElement2[] items2 = getReferencedBy();
        count = items2 == null ? 0 : items2.length;
        for (int i = 0; i < count; i++) {
            ModelElement2 item = items2[i];
            if (item.checkModified(fullCheck)) {
                return true;
            }
        }

        return false;
    }


    /**
     * An existing element not in status 'D' counts as modified outright; a new or status 'D'
     * element is modified only when checkChangedDeep finds something in its subtree.
     */
    public boolean checkModified(boolean fullCheck) {
        if (isNew() || status == 'D') {
            return checkChangedDeep(fullCheck);
        } else {
            return true;
        }
    }

    /**
     * Copies status, revision, id and position and clears the pending action; display and type
     * name are taken through their getters, so fallbacks from the other element's model become
     * fixed values here.
     */
    public void copyStateFrom(ModelElement2 anElement) {
        status = anElement.status;
        pendingAction = 'N';
        revision = anElement.revision;
        elementId = anElement.elementId;
        displayName = anElement.getDisplayName();
        typeName = anElement.getTypeNameOrDefault();
        position = anElement.position;
    }

    public void setFixedName(String fixedName) {
        this.fixedName = fixedName;
    }

    public String getFixedName() {
        return fixedName;
    }

    public void setHasFix(boolean hasFix) {
        this.hasFix = hasFix;
    }

    public boolean hasFix() {
        return hasFix;
    }

    public void setPendingProperty(ModelProperty pendingProperty) {
        this.pendingProperty = pendingProperty;
    }

    public ModelProperty getPendingProperty() {
        return pendingProperty;
    }

    public boolean hasPendingProperty() {
        return pendingProperty != null;
    }


    public void addReferencedBy(ModelElement2 anElement) {
        if (referencedBy == null) {
            referencedBy = new DiagramElementSet();
        }
        referencedBy.add(anElement);
    }

    public ModelElement2[] getReferencedBy() {
        if (referencedBy != null) {
            return referencedBy.getNodes();
        } else {
            return null;
        }
    }

    /**
     * Membership is tested by name through findNodeById, not by identity; null or an absent set
     * gives false.
     */
    public boolean isReferencedBy(ModelElement2 anElement) {
        if (anElement == null) {
            return false;
        }
        if (referencedBy == null) {
            return false;
        }
        return null != referencedBy.findNodeById(anElement.getName());
    }

    public void setReferenceId(String aRefId) {
        this.referenceId = aRefId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setParentElement(ModelElement2 anElement) {
        this.parentElement = anElement;
    }

    public ModelElement2 getParentElement() {
        return parentElement;
    }

    public void addContained(ModelElement2 anElement) {
        if (contained == null) {
            contained = new DiagramElementSet();
        }
        contained.add(anElement);
    }

    public void removeContained(ModelElement2 anElement) {
        if (contained != null) {
            contained.remove(anElement);
        }
    }

    public ModelElement2[] getContained() {
        if (contained != null) {
            return contained.getNodes();
        } else {
            return null;
        }
    }

    public void setAlias(String anId) {
        this.alias = anId;
    }

    public String getAlias() {
        return alias;
    }


    public void setMirror(ModelElement2 anElement) {
        this.mirror = anElement;
    }

    public ModelElement2 getMirror() {
        return mirror;
    }

    public void setTag(String aTag) {
        this.tag = aTag;
    }

    public String getTag() {
        return tag;
    }

    public void setOwner(ModelElement2 anElement) {
        this.owner = anElement;
    }

    public ModelElement2 getOwner() {
        return owner;
    }

    public void addRelatedElement(ModelElement2 anElement) {
        if (relatedElements == null) {
            relatedElements = new DiagramElementSet();
        }
        relatedElements.add(anElement);
    }

    public ModelElement2[] getRelatedElements() {
        if (relatedElements != null) {
            return relatedElements.getNodes();
        } else {
            return null;
        }
    }

    public void addDependent(ModelElement2 anElement) {
        if (dependents == null) {
            dependents = new DiagramElementSet();
        }
        dependents.add(anElement);
    }

    public ModelElement2[] getDependents() {
        if (dependents != null) {
            return dependents.getNodes();
        } else {
            return null;
        }
    }

    /**
     * Also makes this element the added element's parentElement, which isMetaModelOrphan and
     * hasActiveReferrers read.
     */
    public void addSubElement(ModelElement2 anElement) {
        if (subElements == null) {
            subElements = new DiagramElementSet();
        }
        subElements.add(anElement);
        anElement.setParentElement(this);
    }

    public ModelElement2[] getSubElements() {
        if (subElements != null) {
            return subElements.getNodes();
        } else {
            return null;
        }
    }

    /**
     * The first add clears autoLinked, which turns on the referrer check in needsPersist.
     */
    public void addReferrer(ModelElement2 anElement) {
        if (referrers == null) {
            referrers = new DiagramElementSet();
            autoLinked = false;
        }
        referrers.add(anElement);
    }

    public ModelElement2[] getReferrers() {
        if (referrers != null) {
            return referrers.getNodes();
        } else {
            return null;
        }
    }

    public void setAutoLinked(boolean autoLinked) {
        this.autoLinked = autoLinked;
    }

    public boolean isAutoLinked() {
        return this.autoLinked;
    }

    /**
     * additionsOnly is cleared for good once an addition differs from this element in isNew, or
     * either has an ordinal above 0. Example: a new element adding a new one with both ordinals 0
     * keeps it true; adding an existing one clears it.
     */
    public void addAddition(ModelElement2 anElement) {
        if (additions == null) {
            additions = new DiagramElementSet();
        }
        if (additionsOnly) {
            if (isNew() != anElement.isNew() || anElement.getOrdinal() > 0 || getOrdinal() > 0) {
                additionsOnly = false;
            }
        }
        additions.add(anElement);
    }

    public boolean hasAddition(ModelElement2 anElement) {
        if (additions != null) {
            return additions.findNodeById(anElement.getName()) != null;
        }
        return false;
    }

    public ModelElement2[] getAdditions() {
        if (additions != null) {
            return additions.getNodes();
        } else {
            return null;
        }
    }

    public void setAdditionsOnly(boolean additionsOny) {
        this.additionsOnly = additionsOny;
    }

    public boolean isAdditionsOnly() {
        return this.additionsOnly;
    }

    /**
     * The first add clears removalsAllowed, so needsPersist returns true from then on while
     * removals exist.
     */
    public void addRemoval(ModelElement2 anElement) {
        if (removals == null) {
            removals = new DiagramElementSet();
            removalsAllowed = false;
        }
        removals.add(anElement);
    }

    public boolean hasRemoval(ModelElement2 anElement) {
        if (removals != null) {
            return removals.findNodeById(anElement.getName()) != null;
        }
        return false;
    }

    public ModelElement2[] getRemovals() {
        if (removals != null) {
            return removals.getNodes();
        } else {
            return null;
        }
    }

    public void setRemovalsAllowed(boolean removalsOnly) {
        this.removalsAllowed = removalsOnly;
    }

    public boolean isRemovalsAllowed() {
        return this.removalsAllowed;
    }

    /**
     * The first add clears nestedAllowed, so needsPersist returns true from then on while nested
     * elements exist.
     */
    public void addNested(ModelElement2 anElement) {
        if (nested == null) {
            nested = new DiagramElementSet();
            nestedAllowed = false;
        }
        nested.add(anElement);
    }

    public boolean hasNested(ModelElement2 anElement) {
        if (nested != null) {
            return nested.findNodeById(anElement.getName()) != null;
        }
        return false;
    }

    public ModelElement2[] getNested() {
        if (nested != null) {
            return nested.getNodes();
        } else {
            return null;
        }
    }

    public void setNestedAllowed(boolean nesteOnly) {
        this.nestedAllowed = nesteOnly;
    }

    public boolean isNestedAllowed() {
        return this.nestedAllowed;
    }

    /**
     * Searches this element's own contained tree for this element; see findParentIn.
     */
    public boolean hasGroupParent() {
        ModelElement2[] tree = getContained();
        ModelElement2 parent = findParentIn(this, tree);
        return parent != null;
    }

    public ModelElement2 findGroupParent() {
        ModelElement2[] tree = getContained();
        return findParentIn(this, tree);
    }

    /**
     * Depth-first through contained sets: returns the element whose contained list holds this
     * element, the starting element when this sits directly in its list, or null. Example: this
     * contains X and X contains this gives X.
     */
    private ModelElement2 findParentIn(ModelElement2 parent, ModelElement2[] aList) {
        int count = aList == null ? 0 : aList.length;
        for (int i = 0; i < count; i++) {
            ModelElement2 child = aList[i];
            if (child == this) {
                return parent;
            } else {
                ModelElement2 result = findParentIn(child, child.getContained());
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    public void setGroupParent(ModelElement2 anElement) {
        this.groupParent = anElement;
    }

    public ModelElement2 getGroupParent() {
        return groupParent;
    }

    /**
     * Uses the stored groupParent, not a search; true only when this element is not in status 'D'
     * and that parent is.
     */
    public boolean hasDeletedGroupParent() {
        return getGroup() != 'D' && getGroupParent() != null && getGroupParent().getGroup() == 'D';
    }

    /**
     * linkedElement becomes the last element passed; the list keeps each element once, compared
     * with equals.
     */
    public void linkElement(ModelElement2 anElement) {
        linkedElement = anElement;
        if (linkedElements == null) {
            linkedElements = new ArrayList();
        }
        if (!linkedElements.contains(anElement)) {
            linkedElements.add(anElement);
        }

    }

    public ModelElement2 getLinkedElement() {
        return linkedElement;
    }

    public ModelElement2[] getLinkedElements() {
        if (linkedElements != null) {
            return (ModelElement2[]) linkedElements.toArray(new ModelElement2[linkedElements.size()]);
        } else {
            return null;
        }
    }

    /**
     * Not an orphan when both sides already existed; otherwise an orphan when a linked element
     * exists and neither side is in status 'D'.
     */
    public boolean isOrphanLink() {

        if (linkedElement != null && !isNew() && !linkedElement.isNew()) {
            return false;
        }

        return linkedElement != null && getGroup() != 'D' && linkedElement.getGroup() != 'D';
    }

    /**
     * A kind 'c' element not in status 'D' whose parent element is; an indexed metaModelElement
     * property on it cancels the result.
     */
    public boolean isMetaModelOrphan() {
        boolean result = getKind() == 'c' && getGroup() != 'D' &&
                         getParentElement() != null && getParentElement().getGroup() == 'D';

        if (result && getParentElement() != null && getParentElement().getGroup() == 'D') {
            ModelProperty metaElementProperty = getPropertyList().findByName("metaModelElement");
            if (metaElementProperty != null && !metaElementProperty.isUnindexed()) {
                result = false;
            }
        }
        return result;
    }

    public void setSourceProperty(ModelProperty aProperty) {
        this.sourceProperty = aProperty;
    }

    public ModelProperty getSourceProperty() {
        return sourceProperty;
    }


    /**
     * Null equals only null. Example: (null, null) gives true, ("a", null) and (null, "a") give
     * false, ("a", "a") gives true.
     */
    public static boolean equalsNullable(String str1, String str2) {
        return (str1 == null && str2 == null) || (str1 != null && str1.equals(str2));
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setHidden(boolean flagged) {
        this.hidden = flagged;
    }

    public ModelElement2 getDerivedFrom() {
        return derivedFrom;
    }

    public void setDerivedFrom(ModelElement2 derivedFrom) {
        this.derivedFrom = derivedFrom;
    }

    public String toDisplayString() {
        return getDisplayName() + " " + getKind();
    }


    public void addPropertyRef(ModelProperty source) {
        if (propertyRefs == null) {
            propertyRefs = new HashSet();
        }
        propertyRefs.add(source);
    }

    public ModelProperty[] getPropertyRefs() {
        if (propertyRefs != null) {
            return (ModelProperty[]) propertyRefs.toArray(new ModelProperty[propertyRefs.size()]);
        } else {
            return null;
        }
    }

    public void addElementRef(ModelElement2 source) {
        if (elementRefs == null) {
            elementRefs = new HashSet();
        }
        elementRefs.add(source);
    }


    public ModelElement2[] getElementRefs() {
        if (elementRefs != null) {
            return (ModelElement2[]) elementRefs.toArray(new ModelElement2[elementRefs.size()]);
        } else {
            return null;
        }
    }

    public void addPropertyBackref(ModelProperty source) {
        if (propertyBackrefs == null) {
            propertyBackrefs = new HashSet();
        }
        propertyBackrefs.add(source);
    }

    public ModelProperty[] getPropertyBackrefs() {
        if (propertyBackrefs != null) {
            return (ModelProperty[]) propertyBackrefs.toArray(new ModelProperty[propertyBackrefs.size()]);
        } else {
            return null;
        }
    }

    public void addElementBackref(ModelElement2 source) {
        if (elementBackrefs == null) {
            elementBackrefs = new HashSet();
        }
        elementBackrefs.add(source);
    }

    public ModelElement2[] getElementBackrefs() {
        if (elementBackrefs != null) {
            return (ModelElement2[]) elementBackrefs.toArray(new ModelElement2[elementBackrefs.size()]);
        } else {
            return null;
        }
    }

    /**
     * Null is never relevant; otherwise children, any property that is not a flag, a display name
     * differing from the reference name, or the synthetic flag each make it relevant.
     */
    public static boolean isRelevant(ModelElement2 anElement) {
        boolean result = false;
        if (anElement == null) {
            result = false;
        } else if (anElement.hasChildren() ||
                   anElement.hasUnresolvedProperties(true) || !equalsNullable(anElement.getReferenceName(), anElement.getDisplayName()) ||
                   anElement.isSynthetic()) {
            result = true;
        }
        return result;
    }


    /**
     * Creates the property list when missing; an empty or absent array counts as all resolved.
     */
    public boolean allPropertiesResolved() {
        ModelProperty[] properties = getPropertyList().getArray();
        if (properties != null) {
            for (ModelProperty property : properties) {
                if (!property.isFlag()) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * The link getters below go through these, so each read creates the set when missing and never
     * finds it absent.
     */
    private DiagramElementSet ensureIncomingLinks() {
        if (incomingLinks == null) {
            incomingLinks = new DiagramElementSet();
        }
        return incomingLinks;
    }

    private DiagramElementSet ensureOutgoingLinks() {
        if (outgoingLinks == null) {
            outgoingLinks = new DiagramElementSet();
        }
        return outgoingLinks;
    }


    public void addIncomingLink(ModelElement2 toElement2) {
        ensureIncomingLinks().add(toElement2);
    }

    public void addOutgoingLink(ModelElement2 toElement2) {
        ensureOutgoingLinks().add(toElement2);
    }


    public ModelElement2[] getIncomingLinkArray() {
        return ensureIncomingLinks().getNodes();
    }

    public ModelElement2[] getOutgoingLinkArray() {
        return ensureOutgoingLinks().getNodes();
    }

    /**
     * True only when the element's source property holds a ModelReference whose reference equals
     * aName; aName must not be null.
     */
    public static boolean hasValueNamed(ModelElement2 anElement, String aName) {
        ModelProperty property = anElement.getSourceProperty();
        if (property != null) {
            Object value = property.getValue();
            if (value instanceof ModelReference) {
                return aName.equals(((ModelReference) value).getReference());
            }
        }
        return false;
    }

    public void setModel(ModelDefinition aModel) {
        this.model = aModel;
    }

    public void setSealed(boolean aSealed) {
        this.sealed = aSealed;
    }

    public boolean isSealed() {
        return this.sealed;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public boolean isFrozen() {
        return this.frozen;
    }

    public DiagramElementSet getScopeChildren() {
        return scopeChildren;
    }

    public DiagramElementSet getOrCreateScopeChildren(boolean canCreate) {
        if (scopeChildren == null && canCreate) {
            scopeChildren = new DiagramElementSet();
        }
        return scopeChildren;
    }

    public void addScopeChild(ModelElement2 anElement) {
        DiagramElementSet aTree = getOrCreateScopeChildren(true);
        if (aTree.findNodeById(anElement.getName()) == null) {
            aTree.add(anElement);
        }
    }

    public ModelElement2 getExportTarget() {
        return exportTarget;
    }

    public void setExportTarget(ModelElement2 anElement) {
        this.exportTarget = anElement;
    }

    public void setSynthetic(boolean aState) {
        this.synthetic = aState;
    }

    public boolean isSynthetic() {
        return this.synthetic;
    }


    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Kind 'a' looks at its own referencedBy, kind 'c' at its parent element's, any other kind at
     * none; a referrer that is not new and has status 'A' or 'M' is active.
     */
    public boolean hasActiveReferrers() {
        boolean result = false;

        ModelElement2[] referrers = null;
        if (getKind() == 'a') {
            referrers = getReferencedBy();
        } else if (getKind() == 'c') {
            ModelElement2 parent = getParentElement();
            if (parent != null) {
                referrers = parent.getReferencedBy();
            }
        }

        if (referrers != null) {
            int count = referrers.length;
            for (int i = 0; i < count; i++) {
                ModelElement2 anElement = referrers[i];
                boolean isNew = anElement.isNew();
                if (!isNew) {
                    char group = anElement.getGroup();
                    if (group == 'A' || group == 'M') {
                        return true;
                    }
                }
            }
        }

        return result;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }


    public void setStyleSource(ModelElement2 aRef) {
        this.styleSource = aRef;
    }

    public ModelElement2 getStyleSource() {
        return styleSource;
    }

    public DiagramElementSet getOrCreateStyleChildren(boolean canCreate) {
        if (styleChildren == null && canCreate) {
            styleChildren = new DiagramElementSet();
        }
        return styleChildren;
    }

    public DiagramElementSet getStyleChildren() {
        return styleChildren;
    }

    public ModelElement2 getStyleParent() {
        return styleParent;
    }

    public void setStyleParent(ModelElement2 styleParent) {
        this.styleParent = styleParent;
    }

    public DiagramElementSet getOrCreateStyleNodes(boolean canCreate) {
        if (styleNodes == null && canCreate) {
            styleNodes = new DiagramElementSet();
        }
        return styleNodes;
    }


    public ModelElement2[] getAnnotations() {
        if (annotations != null) {
            return annotations.getNodes();
        } else {
            return null;
        }
    }

    public void addAnnotation(ModelElement2 anElement) {
        if (annotations == null) {
            annotations = new DiagramElementSet();
        }
        annotations.add(anElement);
    }



    public ModelElement2 getOwnerRef() {
        return ownerRef;
    }

    public void setOwnerRef(ModelElement2 ownerRef) {
        this.ownerRef = ownerRef;
    }

    public void setPartner(ModelElement2 anElement) {
        this.partner = anElement;
    }

    public ModelElement2 getPartner() {
        return this.partner;
    }

    public void setCounterpart(ModelElement2 anElement) {
        this.counterpart = anElement;
    }

    public ModelElement2 getCounterpart() {
        return this.counterpart;
    }

    public void setCompound(boolean compound) {
        this.compound = compound;
    }

    public boolean isCompound() {
        return compound;
    }


    public void addTaggedDefinition(ModelElement2 anElement) {
        if (anElement != null) {

            if (taggedDefinitions == null) {
                taggedDefinitions = new DiagramElementSet();
            }
            if (taggedDefinitions.findNodeById(anElement.getName()) == null) {
                taggedDefinitions.add(anElement);
            }
        }
    }

    public void addTaggedValue(ModelElement2 anElement) {
        if (anElement != null) {

            if (taggedValues == null) {
                taggedValues = new DiagramElementSet();
            }
            if (taggedValues.findNodeById(anElement.getName()) == null) {
                taggedValues.add(anElement);
            }
        }
    }


    public ModelElement2[] getTaggedValues() {
        return taggedValues == null ? null : taggedValues.getNodes();
    }

    public ModelElement2[] getTaggedDefinitions() {
        return taggedDefinitions == null ? null : taggedDefinitions.getNodes();
    }


    /**
     * With canCreate false these getters return null for a set never created; autoFix and
     * fixShapeGroups always pass false, so they never allocate.
     */
    public DiagramElementSet getOrCreateRelatedA(boolean canCreate) {
        if (canCreate && relatedA == null) {
            relatedA = new DiagramElementSet();
        }
        return relatedA;
    }


    public DiagramElementSet getOrCreateRelatedB(boolean canCreate) {
        if (canCreate && relatedB == null) {
            relatedB = new DiagramElementSet();
        }
        return relatedB;
    }

    public DiagramElementSet getOrCreateRelatedC(boolean canCreate) {
        if (canCreate && relatedC == null) {
            relatedC = new DiagramElementSet();
        }
        return relatedC;
    }

    public DiagramElementSet getOrCreateRelatedD(boolean canCreate) {
        if (canCreate && relatedD == null) {
            relatedD = new DiagramElementSet();
        }
        return relatedD;
    }

    public DiagramElementSet getOrCreateRelatedE(boolean canCreate) {
        if (relatedE == null && canCreate) {
            relatedE = new DiagramElementSet();
        }
        return relatedE;
    }


    public void setMainProperty(ModelProperty anElement) {
        this.mainProperty = anElement;
    }


    public ModelProperty getMainProperty() {
        return mainProperty;
    }


    public boolean isTracked() {
        return tracked;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    public ModelElement2 getParentRef() {
        return parentRef;
    }

    public void setParentRef(ModelElement2 parentRef) {
        this.parentRef = parentRef;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }


    public ModelElement2 getSibling() {
        return sibling;
    }

    public void setSibling(ModelElement2 sibling) {
        this.sibling = sibling;
    }


    public List getOrCreateListA(boolean create) {
        if (listA == null && create) {
            listA = new ArrayList();
        }
        return listA;
    }

    public ModelElement2 getLinkedOwner() {
        return linkedOwner;
    }

    public void setLinkedOwner(ModelElement2 linkedOwner) {
        this.linkedOwner = linkedOwner;
    }


    public List getOrCreateListB(boolean create) {
        if (listB == null && create) {
            listB = new ArrayList();
        }
        return listB;
    }

    public String getLayoutTag() {
        return layoutTag;
    }

    public void setLayoutTag(String layoutTag) {
        this.layoutTag = layoutTag;
    }

    public ModelElement2 getPrimaryTarget() {
        return primaryTarget;
    }

    public void setPrimaryTarget(ModelElement2 primaryTarget) {
        this.primaryTarget = primaryTarget;
    }

    public ModelElement2[] getOwnedArray() {
        return ownedArray;
    }

    public void setOwnedArray(ModelElement2[] ownedArray) {
        this.ownedArray = ownedArray;
    }

    public ModelElement2[] getTargetArray() {
        return targetArray;
    }

    public void setTargetArray(ModelElement2[] targetArray) {
        this.targetArray = targetArray;
    }

    public List getOrCreateListC(boolean create) {
        if (create && listC == null) {
            listC = new ArrayList();
        }
        return listC;
    }


    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setPrevSibling(ModelElement2 prevSibling) {
        this.prevSibling = prevSibling;
    }

    public ModelElement2 getPrevSibling() {
        return prevSibling;
    }


    public List getOrCreateListE(boolean create) {
        if (listE == null && create) {
            listE = new ArrayList();
        }
        return listE;
    }

    public void setNextSibling(ModelElement2 nextSibling) {
        this.nextSibling = nextSibling;
    }

    public ModelElement2 getNextSibling() {
        return nextSibling;
    }

    public List getOrCreateListF(boolean create) {
        if (listF == null && create) {
            listF = new ArrayList();
        }
        return listF;
    }

    public void setParentAlias(ModelElement2 parentAlias) {
        this.parentAlias = parentAlias;
    }

    public ModelElement2 getParentAlias() {
        return parentAlias;
    }


    public List getOrCreateListG(boolean create) {
        if (listG == null && create) {
            listG = new ArrayList();
        }
        return listG;
    }

    public ModelElement2 getCachedParent() {
        return cachedParent;
    }

    public void setCachedParent(ModelElement2 cachedParent) {
        this.cachedParent = cachedParent;
    }

    public ModelElement2 getCachedRoot() {
        return cachedRoot;
    }

    public void setCachedRoot(ModelElement2 cachedRoot) {
        this.cachedRoot = cachedRoot;
    }

    public void setSnapshot(ModelDefinition snapshot) {
        this.snapshot = snapshot;
    }

    public ModelDefinition getSnapshot() {
        return snapshot;
    }

    /**
     * relinkBrainstormTags reads the lists behind this and the next getter.
     */
    public Collection getOrCreatePendingChildren(boolean create) {
        if (pendingChildren == null && create) {
            pendingChildren = new ArrayList<>();
        }
        return pendingChildren;
    }


    public Collection getOrCreatePendingParents(boolean create) {
        if (pendingParents == null && create) {
            pendingParents = new ArrayList<>();
        }
        return pendingParents;
    }

    /**
     * Set by the unique-type repair in autoFix and never cleared in this class.
     */
    public boolean isRepaired() {
        return repaired;
    }

    // The members below are the names the check-in comparer and the relationship checker call.

    private boolean allowDuplicateName = false;
    private boolean moved = false;
    private boolean nestedChange = false;
    private boolean forked = false;
    private boolean relinked = false;
    private boolean typeChanged = false;
    private boolean inherited = false;
    private boolean local = false;
    private boolean merged = false;
    private boolean secondSide = false;
    private char secondStatus = 'N';
    private int secondCount = 0;
    /**
     * Filled by prepare and returned by getChildChangeCount.
     */
    private int childChangeCount = 0;
    private boolean orderChanged = false;
    private boolean orderKept = false;
    private boolean ignored = false;
    private boolean renamed = false;
    private boolean protectedElement = false;
    private boolean collapsed = false;
    private boolean enabled = true;
    private boolean finished = false;
    private ModelDefinition otherDefinition;
    private ModelDefinition tagDefinition;
    private ModelDefinition baseDefinition;
    private ModelDefinition conflictModel;
    /**
     * Together with baseRevision decides hasBase; 'N' here and 0 there make it false.
     */
    private char baseChangeType = 'N';
    private int baseRevision = 0;
    private String definitionAddress;
    private String metaModelAddress;
    private String fromAddress;
    private String toAddress;
    private String info;
    private ModelElement2 fromElement;
    private ModelElement2 toElement;
    private ModelElement2 metaModelElement;
    private ModelElement2 actorOwner;
    private ModelElement2 aliasOf;
    private ModelElement2 descriptionDiagram;
    private ModelElement2 baseDescriptionDiagram;
    private ModelElement2 combinedFragment;
    private ModelElement2 containerShape;
    private ModelElement2 endOwner;
    private ModelElement2 lane;
    private ModelElement2 modelElement;
    private ModelElement2 ruleOwner;
    private ModelElement2 tagOwner;
    private ModelElement2 tagDefinitionElement;
    private ModelElement2 useCaseDescription;
    private ModelProperty activations;
    private ModelProperty parentModelProperty;
    private ModelElement2[] matchingDiagrams;
    private ModelElement2[] operands;
    private List aliasList;
    private List brainstormNotes;
    private List brainstormTags;
    private List partitionCells;
    private List requirementList;
    private List ruleList;
    private List taggedList;
    private List attachments;
    private DiagramElementSet childShapes;
    private DiagramElementSet laneMembers;
    private DiagramElementSet lanes;
    private DiagramElementSet ownedMembers;
    private DiagramElementSet relationships;
    private DiagramElementSet shapeGroup;
    private DiagramElementSet memberSet;
    private DiagramElementSet innerElements;
    private DiagramElementSet connectedElements;
    private List<ModelProperty> definitionReferences;
    private List<ModelProperty> addressReferences;
    private List<ModelElement2> baseChildDiagrams;
    private List<ModelElement2> childDiagrams;
    private List<ModelElement2> bothCreatePeers;
    private List<ModelElement2> containedShapes;
    private List<ModelElement2> deletedCounterparts;
    private List<ModelElement2> foreignKeys;
    private List<ModelElement2> representations;
    private List<ModelElement2> tagValueOwners;
    private List<ModelElement2> typedViews;
    private List<ModelElement2> viewElements;

    /**
     * Same field as getFixedName, so the history line and the fixed name are one value.
     */
    public String getHistoryLine() {
        return fixedName;
    }

    public void setHistoryLine(String a) {
        fixedName = a;
    }

    /** The address before the move, which the merger and the result file read as the parent name. */
    public String getPreviousPath() {
        return getParentName();
    }

    public void setPreviousPath(String a) {
        setParentName(a);
    }

    // The comparer's original and other-side (server) values are the fields the serializer writes
    // as original and conflict values, and that needsPersist and the merge views read.

    public String getOriginalName() {
        return getReferenceName();
    }

    public void setOriginalName(String a) {
        setReferenceName(a);
    }

    public String getServerName() {
        return getSourceName();
    }

    public void setServerName(String a) {
        setSourceName(a);
    }

    /**
     * The server setters map onto fields that autoFix and needsPersist read: server position into
     * order and server version into ordinal.
     */
    public void setServerPosition(int a) {
        setOrder(a);
    }

    public void setServerVersion(int a) {
        setOrdinal(a);
    }

    public int getTargetPosition() {
        return getTargetIndex();
    }

    public void setTargetPosition(int a) {
        setTargetIndex(a);
    }

    public void setAllowDuplicateName(boolean a) {
        allowDuplicateName = a;
    }

    public void setMoved(boolean a) {
        moved = a;
    }

    public void setNested(boolean a) {
        nestedChange = a;
    }

    public void setForked(boolean a) {
        forked = a;
    }

    public void setRelinked(boolean a) {
        relinked = a;
    }

    public void setTypeChanged(boolean a) {
        typeChanged = a;
    }

    public void setInherited(boolean a) {
        inherited = a;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isMerged() {
        return merged;
    }

    public boolean isSecondSide() {
        return secondSide;
    }

    public char getSecondStatus() {
        return secondStatus;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public int getChildChangeCount() {
        return childChangeCount;
    }

    public boolean isOrderChanged() {
        return orderChanged;
    }

    public boolean isOrderKept() {
        return orderKept;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public boolean isRenamed() {
        return renamed;
    }

    public boolean isProtected() {
        return protectedElement;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setOtherDefinition(ModelDefinition a) {
        otherDefinition = a;
    }

    public void setTagDefinition(ModelDefinition a) {
        tagDefinition = a;
    }

    public ModelDefinition getBaseDefinition() {
        return baseDefinition;
    }

    public ModelDefinition getConflictModel() {
        return conflictModel;
    }

    public char getBaseChangeType() {
        return baseChangeType;
    }

    public void setBaseChangeType(char a) {
        baseChangeType = a;
    }

    public int getBaseRevision() {
        return baseRevision;
    }

    public void setBaseRevision(int a) {
        baseRevision = a;
    }

    public String getDefinitionAddress() {
        return definitionAddress;
    }

    public String getMetaModelAddress() {
        return metaModelAddress;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getInfo() {
        return info;
    }

    public ModelElement2 getFromElement() {
        return fromElement;
    }

    public void setFromElement(ModelElement2 a) {
        fromElement = a;
    }

    public ModelElement2 getToElement() {
        return toElement;
    }

    public void setToElement(ModelElement2 a) {
        toElement = a;
    }

    public ModelElement2 getMetaModelElement() {
        return metaModelElement;
    }

    public void setActorOwner(ModelElement2 a) {
        actorOwner = a;
    }

    public void setAliasOf(ModelElement2 a) {
        aliasOf = a;
    }

    public void setDescriptionDiagram(ModelElement2 a) {
        descriptionDiagram = a;
    }

    public void setBaseDescriptionDiagram(ModelElement2 a) {
        baseDescriptionDiagram = a;
    }

    public void setCombinedFragment(ModelElement2 a) {
        combinedFragment = a;
    }

    public void setContainerShape(ModelElement2 a) {
        containerShape = a;
    }

    public void setEndOwner(ModelElement2 a) {
        endOwner = a;
    }

    public void setLane(ModelElement2 a) {
        lane = a;
    }

    public void setModelElement(ModelElement2 a) {
        modelElement = a;
    }

    public void setRuleOwner(ModelElement2 a) {
        ruleOwner = a;
    }

    public void setTagOwner(ModelElement2 a) {
        tagOwner = a;
    }

    public void setTagDefinitionElement(ModelElement2 a) {
        tagDefinitionElement = a;
    }

    public void setUseCaseDescription(ModelElement2 a) {
        useCaseDescription = a;
    }

    public void setActivations(ModelProperty a) {
        activations = a;
    }

    public void setParentModelProperty(ModelProperty a) {
        parentModelProperty = a;
    }

    public void setMatchingDiagrams(ModelElement2[] a) {
        matchingDiagrams = a;
    }

    public void setOperands(ModelElement2[] a) {
        operands = a;
    }

    public List getOrCreateAliasList(boolean create) {
        if (aliasList == null && create) {
            aliasList = new ArrayList();
        }
        return aliasList;
    }

    public List getOrCreateBrainstormNotes(boolean create) {
        if (brainstormNotes == null && create) {
            brainstormNotes = new ArrayList();
        }
        return brainstormNotes;
    }

    public List getOrCreateBrainstormTags(boolean create) {
        if (brainstormTags == null && create) {
            brainstormTags = new ArrayList();
        }
        return brainstormTags;
    }

    public List getOrCreatePartitionCells(boolean create) {
        if (partitionCells == null && create) {
            partitionCells = new ArrayList();
        }
        return partitionCells;
    }

    public List getOrCreateRequirementList(boolean create) {
        if (requirementList == null && create) {
            requirementList = new ArrayList();
        }
        return requirementList;
    }

    public List getOrCreateRuleList(boolean create) {
        if (ruleList == null && create) {
            ruleList = new ArrayList();
        }
        return ruleList;
    }

    public List getOrCreateTaggedList(boolean create) {
        if (taggedList == null && create) {
            taggedList = new ArrayList();
        }
        return taggedList;
    }

    public List getAttachments(boolean create) {
        if (attachments == null && create) {
            attachments = new ArrayList();
        }
        return attachments;
    }

    public DiagramElementSet getOrCreateChildShapes(boolean create) {
        if (childShapes == null && create) {
            childShapes = new DiagramElementSet();
        }
        return childShapes;
    }

    public DiagramElementSet getOrCreateLaneMembers(boolean create) {
        if (laneMembers == null && create) {
            laneMembers = new DiagramElementSet();
        }
        return laneMembers;
    }

    public DiagramElementSet getOrCreateLanes(boolean create) {
        if (lanes == null && create) {
            lanes = new DiagramElementSet();
        }
        return lanes;
    }

    public DiagramElementSet getOrCreateOwnedMembers(boolean create) {
        if (ownedMembers == null && create) {
            ownedMembers = new DiagramElementSet();
        }
        return ownedMembers;
    }

    public DiagramElementSet getOrCreateRelationships(boolean create) {
        if (relationships == null && create) {
            relationships = new DiagramElementSet();
        }
        return relationships;
    }

    public DiagramElementSet getOrCreateShapeGroup(boolean create) {
        if (shapeGroup == null && create) {
            shapeGroup = new DiagramElementSet();
        }
        return shapeGroup;
    }

    public DiagramElementSet getMemberSet(boolean create) {
        if (memberSet == null && create) {
            memberSet = new DiagramElementSet();
        }
        return memberSet;
    }

    public DiagramElementSet getInnerElementSet(boolean create) {
        if (innerElements == null && create) {
            innerElements = new DiagramElementSet();
        }
        return innerElements;
    }

    public DiagramElementSet getConnectedElementSet(boolean create) {
        if (connectedElements == null && create) {
            connectedElements = new DiagramElementSet();
        }
        return connectedElements;
    }

    public void addBaseChildDiagram(ModelElement2 anElement) {
        if (baseChildDiagrams == null) {
            baseChildDiagrams = new ArrayList<>();
        }
        baseChildDiagrams.add(anElement);
    }

    public void addChildDiagram(ModelElement2 anElement) {
        if (childDiagrams == null) {
            childDiagrams = new ArrayList<>();
        }
        childDiagrams.add(anElement);
    }

    public void addBothCreatePeer(ModelElement2 anElement) {
        if (bothCreatePeers == null) {
            bothCreatePeers = new ArrayList<>();
        }
        bothCreatePeers.add(anElement);
    }

    public void addContainedShape(ModelElement2 anElement) {
        if (containedShapes == null) {
            containedShapes = new ArrayList<>();
        }
        containedShapes.add(anElement);
    }

    public void addDeletedCounterpart(ModelElement2 anElement) {
        if (deletedCounterparts == null) {
            deletedCounterparts = new ArrayList<>();
        }
        deletedCounterparts.add(anElement);
    }

    public void addForeignKey(ModelElement2 anElement) {
        if (foreignKeys == null) {
            foreignKeys = new ArrayList<>();
        }
        foreignKeys.add(anElement);
    }

    public void addRepresentation(ModelElement2 anElement) {
        if (representations == null) {
            representations = new ArrayList<>();
        }
        representations.add(anElement);
    }

    public void addTagValueOwner(ModelElement2 anElement) {
        if (tagValueOwners == null) {
            tagValueOwners = new ArrayList<>();
        }
        tagValueOwners.add(anElement);
    }

    public void addTypedView(ModelElement2 anElement) {
        if (typedViews == null) {
            typedViews = new ArrayList<>();
        }
        typedViews.add(anElement);
    }

    public void addViewElement(ModelElement2 anElement) {
        if (viewElements == null) {
            viewElements = new ArrayList<>();
        }
        viewElements.add(anElement);
    }

    /**
     * getElementType and getElementKind return kind, getMode, getChangeType and getStatus return
     * status, and getPath and getAddress return the id.
     */
    public char getElementType() {
        return getKind();
    }

    public char getElementKind() {
        return getKind();
    }

    public char getMode() {
        return getGroup();
    }

    public char getChangeType() {
        return getGroup();
    }

    public char getStatus() {
        return getGroup();
    }

    public void setMode(char aStatus) {
        setStatus(aStatus);
    }

    public void setChangeType(char aStatus) {
        setStatus(aStatus);
    }

    public String getPath() {
        return getId();
    }

    public String getAddress() {
        return getId();
    }

    public void setPath(String anId) {
        setElementId(anId);
    }

    /**
     * The name, not the id, is what the findNodeById lookups, the _parent check and the brainstorm
     * tag relinking compare.
     */
    public void setName(String aName) {
        name = aName;
    }

    public ModelDefinition getDefinition() {
        return getModel();
    }

    public int getVersion() {
        return getRevision();
    }

    public void setVersion(int aRevision) {
        setRevision(aRevision);
    }

    /** The revision the element was loaded with. */
    public int getLoadedVersion() {
        return getOriginalIndex();
    }

    public PropertyList getProperties() {
        return getPropertyList();
    }

    public String getType() {
        return getTypeNameOrDefault();
    }

    public String getTypeName() {
        return getTypeNameOrDefault();
    }

    public String getModelType() {
        return getTypeNameOrDefault();
    }

    public DiagramElementSet getChildrenList() {
        return getChildren();
    }

    /**
     * True when a base revision above 0 or a base change type other than 'N' was set. Example:
     * revision 0 with type 'N' gives false; revision 3 gives true.
     */
    public boolean hasBase() {
        return baseRevision > 0 || baseChangeType != 'N';
    }

    /** The relationship checker's child of an owner: its sub-element (see addSubElement). */
    public void addChild(ModelElement2 anElement) {
        addSubElement(anElement);
    }

    /**
     * Looks only in the sub-element set that addChild fills, not in children.
     */
    public boolean hasChild(ModelElement2 anElement) {
        return subElements != null && subElements.containsNode(anElement);
    }

    public void setOwnerElement(ModelElement2 anElement) {
        setOwner(anElement);
    }

    public void setParentShape(ModelElement2 anElement) {
        setParentElement(anElement);
    }

    public void addContainedElement(ModelElement2 anElement) {
        addContained(anElement);
    }

    public void addRelated(ModelElement2 anElement) {
        addRelatedElement(anElement);
    }

    public void addDependency(ModelElement2 anElement) {
        addDependent(anElement);
    }

    public boolean hasChanges(boolean fullCheck) {
        return checkModified(fullCheck);
    }

    public boolean isModified(boolean fullCheck) {
        return checkModified(fullCheck);
    }

    public boolean hasPendingContent() {
        return isNewOrUnsaved();
    }

    public boolean hasBinaryContent() {
        return hasContent();
    }

    public static boolean isSame(String str1, String str2) {
        return equalsNullable(str1, str2);
    }

    public static boolean namesMatch(String str1, String str2) {
        return equalsNullable(str1, str2);
    }

    public void addDefinitionReference(ModelProperty source) {
        if (definitionReferences == null) {
            definitionReferences = new ArrayList<>();
        }
        definitionReferences.add(source);
    }

    public void addAddressReference(ModelProperty source) {
        if (addressReferences == null) {
            addressReferences = new ArrayList<>();
        }
        addressReferences.add(source);
    }

    private ModelElement2 definitionElement;

    public void setDefinitionElement(ModelElement2 anElement) {
        definitionElement = anElement;
    }

    private String serverPreviousPath;

    /**
     * Server path, mode and definition are stored in pendingValue, pendingAction and newModel, the
     * fields autoFix reconciles.
     */
    public void setServerPath(String aPath) {
        setPendingValue(aPath);
    }

    public void setServerPreviousPath(String aPath) {
        serverPreviousPath = aPath;
    }

    public void setServerMode(char aMode) {
        setPendingAction(aMode);
    }

    public void setServerDefinition(ModelDefinition aDefinition) {
        setNewModel(aDefinition);
    }

    /** The element's properties followed by its extra properties, in one list. */
    public PropertyList getAllProperties() {
        // Builds a new list on each call; both source lists are created on the way when missing.
        PropertyList all = new PropertyList();
        ModelProperty[][] lists = { getPropertyList().getArray(), getExtraProperties().getArray() };
        for (ModelProperty[] list : lists) {
            int length = list == null ? 0 : list.length;
            for (int i = 0; i < length; i++) {
                all.add(list[i]);
            }
        }
        return all;
    }

    /** The name of the element this one refers to as its owner, or null when there is none. */
    public String getOwnerRefName() {
        return getOwnerRef() == null ? null : getOwnerRef().getName();
    }
}
