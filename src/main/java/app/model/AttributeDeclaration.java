package app.model;

/**
 * An XML schema attribute declaration (model type "XSDAttribute"): the schema reader fills it and
 * the schema writer reads it.
 */
public interface AttributeDeclaration extends ModelElement3 {

    void setDefaultValue(String defaultValue);

    void setFixedValue(String fixedValue);

    void setForm(int form);

    String getDefault();

    String getFixed();

    int getForm();

    /** The use code, as UseMapping names it (optional, prohibited, required). */
    int getUse();

    ModelElement3 getRef();

    ModelElement3 getType();
}
