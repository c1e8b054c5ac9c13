package v.model;

import app.model.ParameterDirection;
import app.model.ModelElement3;

/**
 * A parameter of an operation: its multiplicity and direction.
 */
public interface Parameter2 extends ModelElement3 {

    default String getMultiplicity() {
        return getModelPropertyAsString("multiplicity");
    }

    default void setMultiplicity(String value) {
        setModelPropertyAsString("multiplicity", value);
    }

    default ParameterDirection getDirection() {
        return ParameterDirection.fromValue(getModelPropertyAsString("direction"));
    }

    default void setDirection(ParameterDirection direction) {
        setModelPropertyAsString("direction", direction == null ? null : direction.getValue());
    }
}
