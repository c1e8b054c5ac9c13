/*
 * A generic parse-tree node holding a kind code, a parent link, a growable child array and first
 * and last token markers; the markers are filled from the parser, and accept, acceptChildren and
 * dump walk the tree.
 */
package parse.go;

public class BaseNode implements TreeNode {

    protected TreeNode parent;

    protected TreeNode[] children;

    /**
     * Index into GenericConstants.NODE_NAMES, used by toString.
     */
    protected int kind;

    protected Parser parser;

    protected Token firstToken;
    protected Token lastToken;

    public BaseNode(int kind) {
        this.kind = kind;
    }

    public BaseNode(Parser p, int kind) {
        this(kind);
        this.parser = p;
    }

    /**
     * attachSecond records parser.getToken(1) as the first token and attachFirst records
     * getToken(0) as the last; both need the parser passed to the two-argument constructor.
     */
    public void attachSecond() {
        setFirstToken(parser.getToken(1));
    }

    public void attachFirst() {
        setLastToken(parser.getToken(0));
    }

    public Token getFirstToken() {
        return firstToken;
    }

    public Token getLastToken() {
        return lastToken;
    }

    public void setFirstToken(Token t) {
        this.firstToken = t;
    }

    public void setLastToken(Token t) {
        this.lastToken = t;
    }

    public void setParent(TreeNode n) {
        parent = n;
    }

    public TreeNode getParent() {
        return parent;
    }

    /**
     * Grows the array to exactly i + 1 slots when i is past its end, keeping old entries; skipped
     * slots stay null, so setChild(n, 2) on an empty node gives three slots with the first two
     * null.
     */
    public void setChild(TreeNode n, int i) {
        if (children == null) {
            children = new TreeNode[i + 1];
        } else if (i >= children.length) {
            TreeNode c[] = new TreeNode[i + 1];
            System.arraycopy(children, 0, c, 0, children.length);
            children = c;
        }
        children[i] = n;
    }

    public TreeNode getChild(int i) {
        return children[i];
    }

    /**
     * Counts array slots, null gaps included.
     */
    public int childCount() {
        return (children == null) ? 0 : children.length;
    }

    /**
     * <code>accept</code> method for the Visitor pattern
     */
    public Object accept(GenericVisitor v, Object data) {
        return v.visitGenericTypes(this, data);
    }

    public Object acceptChildren(GenericVisitor v, Object data) {
        if (children != null) {
            for (int i = 0; i < children.length; ++i) {
                children[i].accept(v, data);
            }
        }
        return data;
    }

    @Override
    public String toString() {
        return GenericConstants.NODE_NAMES[kind];
    }

    public String describe(String prefix) {
        return prefix + toString();
    }


    /**
     * Prints one line per node, indenting each level by one more space and skipping null child
     * slots.
     */
    public void dump(String prefix) {
        System.out.println(describe(prefix));
        if (children != null) {
            for (int i = 0; i < children.length; ++i) {
                BaseNode n = (BaseNode) children[i];
                if (n != null) {
                    n.dump(prefix + " ");
                }
            }
        }
    }
}
