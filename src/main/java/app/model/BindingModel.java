package app.model;

import v.model.PortTypeReference;

public interface BindingModel extends ModelElement3 {
    PortTypeReference getPortType();
}
