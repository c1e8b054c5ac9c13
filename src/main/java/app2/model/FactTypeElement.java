package app2.model;

import app.model.EditableElement;
import app.model.FactTypeRole;

/** A fact type (model type FactType), which the fact type editor opens. */
public interface FactTypeElement extends EditableElement {

    /** The fact type's role (property "role"), or null while it has none. */
    FactTypeRole getRole();

    void setRole(FactTypeRole role);

    /** Gives the fact type the role. */
    default void addRole(FactTypeRole role) {
        setRole(role);
    }
}
