package app.parser2;

import java.sql.Types;

import app.action2.ActionRunner;
import app.action2.SequenceBuilder;
import app.action2.TableScopedBuilder;
import app.declarations.ArgumentInfo;
import app.declarations.ColumnDef;
import app.declarations.ConstantInfo;
import app.declarations.ConstructorInfo;
import app.declarations.DecimalColumnDef;
import app.declarations.FieldInfo;
import app.declarations.IndexDef;
import app.declarations.InitializerInfo;
import app.declarations.MethodInfo;
import app.declarations.NodeTextHelper;
import app.declarations.ParameterInfo;
import app.declarations.QualifiedTypeInfo;
import app.declarations.TypeInfo;
import app.declarations.VariableInfo;
import app.util.Logger;

/**
 * Turns the tree that ScriptParser reads from a MySQL script into the loader's actions: each
 * statement is told by its rule (ParserConstants) and its keywords (SqlParserConstants), and
 * handed to the app.declarations action that reads that form: a column is added by DecimalColumnDef
 * and changed in place (MODIFY) by ColumnDef. Statements no action reads (create database, alter
 * column, change column, ...) are passed over.
 */
public class AstActionBuilder implements NodeVisitor, ParserConstants, SqlParserConstants {

	private final ActionRunner runner;

	/**
	 * @param runner receives the actions, in statement order
	 * @param version the loader's format version; this builder reads the one tree form it has
	 */
	public AstActionBuilder(ActionRunner runner, int version) {
		this.runner = runner;
	}

	public Object visit(SimpleNode node, Object data) {
		return read(node, data);
	}

	public Object visit(NotNode node, Object data) {
		return read(node, data);
	}

	public Object visit(OptionNode node, Object data) {
		return read(node, data);
	}

	public Object visit(RepeatNode node, Object data) {
		return read(node, data);
	}

	public Object visit(ZeroOrMoreNode node, Object data) {
		return read(node, data);
	}

	public Object visit(CompilationUnitNode node, Object data) {
		return read(node, data);
	}

	public Object visit(ItemNode node, Object data) {
		return read(node, data);
	}

	public Object visit(ComparisonOpNode node, Object data) {
		return read(node, data);
	}

	public Object visit(VariantNode node, Object data) {
		return read(node, data);
	}

	public Object visit(SequenceNode node, Object data) {
		return read(node, data);
	}

	public Object visit(TypeReferenceNode node, Object data) {
		return read(node, data);
	}

	public Object visit(TypeListNode node, Object data) {
		return read(node, data);
	}

	public Object visit(StringNode node, Object data) {
		return read(node, data);
	}

	public Object visit(TokenNode node, Object data) {
		return read(node, data);
	}

	public Object visit(AccessModifierNode node, Object data) {
		return read(node, data);
	}

	public Object visit(GroupNode node, Object data) {
		return read(node, data);
	}

	public Object visit(DeclarationHeadNode node, Object data) {
		return read(node, data);
	}

	public Object visit(CharNode node, Object data) {
		return read(node, data);
	}

	public Object visit(WildcardNode node, Object data) {
		return read(node, data);
	}

	public Object visit(ExprNode node, Object data) {
		return read(node, data);
	}

	public Object visit(ParameterListNode node, Object data) {
		return read(node, data);
	}

	public Object visit(UnitNode node, Object data) {
		return read(node, data);
	}

	public Object visit(WrapperNode node, Object data) {
		return read(node, data);
	}

	public Object visit(ExtNode node, Object data) {
		return read(node, data);
	}

	public Object visit(ListNode node, Object data) {
		return read(node, data);
	}

	public Object visit(ActionNode node, Object data) {
		return read(node, data);
	}

	public Object visit(LabelNode node, Object data) {
		return read(node, data);
	}

	public Object visit(SetNode node, Object data) {
		return read(node, data);
	}

	public Object visit(ChoiceNode node, Object data) {
		return read(node, data);
	}

	public Object visit(StatementBodyNode node, Object data) {
		return read(node, data);
	}

	public Object visit(OneOrMoreNode node, Object data) {
		return read(node, data);
	}

	public Object visit(RootNode node, Object data) {
		return read(node, data);
	}

	public Object visit(AssignItemListNode node, Object data) {
		return read(node, data);
	}

	public Object visit(BlockStatementNode node, Object data) {
		return read(node, data);
	}

	public Object visit(IntNodeMarker node, Object data) {
		return read(node, data);
	}

	public Object visit(AliasDeclNode node, Object data) {
		return read(node, data);
	}

	public Object visit(RangeExprNode node, Object data) {
		return read(node, data);
	}

	public Object visit(UnaryOpNode node, Object data) {
		return read(node, data);
	}

	private Object read(SimpleNode node, Object data) {
		switch (node.getNodeType()) {
		case RULE_SQL_STATEMENTS:
			return node.acceptChildren(this, data);
		case RULE_CREATE_STATEMENT:
			readCreate(node);
			break;
		case RULE_ALTER_STATEMENT:
			readAlter(node);
			break;
		case RULE_DROP_STATEMENT:
			readDrop(node);
			break;
		case RULE_RENAME_STATEMENT:
			readRename(node);
			break;
		default:
			break;
		}
		return data;
	}

