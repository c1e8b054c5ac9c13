/*
 * Presents one ModelProperty as a diff row with three sides: local from getValue, server from
 * getDefaultValue and base from getOldValue. Each text getter falls back to the base property when
 * its own side is null, returns a String found there as is, and otherwise tries resolveLiteral
 * before handing the value to PropertyPanel.formatValue. formatValue gets an ElementFinder when
 * the value can refer to elements. The problem checks, selectability and the action factories read
 * the same property flags. So a property with a source connector or contained diagram elements is
 * reported, cannot be selected, and gets its own update and revert commands.
 */
package app.model.editor;

import java.awt.Component;
import java.util.Collection;

import app.checkin.MappingParser;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.format.CodeFormatter;
import app.model7.ElementFinder;
import app.model7.ElementLookup;
import app.model.ModelReference;
import app.schema.CodedAttribute;
import app.schema.ElementSchema;
import app.schema.SchemaAttribute;
import app.settings.ElementPropertyStore;
import app.properties.PropertyStore;
import app.undo2.ClearChildrenCommand;
import app.undo2.ClearOverrideOwnerCommand;
import app.undo2.EditAction;
import app.undo2.ElementDependencyNode;
import app.undo2.ElementNode;
import app.undo2.ExtendedDependencyNode;
import app.undo2.ImageViewer;
import app.undo2.Lifecycle;
import app.undo2.OverwriteMergeCommand;
import app.undo2.SwapCommand;

public class PropertyNodeAdapter extends DiffRow {
    
    private final ModelProperty property;
    /**
     * Passed only to OverwriteMergeCommand and ImageViewer, the two actions that take a UI
     * component.
     */
    private final Component component;    
    /**
     * Forwarded only to OverwriteMergeCommand in getUpdateAction; no other member reads it.
     */
    private final boolean embedded;    

    public PropertyNodeAdapter(ModelProperty property, Component component, boolean embedded,
                               ModelEditorPanel options) {
        super(options);
        this.property = property;
        this.component = component;        
        this.embedded = embedded;
    }

    @Override
    public String getLabel() {
        return property.qualifiedName();
    }

    @Override
    public boolean isAdded() {
        return false;
    }

    @Override
    public boolean isEditable() {
        // A property that needs an update makes isRevertable return false, so no row is both
        // editable and revertable.
        return property.needsUpdate();
    }

    @Override
    public boolean isSelectable() {
        // Selection is refused for exactly the three conditions that hasProblem reports, on top of
        // whatever the superclass requires.
        return super.isSelectable() && !property.isContainedDiagramElements()
                 && !property.isDerived() && property.getSourceConnector() == null;
    }

    @Override
    public Object getLocalValue() {
        return property.getValue();
    }

    @Override
    public Object getServerValue() {
        return property.getDefaultValue();
    }

    @Override
    public Object getBaseValue() {
        return property.getOldValue();
    }

    /**
     * Returns a fixed display string for a few value shapes, or null so the caller falls back to
     * formatValue. With a connector, an inherited null value is first looked up by the connector's
     * type name and the property name: ElementPropertyStore for kinds 'a' and 'c', PropertyStore
     * for 'b'. Any other kind leaves the value null. A Long becomes text only for kind 'a' with a
     * coded schema attribute that has a formatter; any other Long returns null.
     */
    private static String resolveLiteral(Object value, boolean valueInherited,
                                         ModelProperty property, ModelEditorPanel options) {
        ModelElement2 element = property.getConnector();
        if (element != null) {
            if (value == null && valueInherited) {
                if (element.getKind() == 'a') {
                    value = ElementPropertyStore.lookup(element.getTypeNameOrDefault(), property.getName());
                } else if (element.getKind() == 'b') {
                    value = PropertyStore.lookup(element.getTypeNameOrDefault(), property.getName());                    
                } else if (element.getKind() == 'c') {
                    value = ElementPropertyStore.lookup(element.getTypeNameOrDefault(), property.getName());
                }
            }
            if (value instanceof Long) {
                if (element.getKind() == 'a') {
                    ElementSchema schema = options.getSchema(element.getTypeNameOrDefault());                   
                    if (schema != null) {
                        SchemaAttribute entry = schema.getAttribute(property.getName());
                        if (entry != null && (Object) entry instanceof CodedAttribute) {
                            CodeFormatter formatter = ((CodedAttribute) (Object) entry).getFormatter();
                            if (formatter != null) {
                                // The Long is narrowed to a char, which keeps its low 16 bits, so
                                // a value of 65 reaches the formatter as 'A'.
                                return formatter.format((char) ((Long) value).longValue());
                            }
                        }
                    }
                }
            } else if (value instanceof Boolean || value instanceof Integer) {
                // Booleans and Integers print through toString, so Boolean.TRUE becomes "true".
                // This branch is reached only when a connector exists.
                return value.toString();
            }
        } else if (element == null) {
            // Without a connector, literals apply only to children of a parent named _modelSource.
            // A one-character code maps to a word, so "m" becomes "model"; any other code or
            // length returns null.
            ModelProperty parent = property.getParent();
            if (parent != null && "_modelSource".equals(parent.getName())) {
                if (value instanceof String && ((String) value).length() == 1) {
                    char code = ((String) value).charAt(0);
                    if (code == 'n') {
                        return "none";
                    } else if (code == 'm') {
                        return "model";
                    } else if (code == 'c') {
                        return "code";
                    } else if (code == 'r') {
                        return "rose";
                    } else if (code == 'x') {
                        return "xmi";
                    }
                }
            }
        }
        return null;
    }

