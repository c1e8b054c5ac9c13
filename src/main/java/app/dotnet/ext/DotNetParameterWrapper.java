package app.dotnet.ext;

import app.model.wrapper.ParameterTypeHandler;

/**
 * The parameter wrapper of the .NET languages and C++: a parameter as ParameterDetail reads it.
 */
public class DotNetParameterWrapper extends ParameterTypeHandler implements ParameterDetail {
}
