/*
 * A node whose visitor dispatch goes to visitGenericTypeArgument; otherwise it behaves like
 * BaseNode.
 */
package parse.go;

public class ListScope extends BaseNode {
    public ListScope(int kind) {
        super(kind);
    }

    public ListScope(Parser p, int kind) {
        super(p, kind);
    }

    @Override
    public Object accept(GenericVisitor v, Object data) {
        return v.visitGenericTypeArgument(this, data);
    }
}
