/*
 * Adds GO batch separators for SQL Server: after each view, after each procedure, trigger and
 * sequence block, and before the first view that follows other statements. Everything else uses
 * the default formatting.
 */
package db.scripts;

import org.hibernate.dialect.Dialect;
import org.orm.ermodel.ERModel;
import org.orm.ertodb.DDLStatementCollection;
import org.orm.ertodb.DDLStatementCollection.StatementType;

public class SqlServerScriptGenerator extends DefaultScriptGenerator {

	@Override
	public String[] formatSecondaryStatement(final DDLStatementCollection.DDLStatement stmt) {

		if (stmt.getStatementType() == StatementType.VIEW) {
			return new String[] {DefaultScriptGenerator.terminateStatement(stmt.getStatement()),
					"GO"};
		}
		return super.formatSecondaryStatement(stmt);
	}

	@Override
	public String[] getBlockFooter(final ERModel model, final Dialect dialect) {
		return new String[] {"GO"};
	}

	@Override
	public String[] getViewHeader() {
		return new String[] {"GO"};
	}

}
