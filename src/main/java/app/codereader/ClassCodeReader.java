package app.codereader;

import app.lexer2.NodeInfo;
import app.lexer2.TreeNode2;
import app.parser.AssignNode;
import app.parser.MethodDecl;

public class ClassCodeReader implements CodeReader
{
	private AssignNode classDeclaration;

	ClassCodeReader()
	{
	}

	public void setNode(TreeNode2 node)
	{
		setClassDeclaration((AssignNode) node);
	}

	public TreeNode2 getNode()
	{
		return getClassDeclaration();
	}

	public void setClassDeclaration(AssignNode classDeclaration)
	{
		this.classDeclaration = classDeclaration;
	}

	public AssignNode getClassDeclaration()
	{
		return classDeclaration;
	}

	public NodeInfo getBodyStart()
	{
		// Takes the parentInfo link of the first child's first token, not that token itself.
		return ((MethodDecl)getClassDeclaration().getChild(0)).getFirstToken().parentInfo;
	}

	// Walks the declaration's tokens until a token of kind 73 is reached, looking for the given kind.
	protected NodeInfo findCode(int code)
	{
		NodeInfo result = null;
		NodeInfo current = getClassDeclaration().getFirstToken();
		// The walk ends at the first token of kind 73 without checking it, so a search for 73
		// itself always gives null.
		while ((current.left != 73) && (result == null))
		{
			if (current.left         == code) result = current;
			else current = current.parentInfo;
		}
		return result;
	}

	public NodeInfo findFirstField()
	{
		return findCode(13);
	}

	public NodeInfo findFirstMethod()
	{
		return findCode(29);
	}

	public NodeInfo findFirstSubject()
	{
		return findCode(47);
	}

	public NodeInfo findFirstBody()
	{
		return findCode(39);
	}

	/** The class declaration the reader is bound to: its body in the syntax tree. */
	public TreeNode2 getBody()
	{
		return getNode();
	}

	public void setBody(TreeNode2 node)
	{
		setNode(node);
	}
}
