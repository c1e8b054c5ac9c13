package app.ast;

/** The node a parser builds for its ParameterList rule. */
public class ParameterList extends ParameterListNode {

    public ParameterList(int id) {
        super(id);
    }

    public ParameterList(ScriptParser p, int id) {
        super(p, id);
    }
}
