package app.ast;

/** The node the ODL parser builds for its DotList rule. */
public class DotListNode extends IndexerNode {

    public DotListNode(int id) {
        super(id);
    }

    public DotListNode(ScriptParser p, int id) {
        super(p, id);
    }
}
