package app.ast2;

import java.util.ArrayList;
import java.util.Iterator;
import app.util.Logger;

/**
 * Base class of the parse tree nodes.
 */
public class SimpleNode implements Node2 {

	/**
	 * Set by setParent only; the child methods below never update it.
	 */
	protected Node2 parent;

	protected Node2[] children;

	protected int id;

	protected JavaParser parser;

	protected Token firstToken;

	protected Token lastToken;

	public SimpleNode(int i) {
		id = i;
	}

	public SimpleNode(JavaParser p, int i) {
		this(i);
		parser = p;
	}

	/**
	 * Needs a node built with a parser; getToken(1) is the next token, not yet consumed.
	 */
	public void openScope() {
		// the next token is the first token of this node
		setFirstToken(parser.getToken(1));
	}

	/**
	 * Must follow openScope on the same node, because it compares against the first token recorded
	 * there.
	 */
	public void closeScope() {
		// when no token was consumed the node keeps no first token,
		// otherwise getToken(0) is the last token consumed
		if (parser.getToken(1) == getFirstToken()) {
			setFirstToken((Token) null);
		} else {
			setLastToken(parser.getToken(0));
		}
	}

	public Token getFirstToken() {
		return firstToken;
	}

	public Token getLastToken() {
		return lastToken;
	}

	public boolean hasNoTokens() {
		return getFirstToken() == getLastToken() && getFirstToken() == null;
	}

	public void setFirstToken(Token t) {
		firstToken = t;
	}

	public void setLastToken(Token t) {
		lastToken = t;
	}

	/** Accessor **/
	public void setParent(Node2 n) {
		parent = n;
	}

	public Node2 getParent() {
		return parent;
	}

	/** Puts the given node at the given index of the node's list of children. */
	public void setChild(Node2 n, int i) {
		// The array grows to exactly i + 1 and skipped slots stay null. For example, length 2 and
		// setChild(n, 5) give length 6, with slots 2 to 4 null.
		if (children == null) {
			children = new Node2[i + 1];
		} else if (i >= children.length) {
			Node2 c[] = new Node2[i + 1];
			System.arraycopy(children, 0, c, 0, children.length);
			children = c;
		}
		children[i] = n;
	}

	/**
	 * Appends after the last slot, including any null gaps.
	 */
	public void addChild(Node2 n) {
		setChild(n, getChildCount());
	}

	/** Returns a child node. The children are numbered from zero, left to right. */
	public Node2 getChild(int i) {
		return children[i];
	}

	public void clearChildren() {
		children = null;
	}

	/**
	 * Compares by identity and returns the first match, or -1 when there are no children.
	 */
	public int indexOf(Node2 node) {
		int index = -1;
		int n = children != null ? children.length : 0;
		for (int i = 0; i < n && index < 0; i++) {
			if (children[i] == node) {
				index = i;
			}
		}
		return index;
	}

	/**
	 * The index must be between 0 and getChildCount(); the array is rebuilt to exactly one element
	 * longer.
	 */
	public void insertChild(Node2 newChild, int index) {
		int n = children != null ? children.length : 0;
		ArrayList l = new ArrayList(n + 1);
		for (int i = 0; i < index; i++) {
			l.add(children[i]);
		}
		l.add(newChild);
		for (int i = index; i < n; i++) {
			l.add(children[i]);
		}
		children = (Node2[]) l.toArray(new Node2[l.size()]);
	}

	public void appendChild(Node2 child) {
		insertChild(child, getChildCount());
	}

	/**
	 * Removes every identical occurrence and returns the index of the last one, or -1 if the node
	 * was not found.
	 */
	public int removeChild(Node2 node) {
		int index = -1;
		int n = getChildCount();
		ArrayList l = new ArrayList();
		for (int i = 0; i < n; i++) {
			if (children[i] == node) {
				index = i;
			} else {
				l.add(children[i]);
			}
		}
		children = (Node2[]) l.toArray(new Node2[l.size()]);
		return index;
	}

	public SimpleNode getNthChildOfType(int type, int nth) {
		SimpleNode result = null;
		int n = getChildCount();
		for (int i = 0; i < n && result == null; i++) {
			// The type helpers cast every child, so any null or non-SimpleNode child makes them
			// fail.
			SimpleNode c = (SimpleNode) children[i];
			if (c.id == type) {
				// nth is zero-based: 0 gives the first child of the type, and null is returned
				// when there are too few.
				if (nth == 0) {
					result = c;
				} else {
					nth--;
				}
			}
		}
		return result;
	}

	public Iterator childrenOfType(int type) {
		ArrayList children = new ArrayList();
		int n = getChildCount();
		for (int i = 0; i < n; i++) {
			SimpleNode c = (SimpleNode) this.children[i];
			if (c.id == type) {
				children.add(c);
			}
		}
		return children.iterator();
	}

	public SimpleNode lastChildOfType(int type) {
		SimpleNode result = null;
		int n = getChildCount();
		for (int i = 0; i < n; i++) {
			SimpleNode c = (SimpleNode) children[i];
			if (c.id == type) {
				result = c;
			}
		}
		return result;
	}

	/** Return the number of children the node has. */
	public int getChildCount() {
		return children == null ? 0 : children.length;
	}

	public int countChildrenOfType(int type) {
		int count = 0;
		int n = getChildCount();
		for (int i = 0; i < n; i++) {
			int cid = ((SimpleNode) children[i]).id;
			if (cid == type) {
				count++;
			}
		}
		return count;
	}

	/** Subclasses overide to invoke the proper method on the visitor **/
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visitDefault(this, data);
	}

	/** Accept the visitor on all children	**/
	public Object acceptChildren(NodeVisitor visitor, Object data) {
		// The visitors' return values are dropped; the caller always gets back the same data.
		if (children != null) {
			for (int i = 0; i < children.length; ++i) {
				children[i].accept(visitor, data);
			}
		}
		return data;
	}

	/** String representation **/
	public String toString() {
		// id must be a valid index into nodeNames.
		return ParserConstants.nodeNames[id] + "[" + getFirstToken() + "; " + getLastToken() + "]";
	}

	public String describe(String prefix) {
		return prefix + toString();
	}

	/** Dump the ast **/
	public void dump(String prefix) {
		Logger.log(describe(prefix));
		if (children != null) {
			for (int i = 0; i < children.length; ++i) {
				SimpleNode n = (SimpleNode) children[i];
				// Only dump skips null children; the other traversals do not.
				if (n != null) {
					n.dump(prefix + " ");
				}
			}
		}
	}

	public int getId() {
		return id;
	}

	// the same navigation under the names the source editors call
	public Node2 parent() {
		return getParent();
	}

	public Node2 nthChild(int i) {
		return getChild(i);
	}

	public int countChildren(int type) {
		return countChildrenOfType(type);
	}

	public SimpleNode nthDescendent(int type, int nth) {
		return getNthChildOfType(type, nth);
	}

	/** Called after the node's tokens were relinked; the node keeps no state drawn from them. */
	public void commit() {
	}

}
