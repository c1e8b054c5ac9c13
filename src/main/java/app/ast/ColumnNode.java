package app.ast;

/** The node a parser builds for its Column rule. */
public class ColumnNode extends AttributeDeclNode {

    public ColumnNode(int id) {
        super(id);
    }

    public ColumnNode(ScriptParser p, int id) {
        super(p, id);
    }
}
