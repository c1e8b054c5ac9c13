package app.procedures;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.util.Logger;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.jdbc.StatementWrapper;
import app.model13.Database2;
import app.model13.Procedure;

/**
 * A procedure reader for Microsoft SQL Server databases, which retrieves stored procedure
 * metadata and details from the database schema.
 */
public class MsSqlProcedureReader extends ProcedureLoader {

    /**
     * Constructs a MsSqlProcedureReader with the given database, settings, and connection.
     *
     * @param database   the target database
     * @param settings   the database settings
     * @param connection the database connection
     */
    public MsSqlProcedureReader(Database2 database, DatabaseSettings settings, DatabaseConnection connection) {
        super(database, settings, connection);
    }

    /**
     * Returns the catalog pattern for filtering procedures, using the current catalog of the connection.
     *
     * @return the catalog name or null if an error occurs
     */
    @Override
    protected String getCatalogPattern() {
        try {
            // The current catalog restricts the procedure listing to the connected database.
            return connection.getConnection().getCatalog();
        } catch (SQLException e) {
            Logger.log(e);
            return null;
        }
    }

    /**
     * Loads additional details for a procedure, such as its definition and extended properties.
     *
     * @param procedure the procedure to load details for
     */
    @Override
    protected void loadDetails(Procedure procedure) {
        // A ";0" suffix is stripped first so that both lookups below use the plain name, e.g.
        // "proc;0" becomes "proc".
        if (procedure.getName().endsWith(";0")) {
            // adjust the name
            procedure.setName(procedure.getName().substring(0, procedure.getName().length() - 2));
        }
        try {
            PreparedStatementWrapper pstmt = connection.prepareStatement(
                "select ROUTINE_DEFINITION from INFORMATION_SCHEMA.ROUTINES where ROUTINE_NAME = ?");
            ResultSet rs;
            try {
            pstmt.bindString(1, procedure.getName());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                procedure.setRemarks(rs.getString("ROUTINE_DEFINITION"));
            }
            } finally {
                // Only the statement is closed here; rs is reassigned below.
                pstmt.close();
            }

            StatementWrapper stmt = connection.createStatement();
            String source = procedure.getSource();
            // The source is used as the schema name, and a null source passes SQL NULL, which
            // fn_listextendedproperty does not treat as a wildcard.
            String schema_ = (source == null ? "NULL" : "'" + source.replace("'", "''") + "'");
            rs = stmt.executeQuery("select value from fn_listextendedproperty(default, 'schema', " + schema_
                    + ", 'procedure', '" + procedure.getName().replace("'", "''") + "', default, default) where name = 'MS_Description'");
            try {
                if (rs.next()) {
                    // The MS_Description extended property is stored as the specific name.
                    procedure.setSpecificName(rs.getString("value"));
                }
            } finally {
                rs.close();
                stmt.close();
            }

        } catch (Throwable t) {
            Logger.log(t);
        }

    }

}
