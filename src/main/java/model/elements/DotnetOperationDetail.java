package model.elements;

import app.model.ModelElement3;

/**
 * The .NET and C++ code detail of an operation, which the operation owns through its composite
 * property "dotnetCodeDetail": whether the operation is virtual ("virtual").
 */
public interface DotnetOperationDetail extends ModelElement3 {

    default boolean isVirtual() {
        return getModelPropertyAsBoolean("virtual");
    }
}
