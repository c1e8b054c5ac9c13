package app.ast;

/**
 * The root the attribute notation rule builds: its children are the parts of the declaration in
 * the order of the text (visibility, name, type, multiplicity, initial value, ...).
 */
public class ParseResult extends BaseElement {

    public ParseResult(int id) {
        super(id);
    }

    public ParseResult(ScriptParser p, int id) {
        super(p, id);
    }

    /** The number of parts. */
    public int size() {
        return getChildCount();
    }

    public ScopedNode getNode(int index) {
        return getChild(index);
    }
}
