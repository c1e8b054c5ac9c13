/*
 * Chooses a script generator from the Hibernate dialect's runtime type, returning a new instance
 * on each call. The checks run in the order Sybase, MySQL, SQL Server, Oracle, and the first match
 * wins; any other dialect, including null, gets the default generator.
 */
package db.scripts;

import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.MySQL5Dialect;
import org.hibernate.dialect.MySQLDialect;
import org.hibernate.dialect.Oracle8iDialect;
import org.hibernate.dialect.Oracle9Dialect;
import org.hibernate.dialect.SQLServer2008Dialect;
import org.hibernate.dialect.SQLServerDialect;
import org.hibernate.dialect.SybaseDialect;

public class ScriptGeneratorFactory {

	public static ScriptGenerator forDialect(final Dialect dialect) {

		if (dialect instanceof SybaseDialect) {
			return new SybaseScriptGenerator();
		}
		if (dialect instanceof MySQLDialect || dialect instanceof MySQL5Dialect) {
			return new MySqlScriptGenerator();
		}
		if (dialect instanceof SQLServerDialect || dialect instanceof SQLServer2008Dialect) {
			return new SqlServerScriptGenerator();
		}
		if (dialect instanceof Oracle8iDialect || dialect instanceof Oracle9Dialect) {
			return new OracleScriptGenerator();
		}
		return new DefaultScriptGenerator();
	}

}
