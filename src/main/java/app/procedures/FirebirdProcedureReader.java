package app.procedures;

import java.sql.ResultSet;
import java.util.Vector;

import app.types.DataTypes;
import app.dbsettings.DatabaseSettings;
import app.util.Logger;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.model13.Parameter2;
import app.model13.Procedure;

/**
 * A procedure reader for Firebird databases, which reads the source of
 * stored procedures from the Firebird database.
 */
public class FirebirdProcedureReader extends ProcedureLoader {

    /**
     * Constructs a FirebirdProcedureReader with the specified database, settings, and connection.
     *
     * @param database   the target database to read from
     * @param settings   the settings for the database connection
     * @param connection the database connection
     */
    public FirebirdProcedureReader(Database2 database, DatabaseSettings settings, DatabaseConnection connection) {
        super(database, settings, connection);
    }

    /**
     * Loads detailed information for a specific procedure from the database.
     *
     * @param procedure the procedure to load details for
     */
    @Override
    protected void loadDetails(Procedure procedure) {
        try {
            PreparedStatementWrapper pstmt = connection.prepareStatement(
                    "select RDB$PROCEDURE_SOURCE from RDB$PROCEDURES where RDB$PROCEDURE_NAME = ?");
            ResultSet rs = null;
            try {
            pstmt.bindString(1, procedure.getName());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                // Remarks are set only when the procedure has a row in RDB$PROCEDURES; otherwise
                // they are left untouched.
                StringBuffer buffer = new StringBuffer("CREATE PROCEDURE ").append(procedure.getName());
                // Input parameters come from getParameters and outputs from getTypeChecks, each
                // joined with ", " inside its own parentheses.
                Vector params = procedure.getParameters();
                if (params != null && !params.isEmpty()) {
                    buffer.append(" (");
                    Object[] args = params.toArray();
                    for (int ii = 0; ii < args.length; ii++) {
                        if (ii > 0)
                            buffer.append(", ");
                        Parameter2 parm = (Parameter2) args[ii];
                        // Each type is resolved through the value stored in getDirection and
                        // rendered with toSql(16384).
                        buffer.append(parm.getName()).append(" ").append(DataTypes.lookup(parm.getDirection()).toSql(16384));
                    }
                    buffer.append(")");
                }
                Vector returns = procedure.getTypeChecks();
                if (returns != null && !returns.isEmpty()) {
                    buffer.append(" RETURNS (");
                    Object[] args = returns.toArray();
                    for (int ii = 0; ii < args.length; ii++) {
                        if (ii > 0)
                            buffer.append(", ");
                        Parameter2 parm = (Parameter2) args[ii];
                        buffer.append(parm.getName()).append(" ").append(DataTypes.lookup(parm.getDirection()).toSql(16384));
                    }
                    buffer.append(")");
                }
                // The stored source follows AS as is, so a null source yields the text "null".
                buffer.append(" AS ").append(rs.getString(1));
                procedure.setRemarks(buffer.toString());
            }
            } finally {
                // These closes run even if a step above throws.
                try {
                    if (rs != null)
                        rs.close();
                } finally {
                    pstmt.close();
                }
            }
        } catch (Throwable t) {
            Logger.log(t);
        }
    }
}
