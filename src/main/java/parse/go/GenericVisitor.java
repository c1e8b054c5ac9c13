/*
 * Declares one visit method per node class; each takes the node and an extra argument and returns
 * an Object result.
 */
package parse.go;

public interface GenericVisitor
{
    public Object visitGenericTypeArguments(HeaderScope n, Object argu);
    public Object visitGenericType(MainScope n, Object argu);
    public Object visitGenericTypeVoid(BlockScope n, Object argu);
    public Object visitGenericTypeArgument(ListScope n, Object argu);
    public Object visitGenericTypes(BaseNode n, Object argu);
}
