package app.model;

/**
 * A participant of a business process that is a role.
 */
public interface RoleParticipant extends ModelElement3 {

    /** The role taken part as; null until one is set. */
    default Role2 getRole() {
        return (Role2) getModelPropertyAsMetaModelElement("role");
    }

    default void setRole(Role2 role) {
        setModelPropertyAsMetaModelElement("role", role);
    }
}
