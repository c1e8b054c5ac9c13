/*
 * Maps the connection's version code to the BaseReader subclass that reads one schema's columns,
 * falling back to SchemaReader for any code not listed. Codes are compared for equality one branch
 * at a time, so a value must match a listed code exactly. Several codes share a reader, such as
 * 1024, 512 and 4194304 for Db2ColumnReader.
 */
package db.factory;

import app.dbmeta.BaseReader;
import app.dbmeta.Db2ColumnReader;
import app.dbmeta.FirebirdSchemaReader;
import app.dbmeta.OracleMetaReader;
import app.dbmeta.PgIdentityColumnInfo;
import app.dbmeta.PgUniqueColumnInfo;
import app.dbmeta.QuotedSchemaReader;
import app.dbmeta.SchemaReader;
import app.dbmeta.SqlServerMetaReader;
import app.dbmeta.SqlServerMetaReader2;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.model13.Schema;

public class ColumnReaderFactory {

	public static BaseReader create(Database2 connection, Schema schema, DatabaseConnection context) {
		if (connection.getVersion() == 256) {
			return new PgUniqueColumnInfo(connection, schema, context);
		}
		else if (connection.getVersion() == 1024) {
			return new Db2ColumnReader(connection, schema, context);
		}
		else if (connection.getVersion() == 512) {
			return new Db2ColumnReader(connection, schema, context);
		}
		else if (connection.getVersion() == 4194304) {
			return new Db2ColumnReader(connection, schema, context);
		}
		else if (connection.getVersion() == 16) {
			return new OracleMetaReader(connection, schema, context);
		}
		else if (connection.getVersion() == 8) {
			return new SqlServerMetaReader(connection, schema, context);
		}
		else if (connection.getVersion() == 2097152) {
			return new SqlServerMetaReader(connection, schema, context);
		}
		else if (connection.getVersion() == 32) {
			return new QuotedSchemaReader(connection, schema, context);
		}
		else if (connection.getVersion() == 64) {
			return new SqlServerMetaReader2(connection, schema, context);
		}
		else if (connection.getVersion() == 128) {
			return new SqlServerMetaReader2(connection, schema, context);
		}
		else if (connection.getVersion() == 2) {
			// Codes 2, 1048576 and 16777216 all get MySqlColumnReader, which adds SHOW FULL
			// COLUMNS details after the table read.
			return new MySqlColumnReader(connection, schema, context);
		}
		else if (connection.getVersion() == 1048576) {
			return new MySqlColumnReader(connection, schema, context);
		}
		else if (connection.getVersion() == 16777216) {
			return new MySqlColumnReader(connection, schema, context);
		}
		else if (connection.getVersion() == 262144) {
			// JdbcColumnReader records a size of zero for every column instead of taking
			// COLUMN_SIZE.
			return new JdbcColumnReader(connection, schema, context);
		}
		else if (connection.getVersion() == 16384) {
			return new FirebirdSchemaReader(connection, schema, context);
		}
		else if (connection.getVersion() == 33554432) {
			return new PgIdentityColumnInfo(connection, schema, context);
		}
		// Unlisted codes get the generic reader, including 2048, 4096 and 8192, which the
		// view-source factory does map.
		return new SchemaReader(connection, schema, context);
	}

}
