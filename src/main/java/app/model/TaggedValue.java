package app.model;

/**
 * A tagged value element: a named value attached to a model element, with its type and value kind
 * as codes, its text and the element it may refer to.
 */
public interface TaggedValue extends ModelElement3 {

    /** The tag definition the value is of, or null for a free tag. */
    ClassDescriptor getDefinition();

    String getValue();

    void setValue(String value);

    String getRawValue();

    /** The value's text, plain or (with rich) as HTML. */
    default String getValue(boolean rich) {
        return rich ? getDetail() : getTextValue();
    }

    /** The value's HTML text (its "htmlValue", which setHtmlValue writes). */
    default String getDetail() {
        return getModelPropertyAsString("htmlValue");
    }

    default void setRichText(String html) {
        setHtmlValue(html);
    }

    default void setPlainText(String text) {
        setTextValue(text);
    }

    String getTextValue();

    void setTextValue(String text);

    void setValueText(String text);

    void setHtmlValue(String html);

    int getType();

    /** The value's documentation (its "documentation"). */
    default String getDocumentation() {
        return getModelPropertyAsString("documentation");
    }

    /** The name of the value's data type ("string", "date", ...), as app.data.type.CellType names its type code. */
    default String getTypeName() {
        app.data.type.CellType type = app.data.type.CellType.fromCode(getType());
        return type == null ? null : type.getName();
    }

    /** The id of the property definition an exchange file gave the value. */
    String getDefinitionId();

    void setDefinitionId(String definitionId);

    void setType(int type);

    int getKind();

    void setKind(int kind);

    int getValueType();

    int getValueKind();

    void setValueKind(int kind);

    ModelElement3 getReferencedElement();

    void setReferencedElement(ModelElement3 element);

    ModelElement3 getReference();

    void setReference(ModelElement3 element);

    void setValueElement(ModelElement3 element);

    void setModelValue(ModelElement3 element);

    ModelElement3 getModelValue();

    /** The model element the value points at, under the name the style previews use. */
    default ModelElement3 getTargetElement() {
        return getModelValue();
    }

    String getHtmlValue();

    void setRawValue(String value);

    /** The tag definition of the profile (stereotype) that defines the value; null for a value of the user's own. */
    default ClassDescriptor getProfile() {
        return getDefinition();
    }

    /** The tag definition, under the name the tagged value editors use. */
    default ClassDescriptor getClassDescriptor() {
        return getDefinition();
    }

    /** The stereotype whose tag definition the value is of; null for a value of the user's own. */
    default Stereotype2 getStereotype() {
        ClassDescriptor definition = getDefinition();
        return definition == null ? null : definition.getStereotype();
    }

    /** Whether the value is of a tag definition of one of the applied stereotypes. */
    static boolean isApplied(Stereotype2[] applied, TaggedValue value) {
        Stereotype2 stereotype = value.getStereotype();
        if (stereotype == null || applied == null)
            return false;
        for (Stereotype2 s : applied)
            if (s == stereotype)
                return true;
        return false;
    }

    /** The choices the value takes: those of its tag definition; null where it has none. */
    default app.metamodel.OptionSet getOptionSet() {
        ClassDescriptor definition = getDefinition();
        String[] options = definition == null ? null : definition.getOptions();
        return options == null ? null : new app.metamodel.OptionSet(options);
    }

    /** Tells the value's listeners that it changed, though no value may have been set. */
    default void modified() {
        r_firePropertyChange("value", null, getValue());
    }

    /** Whether the value may be edited: while the element may be changed. */
    default boolean isModelEditable() {
        return canModify();
    }

    /** The tag definition, under the name the exporters and the requirement readers use. */
    default ClassDescriptor getDescriptor() {
        return getDefinition();
    }

    /** The model element a tag of the "Model" kind holds as its value. */
    default ModelElement3 getModelElement() {
        return getModelValue();
    }

    /** The tagged value's place among its owner's tagged values. */
    default void setIndex(int index) {
        setModelPropertyAsInt("index", index);
    }

    void setDefinition(ClassDescriptor definition);

    default void setMultiplicity(String multiplicity) {
        setModelPropertyAsString("multiplicity", multiplicity);
    }

    /** The model element a tag of the "Model" kind holds, under the name the notification rows use. */
    default ModelElement3 getModelElementValue() {
        return getModelValue();
    }

    /** The value as HTML, or as its plain text when plain is set. */
    default String getHtmlValue(boolean plain) {
        return plain ? getTextValue() : getHtmlValue();
    }

    /** The multiplicity of the tag's values ("Unspecified" or empty when none is given). */
    default String getMultiplicity() {
        return getModelPropertyAsString("multiplicity");
    }

    default ClassDescriptor getTagDefinition() {
        return getDefinition();
    }

    default void setDescriptor(ClassDescriptor definition) {
        setDefinition(definition);
    }

    /** The value type of a tagged value that has no definition. */
    default int getTagType() {
        return getValueType();
    }

    default void setDataValue(String value) {
        setValue(value);
    }

    default void setPosition(int index) {
        setIndex(index);
    }

    /** What the value stands for (3: a requirement's value); property "indicator". */
    int getIndicator();

    void setIndicator(int indicator);

    /** The attribute the value refers to (getReferencedElement), or null. */
    default ModelElement3 getReferencedAttribute() {
        return getReferencedElement();
    }
}
