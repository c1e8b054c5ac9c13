/*
 * Contract for writing DDL statements to script files; implementations return the names of the
 * files they wrote for the given script name.
 */
package db.scripts;

import org.hibernate.dialect.Dialect;
import org.orm.ermodel.ERModel;
import org.orm.ertodb.DDLStatementCollection;

public interface ScriptGenerator {

	String[] generateScripts(final ERModel model, final Dialect dialect, final String scriptName, final String headerComment,
							 final String encoding, final DDLStatementCollection ddl, final boolean separateFiles, final String jdkSuffix);

}
