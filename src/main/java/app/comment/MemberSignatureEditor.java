/*
 * Reads and rewrites an enum constant's name and argument list, and forwards doc comment and name
 * lookups to a DeclarationRewriter. The name token is the one just before the constant's first
 * child of id 68 or 14, or else the constant's last token. setArgumentList adds, replaces or
 * removes the parenthesised argument text so that it matches a given clause, and getArgumentList
 * renders the current text.
 */
package app.comment;

import app.ast.Arguments;
import app.ast.EnumConstant;
import app.ast2.SimpleNode;
import app.ast2.Token;
import app.imports2.TreeWriter;

/**
 * Provides methods to retrieve and modify a specific source element which may be a method in implementation.
 */

public class MemberSignatureEditor
{
	private DeclarationRewriter delegate;
	
	public MemberSignatureEditor()
	{
		delegate = new DeclarationRewriter();
	}

	/**
	 * Id 68 is the node setArgumentList builds as Arguments. For example, 'RED(1)' gives the token
	 * before '(', which is 'RED', while a bare 'RED' has neither child, so its last token is the
	 * name.
	 */
	public String getIdentifier(EnumConstant signature)
	{
		Token	tkName;
		SimpleNode	nchild;
		int		i, cnt;

		tkName = null;
		
		for (i = 0, cnt = signature.getChildCount(); i < cnt && tkName == null; i++) {
			nchild = (SimpleNode)signature.getChild(i);
			if (nchild.getId() == 68) {
				tkName = nchild.getFirstToken().getPrevious();
			}
			else if (nchild.getId() == 14) {
				tkName = nchild.getFirstToken().getPrevious();
			}
		}
		if (tkName == null) {
			tkName = signature.getLastToken();
		}
		
		return tkName.image;
	}

	/**
	 * Uses the same token search as getIdentifier; only the image changes.
	 */
	public void setIdentifier(EnumConstant signature, String newName)
	{
		Token	tkName;
		SimpleNode	nchild;
		int		i, cnt;

		tkName = null;
		
		for (i = 0, cnt = signature.getChildCount(); i < cnt && tkName == null; i++) {
			nchild = (SimpleNode)signature.getChild(i);
			if (nchild.getId() == 68) {
				tkName = nchild.getFirstToken().getPrevious();
			}
			else if (nchild.getId() == 14) {
				tkName = nchild.getFirstToken().getPrevious();
			}
		}
		if (tkName == null) {
			tkName = signature.getLastToken();
		}
		
		tkName.image = newName;
	}

	/** Writes the name the constant has in the source. */
	public void setSourceName(EnumConstant constant, String name)
	{
		setIdentifier(constant, name);
	}

	public void rename(EnumConstant constant, String newName)
	{
		setIdentifier(constant, newName);
	}

	/** Sets the doc comment in front of the constant, with the given indent. */
	public void applyKey(EnumConstant constant, String doc, String indent)
	{
		delegate.renameNode(constant, doc, indent);
	}

	public String getTypeName(SimpleNode node)
	{
		return delegate.getNodeName(node);
	}

	// the enum constant's name and doc comment under the names the tree builder calls
	public String getName(EnumConstant constant)
	{
		return getIdentifier(constant);
	}

	public String getDocComment(SimpleNode node)
	{
		return getTypeName(node);
	}
	
	public void replaceTypeName(SimpleNode node, String oldName, String newName)
	{
		delegate.renameNode(node, oldName, newName);
	}
	
	/**
	 * A non-blank clause makes sure a list exists, then inserts the clause as one token when the
	 * list is new or empty, or replaces the first argument when its rendering differs. A null or
	 * blank clause removes the list only when it holds an argument, so an empty '()' stays.
	 */
	public void setArgumentList(EnumConstant method, String clause)
	{
		Token tk;
		SimpleNode	nlist, narg;
		boolean		isNew;
		
		nlist = method.getNthChildOfType(68, 0);
		if (clause != null && clause.trim().length() > 0) {
			CommentEditor factory = CommentEditor.getInstance();
			isNew = false;
			if (nlist == null) {
				isNew = true;
				tk = factory.createNode("(");
				Token tmp = factory.createNode(")");
				factory.linkNodes(tk, tmp);
				nlist = new Arguments(68);
				nlist.setFirstToken(tk);
				nlist.setLastToken(tmp);
				
				// The new list goes at the type 14 child's index, with its tokens placed after the
				// token before that child; without such a child it goes after the constant's last
				// token.
				SimpleNode namedNode = method.getNthChildOfType(14, 0);
				int i;
				Token tkInsert;
				if (namedNode == null) {
					i = method.getChildCount();
					tkInsert = method.getLastToken();
				}
				else {
					i = method.indexOf(namedNode);
					tkInsert = namedNode.getFirstToken().getPrevious();
				}
				TreeEditor.getInstance().insertAt(method, tkInsert, nlist, i);
			}
			// For a list just built, narg is forced to null, so the clause is spliced in right
			// after '('.
			narg = (!isNew && nlist.getChildCount() > 0) ? (SimpleNode)nlist.getChild(0) : null;
			if (narg == null) {
				tk = factory.createNode(clause);
				factory.spliceNode(nlist.getFirstToken(), tk);
			}
			else {
				if (!clause.equals(TreeWriter.render(narg))) {
					TreeEditor.getInstance().detachPair(nlist, narg);
					tk = factory.createNode(clause);
					factory.spliceNode(nlist.getFirstToken(), tk);
				}
			}
		}
		else if (nlist != null && (narg = ((nlist.getChildCount() > 0) ? (SimpleNode)nlist.getChild(0) : null)) != null) {
			TreeEditor.getInstance().detachPair(method, nlist);
		}
	}
	
	/**
	 * Null when there is no list or the list has no children; otherwise only the first child is
	 * rendered.
	 */
	public String getArgumentList(EnumConstant method)
	{
		String result;
		SimpleNode	nlist, narg;

		result = null;
		nlist = method.getNthChildOfType(68, 0);
		narg = (nlist != null && nlist.getChildCount() > 0) ? (SimpleNode)nlist.getChild(0) : null;
		if (narg != null) {
			result = TreeWriter.render(narg);
		}
		return result;
	}

	// the enum constant's parts under the names the change applier sets them by

}
