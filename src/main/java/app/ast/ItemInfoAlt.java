package app.ast;

/** The node a parser builds for its ItemInfoAlt rule. */
public class ItemInfoAlt extends InitialValueNode {

    public ItemInfoAlt(int id) {
        super(id);
    }

    public ItemInfoAlt(ScriptParser p, int id) {
        super(p, id);
    }
}
