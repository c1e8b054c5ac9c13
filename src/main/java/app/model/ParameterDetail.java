package app.model;

/**
 * The Java code detail of a parameter, which the parameter owns through its composite property
 * "javaCodeDetail": whether the parameter is final ("final").
 */
public interface ParameterDetail extends model.elements.JavaDetail {

    default boolean isFinal() {
        return getModelPropertyAsBoolean("final");
    }

    default void setFinal(boolean value) {
        setModelPropertyAsBoolean("final", value);
    }
}
