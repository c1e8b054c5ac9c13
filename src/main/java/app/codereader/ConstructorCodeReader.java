/*
 * Binds the base reader to a constructor node, which the factory also checks to tell whether the
 * reader is busy. The body starts at the faceInfo link of the first token in the child of kind 20.
 */
package app.codereader;

import app.lexer2.NodeInfo;
import app.parser.LoopNode;
import app.parser.MethodDecl;

public class ConstructorCodeReader extends BaseCodeReader
{
	private LoopNode constructorDeclaration;

	ConstructorCodeReader()
	{
	}

	public LoopNode getConstructorDeclaration()
	{
		return constructorDeclaration;
	}

	public void setConstructorDeclaration(LoopNode constructorDeclaration)
	{
		this.constructorDeclaration = constructorDeclaration;
	}

	@Override
	public NodeInfo getBodyStart()
	{
		return getConstructorDeclaration().findChild(20).getFirstToken().faceInfo;
	}

	@Override
	public MethodDecl getNode()
	{
		return getConstructorDeclaration();
	}

	@Override
	public void setNode(MethodDecl node)
	{
		setConstructorDeclaration((LoopNode) node);
	}
}
