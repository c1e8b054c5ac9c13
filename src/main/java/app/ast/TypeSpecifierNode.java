package app.ast;

/** The node a parser builds for its TypeSpecifier rule. */
public class TypeSpecifierNode extends ReturnTypeNode {

    public TypeSpecifierNode(int id) {
        super(id);
    }

    public TypeSpecifierNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitTypeSpecifier(this, data);
    }
}
