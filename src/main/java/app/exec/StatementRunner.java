package app.exec;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import app.util.Logger;

/**
 * Executes a SQL statement on a connection.
 */
public class StatementRunner {
	/**
	 * Open connection used to execute the SQL.
	 */
	private final Connection connection;

	/**
	 * Last error that occurred.
	 */
	private String lastError = null;

	/**
	 * Flag for running SQL statement (false means update).
	 */
	private boolean hasResultSet;

	/**
	 * Result of latest DQL statement.
	 */
	private ResultSet resultSet;

	/**
	 * Result of latest DDL/DML statement.
	 */
	private int updateCount;

	/**
	 * Latest statement.
	 */
	private Statement statement;

	/**
	 * Creates a new SQL executor for the given connection.
	 * 
	 * @param connection Connection used to run queries.
	 */
	public StatementRunner(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Executes a SQL query.
	 * 
	 * @param sql SQL DDL/DML/DQL statement.
	 */
	public void executeSql(String sql) {
		lastError = null;
		try {
			statement = connection.createStatement();
			if (ProjectSettings.getInstance().getMaxRows() > 0) {
				// One more row than the limit is fetched, so a caller can tell when the result was
				// cut off; e.g. a limit of 100 asks for 101.
				statement.setMaxRows(ProjectSettings.getInstance().getMaxRows() + 1);
			}
			// True means a result set is present; false means an update count is present instead.
			hasResultSet = statement.execute(sql);
			if (hasResultSet) {
				resultSet = statement.getResultSet();
			} else {
				updateCount = statement.getUpdateCount();
			}
		} catch (SQLException e) {
			// On failure, the result fields keep whatever the previous call left in them.
			lastError = e.toString();
		}
	}

	/**
	 * Gets the last error message.
	 * 
	 * @return SQL error text.
	 */
	public String getLastError() {
		return lastError;
	}

	/**
	 * Gets whether the last query was a DQL query.
	 * 
	 * @return True if there is a result set.
	 */
	public boolean isResultSet() {
		return hasResultSet;
	}

	/**
	 * Gets the result of a DQL query.
	 * 
	 * @return Result set.
	 */
	public ResultSet getResultSet() {
		return resultSet;
	}

	/**
	 * Result of latest DDL/DML statement.
	 * 
	 * @return Number of affected rows.
	 */
	public int getUpdateCount() {
		return updateCount;
	}

	/**
	 * Closes the result set and the statement.
	 */
	public void close() {
		// Each close is attempted separately so a failure closing the result set does not keep the
		// statement open.
		if (resultSet != null) {
			try {
				resultSet.close();
			} catch (SQLException e) {
				Logger.logWarning(e);
			}
		}
		if (statement != null) {
			try {
				statement.close();
			} catch (SQLException e) {
				Logger.logWarning(e);
			}
		}
	}
}
