package app.ast;

/** The node the ODL parser builds for its MapInit rule. */
public class MapInitNode extends ParameterList {

    public MapInitNode(int id) {
        super(id);
    }

    public MapInitNode(ScriptParser p, int id) {
        super(p, id);
    }
}
