package app.ast;

/** The node the ODL parser builds for its TypeWithInitializer rule. */
public class TypeWithInitializerNode extends ColumnNode {

    public TypeWithInitializerNode(int id) {
        super(id);
    }

    public TypeWithInitializerNode(ScriptParser p, int id) {
        super(p, id);
    }
}