    /**
     * Supplies an ElementFinder only for values that can refer to elements: arrays, ModelReference
     * instances, or names MappingParser treats as transit methods. All other values are formatted
     * with a null lookup. Kind and type name come from the nearest ancestor that has a connector.
     */
    private static ElementLookup buildDisplayInfo(ModelProperty property,
                                                  ModelEditorPanel options) {
        Object value = property.getValue();
        if (value instanceof Object[] || value instanceof ModelReference
                || MappingParser.isTransitMethod(property.getName())) {                
            return new ElementFinder(getKindCode(property), getTypeName(property), options.getContext(), options.getModel());
        }
        return null;
    }

    /**
     * Same test as buildDisplayInfo, but on a name and value chosen by the caller and with this
     * row's own options. This lets getServerText and getBaseText decide the lookup from the row's
     * raw value rather than from the base-property fallback.
     */
    private ElementLookup buildInfo(String name, Object value) {
        if (value instanceof Object[] || value instanceof ModelReference
                || MappingParser.isTransitMethod(name)) {                
            return new ElementFinder(getKindCode(property), getTypeName(property), getOptions().getContext(), getOptions().getModel());
        }
        return null;
    }

    /**
     * Walks up the parent chain until a property has a connector and returns that connector's
     * kind. A chain with no connector at all yields 'a'.
     */
    private static char getKindCode(ModelProperty property) {
        if (property != null) {
            ModelElement2 element = property.getConnector();
            if (element != null) {
                return element.getKind();
            } else {
                return getKindCode(property.getParent());
            }
        } else {
            return 'a';
        }
    }

    /**
     * Same walk as getKindCode, but returns the connector's type name, or null when no ancestor
     * has a connector.
     */
    private static String getTypeName(ModelProperty property) {
        if (property != null) {
            ModelElement2 element = property.getConnector();
            if (element != null) {
                return element.getTypeNameOrDefault();
            } else {
                return getTypeName(property.getParent());
            }
        } else {
            return null;
        }
    }

    /**
     * Shared by the local column and by PropertyTableModel2's value column. A null value is
     * replaced by the base property's value; if that is a String it is returned as is and skips
     * literal resolution, while other types go on through resolveLiteral and formatValue. The
     * inherited flag decides whether a value that is still null may be looked up in the stores.
     */
    public static String getDisplayText(ModelProperty property, ModelEditorPanel options) {
        Object v = property.getValue();
        if (v == null) {
            ModelProperty bp = property.getBaseProperty();
            if (bp != null) {
                v = bp.getValue();
                if (v != null) {
                    if (v instanceof String) {
                        return (String) v;
                    }
                }
            }
        }
        String l = PropertyNodeAdapter.resolveLiteral(v,
                property.isValueInherited(), property, options);
        if (l != null) {
            return l;
        }
        return PropertyPanel.formatValue(property.getName(), v, options.getModelIndex(), buildDisplayInfo(property, options));
    }

    @Override
    public String getLocalText() {
        return getDisplayText(property, getOptions());
    }

    /**
     * Mirrors getDisplayText for the server side, using default values and isDefaultFlag as the
     * inherited flag for the store lookup.
     */
    @Override
    public String getServerText() {
        Object v = property.getDefaultValue();
        if (v == null) {
            ModelProperty bp = property.getBaseProperty();
            if (bp != null) {
                v = bp.getDefaultValue();
                if (v != null) {
                    if (v instanceof String) {
                        return (String) v;
                    }
                }
            }
        }
        String l = PropertyNodeAdapter.resolveLiteral(v,
                property.isDefaultFlag(), property, getOptions());
        if (l != null) {
            return l;
        }
        String pn = property.getName();
        // The formatter is given v, so a non-String value taken from the base property is what
        // gets formatted here.
        return PropertyPanel.formatValue(pn, v, getOptions().getModelIndex(), buildInfo(pn, getServerValue()));
    }

    /**
     * Mirrors getDisplayText for the base side, using old values and isOldFlag.
     */
    @Override
    public String getBaseText() {
        Object v = property.getOldValue();
        if (v == null) {
            ModelProperty bp = property.getBaseProperty();
            if (bp != null) {
                v = bp.getOldValue();
                if (v != null) {
                    if (v instanceof String) {
                        return (String) v;
                    }
                }
            }
        }
        String l = PropertyNodeAdapter.resolveLiteral(v,
                property.isOldFlag(), property, getOptions());
        if (l != null) {
            return l;
        }
        String pn = property.getName();
        // The formatter is given v, including the base-property fallback; the extra
        // true argument is used only for the base column.
        return PropertyPanel.formatValue(pn, v, getOptions().getModelIndex(), buildInfo(pn, getBaseValue()), true);
    }

