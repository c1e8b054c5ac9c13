package app.model;

import v.model.PortTypeReference;

public interface BindingModel extends ModelElement3 {
    PortTypeReference getPortType();

    /** The binding's type attribute: the port type it binds. */
    default PortTypeReference getType() {
        return getPortType();
    }
}
