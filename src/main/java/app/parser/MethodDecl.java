package app.parser;

import app.lexer2.AbstractTreeNode;
import app.lexer2.NodeInfo;
import app.lexer2.TreeNode2;

/**
 * Base node of the Java source parser's tree: a node of a kind (the parser's production number)
 * with its children in source order, spanning the tokens from its first (left info) to its last
 * (right info). The tree's code reads the same operations under several names: each name has the
 * one body of its meaning.
 */
public class MethodDecl extends AbstractTreeNode implements SyntaxNode
{
    /** The parser that built the node, or null for a node made by hand. */
    protected Parser parser;

    public MethodDecl(int nKind)
    {
        super(nKind);
    }

    public MethodDecl(Parser parser, int nKind)
    {
        this(nKind);
        this.parser = parser;
    }

    /** Nodes without a class of their own take the visitor's MethodDecl overload. */
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }

    @Override
    public SyntaxNode getChild(int i)
    {
        return (SyntaxNode) super.getChild(i);
    }

    public MethodDecl child(int i)
    {
        return (MethodDecl) getChild(i);
    }

    public MethodDecl childAt(int i)
    {
        return child(i);
    }

    public MethodDecl getChildAt(int i)
    {
        return child(i);
    }

    public MethodDecl getSubNode(int i)
    {
        return child(i);
    }

    public MethodDecl getPart(int i)
    {
        return child(i);
    }

    public MethodDecl getGroupChild(int kind)
    {
        return findChild(kind);
    }

    public int childCount()
    {
        return getChildCount();
    }

    /** The first child of the kind, or null. */
    public MethodDecl findChild(int kind)
    {
        return (MethodDecl) getFirstOfKind(kind);
    }

    public MethodDecl getChildOfKind(int kind)
    {
        return findChild(kind);
    }

    public int indexOfChild(TreeNode2 child)
    {
        return indexOfNode(child);
    }

    public MethodDecl getParentNode()
    {
        return (MethodDecl) getParent();
    }

    /** Puts the child at the index; the children from there on move one place on. */
    public void insertChild(MethodDecl child, int index)
    {
        int n = getChildCount();
        TreeNode2[] grown = new TreeNode2[n + 1];
        for (int i = 0, j = 0; i <= n; i++)
        {
            grown[i] = i == index ? child : children[j++];
        }
        children = grown;
        child.setParent(this);
    }

    public NodeInfo getFirstToken()
    {
        return getLeftInfo();
    }

    public NodeInfo getStartInfo()
    {
        return getLeftInfo();
    }

    public NodeInfo getNodeInfo()
    {
        return getLeftInfo();
    }

    public NodeInfo getToken()
    {
        return getLeftInfo();
    }

    public NodeInfo getInfo()
    {
        return getLeftInfo();
    }

    public void updateFirstToken(NodeInfo info)
    {
        setLeftInfo(info);
    }

    public void setFirstToken(NodeInfo info)
    {
        setLeftInfo(info);
    }

    public void setLastToken(NodeInfo info)
    {
        setRightInfo(info);
    }

    public NodeInfo getLastToken()
    {
        return getRightInfo();
    }

    public NodeInfo getEndInfo()
    {
        return getRightInfo();
    }

    /**
     * Makes the token the first of this node and of each enclosing node that began with the
     * same token as this one.
     */
    public void propagateLeftInfo(NodeInfo info)
    {
        NodeInfo old = getLeftInfo();
        for (TreeNode2 n = this; n instanceof AbstractTreeNode; n = n.getParent())
        {
            AbstractTreeNode node = (AbstractTreeNode) n;
            if (n != this && node.getLeftInfo() != old)
            {
                break;
            }
            node.setLeftInfo(info);
        }
    }

    /**
     * Makes the token the last of this node and of each enclosing node that ended with the same
     * token as this one.
     */
    public void propagateRightInfo(NodeInfo info)
    {
        NodeInfo old = getRightInfo();
        for (TreeNode2 n = this; n instanceof AbstractTreeNode; n = n.getParent())
        {
            AbstractTreeNode node = (AbstractTreeNode) n;
            if (n != this && node.getRightInfo() != old)
            {
                break;
            }
            node.setRightInfo(info);
        }
    }

    public MethodDecl getParentItem()
    {
        return getParentNode();
    }

    public int getGroupSize(int kind)
    {
        return countChildrenOfKind(kind);
    }

    public int indexOf(TreeNode2 child)
    {
        return indexOfNode(child);
    }

    public void setHead(NodeInfo info)
    {
        setLeftInfo(info);
    }

    public void setLastInfo(NodeInfo info)
    {
        propagateRightInfo(info);
    }

    /** The node's tokens were rewritten: the children, which spanned the old ones, are dropped. */
    public void invalidate()
    {
        removeAllChildren();
    }

    public int countChildrenOfKind(int kind)
    {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            if (getChild(i).getKind() == kind)
            {
                count++;
            }
        }
        return count;
    }

    /** The n-th child (from 0) of that kind, or null. */
    public MethodDecl getNthOfKind(int kind, int n)
    {
        for (int i = 0; i < getChildCount(); i++)
        {
            if (getChild(i).getKind() == kind && n-- == 0)
            {
                return child(i);
            }
        }
        return null;
    }

    public void removeAllChildren()
    {
        children = null;
    }

    // The last member of a class or interface body of each sort: a body's children are member
    // declarations, each holding the member itself as its first child.
    private int indexOfLastMember(Class sort)
    {
        for (int i = getChildCount() - 1; i >= 0; --i)
        {
            MethodDecl member = child(i);
            if (member.getChildCount() > 0 && sort.isInstance(member.getChild(0)))
            {
                return i;
            }
        }
        return -1;
    }

    /** The index of the last field declaration (AtomNode), or -1. */
    public int indexOfLastField()
    {
        return indexOfLastMember(AtomNode.class);
    }

    /** The index of the last method declaration (NameNode), or -1. */
    public int indexOfLastMethod()
    {
        return indexOfLastMember(NameNode.class);
    }

    /** The index of the last nested class (ReturnNode) or interface (BranchNode), or -1. */
    public int indexOfLastNestedType()
    {
        return Math.max(indexOfLastMember(ReturnNode.class), indexOfLastMember(BranchNode.class));
    }

    /** Puts the node in the child slot, in place of what stood there. */
    public void setChild(TreeNode2 child, int i)
    {
        addChild(child, i);
    }

    public void insertChild(TreeNode2 child, int index)
    {
        insertChild((MethodDecl) child, index);
    }

    public void removeChild(TreeNode2 child)
    {
        removeChild((AbstractTreeNode) child);
    }

    /** The index of the last nested class declaration (ReturnNode), or -1. */
    public int indexOfLastReturn()
    {
        return indexOfLastMember(ReturnNode.class);
    }
}
