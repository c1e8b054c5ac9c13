package app.model;

/**
 * An XML schema attribute declaration (model type "XSDAttribute") as the schema reader fills it.
 */
public interface AttributeDeclaration extends ModelElement3 {

    void setDefaultValue(String defaultValue);

    void setFixedValue(String fixedValue);

    void setForm(int form);
}
