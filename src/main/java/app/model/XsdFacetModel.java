package app.model;

/**
 * An XML schema model element as the generators read it; v.xsd.writer.HandlerRegistry names
 * the writer of each model type.
 */
public interface XsdFacetModel extends ModelElement3 {
    String getFixed();

    int getValue();
}
