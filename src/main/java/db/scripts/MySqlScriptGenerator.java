/*
 * Emits procedures, triggers and sequences between DELIMITER / and DELIMITER ; lines, ending each
 * such statement with / instead of a semicolon; all other statements keep the default formatting.
 */
package db.scripts;

import org.hibernate.dialect.Dialect;
import org.orm.ermodel.ERModel;
import org.orm.ertodb.DDLStatementCollection;

public class MySqlScriptGenerator extends DefaultScriptGenerator {

	public static final String delimiter = "/";

	@Override
	public String[] getBlockHeader(final ERModel model, final Dialect dialect) {
		return new String[] {"DELIMITER " + delimiter};
	}

	@Override
	public String[] getBlockFooter(final ERModel model, final Dialect dialect) {
		return new String[] {"DELIMITER ;"};
	}

	@Override
	public String[] formatStatement(final DDLStatementCollection.DDLStatement stmt) {
		return new String[] {stmt.getStatement() + delimiter};
	}

}
