package app.ast;

/** The indexer part of an attribute declaration. */
public class IndexerNode extends BaseElement {

    public IndexerNode(int id) {
        super(id);
    }

    public IndexerNode(ScriptParser p, int id) {
        super(p, id);
    }
}
