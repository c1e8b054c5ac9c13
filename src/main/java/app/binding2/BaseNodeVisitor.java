/*
 * Supplies default bodies for the NodeVisitor overloads, so a concrete visitor overrides only the
 * node types it cares about. Some overloads route into visitDefault, which visits the node's
 * children in index order and returns the caller's data. The rest return null at once and do not
 * descend. Anything below those nodes is reached only if a subclass overrides that overload and
 * walks the children itself. The data argument is passed unchanged through the whole walk, so
 * results must be gathered in it or in subclass state.
 */
package app.binding2;

import app.ast2.AstNodeA;
import app.ast2.AstNodeAA;
import app.ast2.AstNodeAB;
import app.ast2.AstNodeAC;
import app.ast2.AstNodeAD;
import app.ast2.AstNodeAE;
import app.ast2.AstNodeAF;
import app.ast2.AstNodeAG;
import app.ast2.AstNodeAH;
import app.ast2.AstNodeAI;
import app.ast2.AstNodeAJ;
import app.ast2.AstNodeAK;
import app.ast2.AstNodeAL;
import app.ast2.AstNodeAM;
import app.ast2.AstNodeAN;
import app.ast2.AstNodeAO;
import app.ast2.AstNodeAP;
import app.ast2.AstNodeAQ;
import app.ast2.AstNodeAR;
import app.ast2.AstNodeAS;
import app.ast2.AstNodeAT;
import app.ast2.AstNodeAU;
import app.ast2.AstNodeAV;
import app.ast2.AstNodeAW;
import app.ast2.AstNodeAX;
import app.ast2.AstNodeAY;
import app.ast2.AstNodeAZ;
import app.ast2.AstNodeB;
import app.ast2.AstNodeBA;
import app.ast2.AstNodeBB;
import app.ast2.AstNodeBC;
import app.ast2.AstNodeBD;
import app.ast2.AstNodeBE;
import app.ast2.AstNodeBF;
import app.ast2.AstNodeBG;
import app.ast2.AstNodeBH;
import app.ast2.AstNodeBI;
import app.ast2.AstNodeBJ;
import app.ast2.AstNodeBK;
import app.ast2.AstNodeBL;
import app.ast2.AstNodeBM;
import app.ast2.AstNodeBO;
import app.ast2.AstNodeBP;
import app.ast2.AstNodeBQ;
import app.ast2.AstNodeBT;
import app.ast2.AstNodeBU;
import app.ast2.AstNodeBW;
import app.ast2.AstNodeBX;
import app.ast2.AstNodeBY;
import app.ast2.AstNodeBZ;
import app.ast2.AstNodeC;
import app.ast2.AstNodeCA;
import app.ast2.AstNodeCB2;
import app.ast2.AstNodeCC;
import app.ast2.AstNodeCD;
import app.ast2.AstNodeCE;
import app.ast2.AstNodeCF;
import app.ast2.AstNodeCG;
import app.ast2.AstNodeCH;
import app.ast2.AstNodeCI;
import app.ast2.AstNodeCJ;
import app.ast2.AstNodeCK;
import app.ast2.AstNodeCL;
import app.ast2.AstNodeCM;
import app.ast2.AstNodeCN;
import app.ast2.ClassTree;
import app.ast2.CompositeAstNode;
import app.ast2.DeclarationPatch;
import app.ast2.LabeledAstNode;
import app.ast2.MethodRef;
import app.ast2.NodeCo;
import app.ast2.NodeCp;
import app.ast2.NodeCq;
import app.ast2.NodeCr;
import app.ast2.NodeCs;
import app.ast2.NodeCt;
import app.ast2.NodeCv;
import app.ast2.NodeCw;
import app.ast2.NodeCx;
import app.ast2.NodeCz;
import app.ast2.NodeD;
import app.ast2.NodeDa;
import app.ast2.NodeDb;
import app.ast2.NodeDc;
import app.ast2.NodeDe;
import app.ast2.NodeDf;
import app.ast2.NodeDg;
import app.ast2.NodeDh;
import app.ast2.NodeE;
import app.ast2.NodeF;
import app.ast2.NodeG;
import app.ast2.NodeH;
import app.ast2.NodeI;
import app.ast2.NodeJ;
import app.ast2.NodeK;
import app.ast2.NodeL;
import app.ast2.NodeM;
import app.ast2.NodeN;
import app.ast2.NodeO;
import app.ast2.NodeP;
import app.ast2.NodeQ;
import app.ast2.NodeR;
import app.ast2.NodeS;
import app.ast2.NodeT;
import app.ast2.NodeU;
import app.ast2.NodeV2;
import app.ast2.NodeVisitor;
import app.ast2.NodeW;
import app.ast2.NodeX;
import app.ast2.NodeY;
import app.ast2.NodeZ;
import app.ast2.SimpleNode;
import app.ast2.TargetedAstNode;

