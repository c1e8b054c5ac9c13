/*
 * Declares one visit overload per node type, so a node's accept method, by calling
 * visitor.visit(this, data), reaches the overload for its own class, while SimpleNode.accept, used
 * by nodes that do not override it, falls back to visitDefault. The data argument is passed
 * through unchanged and each overload returns an Object of the implementer's choosing, which
 * accept hands back to its caller. The abstract overloads must all be written by every
 * implementing class, whereas the default methods at the end give a fallback, so an implementer
 * only overrides those it cares about.
 */
package app.ast2;

/**
 * Visitor over the parsed tree.
 */
public interface NodeVisitor {

	/**
	 * Called for nodes that have no dedicated visit method.
	 */
	Object visitDefault(SimpleNode node, Object data);

	/**
	 * Java picks the overload from the static type of the argument at compile time, so the
	 * dispatch works only because each subclass repeats accept with this typed as itself; a node
	 * type that lacks its own accept goes to visitDefault even when an overload for it exists
	 * here, and adding another abstract overload forces a change in every implementing class.
	 */
	Object visit(NodeX node, Object data);

	Object visit(CompositeAstNode node, Object data);

	Object visit(AstNodeAY node, Object data);

	Object visit(AstNodeBP node, Object data);

	Object visit(ClassTree node, Object data);

	Object visit(NodeV2 node, Object data);

	Object visit(AstNodeAO node, Object data);

	Object visit(AstNodeAX node, Object data);

	Object visit(AstNodeAK node, Object data);

	Object visit(AstNodeAI node, Object data);

	Object visit(AstNodeAJ node, Object data);

	Object visit(NodeDa node, Object data);

	Object visit(NodeCz node, Object data);

	Object visit(NodeCx node, Object data);

	/**
	 * NodeT extends AbstractNode rather than SimpleNode, so this overload is the only one here
	 * whose parameter type may not be passable to visitDefault.
	 */
	Object visit(NodeT node, Object data);

	Object visit(NodeU node, Object data);

	Object visit(AstNodeAP node, Object data);

	Object visit(MethodRef node, Object data);

	Object visit(NodeDe node, Object data);

	Object visit(NodeDf node, Object data);

	Object visit(NodeK node, Object data);

	Object visit(TargetedAstNode node, Object data);

	Object visit(AstNodeBO node, Object data);

	Object visit(AstNodeAV node, Object data);

	Object visit(AstNodeAU node, Object data);

	Object visit(AstNodeAT node, Object data);

	Object visit(AstNodeBA node, Object data);

	Object visit(AstNodeAB node, Object data);

	Object visit(AstNodeAC node, Object data);

	Object visit(AstNodeBB node, Object data);

	Object visit(DeclarationPatch node, Object data);

	Object visit(AstNodeCF node, Object data);

	/**
	 * NodeW's labeled AstNodeAY sits in a separate field rather than among its children, so a
	 * visitor that only calls acceptChildren on a NodeW never visits that linked node.
	 */
	Object visit(NodeW node, Object data);

	Object visit(NodeCw node, Object data);

	Object visit(NodeCv node, Object data);

	Object visit(NodeDh node, Object data);

	Object visit(AstNodeCC node, Object data);

	Object visit(AstNodeCH node, Object data);

	Object visit(LabeledAstNode node, Object data);

	Object visit(NodeCs node, Object data);

	Object visit(AstNodeAN node, Object data);

	Object visit(NodeM node, Object data);

	Object visit(NodeZ node, Object data);

	Object visit(AstNodeAA node, Object data);

	Object visit(NodeY node, Object data);

	Object visit(AstNodeAZ node, Object data);

	Object visit(AstNodeAM node, Object data);

	Object visit(AstNodeC node, Object data);

	Object visit(AstNodeAL node, Object data);

	Object visit(AstNodeBC node, Object data);

	Object visit(AstNodeCG node, Object data);

	Object visit(AstNodeCJ node, Object data);

	Object visit(AstNodeA node, Object data);

	Object visit(AstNodeBQ node, Object data);

