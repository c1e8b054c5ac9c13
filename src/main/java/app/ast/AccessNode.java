package app.ast;

/** The node a parser builds for its Access rule. */
public class AccessNode extends DescriptionPane {

    public AccessNode(int id) {
        super(id);
    }

    public AccessNode(ScriptParser p, int id) {
        super(p, id);
    }
}
