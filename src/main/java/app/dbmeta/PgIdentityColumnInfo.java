package app.dbmeta;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Column;
import app.model13.Database2;
import app.model13.Schema;
import app.util.Logger;

/**
 * The column reader of PostgreSQL with identity columns (database code 33554432): a numeric key
 * column that the driver does not report as auto-increment is an identity column when
 * information_schema says so.
 */
public class PgIdentityColumnInfo extends SchemaReader {

	public PgIdentityColumnInfo(Database2 database, Schema schema, DatabaseConnection connection) {
		super(database, schema, connection);
	}

	@Override
	public void onColumnRead(Column column) {
		try {
			PreparedStatementWrapper query = connection.prepareStatement(
					"select is_identity from information_schema.columns"
					+ " where table_schema = coalesce(?, current_schema()) and table_name = ? and column_name = ?");
			try {
				query.bindString(1, object.getCatalog());
				query.bindString(2, object.getTableName());
				query.bindString(3, column.getName());
				ResultSet rs = query.executeQuery();
				if (rs.next() && "YES".equals(rs.getString(1))) {
					column.setCollation("identity", true);
				}
				rs.close();
			} finally {
				query.close();
			}
		} catch (SQLException e) {
			Logger.logException(e);
		}
	}
}
