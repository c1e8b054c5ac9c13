package app.model;

import v.model.PortTypeReference;

public interface PortRoleModel extends ModelElement3 {
    PortTypeReference getPortType();
}
