package app.session;

import java.io.File;
import java.sql.SQLException;

import app.db.DiagramFactory;

/**
 * Takes a project store back over the revisions that diff files record: restore reverses one
 * diff on the store, which must hold the revision the diff led to.
 */
public class RevisionStore {

	private final Session session;

	RevisionStore(Session session) {
		this.session = session;
	}

	/**
	 * Reverses the diff: the rows it created are deleted, and the rows it deleted are put back
	 * where the diff holds their columns. A diff holds only the new values of the rows it updated,
	 * so those keep the values of the revision it led to.
	 */
	public void restore(File diffFile) throws SQLException {
		DiagramFactory diff = DiagramFactory.load(diffFile);
		try {
			session.getElementTable().delete(ids(diff.getElements('c')));
			session.getColumnTable().delete(ids(diff.getColumns('c')));
			session.getDiagramTable().delete(ids(diff.getDiagrams('c')));
			session.getResourceTable().delete(ids(diff.getResources('c')));
			for (app.project.ProjectFile file : diff.getFiles('c')) {
				session.getFileTable().removeEntry(file.getPath());
			}
			session.getElementTable().insert(withColumns(diff.getElements('d')));
			session.getColumnTable().insert(withColumns(diff.getColumns('d')));
			session.getDiagramTable().insert(withColumns(diff.getDiagrams('d')));
			session.getResourceTable().insert(withColumns(diff.getResources('d')));
			session.commit();
		} finally {
			diff.close();
		}
	}

	private static String[] ids(SessionRow[] rows) {
		String[] ids = new String[rows.length];
		for (int i = 0; i < rows.length; i++) {
			ids[i] = rows[i].getId();
		}
		return ids;
	}

	/** The deleted rows that carry more than their key and change. */
	private static SessionRow[] withColumns(SessionRow[] rows) {
		java.util.List<SessionRow> kept = new java.util.ArrayList<SessionRow>();
		for (SessionRow row : rows) {
			int values = 0;
			for (Object value : row.getColumns().values()) {
				if (value != null) {
					values++;
				}
			}
			if (values > 2) {
				kept.add(row);
			}
		}
		return kept.toArray(new SessionRow[kept.size()]);
	}
}
