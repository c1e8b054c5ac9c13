/*
 * Ends Oracle procedure and trigger create statements with a semicolon, a newline and a / line;
 * statements already ending in / pass unchanged and the rest get the default semicolon.
 */
package db.scripts;

import org.orm.ertodb.DDLStatementCollection;

public class OracleScriptGenerator extends DefaultScriptGenerator {

	@Override
	public String[] formatStatement(final DDLStatementCollection.DDLStatement stmt) {

		String statement = stmt.getStatement();
		if (statement != null && statement.endsWith("/")) {
			return new String[] {statement};
		}

		if ((stmt.getStatementType() == DDLStatementCollection.StatementType.TRIGGER ||
				stmt.getStatementType() == DDLStatementCollection.StatementType.PROCEDURE)) {
			if (statement != null) {
				if (statement.toLowerCase().startsWith("create ")) {
					if (!statement.endsWith("/")) {
						return new String[] {ensureTerminator(statement) + "/"};
					}
				}
			}
		}

		return super.formatStatement(stmt);
	}

	/**
	 * The semicolon check looks at the very end, so text ending in a newline gets the semicolon
	 * after it and then one more newline.
	 */
	private String ensureTerminator(String statement) {
		if (!statement.endsWith(";")) {
			statement = statement + ';';
		}
		if (statement.endsWith("\n")) {
			return statement;
		}
		return statement + '\n';
	}

}
