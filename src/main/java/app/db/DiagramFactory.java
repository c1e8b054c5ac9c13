package app.db;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.diagram.DiagramElement2;
import app.project.ProjectFile;
import app.session.ResourceChange;
import app.session.Session;
import app.session.SessionRow;
import app2.store.PatchHeader;

/**
 * Reads a diff file (.vppdif): a project store whose rows each carry the change they record in
 * DIFF_TYPE ('c' created, 'u' updated, 'd' deleted; a deleted row needs only its key), and whose
 * project information row is the header of the revision it leads to.
 */
public class DiagramFactory {

	private final Session session;

	private DiagramFactory(Session session) {
		this.session = session;
	}

	/** Opens the diff file for reading; close it when done. */
	public static DiagramFactory load(File diffFile) {
		return new DiagramFactory(Session.open(diffFile, true, false));
	}

	public PatchHeader getHeader() {
		List<PatchHeader> rows = select(Session.PROJECT_INFO, null, PatchHeader::new);
		return rows.isEmpty() ? new PatchHeader() : rows.get(0);
	}

	public String[] getDeletedElements() {
		return keys(Session.MODEL_ELEMENT, "ID");
	}

	public DiagramElement2[] getElements(char diffType) {
		return select(Session.MODEL_ELEMENT, diffType, DiagramElement2::new).toArray(new DiagramElement2[0]);
	}

	public String[] getDeletedColumns() {
		return keys(Session.DIAGRAM, "ID");
	}

	public ColumnInfo[] getColumns(char diffType) {
		return select(Session.DIAGRAM, diffType, ColumnInfo::new).toArray(new ColumnInfo[0]);
	}

	public String[] getDeletedDiagrams() {
		return keys(Session.DIAGRAM_ELEMENT, "ID");
	}

	public SessionRow[] getDiagrams(char diffType) {
		return select(Session.DIAGRAM_ELEMENT, diffType, SessionRow::new).toArray(new SessionRow[0]);
	}

	public String[] getDeletedFiles() {
		return keys(Session.PROJECT_FILE, "PATH");
	}

	public ProjectFile[] getFiles(char diffType) {
		List<ProjectFile> files = new ArrayList<ProjectFile>();
		for (SessionRow row : select(Session.PROJECT_FILE, diffType, SessionRow::new)) {
			Object content = row.get("CONTENT");
			files.add(new ProjectFile(row.getString("PATH"), content instanceof byte[] ? (byte[]) content : null));
		}
		return files.toArray(new ProjectFile[files.size()]);
	}

	public String[] getDeletedResources() {
		return keys(Session.USER_ID_FORMAT, "ID");
	}

	public ResourceChange[] getResources(char diffType) {
		return select(Session.USER_ID_FORMAT, diffType, ResourceChange::new).toArray(new ResourceChange[0]);
	}

	public void close() {
		session.close();
	}

	/** The keys of the table's deleted rows; none when the diff holds no such table. */
	private String[] keys(String table, String key) {
		List<String> keys = new ArrayList<String>();
		for (SessionRow row : select(table, 'd', SessionRow::new)) {
			keys.add(row.getString(key));
		}
		return keys.toArray(new String[keys.size()]);
	}

	/** The table's rows of the change (all rows for null); none when the diff holds no such table. */
	private <T extends SessionRow> List<T> select(String table, Character diffType, Supplier<T> factory) {
		List<T> rows = new ArrayList<T>();
		try {
			if (!session.hasTable(table)) {
				return rows;
			}
			PreparedStatement stmt = session.getConnection().prepareStatement(
				"select * from " + table + (diffType == null ? "" : " where DIFF_TYPE = ?"));
			try {
				if (diffType != null) {
					stmt.setString(1, String.valueOf(diffType));
				}
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					T row = factory.get();
					row.read(rs);
					rows.add(row);
				}
				rs.close();
			} finally {
				stmt.close();
			}
		} catch (SQLException ex) {
			throw new IllegalStateException("Cannot read " + table + " of " + session.getFile(), ex);
		}
		return rows;
	}
}
