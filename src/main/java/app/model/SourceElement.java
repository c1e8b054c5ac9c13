package app.model;

/**
 * An element that names the source it documents (the source attribute of an XML schema
 * appinfo or documentation).
 */
public interface SourceElement extends ModelElement3 {
    void setSource(String source);
}
