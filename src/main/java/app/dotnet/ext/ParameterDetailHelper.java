package app.dotnet.ext;

import app.model.ModelElement3;

/**
 * What a wrapper of a parameter that has no in/out direction of its own (a return value, a
 * property's parameter) tells of it in the .NET languages: its direction ("in" or "inout"),
 * and whether it is optional or a parameter array, kept as ParameterDetail keeps them.
 */
public interface ParameterDetailHelper extends ParameterDetail {

    /** Given by value unless given by reference (in and out). */
    @Override
    default boolean isByVal(ModelElement3 parameter) {
        return !isRef(parameter);
    }
}
