package app.session;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import app.util.Logger;

/**
 * One table of a project file, as handed out by a Session.
 */
public class SessionTable {

	private final Session session;
	private final String name;

	public SessionTable(Session session, String name) {
		this.session = session;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The number of rows of the table; 0 when the file does not hold it. */
	public int count() throws SQLException {
		if (!session.hasTable(name)) {
			return 0;
		}
		Statement stmt = session.getConnection().createStatement();
		try {
			ResultSet rs = stmt.executeQuery("select count(*) from " + name);
			int count = rs.next() ? rs.getInt(1) : 0;
			rs.close();
			return count;
		} finally {
			stmt.close();
		}
	}

	/**
	 * Runs SQLite's integrity check on this table and its indexes; each problem found is logged.
	 * Returns whether the table is sound (a table the file lacks counts as sound).
	 */
	public boolean check() {
		try {
			if (!session.hasTable(name)) {
				return true;
			}
			Statement stmt = session.getConnection().createStatement();
			try {
				ResultSet rs = stmt.executeQuery("PRAGMA integrity_check(" + name + ")");
				boolean ok = true;
				while (rs.next()) {
					String line = rs.getString(1);
					if (!"ok".equals(line)) {
						Logger.error(name + ": " + line);
						ok = false;
					}
				}
				rs.close();
				return ok;
			} finally {
				stmt.close();
			}
		} catch (SQLException ex) {
			Logger.logException(ex);
			return false;
		}
	}
}
