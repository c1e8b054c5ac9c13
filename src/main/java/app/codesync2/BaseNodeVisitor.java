/*
 * Provides a default visitor in which every node-type overload casts its node to MethodDecl and
 * delegates to the MethodDecl overload, which walks the children in order, passes the same
 * argument to each and returns that argument unchanged. Because every overload funnels to that one
 * method, a subclass that overrides only visit(MethodDecl, Object), as TreePrinter does, changes
 * the handling of every node type. Static helpers collect the source text of a node's
 * grandchildren into a string array for subclasses.
 */
package app.codesync2;

import java.util.Vector;

import parse.tokens.SourceParser;
import app.parser.AssignNode;
import app.parser.AtomNode;
import app.parser.ArrayNode;
import app.parser.BlockNode;
import app.parser.BodyNode;
import app.parser.BooleanNode;
import app.parser.BranchNode;
import app.parser.CastNode;
import app.parser.CallNode;
import app.parser.DoubleNode;
import app.parser.ElementNode;
import app.parser.ExprNode;
import app.parser.FieldNode;
import app.parser.FloatNode;
import app.parser.IntNode;
import app.parser.ImportsNode;
import app.parser.LongNode;
import app.parser.LoopNode;
import app.parser.LoopNode2;
import app.parser.MethodDecl;
import app.parser.NameNode;
import app.parser.NodeVisitor;
import app.parser.ParamNode;
import app.parser.ParseNode;
import app.parser.ReturnNode;
import app.parser.RootNode;
import app.parser.ScriptNode;
import app.parser.SeqNode;
import app.parser.StatementNode;
import app.parser.StringNode;
import app.parser.SwitchNode;

/**
 * The base implementation of the parse node visitor:
 * every node type falls back to visiting all children
 * of the node.
 */
public class BaseNodeVisitor implements NodeVisitor {

	/**
	 * Generic traversal: each child's accept call dispatches back into this visitor, so the
	 * recursion reaches the whole subtree, and the children's return values are discarded.
	 */
	@Override
	public Object visit(MethodDecl node, Object arg) {
		// The child count is read once before the loop, so children added during the walk are not
		// visited, and a node with no children returns at once.
		for (int c=0,cn=node.childCount();c<cn;c++)
			node.child(c).accept(this,arg);
		// Callers get back whatever they passed in, not a value computed from the subtree.
		return arg;
	}

	@Override
	public Object visit(ScriptNode node, Object arg) {
		// The cast selects the MethodDecl overload at compile time; without it the call would
		// resolve to this same overload and recurse without end.
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(LoopNode2 node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(LongNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(AssignNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(SeqNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(FieldNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(BodyNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(ReturnNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(ElementNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(DoubleNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(BranchNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(ExprNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(BooleanNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(AtomNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(RootNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(ImportsNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(StatementNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(NameNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(StringNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(IntNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(ParamNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(LoopNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(FloatNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(CastNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(BlockNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(SwitchNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(ArrayNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(CallNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}

	@Override
	public Object visit(ParseNode node, Object arg) {
		return visit((MethodDecl)node,arg);
	}
        
    /**
    * Returns an array with the source text of the first
    * child of each child of the given node.
	*/
	protected static String[] toStringArray( NameNode node ) {
		// Expects the second child's first child to be an IntNode; any other shape throws
		// ClassCastException at the cast.
		return toStringArray((IntNode)node.child(1).child(0)); }
	protected static String[] toStringArray( LoopNode node ) {
		// Here the IntNode is taken directly as the first child.
		return toStringArray((IntNode)node.child(0)); }
	protected static String[] toStringArray( IntNode node ) {
        // The Vector is filled in child order, so the result lists the texts in the order the
        // children appear.
        Vector v= new Vector();
		for (int c=0,cn=node.childCount();c<cn;c++) {
			// Only the first grandchild is used; e.g. an IntNode whose three children each wrap a
			// name yields a three-element array of those names' texts, and a childless node yields
			// an empty array.
			MethodDecl n = node.child(c).child(0);
			v.add(SourceParser.nodeText(n,false));
		}
        // An array of exactly the right size lets toArray fill it and return it as String[].
        return (String[])v.toArray(new String[v.size()]);
    }

}
// End Of File
