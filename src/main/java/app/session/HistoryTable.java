package app.session;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import app.util.Logger;

/**
 * The change log of a project store (HISTORY), as the history repair reads and rewrites it: its
 * records in the order they were made, cleared and appended to in batches.
 */
public class HistoryTable {

	private final Session session;

	public HistoryTable(Session session) {
		this.session = session;
	}

	public ChangeRecord[] getAll() {
		return session.getHistory().getRecords();
	}

	/**
	 * The records of the element or diagram of that id: what changed is the kind (a model element,
	 * b diagram), and how it changed is one of the types; null when the store holds no log.
	 */
	public ChangeRecord[] findChanges(char kind, String id, char[] types) {
		ChangeRecord[] all = getAll();
		if (all == null) {
			return null;
		}
		java.util.List<ChangeRecord> found = new java.util.ArrayList<ChangeRecord>();
		for (ChangeRecord record : all) {
			if (record.getKind() == kind && id != null && id.equals(record.getId())
					&& String.valueOf(types).indexOf(record.getType()) >= 0) {
				found.add(record);
			}
		}
		return found.toArray(new ChangeRecord[found.size()]);
	}

	/** Commits the records written so far. */
	public void commit() throws SQLException {
		session.commit();
	}

	/** Deletes every record of the log. */
	public void clear() {
		session.getHistory().clear();
	}

	/**
	 * Appends the records (TYPE what changed, KIND how, ID, VALUE), creating the log when the store
	 * holds none; whether they were written.
	 */
	public boolean add(ChangeRecord[] records) {
		try {
			if (!session.hasTable(Session.HISTORY)) {
				Statement create = session.getConnection().createStatement();
				try {
					create.execute(
						"create table " + Session.HISTORY + " (TYPE text, KIND text, ID text, VALUE text)");
				} finally {
					create.close();
				}
			}
			PreparedStatement stmt = session.getConnection().prepareStatement(
				"insert into " + Session.HISTORY + " (TYPE, KIND, ID, VALUE) values (?, ?, ?, ?)");
			try {
				for (ChangeRecord record : records) {
					stmt.setString(1, String.valueOf(record.getKind()));
					stmt.setString(2, String.valueOf(record.getType()));
					stmt.setString(3, record.getId());
					stmt.setString(4, record.getNewValue());
					stmt.executeUpdate();
				}
			} finally {
				stmt.close();
			}
			return true;
		} catch (SQLException ex) {
			Logger.logException(ex);
			return false;
		}
	}
}
