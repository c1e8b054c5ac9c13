/*
 * Only holds a parameter node; its package-private accessors let the factory bind the reader and
 * see whether it is busy.
 */
package app.codereader;

import app.parser.ParamNode;

public class ParameterCodeReader implements CodeReader
{
	private ParamNode parameterDeclaration;

	ParameterCodeReader()
	{
	}

	ParamNode getParameterDeclaration()
	{
		return parameterDeclaration;
	}

	void setParameterDeclaration(ParamNode parameterDeclaration)
	{
		this.parameterDeclaration = parameterDeclaration;
	}
}