/**
 * Visitor that walks the children of composite nodes and ignores all other
 * node types.
 */
public abstract class BaseNodeVisitor implements NodeVisitor {

	/**
	 * Protected because the class is abstract and meant only as a base for concrete visitors.
	 */
	protected BaseNodeVisitor() {
		super();
	}

	/**
	 * Works for any SimpleNode, which is why the typed overloads can pass their node straight in.
	 * Each child's return value is dropped and every child receives the same data object, so
	 * nothing one child returns reaches its siblings or the caller. A node with no children
	 * returns data without visiting anything.
	 */
	public Object visitDefault(final SimpleNode node, Object data) {
		// The count is read once before the loop. Children added to this node during the walk are
		// not visited, and if children are removed, getChild is still asked for indexes up to the
		// old count.
		int childs = node.getChildCount();
		for (int i = 0; i < childs  ; i++) {
			// The visitor passes itself, so a subclass override is what handles each child when
			// the child's accept calls back into this visitor.
			node.getChild(i).accept(this, data);
		}
		// Returning the incoming data rather than a child's result keeps the value stable for the
		// caller, e.g. a counter object passed at the root comes back as the same object.
		return data;
	}

	/**
	 * This and the overloads that follow up to the TargetedAstNode one descend through
	 * visitDefault. An override of any of them that does not call super or visitDefault cuts off
	 * that node's whole subtree.
	 */
	public Object visit(NodeX node, Object data) {
		return visitDefault(node, data);
	}

