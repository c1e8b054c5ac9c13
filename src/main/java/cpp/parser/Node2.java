package cpp.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the preprocessor's parse tree nodes: its kind (the id the parser gives it), its
 * children, and the first and last token of the text it spans, taken from the parser when the
 * node is opened and closed (the end of the input counts as a token). A node that spans no token
 * is empty.
 */
public class Node2 implements Scope {

    private final int id;
    private Preprocessor parser;
    private Scope parent;
    private final List<Scope> children = new ArrayList<Scope>();
    private Token startToken;
    private Token endToken;

    public Node2(int id) {
        this.id = id;
    }

    public Node2(Preprocessor parser, int id) {
        this(id);
        this.parser = parser;
    }

    public int getId() {
        return id;
    }

    public void open() {
        if (parser != null) {
            startToken = parser.getToken(1);
        }
    }

    /**
     * Takes the parser's current token as the node's last one, or the end of the input when that
     * comes next, so that the text in front of it (a last comment or line end) is written back too.
     */
    public void close() {
        if (parser != null) {
            endToken = parser.getToken(1).kind == 0 ? parser.getToken(1) : parser.getToken(0);
        }
    }

    public void setParent(Scope parent) {
        this.parent = parent;
    }

    public Scope getParent() {
        return parent;
    }

    public void addChild(Scope child, int index) {
        while (children.size() <= index) {
            children.add(null);
        }
        children.set(index, child);
    }

    public Scope getChild(int index) {
        return children.get(index);
    }

    public int childCount() {
        return children.size();
    }

    public Token getStartToken() {
        return startToken;
    }

    public Token getEndToken() {
        return endToken;
    }

    /** Whether the node spans no token: its last token is the one before its first. */
    public boolean isEmpty() {
        return startToken == null || endToken == null || endToken.next == startToken;
    }

    public Object accept(TreeVisitor visitor, Object data) {
        return visitor.visitRoot(this, data);
    }
}
