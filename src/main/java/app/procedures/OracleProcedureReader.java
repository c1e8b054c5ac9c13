/*
 * Rebuilds an Oracle stored procedure's text from its lines in all_source and stores it as the
 * procedure's remarks. Any failure is only logged.
 */
package app.procedures;

import java.sql.ResultSet;

import app.dbsettings.DatabaseSettings;
import app.util.Logger;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.model13.Procedure;

public class OracleProcedureReader extends ProcedureLoader {

    public OracleProcedureReader(Database2 database, DatabaseSettings settings, DatabaseConnection connection) {
        super(database, settings, connection);
    }

    @Override
    protected void loadDetails(Procedure procedure) {
        try {
            PreparedStatementWrapper pstmt = connection.prepareStatement(
                "select text from all_source where type = 'PROCEDURE' and owner = ? and name = ? order by line");
            try {
            // The procedure's source field holds the owning schema, matched against
            // all_source.owner.
            pstmt.bindString(1, procedure.getSource());
            pstmt.bindString(2, procedure.getName());
            ResultSet rs = pstmt.executeQuery();
            try {
            	StringBuffer buffer = new StringBuffer(80);
                // Only the first line gets the CREATE OR REPLACE prefix; the rest are appended as
                // stored, in the order given by order by line.
                if (rs.next()) {
                	buffer.append("CREATE OR REPLACE ");
                    buffer.append(rs.getString("text"));
                    while (rs.next()) {
                    	buffer.append(rs.getString("text"));
                    }
                }
    			// With no matching rows, for example for a routine whose type is not PROCEDURE,
    			// the remarks become an empty string.
    			procedure.setRemarks(buffer.toString());
            }
            finally {
                rs.close();
            }
            } finally {
                pstmt.close();
            }
        } catch (Throwable t) {
            Logger.log(t);
        }
    }
}
