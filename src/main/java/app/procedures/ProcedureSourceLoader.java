/*
 * Extends procedure loading by filling each procedure's remarks with its source text from the
 * sysobjects and syscomments system tables. The work is done in loadDetails, which the base loader
 * calls before storing the procedure.
 */
package app.procedures;

import java.sql.ResultSet;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.model13.Procedure;
import app.util.Logger;

public class ProcedureSourceLoader extends ProcedureLoader {
	public ProcedureSourceLoader(Database2 schema, DatabaseSettings session, DatabaseConnection sessions) {
		super(schema, session, sessions);
	}

	@Override
	protected void loadDetails(Procedure procedure) {
		try {
			// -1 marks that no object of type "P" with this name was found, and in that case
			// syscomments is not queried.
			int syscomments = -1;
			PreparedStatementWrapper stmt = this.connection.prepareStatement(
					"select id from sysobjects where (name = ?) and (type = ?)");
			ResultSet rs;
			try {
			stmt.bindString(1, procedure.getName());
			stmt.bindString(2, "P");
			rs = stmt.executeQuery();
			if (rs.next())
				syscomments = rs.getInt("id");
			} finally {
				stmt.close();
			}

			if (syscomments != -1) {
				stmt = this.connection.prepareStatement("select text from syscomments where (id = ?)");
				try {
				stmt.bindInt(1, syscomments);
				rs = stmt.executeQuery();
				// Only the first syscomments row is read, so the remarks hold just that row's
				// text.
				if (rs.next()) {
					procedure.setRemarks(rs.getString("text"));
				}
				} finally {
					stmt.close();
				}
			}
		}
		catch (Throwable ex) {
			Logger.logError(ex);
		}
	}
}
