package app.model;

/**
 * An end of an association link, as the model hands it out: an {@link AssociationEnd2} with a
 * role name and its link.
 */
public interface AssociationEnd extends AssociationEnd2 {

    /** The name of the role the attached classifier plays in the association. */
    default String getRoleName() {
        return getName();
    }

    AssociationLink getLink();

    /** The values a choice property of the end offers, as its property editors list them. */
    String[] getChoices();

    /** Whether a value must match one of the choices in letter case too (its property "caseSensitive"). */
    default boolean isCaseSensitive() {
        return getModelPropertyAsBoolean("caseSensitive");
    }

    /** Whether the property may be given a value outside its choices. */
    boolean isEditable();

    /** The text written after the end's type (its type modifier, such as "[]" or "*"). */
    String getText();

    void setText(String text);

    default String getValue() {
        return getText();
    }

    /** Sets the end's value (its text). */
    default void setValue(String value) {
        setText(value);
    }

    /** Whether the end's text is its default, the empty one. */
    default boolean isValueEqualsDefault() {
        String text = getText();
        return text == null || text.length() == 0;
    }

    default String getValueAsString() {
        return getText();
    }

    default String getStringValue() {
        return getText();
    }

    default void setStringValue(String text) {
        setText(text);
    }

    /** The Java code detail of the end (composite property "prineVio", as the Java detail menus set it), or null. */
    default CodeDetail getCodeDetail() {
        return (CodeDetail) getModelPropertyAsCompositeMetaModelElement("prineVio");
    }

    default void setCodeDetail(CodeDetail detail) {
        setModelPropertyAsCompositeMetaModelElement("prineVio", detail);
    }

    default void setOrmDetail(AssociationEndDetail detail) {
        setEndDetail(detail);
    }

    default boolean isNotGenerated() {
        return getModelPropertyAsBoolean("notGenerated");
    }

    default void setNotGenerated(boolean value) {
        setModelPropertyAsBoolean("notGenerated", value);
    }

    default boolean isTransient() {
        return getModelPropertyAsBoolean("transient");
    }

    default void setTransient(boolean value) {
        setModelPropertyAsBoolean("transient", value);
    }
}
