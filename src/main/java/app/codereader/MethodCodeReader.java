/*
 * Binds the base reader to a method node, which the factory also checks to tell whether the reader
 * is busy. The body starts at the first token of the child of kind 19.
 */
package app.codereader;

import app.lexer2.NodeInfo;
import app.parser.MethodDecl;
import app.parser.NameNode;

public class MethodCodeReader extends BaseCodeReader
{
	private NameNode methodDeclaration;

	MethodCodeReader()
	{
	}

	public void setMethodDeclaration(NameNode methodDeclaration)
	{
		this.methodDeclaration = methodDeclaration;
	}

	public NameNode getMethodDeclaration()
	{
		return methodDeclaration;
	}

	@Override
	public NodeInfo getBodyStart()
	{
		return getMethodDeclaration().findChild(19).getFirstToken();
	}

	@Override
	public MethodDecl getNode()
	{
		return getMethodDeclaration();
	}

	@Override
	public void setNode(MethodDecl node)
	{
		setMethodDeclaration((NameNode) node);
	}
}
