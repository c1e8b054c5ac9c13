package app.model;

/**
 * A WSDL or BPEL model element as the generators read it; v.xsd.writer.HandlerRegistry names
 * the writer of each model type.
 */
public interface ExternalDocument extends ModelElement3 {
    ModelElement3 getImportLocationElement();

    String getPath();
}
