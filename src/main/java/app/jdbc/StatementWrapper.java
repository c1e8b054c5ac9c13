/*
 * Wraps a JDBC Statement together with its DatabaseConnection, so that a failed execute or
 * executeQuery is retried once on a statement from a renewed connection.
 */
package app.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import app.util.Logger;

/**
 * This class is used for statement wrapping.
 */
public class StatementWrapper {
    private Statement statement;
    private final DatabaseConnection connection;

    public boolean execute(String sql) throws
        SQLException {
      try {
         return statement.execute(sql);
      }
     catch (SQLException ex) {
           Logger.warn(ex);
           // The retry's own SQLException is not caught and reaches the caller.
           reopenStatement();
           return statement.execute(sql);
     }
    }
    private void reopenStatement() throws SQLException{
        if (statement != null) {
            statement.close();
        }
        statement = connection.renewConnection().createStatement();
    }
    public ResultSet executeQuery(String sql) throws SQLException {
        try {
            return statement.executeQuery(sql);
        }catch (SQLException ex) {
            Logger.warn(ex);
            reopenStatement();
            try {
                return statement.executeQuery(sql);
            }
            catch(SQLException ex1) {
                // When the retry also fails, the connection is renewed again only if it reports
                // closed, and the first exception, not the retry's, is rethrown.
                if (connection.isClosed()) {
                    connection.renewConnection();
                }
                throw ex;
            }
        }
    }
    public ResultSet getResultSet() throws SQLException {
        return statement.getResultSet();
    }
    public void close() throws SQLException {
        statement.close();
    }
    public StatementWrapper(DatabaseConnection connection,
                            Statement statmt) {   
        this.connection=connection;
        statement=statmt;
    }

}
