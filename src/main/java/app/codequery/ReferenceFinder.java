/*
 * Resolves a model entry to one token in its syntax tree. The entry's runtime type picks one of
 * four fixed walks down child positions and child kinds, and any other entry gives null. One
 * lazily created instance is shared through getInstance.
 */
package app.codequery;

import app.lexer2.NodeInfo;
import app.parser.LoopNode;
import app.parser.MethodDecl;
import app.parser.NameNode;
import model.node.Entry;
import model.node.ImplementsClause;
import model.node.JavaParameterDetail;
import model.node.MethodNode;
import model.node.TypeNode;

public class ReferenceFinder
{
	private static ReferenceFinder instance;

	private ReferenceFinder()
	{
	}

	public static ReferenceFinder getInstance()
	{
		if (instance == null)
		{
			instance = new ReferenceFinder();
		}
		return instance;
	}

	public NodeInfo getReference(Entry entry)
	{
		NodeInfo result = null;
		if (entry instanceof TypeNode)
		{
			// For type entries, goes three levels down the first-child chain, then takes one
			// parentInfo step from that node's first token.
			result = ((MethodDecl)((MethodDecl)((MethodDecl)((TypeNode) entry).getSyntaxNode()).getChild(0)).getChild(0)).getFirstToken().parentInfo;
		}
		else if (entry instanceof MethodNode)
		{
			result = ((MethodDecl)((MethodDecl)((MethodNode) entry).getSyntaxNode()).getChild(0)).findChild(15).findChild(16).getFirstToken();
		}
		else if (entry instanceof ImplementsClause)
		{
			MethodDecl first = (MethodDecl) ((MethodDecl)((ImplementsClause) entry).getSyntaxNode()).getChild(0);
			MethodDecl target = null;
			// Only NameNode and LoopNode first children are handled; for any other, target stays
			// null and the next line throws NullPointerException.
			if (first instanceof NameNode) target = first.findChild(19).findChild(20);
			else if (first instanceof LoopNode) target = first.findChild(20);
			result = target.getFirstToken().faceInfo;
		}
		else if (entry instanceof JavaParameterDetail)
		{
			result = ((MethodDecl)((JavaParameterDetail) entry).getSyntaxNode()).findChild(16).getFirstToken();
		}
		return result;
	}
}