	/** CREATE TABLE, INDEX, PROCEDURE and TRIGGER. */
	private void readCreate(SimpleNode node) {
		Token token = node.getFirstToken().next;
		switch (token.kind) {
		case TEMPORARY:
		case TABLE: {
			QualifiedTypeInfo table = new QualifiedTypeInfo(node);
			runner.addAction(table);
			SimpleNode definitions = child(node, RULE_CREATE_TABLE_DEFINITIONS);
			int n = definitions == null ? 0 : definitions.getChildCount();
			for (int i = 0; i < n; i++) {
				readDefinition((SimpleNode) definitions.getChild(i), table);
			}
			break;
		}
		case FULLTEXT:
		case SPATIAL:
		case UNIQUE:
		case INDEX: {
			IndexDef table = new IndexDef(name(child(node, RULE_TABLE_NAME)));
			runner.addAction(table);
			runner.addAction(new ConstructorInfo(node, table));
			break;
		}
		default:
			// after an optional DEFINER = user comes the object's kind
			while (token != null && token.kind != PROCEDURE && token.kind != TRIGGER && token != node.getLastToken()) {
				token = token.next;
			}
			if (token != null && token.kind == PROCEDURE) {
				SequenceBuilder procedure = new ArgumentInfo(node);
				runner.addAction(procedure);
				for (int i = 0; i < node.getChildCount(); i++) {
					SimpleNode c = (SimpleNode) node.getChild(i);
					if (c.getNodeType() == RULE_PROC_PARAMETER) {
						runner.addAction(new ParameterInfo(procedure, c));
					}
				}
			} else if (token != null && token.kind == TRIGGER) {
				runner.addAction(new VariableInfo(node));
			}
			break;
		}
	}

	/** A table's column, or its key, index, foreign key or check. */
	private void readDefinition(SimpleNode definition, TableScopedBuilder table) {
		SimpleNode first = definition.getChildCount() == 0 ? null : (SimpleNode) definition.getChild(0);
		if (first != null && first.getNodeType() == RULE_COLUMN_DEFINITION) {
			runner.addAction(new DecimalColumnDef(Types.NULL, first, table));
		} else {
			runner.addAction(new MethodInfo(definition, table));
		}
	}

	/** ALTER TABLE: added, modified and dropped columns, added and dropped constraints. */
	private void readAlter(SimpleNode node) {
		if (!(node instanceof RootNode) || node.getFirstToken().next.kind == DATABASE
				|| node.getFirstToken().next.kind == SCHEMA) {
			return;
		}
		IndexDef table = new IndexDef((RootNode) node);
		runner.addAction(table);
		for (int i = 0; i < node.getChildCount(); i++) {
			SimpleNode spec = (SimpleNode) node.getChild(i);
			if (spec.getNodeType() != RULE_ALTER_TABLE_SPECIFICATION) {
				continue;
			}
			Token token = spec.getFirstToken();
			if (token.kind == ADD) {
				boolean columns = false;
				for (int j = 0; j < spec.getChildCount(); j++) {
					SimpleNode c = (SimpleNode) spec.getChild(j);
					if (c.getNodeType() == RULE_COLUMN_DEFINITION) {
						runner.addAction(new DecimalColumnDef(Types.NULL, c, table));
						columns = true;
					}
				}
				if (!columns) {
					runner.addAction(new MethodInfo(spec, table));
				}
			} else if (token.kind == DROP) {
				int next = token.next.kind;
				if (next == PRIMARY || next == INDEX || next == KEY || next == FOREIGN || next == CHECK) {
					runner.addAction(new FieldInfo(spec, table));
				} else {
					runner.addAction(new TypeInfo(spec, table));
				}
			} else if (token.kind == MODIFY && child(spec, RULE_COLUMN_DEFINITION) != null) {
				runner.addAction(new ColumnDef(child(spec, RULE_COLUMN_DEFINITION), table));
			} else {
				Logger.info("alter table: not read: " + NodeTextHelper.getInstance().getNodeText(spec));
			}
		}
	}

	/** DROP TABLE (each table named) and DROP INDEX ... ON table. */
	private void readDrop(SimpleNode node) {
		Token token = node.getFirstToken().next;
		if (token.kind == TEMPORARY || token.kind == TABLE) {
			boolean ifExists = false;
			for (Token t = token; t != null && t != node.getLastToken(); t = t.next) {
				if (t.kind == IF) {
					ifExists = true;
					break;
				}
			}
			SimpleNode names = child(node, RULE_TABLE_NAMES);
			for (int i = 0; names != null && i < names.getChildCount(); i++) {
				runner.addAction(new ConstantInfo(name((SimpleNode) names.getChild(i)), ifExists));
			}
		} else if (token.kind == INDEX) {
			IndexDef table = new IndexDef(name(child(node, RULE_TABLE_NAME)));
			runner.addAction(table);
			runner.addAction(new InitializerInfo(node, table));
		}
	}

	/** RENAME TABLE a TO b, c TO d: each pair renames a table. */
	private void readRename(SimpleNode node) {
		for (int i = 0; i + 1 < node.getChildCount(); i += 2) {
			SimpleNode from = (SimpleNode) node.getChild(i);
			SimpleNode to = (SimpleNode) node.getChild(i + 1);
			if (from.getNodeType() == RULE_TABLE_NAME && to.getNodeType() == RULE_TABLE_NAME) {
				runner.addAction(new IndexDef(name(from), name(to)));
			}
		}
	}

	private SimpleNode child(SimpleNode node, int rule) {
		return NodeTextHelper.getInstance().findChildOfType(node, rule);
	}

	/** A (possibly qualified) name's last part, without its backticks. */
	private String name(SimpleNode node) {
		return node == null ? null : NodeTextHelper.getInstance().stripBackticks(node.getLastToken().image);
	}
}
