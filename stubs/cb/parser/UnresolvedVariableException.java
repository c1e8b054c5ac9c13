/*
 * Stand-in for cb.parser.UnresolvedVariableException of the Rose "petal" file parser library:
 * thrown when the path of a unit file names a "$VARIABLE" that no setting defines.
 */
package cb.parser;

public class UnresolvedVariableException extends RuntimeException
{
	private final String variableName;

	public UnresolvedVariableException(String variableName, String path)
	{
		super(variableName + " in " + path);
		this.variableName = variableName;
	}

	/** The variable as written, with its leading "$". */
	public String getVariableName()
	{
		return variableName;
	}
}
