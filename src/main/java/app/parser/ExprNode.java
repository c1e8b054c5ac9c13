/*
 * Expression parse-tree node that adds backward scans over its children. Each scan looks for the
 * last child whose own first child is an AtomNode, NameNode, ReturnNode or BranchNode. Each kind
 * comes in two forms: one scans every child, and the other scans only the children before a given
 * ElementNode's position. The field and method helpers reuse the AtomNode and NameNode scans
 * unchanged.
 */
package app.parser;

import app.lexer2.TreeNode2;

public class ExprNode extends MethodDecl implements Indexed
{
    public ExprNode(int nKind) {
        super(nKind);
    }
    
    public ExprNode(Parser parser, int nKind) {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj) {
        return visitor.visit(this, obj);
    }

    // node 의 위치보다 앞에서, 첫 자식이 AtomNode 인 마지막 자식의 인덱스를 찾는다.
    public int indexOfLastMarker(ElementNode node) {
        // The node's position serves as an exclusive upper bound. If it is 0 or negative, that
        // value is returned as is without scanning. For example, with children [X(Atom...),
        // Y(Name...), node], the node is at 2, so i runs 1 then 0 and the scan returns 0.
        int nChildren = indexOfNode((TreeNode2) node);
        if (nChildren <= 0)
            return nChildren;
        for (int i = nChildren -1; i >= 0; --i)
            if (((MethodDecl)getChild(i)).getChild(0) instanceof AtomNode)
                return i;
        return -1;
    }

    /**
     * Scans from the last child down to index 0 and returns -1 when no child's first child is an
     * AtomNode.
     */
    public int indexOfLastMarker() {
        int nChildren = getChildCount();
        for (int i = nChildren -1; i >= 0; --i)
            if (((MethodDecl)getChild(i)).getChild(0) instanceof AtomNode)
                return i;
        return -1;
    }

    /**
     * Same bounded backward scan as indexOfLastMarker(ElementNode), but it matches a NameNode as
     * the first child.
     */
    public int indexOfLastName(ElementNode node) {
        int nChildren = indexOfNode((TreeNode2) node);
        if (nChildren <= 0)
            return nChildren;
        for (int i = nChildren -1; i >= 0; --i)
            if (((MethodDecl)getChild(i)).getChild(0) instanceof NameNode)
                return i;
        return -1;
    }

    public int indexOfLastName() {
        int nChildren = getChildCount();
        for (int i = nChildren -1; i >= 0; --i)
            if (((MethodDecl)getChild(i)).getChild(0) instanceof NameNode)
                return i;
        return -1;
    }

    public int indexOfLastReturn(ElementNode node) {
        int nChildren = indexOfNode((TreeNode2) node);
        if (nChildren <= 0)
            return nChildren;
        for (int i = nChildren -1; i >= 0; --i)
            if (((MethodDecl)getChild(i)).getChild(0) instanceof ReturnNode)
                return i;
        return -1;
    }

    public int indexOfLastReturn() {
        int nChildren = getChildCount();
        for (int i = nChildren-1; i >=0; --i)
            if (((MethodDecl)getChild(i)).getChild(0) instanceof ReturnNode)
                return i;
        return -1;
    }

    public int indexOfLastBranch(ElementNode node) {
        int nChildren = indexOfNode((TreeNode2) node);
        if (nChildren <= 0)
            return nChildren;
        for (int i = nChildren -1; i >= 0; --i)
            if (((MethodDecl)getChild(i)).getChild(0) instanceof BranchNode)
                return i;
        return -1;
    }

    public int indexOfLastBranch() {
        int nChildren = getChildCount();
        for(int i = nChildren -1; i >= 0; --i)
            if (((MethodDecl)getChild(i)).getChild(0) instanceof BranchNode)
                return i;
        return -1;
    }

    /** The last field declaration (whose first child is an AtomNode). */
    public int indexOfLastField() {
        // Delegates to the unbounded scan, so every child is considered, not only those before
        // some node.
        return indexOfLastMarker();
    }

    /** The last method declaration (whose first child is a NameNode). */
    public int indexOfLastMethod() {
        return indexOfLastName();
    }
}
