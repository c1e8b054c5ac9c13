package app.ast2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parse tree node that keeps its own ordered child list, separate from inherited children.
 */
public
class CompositeAstNode
    extends SimpleNode
{
    public
    CompositeAstNode(int id) {
        super(id);
    }

    public
    CompositeAstNode(JavaParser p, int id) {
        super(p, id);
    }


    /** Accept the visitor. **/
    @Override
    public Object accept(NodeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }

    private List children3 = new ArrayList();

    /**
     * Duplicates are allowed, and children stay in insertion order.
     */
    public void addChild(SimpleNode child)
    {
        children3.add(child);
    }

    public boolean removeChild(SimpleNode child)
    {
        // Removes only the first equal occurrence and returns false if the child is absent.
        return children3.remove(child);
    }

    public int getChildCount2()
    {
        return children3.size();
    }

    /**
     * The iterator is live; changing the list while iterating makes the iterator fail.
     */
    public Iterator childIterator()
    {
        return children3.iterator();
    }

    /**
     * Binds the type name to this declaration instead of an import: the name holds no import node
     * and joins the names that refer to this node.
     */
    public void applyTo(Labeled target)
    {
        target.setNode(null);
        addChild((SimpleNode) target);
    }
}
