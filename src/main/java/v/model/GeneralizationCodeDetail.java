package v.model;

import app.model.ModelElement3;

/**
 * The C++ code detail of a generalization ("DotNetGeneralizationCodeDetail"): whether the base
 * class is inherited virtually.
 */
public interface GeneralizationCodeDetail extends ModelElement3 {

    default boolean isVirtual() {
        return getModelPropertyAsBoolean("virtual");
    }

    default void setVirtual(boolean value) {
        setModelPropertyAsBoolean("virtual", value);
    }
}
