/*
 * A node whose visitor dispatch goes to visitGenericTypeArguments; otherwise it behaves like
 * BaseNode.
 */
package parse.go;

public class HeaderScope extends BaseNode {
    public HeaderScope(int kind) {
        super(kind);
    }

    public HeaderScope(Parser p, int kind) {
        super(p, kind);
    }

    @Override
    public Object accept(GenericVisitor v, Object data) {
        return v.visitGenericTypeArguments(this, data);
    }
}
