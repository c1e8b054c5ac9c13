/*
 * Holds one property change for the check-in comparison: its kind, name, index, current, default
 * and old values, plus links to its owning element, parent property, nested sub-properties and
 * related element changes. The comparer fills these fields through setters, and needsUpdate then
 * decides whether the property must be recorded. That decision combines isModified's status and
 * value checks with special rules for string counterparts, extension points, process types, table
 * columns, paired duration-constraint connectors and referenced connectors. Static helpers compare
 * values recursively, classify values as definitions, references or property arrays, and turn
 * internal names into display labels. The alternate-named methods near the end forward to the core
 * accessors, so both names read and write the same fields.
 */
package app.checkin;

import app.model.merge.ProjectDocument;
import app.model.ModelDefinition;
import app.model.ModelReference;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * An index of -1 marks the property as unindexed; isUnindexed and isNew both test it, and most
 * change checks branch on that state.
 */
public class ModelProperty {
    public static final char KIND_UNKNOWN = 'U';

    /**
     * The initial value of marker and baseChangeType; isModified, isExtensionPoint and the other
     * kind checks treat it as "no kind set".
     */
    public static final char KIND_NONE = 'N';

    /**
     * The properties of an Extension element that isExtensionPoint examines; it looks them up in
     * this order and stops at the first that qualifies.
     */
    private static final String[] EXTENSION_POINT_NAMES = {
        "subSteps", "name", "testingProcedures"
    };

    /**
     * Names treated as alternatives of one another: matchesOtherProperty flags one of them when
     * another name from this list on the same element has the opposite unindexed state.
     */
    public static final String[] PROCESS_TYPES = {
        "bpel", "xpdl", "jpdl", "simulacian"
    };

    /**
     * Fixed display labels keyed by property name; toDisplayLabel returns the mapped text as is
     * and skips its generic name conversion for these keys.
     */
    private static final Map LABELS;
    /**
     * Exact property names of the show-id options, filled once in the static block and queried
     * only through isIdOption in this class.
     */
    static final Collection ID_OPTION_NAMES;

    /**
     * The change kind of this side; isModified compares it with KIND_NONE and with marker, and
     * getChangeType and getMode return it.
     */
    private char kind;
    private final String name;
    /**
     * A value of -1 means unindexed; getVersion and setVersion read and write this same int.
     */
    private int index;
    /**
     * Stored as the model property type; getElement casts it to DefinitionProperty when read.
     */
    private final app.model.ModelProperty element;
    private Object value;
    private Object defaultValue;
    /**
     * For an unindexed property, isModified applies the owner connector check only when this is
     * above zero; getServerVersion returns it.
     */
    private int count;
    /**
     * The other side's mode (getServerMode); when both it and kind are set, isModified compares
     * the two to pick its value comparison.
     */
    private char marker = KIND_NONE;
    /**
     * The other side's value, also returned as the base value; isModified, hasValueChanged and the
     * collection methods compare it with value.
     */
    private Object oldValue;
    private boolean valueInherited;
    private boolean defaultFlag;
    private boolean oldFlag;
    private boolean enabled = false;
    private boolean readOnly = false;
    /**
     * Created on first use by addConnector or getConnectorContainer, each of which also registers
     * this property as the set's diagram.
     */
    private DiagramElementSet connectorContainer;
    /**
     * Null until addSubProperty or getSubPropertyList creates it; getSubProperties and
     * getChangedChildren return null while it is absent.
     */
    private PropertyList subProperties;
    private String prefix;
    private ModelElement2 connector;
    private ModelProperty parent;
    private ModelElement2 sourceConnector;
    private ModelElement2 ownerConnector;
    /**
     * Element id to element, filled by putConnectorByName and resolved by getConnectorByName.
     */
    private Map connectorsByName;
    private boolean flag = false;
    private PropertyList childList;
    /**
     * When true, qualifiedName adds a "$" and extensionIndex after the name, which then flows into
     * every sub-property's prefix.
     */
    private boolean extended;
    private int extensionIndex;
    private ModelElement2 containedElements;
    private ModelElement2 elementRef;
    private boolean dirty;
    private ProjectDocument renderer;
    private List listValues;
    /**
     * Candidate elements that referencesConnectorType matches against the target ids of a
     * ModelReference[] value.
     */
    private ArrayList connectorList;

