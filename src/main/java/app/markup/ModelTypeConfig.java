/*
 * Holds one configurable setting: a fixed key and active flag, a name that can change next to the
 * name it started with, a type index taken from an optional sheet view, two integer values, and
 * mutable display and comparison state. Several accessors are aliases: getValue and setValue work
 * on the name, setLabel works on the caption and getNode on the owner. The public constructors all
 * end in the six-argument one, while create uses a private constructor that sets only the key and
 * the names.
 */
package app.markup;

import app.excel.ModelUtil;
import sheet.api.SheetView;

public class ModelTypeConfig {

    /**
     * Fixed label texts for callers; nothing in this class reads them.
     */
    public static final String DELETE_PROMPT = "Delete ?";
    public static final String ID_LABEL = "ID";
    public static final String MODEL_ID_LABEL = "Model ID";
    public static final String NAME_LABEL = "Name";
    public static final String TYPE_LABEL = "Type";
    public static final String YES_LABEL = "Yes";
    public static final String NO_LABEL = "No";
    public static final String DIAGRAM_ID_LABEL = "Diagram ID";
    public static final String DIAGRAM_NAME_LABEL = "Diagram Name";
    public static final String PARENT_ID_LABEL = "Parent ID";
    public static final String PARENT_NAME_LABEL = "Parent Name";
    public static final String PARENT_MODEL_LABEL = "Parent Model";
    public static final String RULE_FAMILY_TABLE_LABEL = "Rule Family Table";

    /**
     * Delegates to ModelUtil.isYes; isTrue delegates here, so both methods give the same answer
     * for any input.
     */
    public static boolean isBlank(String value) {
        return ModelUtil.isYes(value);
    }

    private final String key;
    private String name;
    private String originalName;
    private String comment;
    private final boolean active;

    private Integer typeId;
    private int firstValue;
    private int secondValue;

    private Node2 owner;
    private String caption;
    private boolean selected;
    private boolean checked = false;
    private boolean locked;
    private boolean modified;
    private boolean taggedValue;
    private String modelValue;

    public static ModelTypeConfig create(String key, String name) {
        return new ModelTypeConfig(key, name);
    }

    /**
     * Used only by create. It passes no view, so getTypeId returns null, and it leaves both
     * integer values at zero.
     */
    private ModelTypeConfig(String key, String name) {
        this.key = key;
        this.name = name;
        // originalName starts equal to name; setName changes only name, so the two differ after a
        // rename until setOriginalName is called.
        this.originalName = name;
        this.active = true;
    }

    public ModelTypeConfig(String key, String name, SheetView view, int firstValue, int secondValue) {
        this(key, name, true, view, firstValue, secondValue);
    }

    public ModelTypeConfig(String key, String name, int firstValue, int secondValue) {
        this(key, name, true, firstValue, secondValue);
    }

    public ModelTypeConfig(String key, String name, boolean active, SheetView view, int firstValue, int secondValue) {
        this.key = key;
        this.name = name;
        this.originalName = name;
        this.active = active;
        // Without a view typeId stays null; the int-only constructors always reach this point with
        // a null view.
        applyType(view);
        setSizes(firstValue, secondValue);
    }

    public ModelTypeConfig(String key, String name, boolean active, int firstValue, int secondValue) {
        this(key, name, active, null, firstValue, secondValue);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public boolean isActive() {
        return active;
    }

    public void setOwner(Node2 owner) {
        this.owner = owner;
    }

    public String getKey() {
        return key;
    }

    public Node2 getOwner() {
        return owner;
    }

    private void applyType(SheetView view) {
        // The view's index is boxed into typeId; with a null view the field keeps its current
        // value, which in a constructor is null.
        if (view != null) {
            typeId = view.getIndex();
        }
    }

    public Integer getTypeId() {
        return typeId;
    }

    private void setSizes(int firstValue, int secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public int getFirstValue() {
        return firstValue;
    }

    public int getSecondValue() {
        return secondValue;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String n) {
        this.originalName = n;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    /** The value read from the sheet. */
    public String getValue() {
        return getName();
    }

    /**
     * Alias of setName, so it changes the current name but not originalName.
     */
    public void setValue(String value) {
        setName(value);
    }

    /** The node the setting belongs to. */
    public Node2 getNode() {
        return getOwner();
    }

    public void setLabel(String label) {
        setCaption(label);
    }

    public static boolean isTrue(String value) {
        return isBlank(value);
    }

    /** Whether the sheet's value differs from the model's. */
    public boolean isModified() {
        return modified;
    }

    /**
     * Set only by the caller; this class never compares modelValue with the name itself.
     */
    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /** Whether the setting is a tagged value of the element. */
    public boolean isTaggedValue() {
        return taggedValue;
    }

    public void setTaggedValue(boolean taggedValue) {
        this.taggedValue = taggedValue;
    }

    /** The value the model holds, set when the sheet's value is compared with it. */
    public String getModelValue() {
        return modelValue;
    }

    public void setModelValue(String modelValue) {
        this.modelValue = modelValue;
    }
}
