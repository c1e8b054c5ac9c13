package app.dotnet.ext;

import app.model.ModelElement3;

/**
 * What a wrapper of a parameter that has no in/out direction (a return value, a property's
 * parameter) tells of it in the .NET languages.
 */
public interface ParameterDetailHelper {

    boolean isOptional(ModelElement3 parameter);

    boolean isByVal(ModelElement3 parameter);

    boolean isParamArray(ModelElement3 parameter);

    String getDefaultValue(ModelElement3 parameter);
}
