package app.parser2;

/**
 * SQL parser NodeVisitor interface.
 */
public interface NodeVisitor {

	/**
	 * Overloads are picked by the static type at the call, so a node class reaches its own
	 * overload only by overriding accept with visit(this, data), as RootNode does.
	 */
	Object visit(SimpleNode node, Object data);

	Object visit(FreeDefaultValueNode node, Object data);

	Object visit(FreeTextValueNode node, Object data);

	Object visit(ConsumeToTerminatorNode node, Object data);

	Object visit(ConsumeToTerminatorsNode node, Object data);

	/**
	 * MySqlFileParser enters the builder here with null data, via accept on the tree from
	 * parseCompilationUnit.
	 */
	Object visit(SqlStatementsNode node, Object data);

	Object visit(CreateStatementNode node, Object data);

	Object visit(StringValueNode node, Object data);

	Object visit(NameValueNode node, Object data);

	Object visit(BooleanValueNode node, Object data);

	Object visit(ValueNode node, Object data);

	Object visit(ValuesNode node, Object data);

	Object visit(CreateTableDefinitionsNode node, Object data);

	Object visit(CreateTableDefinitionNode node, Object data);

	Object visit(ReferenceDefinitionNode node, Object data);

	Object visit(ReferenceOptionNode node, Object data);

	Object visit(ColumnDefinitionNode node, Object data);

	Object visit(DataTypeNode node, Object data);

	Object visit(SpatialTypeNode node, Object data);

	Object visit(IndexTypeNode node, Object data);

	Object visit(TableNameNode node, Object data);

	Object visit(NameNode node, Object data);

	Object visit(NamesNode node, Object data);

	Object visit(TableNamesNode node, Object data);

	Object visit(IndexColumnNamesNode node, Object data);

	Object visit(IndexColumnNameNode node, Object data);

	Object visit(IndexOptionsNode node, Object data);

	Object visit(IndexOptionNode node, Object data);

	Object visit(TableOptionsNode node, Object data);

	Object visit(TableOptionNode node, Object data);

	Object visit(CreateDatabaseSpecificationNode node, Object data);

	Object visit(RootNode node, Object data);

	Object visit(AlterDatabaseSpecificationNode node, Object data);

	Object visit(AlterTableSpecificationNode node, Object data);

	Object visit(DropStatementNode node, Object data);

	Object visit(RenameStatementNode node, Object data);

	Object visit(UserNode node, Object data);

	Object visit(ProcParameterNode node, Object data);

}
