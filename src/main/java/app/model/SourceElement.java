package app.model;

/**
 * An XML schema model element as the generators read it; v.xsd.writer.HandlerRegistry names
 * the writer of each model type.
 */
public interface SourceElement extends ModelElement3 {
    String getSource();

    void setSource(String value);
}
