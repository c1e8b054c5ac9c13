/*
 * Placeholder carrying the CSharpWriter that generators cast back to in order to reach the output.
 */
package app.codegen.csharp;

import v.orm.Placeholder;

public class ModelHolder extends Placeholder
{
	public CSharpWriter model;

	public ModelHolder(CSharpWriter pModel)
	{
		this.model = pModel;
	}
}
