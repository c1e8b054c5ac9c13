package v.model;

import app.model.ParameterDirection;
import app.model.ModelElement3;
import app.model.ParameterDetail;
import app.model.ParameterInfo;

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

    /** The parameter's C++, C# and Visual Basic code detail (composite property "dotnetCodeDetail"), or null. */
    default ParameterInfo getParameterInfo() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        return detail instanceof ParameterInfo ? (ParameterInfo) detail : null;
    }

    /** The parameter's Java code detail (composite property "javaCodeDetail"), or null. */
    default ParameterDetail getParameterDetail() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("javaCodeDetail");
        return detail instanceof ParameterDetail ? (ParameterDetail) detail : null;
    }
}
