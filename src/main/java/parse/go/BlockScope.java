/*
 * A node whose visitor dispatch goes to visitGenericTypeVoid; otherwise it behaves like BaseNode.
 */
package parse.go;

public class BlockScope extends BaseNode {
    public BlockScope(int kind) {
        super(kind);
    }

    public BlockScope(Parser p, int kind) {
        super(p, kind);
    }

    @Override
    public Object accept(GenericVisitor v, Object data) {
        return v.visitGenericTypeVoid(this, data);
    }
}
