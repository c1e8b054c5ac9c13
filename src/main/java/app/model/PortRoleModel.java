package app.model;

public interface PortRoleModel extends ModelElement3 {
}
