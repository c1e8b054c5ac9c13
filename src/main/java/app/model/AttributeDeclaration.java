package app.model;

/**
 * An XML schema attribute declaration: its default and fixed values and its form code.
 */
public interface AttributeDeclaration extends ModelElement3 {

    void setDefaultValue(String value);

    void setFixedValue(String value);

    void setForm(int form);
}
