/*
 * Declares one visit overload per AST node type, so a visitor handles each node kind in its own
 * method. A node's accept calls visitor.visit(this, data), and Java picks the overload from the
 * static type of this, which is the node class. The data argument is whatever the caller passes to
 * accept, and parseFile passes null. The returned Object is the visitor's own result.
 */
package app.parser2;

/**
 * SQL parser NodeVisitor interface.
 */
public interface NodeVisitor {

	Object visit(SimpleNode node, Object data);

	Object visit(NotNode node, Object data);

	Object visit(OptionNode node, Object data);

	Object visit(RepeatNode node, Object data);

	Object visit(ZeroOrMoreNode node, Object data);

	Object visit(CompilationUnitNode node, Object data);

	Object visit(ItemNode node, Object data);

	Object visit(ComparisonOpNode node, Object data);

	Object visit(VariantNode node, Object data);

	Object visit(SequenceNode node, Object data);

	Object visit(TypeReferenceNode node, Object data);

	Object visit(TypeListNode node, Object data);

	Object visit(StringNode node, Object data);

	Object visit(TokenNode node, Object data);

	Object visit(AccessModifierNode node, Object data);

	Object visit(GroupNode node, Object data);

	Object visit(DeclarationHeadNode node, Object data);

	Object visit(CharNode node, Object data);

	Object visit(WildcardNode node, Object data);

	Object visit(ExprNode node, Object data);

	Object visit(ParameterListNode node, Object data);

	Object visit(UnitNode node, Object data);

	Object visit(WrapperNode node, Object data);

	Object visit(ExtNode node, Object data);

	Object visit(ListNode node, Object data);

	Object visit(ActionNode node, Object data);

	Object visit(LabelNode node, Object data);

	Object visit(SetNode node, Object data);

	Object visit(ChoiceNode node, Object data);

	Object visit(StatementBodyNode node, Object data);

	Object visit(OneOrMoreNode node, Object data);

	/**
	 * RootNode.accept dispatches to this overload.
	 */
	Object visit(RootNode node, Object data);

	Object visit(AssignItemListNode node, Object data);

	Object visit(BlockStatementNode node, Object data);

	Object visit(IntNodeMarker node, Object data);

	Object visit(AliasDeclNode node, Object data);

	Object visit(RangeExprNode node, Object data);

	Object visit(UnaryOpNode node, Object data);

}
