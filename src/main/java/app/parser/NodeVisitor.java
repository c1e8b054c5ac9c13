package app.parser;

/**
 * Visitor over the nodes of the Java source parser: one overload a node class, each node's accept
 * passing itself, and MethodDecl for the nodes without a class of their own.
 */
public interface NodeVisitor
{
    Object visit(MethodDecl node, Object arg);

    Object visit(ScriptNode node, Object arg);

    Object visit(LoopNode2 node, Object arg);

    Object visit(LongNode node, Object arg);

    Object visit(AssignNode node, Object arg);

    Object visit(SeqNode node, Object arg);

    Object visit(FieldNode node, Object arg);

    Object visit(BodyNode node, Object arg);

    Object visit(ReturnNode node, Object arg);

    Object visit(ElementNode node, Object arg);

    Object visit(DoubleNode node, Object arg);

    Object visit(BranchNode node, Object arg);

    Object visit(ExprNode node, Object arg);

    Object visit(BooleanNode node, Object arg);

    Object visit(AtomNode node, Object arg);

    Object visit(RootNode node, Object arg);

    Object visit(ImportsNode node, Object arg);

    Object visit(StatementNode node, Object arg);

    Object visit(NameNode node, Object arg);

    Object visit(StringNode node, Object arg);

    Object visit(IntNode node, Object arg);

    Object visit(ParamNode node, Object arg);

    Object visit(LoopNode node, Object arg);

    Object visit(FloatNode node, Object arg);

    Object visit(CastNode node, Object arg);

    Object visit(BlockNode node, Object arg);

    Object visit(SwitchNode node, Object arg);

    Object visit(ArrayNode node, Object arg);

    Object visit(CallNode node, Object arg);

    Object visit(ParseNode node, Object arg);
}