    static {
        // Filled once when the class loads; each key maps to the exact label toDisplayLabel
        // returns for it.
        LABELS = new HashMap();
        LABELS.put("kSwCsMbSt", "Show class member stereotype"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("lShCmMl", "Show class member multiplicity"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("mShDrAt", "Show derived attributes"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("kShDrOp", "Show derived operations"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("mSwTpPts", "Show template parameters"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("lshRfAts", "Show referenced attributes"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("wpMbs", "Wrap members"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("tHdAts", "Hidden attributes"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("uHdOps", "Hidden operations"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("_captionUIModel", "Caption"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("_elementFont", "Font"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("_lineModel", "Line"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("pmAuthor", "Author (Project Management)"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("pmCreateDateTime", "Create Date Time (Project Management)"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("pmDifficulty", "Difficulty (Project Management)"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("pmDiscipline", "Discipline (Project Management)"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("pmIteration", "Iteration (Project Management)"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("pmLastModified", "Last Modified (Project Management)"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("pmPhase", "Phase (Project Management)"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("pmPriority", "Priority (Project Management)"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("pmStatus", "Status (Project Management)"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("pmVersion", "Version (Project Management)"); //$NON-NLS-1$ //$NON-NLS-2$
        LABELS.put("0RwHt", "Row Height"); //$NON-NLS-1$ //$NON-NLS-2$

        // Membership is exact, so a name that differs only in case or in its leading underscore is
        // not an id option.
        ID_OPTION_NAMES = new HashSet();
        ID_OPTION_NAMES.add("showIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showCallActivityIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showCallChoreographyActivityIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showChoreographySubProcessIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showChoreographyTaskIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showDataObjectIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showEndEventIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showEndEventIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showGatewayIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showGroupIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showIntermediateEventIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showLaneIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showPoolIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showStartEventIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showSubProcessIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showTaskIdOption2"); //$NON-NLS-1$
        ID_OPTION_NAMES.add("_showTextAnnotationIdOption2"); //$NON-NLS-1$
    }

    public static boolean isIdOption(String name) {
        return ID_OPTION_NAMES.contains(name);
    }

    /**
     * Only kind, name, index and element are set here; every other field keeps its declared
     * default, such as marker and baseChangeType at KIND_NONE, duplicateIndex at -1, and enabled
     * and readOnly false.
     */
    public ModelProperty(char _kind, String _name, int _index, app.model.ModelProperty _element) {
        kind = _kind;
        name = _name;
        index = _index;
        element = _element;
    }

    public void setPrefix(String _prefix) {
        prefix = _prefix;
    }

    /**
     * Builds "prefix:name", or "prefix:name$extensionIndex" when extended; for example prefix "a",
     * name "b", extended with index 2 gives "a:b$2". A prefix never set appears as the text "null"
     * by Java string concatenation.
     */
    public String qualifiedName() {
        if (extended) {
            return prefix + ":" + getName() + "$" + extensionIndex;  //$NON-NLS-1$  //$NON-NLS-2$
        }

        return prefix + ":" + getName(); //$NON-NLS-1$
    }

    public void setConnector(ModelElement2 _connector) {
        connector = _connector;
    }

    public ModelElement2 getConnector() {
        return connector;
    }

    public void setParent(ModelProperty _parent) {
        parent = _parent;
    }

    public ModelProperty getParent() {
        return parent;
    }

    public void setKind(char _kind) {
        kind = _kind;
    }

    public char getKind() {
        return kind;    
    }

    public String getName() {
        return name;
    }

    public void setIndex(int _index) {
        index = _index;
    }

    public int getIndex() {
        return index;
    }

    /** The definition's property this change is of; the properties of definitions are definition properties. */
    public app.model.tree.DefinitionProperty getElement() {
        // Throws ClassCastException if the stored element is not a DefinitionProperty.
        return (app.model.tree.DefinitionProperty) element;
    }

    public void setValue(Object _value, boolean _valueInherited) {
        value = _value;
        valueInherited = _valueInherited;
    }

    public Object getValue() {
        return value;
    }

    public boolean isValueInherited() {
        return valueInherited;
    }

    public void setEnabled(boolean _enabled) {
        enabled = _enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setReadOnly(boolean _readOnly) {
        readOnly = _readOnly;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Creates the set on the first add and ties it back to this property before the element goes
     * in.
     */
    public void addConnector(ModelElement2 con) {
        if (connectorContainer == null) {
            connectorContainer = new DiagramElementSet();
            connectorContainer.setDiagram(this);
        }

        connectorContainer.addElement(con);
    }

    /**
     * Returns null rather than an empty array when no set exists; callers in this class test for
     * null before looping.
     */
    public ModelElement2[] getConnectors() {
        if (connectorContainer != null) {
            return connectorContainer.getNodes();
        }

        return null;
    }

    public int getConnectorCount() {
        return connectorContainer == null ? 0 : connectorContainer.getNodeCount();
    }

    /**
     * A null container is stored as is; a later getConnectorContainer call replaces it with a new
     * empty set.
     */
    public void setConnectorContainer(DiagramElementSet _connectorContainer) {
        connectorContainer = _connectorContainer;

        if (connectorContainer != null) {
            connectorContainer.setDiagram(this);
        }
    }

    public DiagramElementSet getConnectorContainer() {
        if (connectorContainer == null) {
            connectorContainer = new DiagramElementSet();
            connectorContainer.setDiagram(this);
        }

        return connectorContainer;
    }

    /**
     * The child's prefix is copied from qualifiedName at the moment of adding, so changing this
     * property's prefix or extension state afterwards does not update children already added.
     */
    public void addSubProperty(ModelProperty sub) {
        if (subProperties == null) {
            subProperties = new PropertyList();
        }

        subProperties.add(sub);
        sub.setPrefix(qualifiedName());
        sub.setParent(this);
    }

    /**
     * Null when no list exists yet, unlike getSubPropertyList, which creates one.
     */
    public ModelProperty[] getSubProperties() {
        return subProperties == null ? null : subProperties.getArray();
    }

    public void setSubProperties(PropertyList _subProperties) {
        subProperties = _subProperties;
    }

    /** The nested changed properties, as the project copier walks them. */
    public PropertyList getPropertyList() {
        return getSubPropertyList();
    }

    /**
     * Creates the list on first call, so from then on getChangedChildren and getSubProperties no
     * longer return null for the list itself.
     */
    public PropertyList getSubPropertyList() {
        if (subProperties == null) {
            subProperties = new PropertyList();
        }

        return subProperties;
    }

    /**
     * Returns the first sub-property with that exact name, or null when none exists or no list was
     * created.
     */
    public ModelProperty findSubProperty(String name) {
        if (subProperties != null) {
            return subProperties.findByName(name);
        }

        return null;
    }

    public void setDefaultValue(Object _defaultValue, boolean _defaultFlag) {
        defaultValue = _defaultValue;
        defaultFlag = _defaultFlag;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public void setCount(int _count) {
        count = _count;
    }

    public int getCount() {
        return count;
    }

    public void setMarker(char _marker) {
        marker = _marker;    
    }

    public char getMarker() {
        return marker;    
    }

    public void setOldValue(Object _oldValue, boolean _oldFlag) {
        oldValue = _oldValue;
        oldFlag = _oldFlag;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public boolean isOldFlag() {
        return oldFlag;
    }

    public boolean isUnindexed() {
        return index == -1;
    }

    /**
     * Checks in order: a source connector with status 'D' on its active side; a second-side owner
     * connector with status 'D'; a ContainedDiagramElements property under a grouped element; and
     * finally, for unindexed properties with both kind and marker set, a comparison of value, old
     * value and default.
     */
    public boolean isModified() {
        if (getSourceConnector() != null) {
            // isSecondSide chooses which status to read: getSecondStatus for a second-side
            // connector, getStatus otherwise.
            if (getSourceConnector().isSecondSide()) {
                if (getSourceConnector().getSecondStatus() == 'D') {
                    return true;
                }
            } else {
                if (getSourceConnector().getStatus() == 'D') {
                    return true;
                }
            }
        }

        if (getOwnerConnector() != null) {
            // Indexed properties always take this check; unindexed ones only when count is above
            // zero. Only a second-side owner counts, and its getStatus is read.
            if ((isUnindexed() && getCount() > 0)
                || !isUnindexed()) {
                if (getOwnerConnector().isSecondSide()) {
                    if (getOwnerConnector().getStatus() == 'D') {
                        return true;
                    }
                }
            }
        }

        if (isContainedDiagramElements()) {
            return true;
        }

        if (isUnindexed()) {
            if (getKind() != KIND_NONE && getMarker() != KIND_NONE) {
                // When kind and marker differ, the property counts as modified exactly when its
                // value differs from the default.
                if (getKind() != getMarker()) {
                    return !valuesEqual(getValue(), getDefaultValue());
                }

                // With matching kinds it is modified only when value, old value and default are
                // pairwise unequal; for example value 3, old 2, default 1 gives true, while value
                // 3 and old 3 gives false.
                if (valuesEqual(getValue(), getOldValue())) {
                    return false;
                }

                if (valuesEqual(getValue(), getDefaultValue())) {
                    return false;
                }

                if (valuesEqual(getOldValue(), getDefaultValue())) {
                    return false;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Arrays of app.model.ModelProperty are never updated here, even when other checks would say so; a changed
     * ModelDefinition content is checked before the rest.
     */
    public boolean needsUpdate() {
        // Element arrays return before hasChangedElement or any other check runs.
        if (isElementArray()) {
            return false;
        }

        if (hasChangedElement()) {
            return true;
        }

        // The checks run left to right and stop at the first true; hasStringPropertyChange calls
        // needsUpdate on the "_string" sibling, so the decision can recurse through that
        // counterpart.
        return isModified() || isDerived() || hasMismatchedChild() || hasStringPropertyChange()
               || isColumnsChanged() || isExtensionPoint() || isProcessType()
               || referencesConnectorType() || hasPairedProperty();
    }

    public boolean hasPairedProperty() {
        return findPairedProperty() != null;
    }

    /**
     * Applies only to an unindexed _fromConnector or _toConnector on an element of kind 'c' and
     * type InteractionDiagramDurationConstraintConnector; returns the opposite end's property when
     * it exists and is indexed, otherwise null.
     */
    public ModelProperty findPairedProperty() {
        if (isUnindexed()) {
            String name = getName();

            if (name.equals("_fromConnector") || name.equals("_toConnector")) {
                ModelElement2 pairConnector = getConnector();

                if (pairConnector != null && pairConnector.getElementKind() == 'c') {
                    if ("InteractionDiagramDurationConstraintConnector".equals(pairConnector.getTypeName())) {
                        String pairedName = name.equals("_fromConnector")
                                            ? "_toConnector" : "_fromConnector";
                        ModelProperty paired = pairConnector.getProperties().findByName(pairedName);

                        if (paired != null && !paired.isUnindexed()) {
                            return paired;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Only a ModelReference[] value with a non-empty connectorList can give true; any other value
     * type gives false.
     */
    public boolean referencesConnectorType() {
        boolean unindexed = isUnindexed();

        if (connectorList != null && !connectorList.isEmpty()) {
            Object current = getValue();

            if (current instanceof ModelReference[]) {
                ModelReference[] refs = (ModelReference[])current;

                for (ModelReference ref : refs) {
                    String refName = ref.getTargetId();
                    int size = connectorList.size();

                    for (int i = 0; i < size; i++) {
                        ModelElement2 candidate = (ModelElement2)connectorList.get(i);

                        if (candidate.getId().equals(refName)) {
                            // The candidate must lie on the side opposite this property's state:
                            // an unindexed property matches first-side elements, an indexed one
                            // second-side elements, and the match must have status 'D'.
                            if (unindexed != candidate.isSecondSide()) {
                                if (candidate.getStatus() == 'D') {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    public boolean isProcessType() {
        return matchesOtherProperty(PROCESS_TYPES);
    }

    /**
     * True when this property's name is in names and another name from the list exists on the same
     * owning element with the opposite unindexed state; for example an unindexed "bpel" next to an
     * indexed "xpdl" gives true. A name outside the list or no owning element gives false.
     */
    private boolean matchesOtherProperty(String[] names) {
        String name = getName();

        if (containsString(name, names)) {
            ModelElement2 owner = getConnector();

            if (owner != null) {
                PropertyList props = owner.getProperties();
                boolean unindexed = isUnindexed();

                for (String otherName : names) {
                    if (!otherName.equals(name)) {
                        ModelProperty other = props.findByName(otherName);

                        if (other != null) {
                            if (other.isUnindexed() != unindexed) {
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
     * Only tests the name against PROCESS_TYPES, without looking at the other properties of the
     * element.
     */
    public boolean isKnownProcessType() {
        return containsString(getName(), PROCESS_TYPES);
    }

    private boolean containsString(String s, String[] names) {
        for (String s1 : names) {
            if (s1.equals(s)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only an unindexed property with a non-null value on an element of type Extension can
     * qualify.
     */
    public boolean isExtensionPoint() {
        if (isUnindexed()) {
            if (getValue() != null) {
                if (getConnector() != null) {
                    if ("Extension".equals(getConnector().getTypeName())) { //$NON-NLS-1$
                        // For extensionPoint itself: true when one of subSteps, name or
                        // testingProcedures is indexed and has a value, and, except for subSteps,
                        // a kind other than KIND_NONE.
                        if ("extensionPoint".equals(getName())) {
                            PropertyList props = getConnector().getProperties();
                            boolean found = false;

                            for (String s : EXTENSION_POINT_NAMES) {
                                ModelProperty prop = props.findByName(s);

                                if (prop != null && !prop.isUnindexed()) {
                                    if (prop.getKind() != KIND_NONE || "subSteps".equals(s)) {
                                        if (prop.getValue() != null) {
                                            found = true;

                                            break;
                                        }
                                    }
                                }
                            }

                            return found ? true : false;
                        } else if (isExtensionName()) {
                            ModelProperty prop = getConnector().getProperties().findByName("extensionPoint");

                            if (prop != null && !prop.isUnindexed()) {
                                if (prop.getKind() != KIND_NONE && prop.getValue() != null) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    public boolean isExtensionName() {
        boolean found = false;
        String[] names = EXTENSION_POINT_NAMES;
        String name = getName();

        for (String s : names) {
            if (s.equals(name)) {
                found = true;

                break;
            }
        }

        return found;
    }

    /**
     * Runs the full needsUpdate check, but only for a property named _shapeGroup.
     */
    public boolean isShapeGroup() {
        return getName().equals("_shapeGroup") && needsUpdate();
    }

    /**
     * Applies only to "columns" on a UITable element: true when the column id order differs from
     * the old one, or when a column with status 'A' sits beside another column whose rows hold a
     * cell with status 'A' or 'D'.
     */
    public boolean isColumnsChanged() {
        if ("columns".equals(getName())) {
            if (connector != null && "UITable".equals(connector.getTypeName())) {
                if (hasValueChanged()) {
                    return true;
                }

                ModelElement2 table = connector;
                ModelElement2[] columns = getConnectors();

                if (columns != null) {
                    for (ModelElement2 column : columns) {
                        if ("UITableColumn".equals(column.getTypeName())) {
                            // flagA covers a second-side column with getStatus 'A'; flagB reads
                            // the status of the column's active side and, on the second side, also
                            // requires a second count above zero.
                            boolean flagA = column.isSecondSide() && column.getStatus() == 'A';
                            boolean flagB = (column.isSecondSide() && column.getSecondCount() > 0
                                            && column.getSecondStatus() == 'A')
                                            || (!column.isSecondSide()
                                            && column.getStatus() == 'A');

                            if (flagA || flagB) {
                                // Looked up again by name on the table, which returns the first
                                // "columns" property in its list.
                                ModelProperty columnsProp = table.getProperties().findByName("columns");

                                if (columnsProp != null) {
                                    ModelElement2[] columnItems = columnsProp.getConnectors();

                                    if (columnItems != null) {
                                        for (ModelElement2 otherColumn : columnItems) {
                                            if ("UITableColumn".equals(otherColumn.getTypeName())
                                                    && otherColumn != column) {
                                                ModelProperty rowsProp =
                                                    otherColumn.getProperties().findByName("rows");

                                                if (rowsProp != null) {
                                                    ModelElement2[] cells = rowsProp.getConnectors();

                                                    if (cells != null) {
                                                        for (ModelElement2 cell : cells) {
                                                            // Under flagA, each cell is read on its own active
                                                            // side, the second side only with a positive second
                                                            // count; otherwise only second-side cells are
                                                            // checked, through getStatus.
                                                            if (flagA) {
                                                                if (!cell.isSecondSide()) {
                                                                    if (cell.getStatus() == 'A'
                                                                            || cell.getStatus()
                                                                            == 'D') {
                                                                        return true;
                                                                    }
                                                                } else {
                                                                    if (cell.getSecondCount() > 0) {
                                                                        if (cell.getSecondStatus() == 'A'
                                                                                || cell.getSecondStatus()
                                                                                == 'D') {
                                                                            return true;
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                if (cell.isSecondSide()) {
                                                                    if (cell.getStatus() == 'A'
                                                                            || cell.getStatus()
                                                                            == 'D') {
                                                                        return true;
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
                        }
                    }
                }
            }
        }

        return false;
    }

    private boolean hasValueChanged() {
        // Only compares when both values are ModelDefinition arrays; any other pairing reports no
        // change.
        if (value instanceof ModelDefinition[] && oldValue instanceof ModelDefinition[]) {
            return !sameBounds((ModelDefinition[])value, (ModelDefinition[])oldValue);
        }

        return false;
    }

    /**
     * Compares ids position by position, so the same ids in another order differ; for example [a,
     * b] against [b, a] gives false. A null array or a length mismatch also gives false, even when
     * both are null.
     */
    public boolean sameBounds(ModelDefinition[] bounds, ModelDefinition[] otherBounds) {
        if (bounds == null || otherBounds == null || bounds.length != otherBounds.length) {
            return false;
        }

        int length = bounds.length;

        for (int i = 0; i < length; i++) {
            if (!bounds[i].getId().equals(otherBounds[i].getId())) {
                return false;
            }
        }

        return true;
    }

    /**
     * True only when value and old value are both ModelDefinition and their contents differ by
     * equals.
     */
    public boolean hasChangedElement() {
        try {
            if (!(value instanceof ModelDefinition) || !(oldValue instanceof ModelDefinition)) {
                return false;
            }

            ModelDefinition newDef = (ModelDefinition)value;
            ModelDefinition oldDef = (ModelDefinition)oldValue;

            if (newDef.getContent().equals(oldDef.getContent())) {
                return false;
            }

            return true;
        } catch (Exception exception) {
            Logger.log(exception);
        }

        return false;
    }

    /**
     * True for a ModelProperty[] or for an Object[] whose items are all ModelProperty; an empty
     * Object[] also passes, because the loop finds no other item.
     */
    private boolean isElementArray() {
        if (value == null) {
            return false;
        }

        if (value instanceof app.model.ModelProperty[]) {
            return true;
        }

        if (value instanceof Object[]) {
            Object[] values = (Object[])value;

            for (Object item : values) {
                if (!(item instanceof app.model.ModelProperty)) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * True only for ContainedDiagramElements whose owning element reports a group parent;
     * isModified then counts it as modified without looking at values.
     */
    public boolean isContainedDiagramElements() {
        return "ContainedDiagramElements".equals(getName())
               && getConnector() != null
               && getConnector().hasGroupParent();
    }

    /**
     * Always false here, so it adds nothing to needsUpdate.
     */
    public boolean isDerived() {
        return false;
    }

    public static boolean isGeneralReference(Object value) {
        return value instanceof ModelDefinition || value instanceof ModelDefinition[];
    }

    public static boolean isAnyReference(Object value, Object other) {
        return isGeneralReference(value) || isGeneralReference(other);
    }

    public static boolean isAnyName(Object value) {
        return value instanceof ModelReference || value instanceof ModelReference[];
    }

    public static boolean hasAnyName(Object value, Object other) {
        return isAnyName(value) || isAnyName(other);
    }

    public static boolean hasAnyElement(Object value, Object other) {
        return isPropertyArray(value) || isPropertyArray(other);
    }

    /**
     * Decides from the first item only, so an empty array gives false, unlike isElementArray.
     */
    public static boolean isPropertyArray(Object value) {
        if (value instanceof Object[]) {
            Object[] items = (Object[])value;

            if (items.length > 0) {
                if (items[0] instanceof app.model.ModelProperty) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Later items are copied unchecked, so a non-app.model.ModelProperty item after a app.model.ModelProperty first item makes
     * arraycopy throw ArrayStoreException.
     */
    public static app.model.ModelProperty[] toPropertyArray(Object value) {
        if (isPropertyArray(value)) {
            Object[] items = (Object[])value;
            int length = items == null ? 0 : items.length;
            app.model.ModelProperty[] props = new app.model.ModelProperty[length];

            System.arraycopy(items, 0, props, 0, length);

            return props;
        }

        return null;
    }

    /**
     * Compares arrays item by item and recursively, app.model.ModelProperty by its value, ModelReference by key,
     * ModelDefinition by id and value; two nulls are equal, a single null is not. An array against
     * a non-array is unequal.
     */
    public static boolean valuesEqual(Object value, Object other) {
        if (value != null && other != null) {
            if (value.getClass().isArray()) {
                if (other.getClass().isArray()) {
                    // Both sides are cast to Object[], so a primitive array such as int[] throws
                    // ClassCastException here.
                    Object[] items = (Object[])value;
                    Object[] otherItems = (Object[])other;
                    int length = items.length;

                    if (length == otherItems.length) {
                        for (int i = 0; i < length; i++) {
                            if (!valuesEqual(items[i], otherItems[i])) {
                                return false;
                            }
                        }

                        return true;
                    }
                }

                return false;
            }

            // Unwraps model properties and compares their values recursively, so nested arrays of
            // properties are compared item by item.
            if (value instanceof app.model.ModelProperty && other instanceof app.model.ModelProperty) {
                return valuesEqual(((app.model.ModelProperty)value).getValue(),
                        ((app.model.ModelProperty)other).getValue());
            }

            if (value instanceof ModelReference && other instanceof ModelReference) {
                return ((ModelReference)value).getKey()
                    .equals(((ModelReference)other).getKey());
            }

            if (value instanceof ModelDefinition && other instanceof ModelDefinition) {
                ModelDefinition def1 = (ModelDefinition)value;
                ModelDefinition def2 = (ModelDefinition)other;

                if (ModelElement2.equalsNullable(def1.getId(), def2.getId())
                        && ModelElement2.equalsNullable(def1.getValue(), def2.getValue())) {
                    return true;
                }

                return false;
            }

            // Any other pair, including mixed types such as a ModelReference against a String,
            // falls back to value.equals(other).
            return value == null && other == null
                   || value != null && value.equals(other);
        } else {
            if (value == null && other == null) {
                return true;
            }

            return false;
        }
    }

    /**
     * Keys in LABELS map straight to their label. Other names lose a leading underscore, turn a
     * trailing "_string" into " (text)", get their first letter capitalized and a space before
     * each capital that starts a word; for example "_lineWidth" gives "Line width", "showURLText"
     * gives "Show URL text", and "desc_string" gives "Desc (text)".
     */
    public static String toDisplayLabel(String s) {
        if (s != null) {
            if (LABELS.containsKey(s)) {
                s = (String)LABELS.get(s);
            } else {
                if (s.startsWith("_")) { //$NON-NLS-1$
                    s = s.substring(1);
                }

                if (s.endsWith("_string")) { //$NON-NLS-1$
                    s = s.substring(0, s.length()
                               - "_string".length()) + " (text)"; //$NON-NLS-1$ //$NON-NLS-2$
                }

                // A name that is empty after stripping, such as "_", is returned as the empty
                // string.
                if (!"".equals(s)) { //$NON-NLS-1$
                    StringBuffer buffer = new StringBuffer();
                    char[] cs = s.toCharArray();

                    buffer.append(Character.toUpperCase(s.charAt(0)));

                    int length = cs.length;

                    for (int i = 1; i < length; i++) {
                        char c = cs[i];

                        if (Character.isUpperCase(c)) {
                            // true at the end of the text or inside a run of capitals
                            boolean nextUpper = i + 1 == length
                                                || Character.isUpperCase(cs[i + 1]);

                            if (!Character.isUpperCase(cs[i - 1]) || !nextUpper) {
                                buffer.append(' ');
                            }

                            if (nextUpper) {
                                buffer.append(c);
                            } else {
                                buffer.append(Character.toLowerCase(c));
                            }
                        } else {
                            buffer.append(c);
                        }
                    }

                    s = buffer.toString();
                }
            }

            return s;
        }

        return null;
    }

    /**
     * Exact names only; a null name throws NullPointerException.
     */
    public static boolean isSpecialProperty(String s) {
        if (s.equals("lastModified") || s.equals("zOrder")
                || s.equals("_modelViews") || s.equals("_modelEditable")
                || s.equals("pmCreateDateTime")) {
            return true;
        }

        return false;
    }

    /**
     * A non-array value throws ClassCastException at the Object[] cast; an empty array of any type
     * becomes a new empty ModelDefinition[], while a non-empty one must already be a
     * ModelDefinition[].
     */
    public static ModelDefinition[] toBoundsArray(Object value) {
        if (value == null) {
            return null;
        }

        if (((Object[])value).length == 0) {
            return new ModelDefinition[0];
        }

        return (ModelDefinition[])value;
    }

    public Collection getCollectionValues() {
        return collectElements(true);
    }

    /**
     * Collects the current ModelReference items, then, when modified is true, adds old items not
     * already present by equals and returns null if none was added; for example current [r1] with
     * old [r1] gives null, with old [r2] gives [r1, r2]. Arrays are recognized by their first
     * item.
     */
    public Collection collectElements(boolean modified) {
        Collection collection = new ArrayList();
        Object current = getValue();

        if (current instanceof Object[]) {
            Object[] items = (Object[])current;
            int length = items.length;

            if (length > 0) {
                if (items[0] instanceof ModelReference) {
                    for (int i = 0; i < length; i++) {
                        collection.add(items[i]);
                    }
                }
            }
        }

        if (modified) {
            boolean found = false;
            Object oldItems = getOldValue();

            if (oldItems instanceof Object[]) {
                Object[] items = (Object[])oldItems;
                int length = items.length;

                if (length > 0) {
                    if (items[0] instanceof ModelReference) {
                        for (int i = 0; i < length; i++) {
                            if (!collection.contains(items[i])) {
                                collection.add(items[i]);
                                found = true;
                            }
                        }
                    }
                }
            }

            if (!found) {
                return null;
            }
        }

        return collection;
    }

    /**
     * Works like collectElements(true) for ModelDefinition arrays: returns null whenever the old
     * value adds no item missing from the current one.
     */
    public Collection getBoundsCollection() {
        Collection collection = new ArrayList();
        Object current = getValue();

        if (current instanceof Object[]) {
            Object[] items = (Object[])current;
            int length = items.length;

            if (length > 0) {
                if (items[0] instanceof ModelDefinition) {
                    for (int i = 0; i < length; i++) {
                        collection.add(items[i]);
                    }
                }
            }
        }

        boolean found = false;
        Object oldItems = getOldValue();

        if (oldItems instanceof Object[]) {
            Object[] items = (Object[])oldItems;
            int length = items.length;

            if (length > 0) {
                if (items[0] instanceof ModelDefinition) {
                    for (int i = 0; i < length; i++) {
                        if (!collection.contains(items[i])) {
                            collection.add(items[i]);
                            found = true;
                        }
                    }
                }
            }
        }

        if (!found) {
            return null;
        }

        return collection;
    }

    public void setSourceConnector(ModelElement2 _sourceConnector) {
        sourceConnector = _sourceConnector;    
    }

    public ModelElement2 getSourceConnector() {
        return sourceConnector;
    }

    /**
     * Keyed by element id, so a second element with the same id replaces the first.
     */
    public void putConnectorByName(ModelElement2 connector) {
        if (connectorsByName == null) {
            connectorsByName = new HashMap();
        }

        connectorsByName.put(connector.getId(), connector);
    }

    /**
     * Resolves only a single ModelReference value, by its target id; arrays and other values give
     * null.
     */
    public ModelElement2 getConnectorByName() {
        if (connectorsByName != null) {
            if (getValue() instanceof ModelReference) {
                return (ModelElement2)connectorsByName.get(
                            ((ModelReference)getValue()).getTargetId());
            }
        }

        return null;
    }

    public void setFlag(boolean _flag) {
        flag = _flag;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * True as soon as one element in the set reports it is not finished; no set or no elements
     * gives false.
     */
    public boolean hasUnfinishedConnectors() {
        if (connectorContainer != null) {
            ModelElement2[] connectors = connectorContainer.getNodes();

            if (connectors != null) {
                for (ModelElement2 connector : connectors) {
                    if (!connector.isFinished()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * A null name throws NullPointerException.
     */
    public static boolean isStringKey(String s) {
        return s.endsWith("_string");
    }

    public static String toStringKey(String s) {
        return s + "_string";
    }

    /**
     * Strips the suffix, for example "desc_string" gives "desc"; a null or unsuffixed name gives
     * null.
     */
    public static String fromStringKey(String s) {
        String suffix = "_string";

        if (s != null && s.endsWith(suffix)) {
            return s.substring(0, s.length() - suffix.length());
        }

        return null;
    }

    /**
     * Looks for the sibling named name + "_string" among the owning element's properties or,
     * without an owner, among the parent's sub-properties, creating the parent's list if it has
     * none.
     */
    public ModelProperty findStringCounterpart() {
        PropertyList props = null;
        ModelElement2 owner = getConnector();

        if (owner != null) {
            props = owner.getProperties();
        } else {
            ModelProperty parentProp = getParent();

            if (parentProp != null) {
                props = parentProp.getSubPropertyList();
            }
        }

        if (props != null) {
            return props.findByName(toStringKey(getName()));
        }

        return null;
    }

    /**
     * Delegates to the counterpart's needsUpdate, so a change recorded on the "_string" sibling
     * marks this property too.
     */
    public boolean hasStringPropertyChange() {
        ModelProperty counterpart = findStringCounterpart();

        if (counterpart != null) {
            return counterpart.needsUpdate();
        }

        return false;
    }

    /**
     * A separate list from subProperties, created on first call; hasMismatchedChild therefore
     * creates it even when reading.
     */
    public PropertyList getChildList() {
        if (childList == null) {
            childList = new PropertyList();
        }

        return childList;
    }

    public void addChild(ModelProperty child) {
        getChildList().add(child);
    }

    /**
     * True when any child added through addChild differs from this property in unindexed state.
     */
    public boolean hasMismatchedChild() {
        ModelProperty[] children = getChildList().getArray();

        if (children != null) {
            boolean unindexed = isUnindexed();

            for (ModelProperty child : children) {
                if (child.isUnindexed() != unindexed) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isElementExtended() {
        return extended;
    }

    public void setElementExtended(boolean _extended) {
        extended = _extended;
    }

    public int getExtensionIndex() {
        return extensionIndex;
    }

    public void setExtensionIndex(int _extensionIndex) {
        extensionIndex = _extensionIndex;
    }

    /**
     * Also clears the flag on the given element's ContainedDiagramElements property when it
     * exists; null only clears the reference.
     */
    public void setContainedElements(ModelElement2 _containedElements) {
        containedElements = _containedElements;
        if (containedElements != null) {
            ModelProperty contained = containedElements.getProperties()
                .findByName("ContainedDiagramElements");

            if (contained != null) {
                contained.setFlag(false);
            }
        }
    }

    public ModelElement2 getContainedElements() {
        return containedElements;
    }

    public void setElementRef(ModelElement2 _elementRef) {
        elementRef = _elementRef;    
    }

    public ModelElement2 getElementRef() {
        return elementRef;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean _dirty) {
        dirty = _dirty;    
    }

    public void setRenderer(ProjectDocument _renderer) {
        renderer = _renderer;    
    }

    public ProjectDocument getRenderer() {
        return renderer;    
    }

    public ModelElement2 getOwnerConnector() {
        return ownerConnector;
    }

    public void setOwnerConnector(ModelElement2 _ownerConnector) {
        ownerConnector = _ownerConnector;    
    }

    /**
     * Creates the list only when create is true; otherwise returns the current list, possibly
     * null.
     */
    public List ensureListValues(boolean create) {
        if (create) {
            if (listValues == null) {
                listValues = new ArrayList();
            }
        }

        return listValues;
    }

    public List getListValues() {
        return listValues;
    }

    public void setListValues(List _listValues) {
        listValues = _listValues;    
    }

    public void addToConnectorList(ModelElement2 con) {
        if (connectorList == null) {
            connectorList = new ArrayList();
        }

        connectorList.add(con);
    }

    public boolean hasConnectorList() {
        return connectorList != null && !connectorList.isEmpty();
    }

    public ArrayList getConnectorList() {
        return connectorList;
    }

    // The names the check-in comparer, merger and relationship checker call.

    private String ownerId;
    private char baseChangeType = KIND_NONE;
    private boolean unchanged;
    private boolean duplicate;
    /**
     * -1 until setDuplicateIndex stores a position.
     */
    private int duplicateIndex = -1;
    private boolean duplicated;
    private boolean arrayValue;
    private boolean definitionValue;
    private boolean ignored;
    private boolean pinned;

    /**
     * The change type and mode are the same char as kind, so setting either one changes the other
     * and what isModified reads.
     */
    public char getChangeType() {
        return getKind();
    }

    public char getMode() {
        return getKind();
    }

    public void setChangeType(char _kind) {
        setKind(_kind);
    }

    public void setMode(char _kind) {
        setKind(_kind);
    }

    public String getKey() {
        return getName();
    }

    public String getQualifiedName() {
        return qualifiedName();
    }

    public ModelProperty getParentProperty() {
        return getParent();
    }

    public void setOwnerProperty(ModelProperty _parent) {
        setParent(_parent);
    }

    public DiagramElementSet getChildSet() {
        return getConnectorContainer();
    }

    public DiagramElementSet getElementChanges() {
        return getConnectorContainer();
    }

    public void setElementChanges(DiagramElementSet changes) {
        setConnectorContainer(changes);
    }

    public ModelElement2[] getElements() {
        return getConnectors();
    }

    public ModelElement2[] getElementChangeArray() {
        return getConnectors();
    }

    public int getElementChangeCount() {
        return getConnectorCount();
    }

    public void addElement(ModelElement2 con) {
        addConnector(con);
    }

    /** True when none of the element changes under this property is changed. */
    public boolean hasOnlyUnchanged() {
        // With no element changes the loop does not run and the result is true.
        ModelElement2[] changes = getConnectors();
        int length = changes == null ? 0 : changes.length;
        for (int i = 0; i < length; i++) {
            if (changes[i].isChanged()) {
                return false;
            }
        }
        return true;
    }

    public PropertyList getChildProperties() {
        return getSubPropertyList();
    }

    public PropertyList getChildren() {
        return getSubPropertyList();
    }

    public ModelProperty getChildProperty(String name) {
        return findSubProperty(name);
    }

    public void addChildProperty(ModelProperty sub) {
        addSubProperty(sub);
    }

    /**
     * Version is the same int as index, so setVersion(-1) makes the property unindexed and isNew
     * true.
     */
    public int getVersion() {
        return getIndex();
    }

    public void setVersion(int _index) {
        setIndex(_index);
    }

    public boolean isNew() {
        return isUnindexed();
    }

    public Object getBaseValue() {
        return getOldValue();
    }

    public void setBaseValue(Object _oldValue, boolean _oldFlag) {
        setOldValue(_oldValue, _oldFlag);
    }

    /**
     * Tests only the old value; the flag stored with it is not consulted.
     */
    public boolean hasBaseValue() {
        return getOldValue() != null;
    }

    /**
     * The original value is the default value that isModified compares against.
     */
    public Object getOriginalValue() {
        return getDefaultValue();
    }

    public void setOriginalValue(Object _defaultValue, boolean _defaultFlag) {
        setDefaultValue(_defaultValue, _defaultFlag);
    }

    public void resetValue(Object _value, boolean _valueInherited) {
        setValue(_value, _valueInherited);
    }

    public boolean isChanged() {
        return isModified();
    }

    public ModelElement2 getOwnerElement() {
        return getConnector();
    }

    public void setOwnerElement(ModelElement2 _connector) {
        setConnector(_connector);
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    // The comparer's other-side (server) mode, value and version are the marker, old value and
    // count that isModified reads and the check-in result serializer keeps as the conflict's.

    public char getServerMode() {
        return getMarker();
    }

    public void setServerMode(char serverMode) {
        setMarker(serverMode);
    }

    public Object getServerValue() {
        return getOldValue();
    }

    public void setServerValue(Object value, boolean flag) {
        setOldValue(value, flag);
    }

    public int getServerVersion() {
        return getCount();
    }

    public void setServerVersion(int serverVersion) {
        setCount(serverVersion);
    }

    public char getBaseChangeType() {
        return baseChangeType;
    }

    public void setUnchanged(boolean unchanged) {
        this.unchanged = unchanged;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public void setDuplicateIndex(int duplicateIndex) {
        this.duplicateIndex = duplicateIndex;
    }

    public void setDuplicated(boolean duplicated) {
        this.duplicated = duplicated;
    }

    public void setArrayValue(boolean arrayValue) {
        this.arrayValue = arrayValue;
    }

    public void setDefinitionValue(boolean definitionValue) {
        this.definitionValue = definitionValue;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public boolean isPinned() {
        return pinned;
    }

    /**
     * Returns the flag that setUnchanged stores.
     */
    public boolean isRemovable() {
        return unchanged;
    }

    /** Values holding definitions, compared element by element. */
    public static boolean isContainerValue(Object value, Object other) {
        return isAnyReference(value, other);
    }

    public static boolean hasSubProperties(Object value, Object other) {
        // Matches only an array whose runtime type is ModelProperty[], so an Object[] holding
        // properties gives false, unlike isPropertyArray.
        return value instanceof app.model.ModelProperty[] || other instanceof app.model.ModelProperty[];
    }

    public static app.model.ModelProperty[] subPropertiesOf(Object value) {
        return value instanceof app.model.ModelProperty[] ? (app.model.ModelProperty[]) value : null;
    }

    public static boolean isSystemProperty(String s) {
        return isSpecialProperty(s);
    }

    public static boolean isTransient(String s) {
        return isSpecialProperty(s);
    }

    private ModelElement2 referencedElement;
    private ModelElement2 valueElement;
    private ModelElement2 baseValueElement;
    private ModelElement2 matchedElement;
    private ModelElement2 deletedElement;
    private List labelElements;
    private List linkedProperties;
    private List changeEntries;

    public void setReferencedElement(ModelElement2 element) {
        referencedElement = element;
    }

    public void setValueElement(ModelElement2 element) {
        valueElement = element;
    }

    public void setBaseValueElement(ModelElement2 element) {
        baseValueElement = element;
    }

    public void setMatchedElement(ModelElement2 element) {
        matchedElement = element;
    }

    public void setDeletedElement(ModelElement2 element) {
        deletedElement = element;
    }

    /**
     * The list is created on the first add; elements are kept in insertion order and duplicates
     * are allowed.
     */
    public void addLabelElement(ModelElement2 element) {
        if (labelElements == null) {
            labelElements = new ArrayList();
        }
        labelElements.add(element);
    }

    public void addLinkedProperty(ModelProperty property) {
        if (linkedProperties == null) {
            linkedProperties = new ArrayList();
        }
        linkedProperties.add(property);
    }

    /**
     * Creates the list only when it is absent and create is true; otherwise returns the current
     * list, possibly null.
     */
    public List getOrCreateChangeEntries(boolean create) {
        if (changeEntries == null && create) {
            changeEntries = new ArrayList();
        }
        return changeEntries;
    }

    public app.model.ModelProperty getDefinitionProperty() {
        return getElement();
    }

    public app.model.ModelProperty getProperty() {
        return getElement();
    }

    /** The sub-properties recorded as changed under this one; null when none was added. */
    public PropertyList getChangedChildren() {
        return subProperties;
    }

    /** The number of items of the base value: an array's length, 1 for a single value, 0 for none. */
    public int getBaseValueCount() {
        Object base = getBaseValue();
        if (base == null) {
            return 0;
        }
        return base instanceof Object[] ? ((Object[]) base).length : 1;
    }

    /** The element the base value refers to, as an array; null when there is none. */
    public ModelElement2[] getBaseElements() {
        // Builds a new one-item array on each call rather than keeping one.
        return baseValueElement == null ? null : new ModelElement2[] {baseValueElement};
    }

    /** The "<name>_string" sibling that changes together with this property (findStringCounterpart). */
    public ModelProperty getRelatedProperty() {
        return findStringCounterpart();
    }

    public ModelProperty getNestedProperty() {
        return findStringCounterpart();
    }

    /** Values that stay recorded even when both sides hold the same: references to models. */
    public static boolean mustKeep(Object value) {
        return isGeneralReference(value) || isAnyName(value);
    }

    /** The parent property, whose value stands in where this one has none. */
    public ModelProperty getBaseProperty() {
        return getParent();
    }

    public ModelProperty getFallbackProperty() {
        return getParent();
    }

    /** Whether a paired property changes with this one (findPairedProperty). */
    public boolean hasAlternate() {
        return hasPairedProperty();
    }

    /** Whether this is one of the process type properties bound to its counterpart on the other side. */
    public boolean isBoundValue() {
        return isProcessType();
    }
}
