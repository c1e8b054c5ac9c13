/*
 * Holds the lookups shared by method and constructor readers. Subclasses supply the bound
 * declaration through getNode, plus their own body start. This class finds the name bounds in the
 * child of kind 26 and scans leading tokens for a given kind.
 */
package app.codereader;

import app.lexer2.NodeInfo;
import app.parser.MethodDecl;

public abstract class BaseCodeReader implements CodeReader
{
	public abstract NodeInfo getBodyStart();

	public NodeInfo getNameStart()
	{
		return getNode().findChild(26).getFirstToken();
	}

	public NodeInfo getNameEnd()
	{
		return getNode().findChild(26).getLastToken();
	}

	public abstract MethodDecl getNode();

	public abstract void setNode(MethodDecl node);
	
	// Walks the declaration's tokens up to its first child's first token, looking for the given kind.
	private NodeInfo findCodeAt(int code)
	{
		NodeInfo result = null;
		NodeInfo current = getNode().getFirstToken();
		// Only tokens before the first child are scanned; with kinds 45 then 47 ahead of it,
		// findFirstStatement returns the second and findFirstBlock returns null.
		NodeInfo end = ((MethodDecl)getNode().getChild(0)).getFirstToken();
		while ((current != end) && (result == null))
		{
			if (current.left         == code) result = current;
			else current = current.parentInfo;
		}
		return result;
	}
	
	public NodeInfo findFirstValue()
	{
		return findCodeAt(41);
	}
	
	public NodeInfo findFirstTarget()
	{
		return findCodeAt(53);
	}
	
	public NodeInfo findFirstStatement()
	{
		return findCodeAt(47);
	}

	public NodeInfo findFirstExpression()
	{
		return findCodeAt(45);
	}

	public NodeInfo findFirstArgument()
	{
		return findCodeAt(46);
	}

	public NodeInfo findFirstBlock()
	{
		return findCodeAt(50);
	}

	public NodeInfo findFirstCondition()
	{
		return findCodeAt(13);
	}

	public NodeInfo findFirstInit()
	{
		return findCodeAt(29);
	}
	
	public NodeInfo findFirstLabel()
	{
		return findCodeAt(63);
	}
}
