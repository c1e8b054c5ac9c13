package app.model;

/**
 * An XML schema element that names a source, such as the source of an appinfo or documentation.
 */
public interface SourceElement extends ModelElement3 {

    String getSource();

    void setSource(String source);
}
