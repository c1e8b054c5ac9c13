package app.dotnet.ext;

import app.model.wrapper.ReturnTypeHandler;

/**
 * The return value wrapper of the .NET languages and C++: a return value as
 * ParameterDetailHelper reads it.
 */
public class DotNetReturnWrapper extends ReturnTypeHandler implements ParameterDetailHelper {
}
