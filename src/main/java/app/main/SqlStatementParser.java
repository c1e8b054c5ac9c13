package app.main;

/**
 * Builds the JDBC code that runs a statement; each type array holds the java.sql.Types code of its columns, index by index.
 */
public interface SqlStatementParser {
	public String buildSelectReader(String[] columnNames, int[] sqlTypes, String tableName);

	public String buildExecuteStatement(String statement, String[] columnNames, int[] sqlTypes);

	public String buildExecuteWithCriteria(String[] columnNames, int[] sqlTypes,
			String tableName, String[] criteriaColumnNames, int[] criteriaSqlTypes);

	public String buildDeleteStatement(String[] columnNames, int[] sqlTypes, String tableName);

	public String buildSelectQueryReader(String[] aliases, String[] columnNames,
			int[] sqlTypes, String[] keyColumnNames, String[] criteriaValues);
}
