package app.ast;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree the ODL parser builds. It keeps its rule id, its parent and children in
 * source order, and the first and last tokens of its text, taken from the parser as the rule opens
 * and closes.
 */
public class BaseElement implements NativeNode {

    protected final int id;
    protected ScriptParser parser;
    protected ScopedNode parent;
    protected final List<BaseElement> children = new ArrayList<BaseElement>();
    protected Token firstToken;
    protected Token lastToken;

    public BaseElement(int id) {
        this.id = id;
    }

    public BaseElement(ScriptParser p, int id) {
        this(id);
        parser = p;
    }

    public void open() {
        if (parser != null) {
            firstToken = parser.getToken(1);
        }
    }

    public void close() {
        if (parser != null) {
            lastToken = parser.getToken(0);
        }
    }

    public void setParent(ScopedNode parent) {
        this.parent = parent;
    }

    public void addChild(ScopedNode child, int index) {
        while (children.size() <= index) {
            children.add(null);
        }
        children.set(index, (BaseElement) child);
    }

    public ScopedNode getParent() {
        return parent;
    }

    public BaseElement getChild(int index) {
        return children.get(index);
    }

    public int getChildCount() {
        return children.size();
    }

    public BaseElement childAt(int index) {
        return getChild(index);
    }

    public int childCount() {
        return getChildCount();
    }

    public int getId() {
        return id;
    }

    public Token startToken() {
        return firstToken;
    }

    public Token endToken() {
        return lastToken;
    }

    public Token firstToken() {
        return firstToken;
    }

    public Token getFirstToken() {
        return firstToken;
    }

    public Token getToken() {
        return firstToken;
    }

    public Token lastToken() {
        return lastToken;
    }

    public Token getLastToken() {
        return lastToken;
    }

    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
