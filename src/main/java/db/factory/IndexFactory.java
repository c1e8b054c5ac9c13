/*
 * Chooses the view-source reader for a connection's version code, with BaseViewSourceReader for
 * codes it does not list. The code-to-class pairing differs from the column factory in several
 * places. Code 512 gets ProgressViewSourceReader here, not the Db2 reader it gets there. Code
 * 4194304, which the column factory sends to Db2ColumnReader, falls to the base reader here.
 */
package db.factory;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import db.viewsource.BaseViewSourceReader;
import db.viewsource.Db2ViewSourceReader;
import db.viewsource.FirebirdViewSourceReader;
import db.viewsource.HsqldbViewSourceReader;
import db.viewsource.InformixViewSourceReader;
import db.viewsource.IngresViewSourceReader;
import db.viewsource.MssqlViewSourceReader;
import db.viewsource.MysqlViewSourceReader;
import db.viewsource.OracleViewSourceReader;
import db.viewsource.PostgresViewSourceReader;
import db.viewsource.ProgressViewSourceReader;
import db.viewsource.SqlAnywhereViewSourceReader;
import db.viewsource.SqliteViewSourceReader;
import db.viewsource.SybaseViewSourceReader;

public class IndexFactory {

	public static BaseViewSourceReader create(Database2 connection, DatabaseSettings settings, DatabaseConnection context) {
		if (connection.getVersion() == 16) {
			return new OracleViewSourceReader(connection, settings, context);
		}
		else if (connection.getVersion() == 32) {
			return new HsqldbViewSourceReader(connection, settings, context);
		}
		else if (connection.getVersion() == 262144) {
			// Code 262144 gets InformixViewSourceReader here, while the trigger factory gives the
			// same code SqliteTriggerLoader and the column factory gives it JdbcColumnReader.
			return new InformixViewSourceReader(connection, settings, context);
		}
		else if (connection.getVersion() == 64 || connection.getVersion() == 128) {
			return new SybaseViewSourceReader(connection, settings, context);
		}
		else if (connection.getVersion() == 2048) {
			return new SqlAnywhereViewSourceReader(connection, settings, context);
		}
		else if (connection.getVersion() == 2 || connection.getVersion() == 1048576) {
			return new MysqlViewSourceReader(connection, settings, context);
		}
		else if (connection.getVersion() == 16777216) {
			// Code 16777216 has its own branch but returns the same reader as 2 and 1048576.
			return new MysqlViewSourceReader(connection, settings, context);
		}
		else if (connection.getVersion() == 256) {
			return new PostgresViewSourceReader(connection, settings, context);
		}
		else if (connection.getVersion() == 1024) {
			return new Db2ViewSourceReader(connection, settings, context);
		}
		else if (connection.getVersion() == 8192) {
			return new SqliteViewSourceReader(connection, settings, context);
		}
		else if (connection.getVersion() == 4096) {
			return new IngresViewSourceReader(connection, settings, context);
		}
		else if (connection.getVersion() == 8388608) {
			// Code 8388608 shares the reader of code 4096.
			return new IngresViewSourceReader(connection, settings, context);
		}
		else if (connection.getVersion() == 16384) {
			return new FirebirdViewSourceReader(connection, settings, context);
		}
		else if (connection.getVersion() == 512) {
			return new ProgressViewSourceReader(connection, settings, context);
		}
		else if (connection.getVersion() == 2097152) {
			return new MssqlViewSourceReader(connection, settings, context);
		}
		else if (connection.getVersion() == 8) {
			return new MssqlViewSourceReader(connection, settings, context);
		}
		// The base reader is the fallback, so this method never returns null.
		return new BaseViewSourceReader(connection, settings, context);
	}

}
