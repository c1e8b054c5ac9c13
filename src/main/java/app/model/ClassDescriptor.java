package app.model;

/**
 * A tag definition of a stereotype, as the model hands it out: the type of its tagged values
 * (0 text, 1 model element, 2 ad hoc enumeration, 3 HTML text, 4 multi-line text, 5 integer,
 * 6 floating point number, 7 boolean), its default value, the values of an ad hoc enumeration and
 * the stereotype it belongs to.
 */
public interface ClassDescriptor extends ModelElement3 {

    String TRUE_VALUE = "true";

    String FALSE_VALUE = "false";

    String BOOLEAN_TRUE = TRUE_VALUE;

    String BOOLEAN_FALSE = FALSE_VALUE;

    String BOOLEAN_DEFAULT_VALUE = FALSE_VALUE;

    /** The labels of the types, by type code. */
    String[] TYPE_NAMES = {"Text", "Model Element", "Ad Hoc Enumeration", "HTML Text", "Multi-line Text",
            "Integer", "Floating Point Number", "Boolean"};

    /** The label of a type code; an unknown code reads as "Text". */
    static String typeName(int type) {
        return type >= 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : TYPE_NAMES[0];
    }

    static String getTypeName(ClassDescriptor definition) {
        return typeName(definition.getType());
    }

    /** The kind of a tagged value: "Model" for a model element, else the label of its type. */
    static String kindOf(TaggedValue value) {
        return value.getType() == 1 ? "Model" : getTaggedValueTypeName(value);
    }

    static String getTaggedValueTypeName(TaggedValue value) {
        return typeName(value.getType());
    }

    int getType();

    void setType(int type);

    int getKind();

    int getValueType();

    /** The id of the data type of the values, or null when none is set. */
    Integer getDataTypeId();

    String getDefaultValue();

    void setDefaultValue(String value);

    String getHtmlDefaultValue(boolean plain);

    void setHtmlValue(String html);

    void setLowerBound(int lower);

    Stereotype2 getStereotype();

    void setStereotype(Stereotype2 stereotype);

    /** The values of an ad hoc enumeration; null for the other types. */
    String[] getEnumerationValues();

    void setEnumerationValues(String[] values);

    default String[] getValues() {
        return getEnumerationValues();
    }

    default void setValues(String[] values) {
        setEnumerationValues(values);
    }

    default String[] getChoices() {
        return getEnumerationValues();
    }

    default String[] getOptions() {
        return getEnumerationValues();
    }

    /** How many values a tagged value of this definition holds ("multiplicity"). */
    default String getMultiplicity() {
        return getModelPropertyAsString("multiplicity");
    }

    /** What the tagged values of this definition stand for (3: a requirement's value); property "indicator". */
    default int getIndicator() {
        return getModelPropertyAsInt("indicator");
    }
}
