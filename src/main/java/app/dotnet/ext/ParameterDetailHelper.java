package app.dotnet.ext;

import app.model.ModelElement3;

/**
 * What a wrapper of a parameter that has no in/out direction of its own (a return value, a
 * property's parameter) tells of it in the .NET languages: its direction ("in" or "inout"),
 * and whether it is optional or a parameter array, kept as ParameterDetail keeps them.
 */
public interface ParameterDetailHelper {

    String getDefaultValue(ModelElement3 parameter);

    String getDirection(ModelElement3 parameter);

    void setDirection(ModelElement3 parameter, String direction);

    default boolean isIn(ModelElement3 parameter) {
        return "in".equals(getDirection(parameter));
    }

    /** Given by reference: in and out. */
    default boolean isRef(ModelElement3 parameter) {
        return "inout".equals(getDirection(parameter));
    }

    default boolean isByVal(ModelElement3 parameter) {
        return !isRef(parameter);
    }

    default boolean isOptional(ModelElement3 parameter) {
        return DotNetDetail.flag(parameter, "optional");
    }

    default void setOptional(ModelElement3 parameter, boolean value) {
        DotNetDetail.setFlag(parameter, ParameterDetail.DETAIL_TYPE, "optional", value);
    }

    default boolean isParams(ModelElement3 parameter) {
        return DotNetDetail.flag(parameter, "params");
    }

    default void setParams(ModelElement3 parameter, boolean value) {
        DotNetDetail.setFlag(parameter, ParameterDetail.DETAIL_TYPE, "params", value);
    }

    default boolean isParamArray(ModelElement3 parameter) {
        return isParams(parameter);
    }
}