	Object visit(NodeDb node, Object data);

	Object visit(AstNodeBY node, Object data);

	Object visit(AstNodeBX node, Object data);

	Object visit(NodeDc node, Object data);

	Object visit(NodeS node, Object data);

	Object visit(AstNodeBW node, Object data);

	Object visit(NodeR node, Object data);

	Object visit(AstNodeBZ node, Object data);

	Object visit(AstNodeBI node, Object data);

	Object visit(AstNodeCA node, Object data);

	Object visit(AstNodeCB2 node, Object data);

	Object visit(AstNodeBF node, Object data);

	Object visit(NodeP node, Object data);

	Object visit(AstNodeBU node, Object data);

	Object visit(NodeI node, Object data);

	Object visit(NodeH node, Object data);

	Object visit(AstNodeB node, Object data);

	Object visit(NodeJ node, Object data);

	Object visit(AstNodeCL node, Object data);

	Object visit(NodeL node, Object data);

	Object visit(AstNodeBD node, Object data);

	Object visit(AstNodeAF node, Object data);

	Object visit(NodeN node, Object data);

	Object visit(NodeO node, Object data);

	Object visit(AstNodeBG node, Object data);

	Object visit(AstNodeAH node, Object data);

	Object visit(AstNodeBE node, Object data);

	Object visit(AstNodeCM node, Object data);

	Object visit(NodeCp node, Object data);

	Object visit(NodeCo node, Object data);

	Object visit(AstNodeAW node, Object data);

	Object visit(NodeDg node, Object data);

	Object visit(AstNodeAG node, Object data);

	Object visit(AstNodeAR node, Object data);

	Object visit(AstNodeAQ node, Object data);

	Object visit(AstNodeCN node, Object data);

	Object visit(AstNodeAS node, Object data);

	Object visit(NodeQ node, Object data);

	Object visit(AstNodeAD node, Object data);

	Object visit(AstNodeCI node, Object data);

	Object visit(NodeCr node, Object data);

	Object visit(NodeCq node, Object data);

	Object visit(NodeCt node, Object data);

	Object visit(AstNodeCE node, Object data);

	Object visit(AstNodeCD node, Object data);

	Object visit(NodeD node, Object data);

	Object visit(AstNodeBT node, Object data);

	Object visit(AstNodeBH node, Object data);

	Object visit(AstNodeCK node, Object data);

	Object visit(AstNodeBM node, Object data);

	Object visit(AstNodeBL node, Object data);

	Object visit(AstNodeBJ node, Object data);

	Object visit(AstNodeBK node, Object data);

	Object visit(NodeF node, Object data);

	Object visit(NodeE node, Object data);

	Object visit(NodeG node, Object data);

	Object visit(AstNodeAE node, Object data);


	// The nodes below call their own overload; a visitor that has none of its own treats them as
	// before: the compilation unit as a NodeX, the others by visitDefault.

	default Object visit(CompilationUnitNode node, Object data) {
		// The cast makes the compiler choose visit(NodeX) rather than this same overload; called
		// with the static type CompilationUnitNode, the call would select itself again and recurse
		// until the stack overflows.
		return visit((NodeX) node, data);
	}

	/**
	 * These fallbacks pass the node to visitDefault, which takes a SimpleNode, so each of these
	 * types must be a SimpleNode subclass for the code to compile, including the three from the
	 * app.ast package below.
	 */
	default Object visit(ClassBodyNode node, Object data) {
		return visitDefault(node, data);
	}

	default Object visit(InterfaceBodyNode node, Object data) {
		return visitDefault(node, data);
	}

	default Object visit(MemberNode node, Object data) {
		return visitDefault(node, data);
	}

	default Object visit(app.ast.FieldDeclarationNode node, Object data) {
		return visitDefault(node, data);
	}

	default Object visit(app.ast.EnumDeclarationNode node, Object data) {
		return visitDefault(node, data);
	}

	default Object visit(app.ast.ClassOrInterfaceNode node, Object data) {
		return visitDefault(node, data);
	}
}
