package app.model;

/**
 * An XML schema attribute declaration (model type "XSDAttribute").
 */
public interface AttributeDeclaration extends ModelElement3 {
    void setDefaultValue(String value);

    void setFixedValue(String value);

    void setForm(int form);
}
