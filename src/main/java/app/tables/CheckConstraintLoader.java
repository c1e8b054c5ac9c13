package app.tables;

import java.sql.ResultSet;
import java.util.Iterator;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.model13.NamePair;
import app.model13.Schema;
import app.util.Logger;

public class CheckConstraintLoader extends TableLoader {
	public CheckConstraintLoader(Database2 schema, DatabaseSettings session, DatabaseConnection connections) {
		super(schema, session, connections);
	}

	@Override
	public void loadTables() {
		super.loadTables();
		// This must run after the tables exist, since it walks the objects that super.loadTables
		// added.
		loadCheckConstraints();
	}

	private void loadCheckConstraints() {
		try {
			for (Iterator iter = this.schema.getObjects().iterator(); iter.hasNext();) {
				Object obj = iter.next();
				if ((obj instanceof Schema)) {
					Schema table = (Schema) obj;
					PreparedStatementWrapper stmt = null;
					try {
						stmt = this.connections.prepareStatement(
								"SELECT CONSTNAME, TEXT from SYSCAT.CHECKS where TABSCHEMA=? and TABNAME=? and TYPE = 'C'");
						// The catalog holds TABLE_SCHEM and the schema name holds TABLE_NAME, as
						// TableLoader sets them.
						stmt.bindString(1, table.getCatalog());
						stmt.bindString(2, table.getSchemaName());
						// Each table's result set and statement are closed after use. An error on
						// one table does not stop the remaining tables.
						ResultSet rs = stmt.executeQuery();
						while (rs.next()) {
							NamePair pair = new NamePair();
							pair.setName(rs.getString("CONSTNAME"));
							pair.setOwner(rs.getString("TEXT"));
							table.addPair(pair);
						}
					}
					// check constraints are optional; a failure is logged and the next table goes on
					catch (Throwable ex) {
						Logger.logWarning(ex);
					}
					finally {
						try {
							if (stmt != null) {
								stmt.close();
							}
						}
						catch (Throwable ex) {}
					}
				}
			}
		}
		// check constraints are optional; failures are ignored
		catch (Throwable ex) {}
	}
}
