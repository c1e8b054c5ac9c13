package app.main;

/**
 * Turns select lists into statements; dirty index arrays mark changed columns.
 */
public interface SqlStatementParser {
	public String joinStatements(String selectList[], int dirtyColumns[], String table);

	public String extractStatement(String statement, String columns[], int dirtyColumns[]);

	public String mergeStatements(String statements[], int dirtyStates[],
			String dirtyStatement, String pk[], int pkType[]);

	public String trimStatements(String selectList[], int dirtyColumns[], String table);

	public String rewriteStatements(String statements[], String pk[],
			int pkType[], String fk[], String referenceValues[]);
}
