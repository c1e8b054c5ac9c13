package app.main;

import app.tree.AssociationNode;

/**
 * Builds SQL script text; the indent and imports arguments shape the generated code around the
 * statements.
 */
public interface ScriptGenerator {
	public String buildCreateScript(String indent, String[] imports);

	public String buildDropScript(String indent, String[] imports);

	public String buildSelectScript(String indent, String[] imports);

	public String buildUpdateScript(String indent, String[] imports);
	
	public String buildScript(String table, String indent,
			String[] imports);

	public String buildAlterScript(String indent);

	public String buildInsertScript(String table, String[] columns,
			String[] values);

	public String buildTriggerScript(String indent, String[] imports);

	public String buildIndexScript(String indent, String[] imports);
	
	/**
	 * Per-node statement builders, one for each kind of DDL or DML statement.
	 */
	public String getCreateStatement(AssociationNode node);
	public String getDropStatement(AssociationNode node);
	public String getInsertStatement(AssociationNode node);
	public String getUpdateStatement(AssociationNode node);
}
