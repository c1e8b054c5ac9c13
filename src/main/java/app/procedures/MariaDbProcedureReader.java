package app.procedures;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.Vector;

import app.model.DataType2;
import app.types.DataTypes;
import app.dbsettings.DatabaseSettings;
import app.util.Logger;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.model13.Parameter2;
import app.model13.Procedure;

/**
 * A procedure reader for MariaDB databases, which retrieves stored procedure
 * and function metadata from the MariaDB information schema.
 */
public class MariaDbProcedureReader extends ProcedureLoader {

    /**
     * Constructs a MariaDbProcedureReader with the given database, settings, and connection.
     *
     * @param database   the target database
     * @param settings   the database settings
     * @param connection the database connection
     */
    public MariaDbProcedureReader(Database2 database, DatabaseSettings settings, DatabaseConnection connection) {
        super(database, settings, connection);
    }

    /**
     * Loads detailed information for a specific procedure or function from the database.
     *
     * @param procedure the procedure to load details for
     */
    @Override
    protected void loadDetails(Procedure procedure) {
        try {
            StringBuffer buffer = new StringBuffer("select ROUTINE_DEFINITION as statements, DTD_IDENTIFIER as type from INFORMATION_SCHEMA.ROUTINES where (ROUTINE_NAME = ?)");
            String source = procedure.getSource();
            // The schema filter is added only for a non-blank source, so parameter 2 exists only
            // then.
            boolean bySource = source != null && !source.trim().equals("");
            if (bySource) {
                buffer.append(" and (ROUTINE_SCHEMA = ?)");
            }

            PreparedStatementWrapper pstmt = connection.prepareStatement(buffer.toString());
            try {
            // The query and the routine definition are both logged in full.
            Logger.log("MariaDB SQL: " + buffer.toString() + ", param: " + procedure.getName());
            pstmt.bindString(1, procedure.getName());
            if (bySource) {
                pstmt.bindString(2, procedure.getSource());
            }
            ResultSet rs = pstmt.executeQuery();
            if (rs.next()) {
                String remarks = rs.getString("statements");
                Logger.log("MariaDB definition: " + remarks);
                // A null DTD_IDENTIFIER means the routine is a procedure, not a function.
                procedure.setRemarks(buildCreateStatement(procedure, rs.getString("type"), remarks));
            }
            } finally {
                pstmt.close();
            }
        } catch (Throwable t) {
            Logger.log(t);
        }
    }

    /**
     * Builds a SQL statement for creating a procedure or function based on its metadata.
     *
     * @param procedure the procedure to build the statement for
     * @param dtdType   the data type identifier for functions, or null for procedures
     * @param remarks   additional remarks or body of the procedure
     * @return a string containing the full CREATE statement
     */
    public static String buildCreateStatement(Procedure procedure, String dtdType, String remarks) {
        StringBuffer buffer = new StringBuffer(80);
        buffer.append("create ");
        // Procedures get in/out/inout markers on parameters, while functions get a returns clause
        // instead.
        boolean proc = dtdType == null;
        buffer.append(proc ? "procedure " : "function ");
        buffer.append(procedure.getName());
        buffer.append("(");
        Vector parameters = procedure.getParameters();
        if (parameters != null) {
            int maxParams = parameters.size();
            for (int pc = 0; pc < maxParams; pc++) {
                if (pc != 0) buffer.append(", ");
                Parameter2 parameter = (Parameter2) parameters.get(pc);
                if (proc) {
                    // The parameter mode is read from getPrecision; values other than the three
                    // JDBC constants add no marker.
                    switch (parameter.getPrecision()) {
                        case DatabaseMetaData.procedureColumnIn:
                            buffer.append("in ");
                            break;
                        case DatabaseMetaData.procedureColumnOut:
                            buffer.append("out ");
                            break;
                        case DatabaseMetaData.procedureColumnInOut:
                            buffer.append("inout ");
                            break;
                    }
                }
                buffer.append(parameter.getName());
                buffer.append(' ');
                DataType2 dataType = DataTypes.lookup(parameter.getDirection());
                // Falls back to the raw data type text when getDirection has no DataTypes entry.
                buffer.append(dataType != null ? dataType.toSql(2) : parameter.getDataType());
            }
        }
        buffer.append(")");

        if (!proc) {
            buffer.append(" returns " + dtdType);
        }

        // The body is added on a new line only when it is not blank.
        if (remarks != null && !remarks.trim().equals("")) {
            buffer.append(System.getProperty("line.separator"));
            buffer.append(remarks);
        }
        return buffer.toString();
    }
}
