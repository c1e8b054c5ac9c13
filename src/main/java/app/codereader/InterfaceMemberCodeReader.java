/*
 * Reuses the class reader's lookups for an interface member node kept in its own field. The
 * inherited class-declaration accessors are blocked: getClassDeclaration always throws and
 * setClassDeclaration accepts only null. The member must therefore be bound through
 * setMemberDeclaration or setNode. findCode scans from the member's first token until a token of
 * kind 73, stopping early at the first token of the wanted kind.
 */
package app.codereader;

import app.lexer2.NodeInfo;
import app.lexer2.TreeNode2;
import app.parser.AssignNode;
import app.parser.BooleanNode;
import app.parser.MethodDecl;

public class InterfaceMemberCodeReader extends ClassCodeReader
{
	private BooleanNode memberDeclaration;

	InterfaceMemberCodeReader()
	{
	}

	@Override
	public void setNode(TreeNode2 node)
	{
		setMemberDeclaration((BooleanNode) node);
	}

	@Override
	public TreeNode2 getNode()
	{
		return getMemberDeclaration();
	}

	@Override
	public void setClassDeclaration(AssignNode classDeclaration)
	{
		// Null is let through so that clearing via the base setter still releases the reader.
		if (classDeclaration == null) setMemberDeclaration(null);
		else throw new RuntimeException("Use setInterfaceMemberDeclaration(ASTInterfaceMemberDeclaration) instead of setTypeDeclaration(ASTTypeDeclaration)");
	}

	@Override
	public AssignNode getClassDeclaration()
	{
		throw new RuntimeException("Use getInterfaceMemberDeclaration() instead of getTypeDeclaration()");
	}

	public void setMemberDeclaration(BooleanNode memberDeclaration)
	{
		this.memberDeclaration = memberDeclaration;
	}

	public BooleanNode getMemberDeclaration()
	{
		return memberDeclaration;
	}

	@Override
	public NodeInfo getBodyStart()
	{
		return ((MethodDecl)((MethodDecl)getMemberDeclaration().getChild(0)).getChild(0)).getFirstToken().parentInfo;
	}

	@Override
	protected NodeInfo findCode(int code)
	{
		NodeInfo result = null;
		NodeInfo current = getMemberDeclaration().getFirstToken();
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

	public NodeInfo findFirstMethod3()
	{
		return findCode(46);
	}

	public NodeInfo findFirstField3()
	{
		return findCode(45);
	}
}
