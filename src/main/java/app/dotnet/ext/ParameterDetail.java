package app.dotnet.ext;

import app.model.ModelElement3;

/**
 * What a parameter wrapper tells of a parameter in the .NET languages: how it is passed and its
 * default value. Its direction is the parameter's own ("in", "out", "inout"); const, optional, a
 * parameter array (params) and its declarative attribute are properties of its .NET code detail.
 */
public interface ParameterDetail {

    String DETAIL_TYPE = "DotNetParameterCodeDetail";

    String getDefaultValue(ModelElement3 parameter);

    String getDirection(ModelElement3 parameter);

    void setDirection(ModelElement3 parameter, String direction);

    default boolean isIn(ModelElement3 parameter) {
        return "in".equals(getDirection(parameter));
    }

    default boolean isOut(ModelElement3 parameter) {
        return "out".equals(getDirection(parameter));
    }

    default boolean isInOut(ModelElement3 parameter) {
        return "inout".equals(getDirection(parameter));
    }

    /** Passed by reference: one that the method may change, in and out. */
    default boolean isRef(ModelElement3 parameter) {
        return isInOut(parameter);
    }

    default boolean isByVal(ModelElement3 parameter) {
        return !isRef(parameter) && !isOut(parameter);
    }

    default boolean isOptional(ModelElement3 parameter) {
        return DotNetDetail.flag(parameter, "optional");
    }

    default void setOptional(ModelElement3 parameter, boolean value) {
        DotNetDetail.setFlag(parameter, DETAIL_TYPE, "optional", value);
    }

    default boolean isParams(ModelElement3 parameter) {
        return DotNetDetail.flag(parameter, "params");
    }

    default void setParams(ModelElement3 parameter, boolean value) {
        DotNetDetail.setFlag(parameter, DETAIL_TYPE, "params", value);
    }

    default boolean isParamArray(ModelElement3 parameter) {
        return isParams(parameter);
    }

    default boolean isConst(ModelElement3 parameter) {
        return DotNetDetail.flag(parameter, "const");
    }

    default void setConst(ModelElement3 parameter, boolean value) {
        DotNetDetail.setFlag(parameter, DETAIL_TYPE, "const", value);
    }

    default String getDeclarativeAttribute(ModelElement3 parameter) {
        return DotNetDetail.text(parameter, "declarativeAttribute");
    }

    default void setDeclarativeAttribute(ModelElement3 parameter, String value) {
        DotNetDetail.setText(parameter, DETAIL_TYPE, "declarativeAttribute", value);
    }
}