	/**
	 * Callers of these descending overloads get data back, while the null-returning overloads
	 * further down give null. A caller testing the return value must allow for both.
	 */
	public Object visit(CompositeAstNode node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(AstNodeAY node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(AstNodeBP node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(ClassTree node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(NodeV2 node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(AstNodeAO node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(AstNodeAX node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(AstNodeAK node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(AstNodeAI node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(AstNodeAJ node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(NodeDa node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(NodeCz node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(NodeCx node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(NodeT node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(NodeU node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(AstNodeAP node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(MethodRef node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(NodeDe node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(NodeDf node, Object data) {
		return visitDefault(node, data);
	}

	public Object visit(NodeK node, Object data) {
		return visitDefault(node, data);
	}

	/**
	 * TargetedAstNode is the last overload that walks children; every later overload stops the
	 * walk at its node.
	 */
	public Object visit(TargetedAstNode node, Object data) {
		return visitDefault(node, data);
	}

	/**
	 * This and all later overloads end the walk at the node: no child is visited and null is
	 * returned, whatever data was passed in. For example, visiting a tree whose root is one of
	 * these types touches only the root.
	 */
	public Object visit(AstNodeBO node, Object data) {
		return null;
	}

	public Object visit(AstNodeAV node, Object data) {
		return null;
	}

	public Object visit(AstNodeAU node, Object data) {
		return null;
	}

	public Object visit(AstNodeAB node, Object data) {
		return null;
	}

	public Object visit(AstNodeAC node, Object data) {
		return null;
	}

	public Object visit(AstNodeBB node, Object data) {
		return null;
	}

	/**
	 * DeclarationPatch nodes are skipped entirely unless a subclass overrides this, so any
	 * children they hold stay unvisited by default.
	 */
	public Object visit(DeclarationPatch node, Object data) {
		return null;
	}

	public Object visit(AstNodeCF node, Object data) {
		return null;
	}

	public Object visit(NodeW node, Object data) {
		return null;
	}

	public Object visit(NodeCw node, Object data) {
		return null;
	}

	public Object visit(NodeCv node, Object data) {
		return null;
	}

	public Object visit(NodeDh node, Object data) {
		return null;
	}

	public Object visit(AstNodeCC node, Object data) {
		return null;
	}

	public Object visit(AstNodeCH node, Object data) {
		return null;
	}

	/**
	 * LabeledAstNode likewise returns null without descending.
	 */
	public Object visit(LabeledAstNode node, Object data) {
		return null;
	}

	public Object visit(NodeCs node, Object data) {
		return null;
	}

	public Object visit(AstNodeAN node, Object data) {
		return null;
	}

	public Object visit(NodeM node, Object data) {
		return null;
	}

	public Object visit(NodeZ node, Object data) {
		return null;
	}

	public Object visit(AstNodeAA node, Object data) {
		return null;
	}

	public Object visit(NodeY node, Object data) {
		return null;
	}

	public Object visit(AstNodeAZ node, Object data) {
		return null;
	}

	public Object visit(AstNodeAM node, Object data) {
		return null;
	}

	public Object visit(AstNodeC node, Object data) {
		return null;
	}

	public Object visit(AstNodeAL node, Object data) {
		return null;
	}

	public Object visit(AstNodeBC node, Object data) {
		return null;
	}

	public Object visit(AstNodeCG node, Object data) {
		return null;
	}

	public Object visit(AstNodeCJ node, Object data) {
		return null;
	}

	public Object visit(AstNodeA node, Object data) {
		return null;
	}

	public Object visit(AstNodeBQ node, Object data) {
		return null;
	}

	public Object visit(NodeDb node, Object data) {
		return null;
	}

	public Object visit(AstNodeBY node, Object data) {
		return null;
	}

	public Object visit(AstNodeBX node, Object data) {
		return null;
	}

	public Object visit(NodeDc node, Object data) {
		return null;
	}

	public Object visit(NodeS node, Object data) {
		return null;
	}

	public Object visit(AstNodeBW node, Object data) {
		return null;
	}

	public Object visit(NodeR node, Object data) {
		return null;
	}

	public Object visit(AstNodeBZ node, Object data) {
		return null;
	}

	public Object visit(AstNodeBI node, Object data) {
		return null;
	}

	public Object visit(AstNodeCA node, Object data) {
		return null;
	}

	public Object visit(AstNodeCB2 node, Object data) {
		return null;
	}

	public Object visit(AstNodeBF node, Object data) {
		return null;
	}

	public Object visit(NodeP node, Object data) {
		return null;
	}

	public Object visit(AstNodeBU node, Object data) {
		return null;
	}

	public Object visit(NodeI node, Object data) {
		return null;
	}

	public Object visit(NodeH node, Object data) {
		return null;
	}

	public Object visit(AstNodeB node, Object data) {
		return null;
	}

	public Object visit(NodeJ node, Object data) {
		return null;
	}

	public Object visit(AstNodeCL node, Object data) {
		return null;
	}

	public Object visit(NodeL node, Object data) {
		return null;
	}

	public Object visit(AstNodeBD node, Object data) {
		return null;
	}

	public Object visit(AstNodeAF node, Object data) {
		return null;
	}

	public Object visit(NodeN node, Object data) {
		return null;
	}

	public Object visit(NodeO node, Object data) {
		return null;
	}

	public Object visit(AstNodeBG node, Object data) {
		return null;
	}

	public Object visit(AstNodeAH node, Object data) {
		return null;
	}

	public Object visit(AstNodeCM node, Object data) {
		return null;
	}

	public Object visit(NodeCp node, Object data) {
		return null;
	}

	public Object visit(NodeCo node, Object data) {
		return null;
	}

	public Object visit(AstNodeAW node, Object data) {
		return null;
	}

	public Object visit(NodeDg node, Object data) {
		return null;
	}

	public Object visit(AstNodeAG node, Object data) {
		return null;
	}

	public Object visit(AstNodeAR node, Object data) {
		return null;
	}

	public Object visit(AstNodeAQ node, Object data) {
		return null;
	}

	public Object visit(AstNodeCN node, Object data) {
		return null;
	}

	public Object visit(AstNodeAS node, Object data) {
		return null;
	}

	public Object visit(NodeQ node, Object data) {
		return null;
	}

	public Object visit(AstNodeAD node, Object data) {
		return null;
	}

	public Object visit(AstNodeCI node, Object data) {
		return null;
	}

	public Object visit(NodeCr node, Object data) {
		return null;
	}

	public Object visit(NodeCq node, Object data) {
		return null;
	}

	public Object visit(NodeCt node, Object data) {
		return null;
	}

	public Object visit(AstNodeCE node, Object data) {
		return null;
	}

	public Object visit(AstNodeCD node, Object data) {
		return null;
	}

	public Object visit(NodeD node, Object data) {
		return null;
	}

	public Object visit(AstNodeBT node, Object data) {
		return null;
	}

	public Object visit(AstNodeBH node, Object data) {
		return null;
	}

	public Object visit(AstNodeCK node, Object data) {
		return null;
	}

	public Object visit(AstNodeBM node, Object data) {
		return null;
	}

	public Object visit(AstNodeBL node, Object data) {
		return null;
	}

	public Object visit(AstNodeBJ node, Object data) {
		return null;
	}

	public Object visit(AstNodeBK node, Object data) {
		return null;
	}

	public Object visit(NodeF node, Object data) {
		return null;
	}

	public Object visit(NodeE node, Object data) {
		return null;
	}

	public Object visit(NodeG node, Object data) {
		return null;
	}

	public Object visit(AstNodeAE node, Object data) {
		return null;
	}

	public Object visit(AstNodeAT node, Object data) {
		return null;
	}

	public Object visit(AstNodeBA node, Object data) {
		return null;
	}

	/**
	 * As with every overload from AstNodeBO onward, the data argument is ignored here.
	 */
	public Object visit(AstNodeBE node, Object data) {
		return null;
	}

}
