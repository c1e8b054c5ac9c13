/*
 * Wraps a JDBC PreparedStatement and passes binding, querying and closing straight through to it.
 * Unlike StatementWrapper, it never retries or renews the connection on failure.
 */
package app.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PreparedStatementWrapper {
    private final PreparedStatement statement;
    public PreparedStatementWrapper(PreparedStatement statement) {
        this.statement=statement;
    }

    public ResultSet executeQuery() throws SQLException {
        return statement.executeQuery();
    }
    /**
     * Parameter indexes start at 1, as in JDBC.
     */
    public void bindInt(int index, int value) throws SQLException {
        statement.setInt(index,value);
    }
    public void bindLong(int index, long value) throws SQLException {
        statement.setLong(index,value);
    }
    public void bindString(int index, String value) throws SQLException {
        statement.setString(index,value);
    }
    public void close() throws SQLException {
        statement.close();
    }
}
