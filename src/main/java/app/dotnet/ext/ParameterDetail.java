package app.dotnet.ext;

import app.model.ModelElement3;

/**
 * What a parameter wrapper tells of a parameter in the .NET languages: how it is passed and its
 * default value.
 */
public interface ParameterDetail {

    boolean isOptional(ModelElement3 parameter);

    boolean isInOut(ModelElement3 parameter);

    boolean isByVal(ModelElement3 parameter);

    boolean isParamArray(ModelElement3 parameter);

    boolean isOut(ModelElement3 parameter);

    String getDefaultValue(ModelElement3 parameter);
}
