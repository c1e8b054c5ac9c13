package app.model;

/**
 * An XML schema simple type (model type "XSDSimpleType").
 */
public interface SimpleTypeElement extends ModelElement3 {

    /** Marks the type as declared at the top of its schema, as the built-in types are. */
    void setGlobal(boolean global);

    /** The path of the document the type was read from. */
    void setSourcePath(String path);
}
