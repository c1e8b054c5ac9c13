package app.ast;

/** The node a parser builds for its InitialValue rule. */
public class InitialValueNode extends DefaultValueNode {

    public InitialValueNode(int id) {
        super(id);
    }

    public InitialValueNode(ScriptParser p, int id) {
        super(p, id);
    }
}
