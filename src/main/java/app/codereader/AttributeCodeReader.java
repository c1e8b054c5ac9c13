/*
 * Reads token positions for one attribute node, held in a field that the factory sets and checks
 * to tell whether the reader is busy. The modifier and findFirst getters pass a token kind to
 * findInstruction. It scans from the parent's first token up to, but not including, the
 * attribute's first token. Source bounds come from the parent's child of kind 24, and getSource
 * joins the text between them. An attribute must be bound before any getter runs, or getAttribute
 * returns null and the call throws NullPointerException.
 */
package app.codereader;

import app.lexer2.NodeInfo;
import app.parser.AtomNode;
import app.parser.CastNode;
import app.parser.MethodDecl;
import app.parser.RootNode;
import app.tree5.TreeNodes;

public class AttributeCodeReader implements CodeReader
{
	private RootNode attribute;

	AttributeCodeReader()
	{
	}

	public RootNode getAttribute()
	{
		return attribute;
	}

	public void setAttribute(RootNode attribute)
	{
		this.attribute = attribute;
	}

	/** Frees the reader for the next attribute. */
	public void setOwner(RootNode attribute)
	{
		setAttribute(attribute);
	}

	// The modifier tokens of the declaration, by the parser's token kinds; null when absent.
	public NodeInfo getPrivateModifier()
	{
		return findFirstExpression();
	}

	public NodeInfo getProtectedModifier()
	{
		return findFirstArgument();
	}

	public NodeInfo getPublicModifier()
	{
		return findFirstStatement();
	}

	public NodeInfo getStaticModifier()
	{
		return findFirstBlock();
	}

	public NodeInfo getFinalModifier()
	{
		return findFirstCondition();
	}

	public NodeInfo getTransientModifier()
	{
		return findFirstInit();
	}

	public NodeInfo getVolatileModifier()
	{
		return findFirstLabel();
	}

	public NodeInfo getBodyStart()
	{
		return findCode(0);
	}
	
	private NodeInfo findCode(int code)
	{
		return getAttribute().getFirstToken();
	}

	public NodeInfo getSourceStart()
	{
		return ((CastNode)((AtomNode)getAttribute().getParent()).findChild(24)).getFirstToken();
	}

	public NodeInfo getSourceEnd()
	{
		return ((CastNode)((AtomNode)getAttribute().getParent()).findChild(24)).getLastToken();
	}

	public String getSource()
	{
		return TreeNodes.getTextInclusive(getSourceStart(), getSourceEnd(), false);
	}

	// Walks the parent's tokens up to the attribute's first token, looking for the given kind.
	private NodeInfo findInstruction(int code)
	{
		NodeInfo result = null;
		NodeInfo current = ((MethodDecl)getAttribute().getParent()).getFirstToken();
		NodeInfo end = getAttribute().getFirstToken();
		// With tokens of kinds 46 and 45 before the attribute, findFirstExpression returns the
		// second; findFirstBlock reaches the attribute's first token and returns null.
		while ((current != end) && (result == null))
		{
			if (current.left         == code) result = current;
			else current = current.parentInfo;
		}
		return result;
	}

	public NodeInfo findFirstStatement()
	{
		return findInstruction(47);
	}

	public NodeInfo findFirstExpression()
	{
		return findInstruction(45);
	}

	public NodeInfo findFirstArgument()
	{
		return findInstruction(46);
	}

	public NodeInfo findFirstBlock()
	{
		return findInstruction(50);
	}

	public NodeInfo findFirstCondition()
	{
		return findInstruction(29);
	}

	public NodeInfo findFirstInit()
	{
		return findInstruction(57);
	}
	
	public NodeInfo findFirstLabel()
	{
		return findInstruction(61);
	}
}
