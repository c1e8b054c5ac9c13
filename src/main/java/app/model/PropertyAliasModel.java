package app.model;

/**
 * A WSDL or BPEL model element as the generators read it; v.xsd.writer.HandlerRegistry names
 * the writer of each model type.
 */
public interface PropertyAliasModel extends ModelElement3 {
    ModelElement3 getElement();

    ModelElement3 getMessageType();

    ModelElement3 getPart();

    ModelElement3 getPropertyName();

    String getQuery();

    ModelElement3 getType();
}
