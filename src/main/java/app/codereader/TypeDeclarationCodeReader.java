/*
 * Reuses the class reader's lookups for a type node kept in its own field, reached through
 * getTypeDeclaration2 and setTypeDeclaration2. getClassDeclaration always throws, and
 * setClassDeclaration accepts only null, which clears the node. The body start is one parentInfo
 * step from the first child's first token. findCode scans from the node's first token until a
 * token of kind 73.
 */
package app.codereader;

import app.lexer2.NodeInfo;
import app.lexer2.TreeNode2;
import app.parser.AssignNode;
import app.parser.ElementNode;
import app.parser.MethodDecl;

public class TypeDeclarationCodeReader extends ClassCodeReader
{
	private ElementNode typeDeclaration;

	TypeDeclarationCodeReader()
	{
	}

	@Override
	public void setNode(TreeNode2 node)
	{
		setTypeDeclaration2((ElementNode) node);
	}

	@Override
	public TreeNode2 getNode()
	{
		return getTypeDeclaration2();
	}

	@Override
	public void setClassDeclaration(AssignNode classDeclaration)
	{
		if (classDeclaration == null) setTypeDeclaration2(null);
		else throw new RuntimeException("Use setClassBodyDeclaration(ASTClassBodyDeclaration) instead of setTypeDeclaration(ASTTypeDeclaration)");
	}

	@Override
	public AssignNode getClassDeclaration()
	{
		throw new RuntimeException("Use getClassBodyDeclaration() instead of getTypeDeclaration()");
	}

	public void setTypeDeclaration2(ElementNode typeDeclaration)
	{
		this.typeDeclaration = typeDeclaration;
	}

	public ElementNode getTypeDeclaration2()
	{
		return typeDeclaration;
	}

	@Override
	public NodeInfo getBodyStart()
	{
		return ((MethodDecl)getTypeDeclaration2().getChild(0)).getFirstToken().parentInfo;
	}

	@Override
	protected NodeInfo findCode(int code)
	{
		NodeInfo result = null;
		NodeInfo current = getTypeDeclaration2().getFirstToken();
		// With no match, the loop ends on the first kind-73 token and gives null; a kind-73 token
		// is never itself returned, even when it is the wanted kind.
		while ((current.left != 73) && (result == null))
		{
			if (current.left         == code) result = current;
			else current = current.parentInfo;
		}
		return result;
	}

	public NodeInfo findFirstClass()
	{
		return findCode(50);
	}

	public NodeInfo findFirstMethod2()
	{
		return findCode(46);
	}

	public NodeInfo findFirstField2()
	{
		return findCode(45);
	}
}
