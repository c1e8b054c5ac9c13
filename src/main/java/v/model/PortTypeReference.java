package v.model;

import app.model.ModelElement3;

/**
 * A WSDL port type model element as the generators read it; v.xsd.writer.HandlerRegistry names
 * the writer of each model type.
 */
public interface PortTypeReference extends ModelElement3 {
}
