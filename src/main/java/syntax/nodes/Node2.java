package syntax.nodes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ast.Token;
import app.syntax.Node;

/**
 * A node of the C++ refactoring parse tree: its kind (the grammar rule that built it), its children
 * in source order, and the first and last tokens of the source it spans, which stand in the
 * parser's linked token chain. A node that spans no token is empty.
 */
public class Node2 implements SyntaxNode, Node {

    private final int kind;
    private SyntaxNode parent;
    private final List<Node2> children = new ArrayList<Node2>();
    private Token firstToken;
    private Token lastToken;

    public Node2(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public int kind() {
        return kind;
    }

    public SyntaxNode getParent() {
        return parent;
    }

    public void setParent(SyntaxNode parent) {
        this.parent = parent;
    }

    public Token getFirstToken() {
        return firstToken;
    }

    public Token firstToken() {
        return firstToken;
    }

    /** The first token of the node, as the source editors of app.refactor name it. */
    public Token getBegin() {
        return firstToken;
    }

    /** The last token of the node, as the source editors of app.refactor name it. */
    public Token getEnd() {
        return lastToken;
    }

    public void setFirstToken(Token token) {
        firstToken = token;
    }

    public Token getLastToken() {
        return lastToken;
    }

    public Token lastToken() {
        return lastToken;
    }

    public void setLastToken(Token token) {
        lastToken = token;
    }

    /** Whether the node spans no token. */
    public boolean isEmpty() {
        return firstToken == null;
    }

    /**
     * The source the node spans: its tokens' images from the first to the last, with the white
     * space and comments between them.
     */
    public String getText() {
        StringBuilder text = new StringBuilder();
        for (Token t = firstToken; t != null; t = t.next) {
            if (t != firstToken) {
                StringBuilder special = new StringBuilder();
                for (Token s = t.specialToken; s != null; s = s.specialToken)
                    special.insert(0, s.image);
                text.append(special);
            }
            text.append(t.image);
            if (t == lastToken)
                break;
        }
        return text.toString();
    }

    // ---------- children

    public void addChild(Node2 child) {
        children.add(child);
        child.setParent(this);
    }

    public void insertChild(Node2 child, int index) {
        children.add(Math.min(Math.max(index, 0), children.size()), child);
        child.setParent(this);
    }

    /** Removes child and answers the index it had, or -1 where it is not a child. */
    public int removeChild(Node2 child) {
        int index = children.indexOf(child);
        if (index >= 0) {
            children.remove(index);
            child.setParent(null);
        }
        return index;
    }

    public int indexOf(Node2 child) {
        return children.indexOf(child);
    }

    public int indexOf(SyntaxNode child) {
        return children.indexOf(child);
    }

    public int indexOfChild(Node2 child) {
        return indexOf(child);
    }

    public int getChildCount() {
        return children.size();
    }

    public int childCount() {
        return getChildCount();
    }

    public Node2 childAt(int index) {
        return children.get(index);
    }

    public Node2 getChild(int index) {
        return childAt(index);
    }

    public Node2 getChildAt(int index) {
        return childAt(index);
    }

    /** Removes every child; the node keeps the tokens it spans. */
    public void clearChildren() {
        for (Node2 child : children)
            child.setParent(null);
        children.clear();
    }

    /** The place of child among this node's children of the kind (from 0), or -1. */
    public int indexOfKind(Node2 child, int kind) {
        int index = 0;
        for (Node2 c : children) {
            if (c == child)
                return c.getKind() == kind ? index : -1;
            if (c.getKind() == kind)
                index++;
        }
        return -1;
    }

    /** The number of children of the kind. */
    public int countChildren(int kind) {
        int count = 0;
        for (Node2 child : children)
            if (child.getKind() == kind)
                count++;
        return count;
    }

    /** The children of the kind, in order. */
    public Iterator<Node2> childrenOfKind(int kind) {
        List<Node2> found = new ArrayList<Node2>();
        for (Node2 child : children)
            if (child.getKind() == kind)
                found.add(child);
        return found.iterator();
    }

    public Iterator children(int kind) {
        return childrenOfKind(kind);
    }

    public Iterator<Node2> findChildren(int kind) {
        return childrenOfKind(kind);
    }

    /** The n-th child (from 0) of the kind, or null. */
    public Node2 nthChild(int kind, int n) {
        for (Node2 child : children)
            if (child.getKind() == kind && n-- == 0)
                return child;
        return null;
    }

    public Node2 findChild(int kind, int n) {
        return nthChild(kind, n);
    }

    public Node2 getChildOfKind(int kind, int n) {
        return nthChild(kind, n);
    }

    public Node2 findFirstChild(int kind) {
        return nthChild(kind, 0);
    }

    /** The first child of the kind, else the first node of the kind below this one, or null. */
    public Node2 findChild(int kind) {
        Node2 child = nthChild(kind, 0);
        return child != null ? child : findNode(kind);
    }

    /** The first node of the kind below this one, depth first, or null. */
    public Node2 findNode(int kind) {
        for (Node2 child : children) {
            if (child.getKind() == kind)
                return child;
            Node2 found = child.findNode(kind);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Hands the node to the visitor's method for its production; a plain node to visit. */
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visit(this, argu);
    }

    public Node2 child(int index) {
        return getChild(index);
    }

    public Node2 childOfKind(int kind, int n) {
        return nthChild(kind, n);
    }

    public Node2 firstChild(int kind) {
        return nthChild(kind, 0);
    }

    public String text() {
        return getText();
    }

    public Node parent() {
        return getParent() instanceof Node ? (Node) getParent() : null;
    }

    /** The grammar rule that built the node, as getKind. */
    public int getNodeType() {
        return getKind();
    }

    /**
     * The node's text and name are read from its tokens each time they are asked for, so after a
     * token's image changed there is nothing cached to bring up to date.
     */
    public void normalizeTokens() {
    }

    public void normalize() {
        normalizeTokens();
    }

    public void refresh() {
        normalizeTokens();
    }
}
