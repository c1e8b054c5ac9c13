/*
 * A node whose visitor dispatch goes to visitGenericType; otherwise it behaves like BaseNode.
 */
package parse.go;

public class MainScope extends BaseNode {
    public MainScope(int kind) {
        super(kind);
    }

    public MainScope(Parser p, int kind) {
        super(p, kind);
    }

    @Override
    public Object accept(GenericVisitor v, Object data) {
        return v.visitGenericType(this, data);
    }
}
