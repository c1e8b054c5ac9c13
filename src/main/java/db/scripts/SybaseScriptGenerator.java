/*
 * Puts a GO line before every statement, primary or secondary, and ends each statement with a
 * semicolon through the default terminator.
 */
package db.scripts;

import org.orm.ertodb.DDLStatementCollection;

public class SybaseScriptGenerator extends DefaultScriptGenerator {

	@Override
	public String[] formatStatement(final DDLStatementCollection.DDLStatement stmt) {
		return new String[] {"GO", DefaultScriptGenerator.terminateStatement(stmt.getStatement())};
	}

	@Override
	public String[] formatSecondaryStatement(final DDLStatementCollection.DDLStatement stmt) {
		return new String[] {"GO", DefaultScriptGenerator.terminateStatement(stmt.getStatement())};
	}

}