    /**
     * An index of 0 is treated as unset and replaced by the base property's index when a base
     * property exists; otherwise 0 is returned.
     */
    @Override
    public int getRevision() {
        int ix = property.getIndex();
        if (ix == 0) {
            ModelProperty bp = property.getBaseProperty();
            if (bp != null) {
                ix = bp.getIndex();
            }
        }
        return ix;
    }

    /**
     * Same fallback as getRevision, applied to the count: 0 is replaced by the base property's
     * count when there is one.
     */
    @Override
    public int getPosition() {
        int cn = property.getCount();
        if (cn == 0) {
            ModelProperty bp = property.getBaseProperty();
            if (bp != null) {
                cn = bp.getCount();
            }
        }
        return cn;
    }

    @Override
    public ModelProperty[] getChildren() {
        return property.getSubProperties();
    }

    @Override
    public boolean isMergeable() {
        // True when any of five change flags is set. isCommittable tests the same five, so a row
        // is mergeable exactly when it is committable.
        return property.hasChangedElement() || property.isModified() || property.hasMismatchedChild()
                || property.hasStringPropertyChange() || property.isColumnsChanged();
    }

    @Override
    public boolean isRevertable() {
        return !property.isUnindexed() && !property.needsUpdate();
    }

    @Override
    public boolean isCommittable() {
        return property.hasChangedElement() || property.isModified() || property.hasMismatchedChild()
                || property.hasStringPropertyChange() || property.isColumnsChanged();
    }

    @Override
    public boolean hasLocalValue() {
        // Only the embeddedPath property reports side values. Every other row returns false from
        // all three has-value methods, whatever its values are.
        if (this.isEmbeddedPath()) {
            return property.getValue() != null;
        }
        return false;
    }

    @Override
    public boolean hasServerValue() {
        if (this.isEmbeddedPath()) {
            return property.getDefaultValue() != null;
        }
        return false;
    }

    @Override
    public boolean hasBaseValue() {
        if (this.isEmbeddedPath()) {
            return property.getOldValue() != null;
        }
        return false;
    }

    @Override
    public boolean hasProblem() {
        if (property.getSourceConnector() != null) {
            return true;
        }
        if (property.isContainedDiagramElements()) {
            return true;
        }
        if (property.isDerived()) {
            return true;
        }
        return false;
    }

    @Override
    public String getProblemMessage() {
        // Checks the derived flag before contained diagram elements, the reverse of hasProblem's
        // order, so a property with both gets the defaultPackage message. Null is returned only
        // when hasProblem is false.
        if (property.getSourceConnector() != null) {
            return "The referenced model is deleted on other version.";
        } else if (property.isDerived()) {
            return "'defaultPackage' should be equals to the name of 'parentModel'";
        } else if (property.isContainedDiagramElements()) {
            return "Recursive parent-child relationship occurs.";
        } else {
            return null;
        }
    }

    /**
     * The first matching condition wins: a changed element, then a source connector, then
     * contained diagram elements, and only then the collection values. A null or empty collection
     * falls back to the same ElementDependencyNode used for changed elements and by
     * getOverwriteAction.
     */
    @Override
    public EditAction getUpdateAction() {
        EditAction pu;
        if (property.hasChangedElement()) {
            pu = new ElementDependencyNode(property);
        } else if (property.getSourceConnector() != null) {
            pu = new ExtendedDependencyNode(property);
        } else if (property.isContainedDiagramElements()) {
            pu = new SwapCommand(property);
        } else {
            Collection ts = property.getCollectionValues();
            if (ts != null && ts.size() != 0) {
                pu = new OverwriteMergeCommand(property, ts, component, embedded);
            } else {
                pu = new ElementDependencyNode(property);
            }
        }
        return pu;
    }

    @Override
    public EditAction getOverwriteAction() {
        return new ElementDependencyNode(property);
    }

    /**
     * Uses the same precedence as getUpdateAction for a source connector and contained elements.
     * Every other property, including derived ones, reverts through ElementNode.
     */
    @Override
    public EditAction getRevertAction() {
        EditAction a;
        if (property.getSourceConnector() != null) {
            a = new ClearOverrideOwnerCommand(property);
        } else if (property.isContainedDiagramElements()) {
            a = new ClearChildrenCommand(property);
        } else {
            a = new ElementNode(property);
        }
        return a;
    }

    @Override
    public Lifecycle getMergeAction() {
        // Only embeddedPath rows get a merge action, an ImageViewer tied to this row's component;
        // all others get null.
        if (this.isEmbeddedPath()) {
            return new ImageViewer(property, component);
        }
        return null;
    }

    private boolean isEmbeddedPath() {
        if (property.getName().equals("embeddedPath")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isReadOnly() {
        // Only the property named documentation is read-only.
        if (!"documentation".equals(property.getName())) {
            return false;
        }

        return true;
    }               

    @Override
    protected String getModelKey() {
        // Rows are keyed by property name, so two properties with the same name produce the same
        // key.
        return property.getName();
    }
    
}
