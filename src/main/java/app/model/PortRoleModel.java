package app.model;

import v.model.PortTypeReference;

/**
 * A WSDL or BPEL model element as the generators read it; v.xsd.writer.HandlerRegistry names
 * the writer of each model type.
 */
public interface PortRoleModel extends ModelElement3 {
    PortTypeReference getPortType();
}
