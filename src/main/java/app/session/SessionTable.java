package app.session;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import app.db.ColumnInfo;
import app.diagram.DiagramElement2;
import app.project.ProjectFile;
import app.util.Logger;

/**
 * One table of a project file, as handed out by a Session. The file table (PROJECT_FILE) is also
 * the archive of the project's entries: a row a path and its content.
 */
public class SessionTable<T extends SessionRow> {

	private final Session session;
	private final String name;
	private final Class<T> rowType;

	public SessionTable(Session session, String name) {
		this(session, name, null);
	}

	/** A table whose rows are read as rowType. */
	public SessionTable(Session session, String name, Class<T> rowType) {
		this.session = session;
		this.name = name;
		this.rowType = rowType;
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

	/** The ids of the table's rows of this model type (its MODEL_TYPE column). */
	public String[] getIdsByType(String modelType) {
		List<String> ids = new ArrayList<String>();
		try {
			if (!session.hasTable(name)) {
				return new String[0];
			}
			PreparedStatement stmt = session.getConnection().prepareStatement(
				"select ID from " + name + " where MODEL_TYPE = ?");
			try {
				stmt.setString(1, modelType);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					ids.add(rs.getString(1));
				}
				rs.close();
			} finally {
				stmt.close();
			}
		} catch (SQLException ex) {
			throw new IllegalStateException("Cannot read " + name + " of " + session.getFile(), ex);
		}
		return ids.toArray(new String[ids.size()]);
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

	/** The entry of the file table at the path; null when there is none. */
	public ProjectFile getEntry(String path) {
		List<ProjectFile> entries = selectEntries("PATH = ?", path);
		return entries.isEmpty() ? null : entries.get(0);
	}

	public ProjectFile getFile(String path) {
		return getEntry(path);
	}

	public ProjectFile findByPath(String path) {
		return getEntry(path);
	}

	public ProjectFile getByPath(String path) {
		return getEntry(path);
	}

	/** The entry at the path; without withContent its content is left unread. */
	public ProjectFile getByPath(String path, boolean withContent) {
		ProjectFile file = getEntry(path);
		return file == null || withContent ? file : new ProjectFile(file.getPath(), (byte[]) null);
	}

	/** The entries of the file table whose path starts with the prefix, in path order. */
	public ProjectFile[] getEntriesWithPrefix(String prefix) {
		String pattern = prefix.replace("!", "!!").replace("%", "!%").replace("_", "!_") + "%";
		List<ProjectFile> entries = selectEntries("PATH like ? escape '!'", pattern);
		return entries.toArray(new ProjectFile[entries.size()]);
	}

	public void addEntry(ProjectFile entry) {
		execute("insert into " + name + " (CONTENT, PATH) values (?, ?)", entry.getBytes(), entry.getPath());
	}

	public void updateEntry(ProjectFile entry) {
		execute("update " + name + " set CONTENT = ? where PATH = ?", entry.getBytes(), entry.getPath());
	}

	public void removeEntry(String path) {
		execute("delete from " + name + " where PATH = ?", path);
	}

	/** The table's rows, in the order they were written; none when the file does not hold it. */
	public ColumnInfo[] getColumns() {
		List<ColumnInfo> rows = new ArrayList<ColumnInfo>();
		try {
			if (!session.hasTable(name)) {
				return new ColumnInfo[0];
			}
			Statement stmt = session.getConnection().createStatement();
			try {
				ResultSet rs = stmt.executeQuery("select * from " + name + " order by rowid");
				while (rs.next()) {
					ColumnInfo row = new ColumnInfo();
					row.read(rs);
					rows.add(row);
				}
				rs.close();
			} finally {
				stmt.close();
			}
		} catch (SQLException ex) {
			throw new IllegalStateException("Cannot read " + name + " of " + session.getFile(), ex);
		}
		return rows.toArray(new ColumnInfo[rows.size()]);
	}

	/** The rows under this parent (getChildrenOf). */
	public T[] findChildren(String id) {
		return getChildrenOf(id);
	}

	/** The ids of the shapes that lie in this diagram (getIdsByDiagram). */
	public String[] getShapeIds(String diagramId) {
		return getIdsByDiagram(diagramId);
	}

	public T getById(String id) {
		return find(id);
	}

	/** The rows whose parent (PARENT_ID) is this id, in table order. */
	public T[] getChildrenOf(String id) {
		return select("PARENT_ID = ?", new Object[] {id});
	}

	/** The ids of the rows that have no parent (PARENT_ID). */
	public String[] getRootIds() {
		List<String> ids = new ArrayList<String>();
		for (T row : select("PARENT_ID is null", new Object[0])) {
			ids.add(row.getId());
		}
		return ids.toArray(new String[ids.size()]);
	}

	public T[] getElementsByIds(String[] ids) {
		return findByIds(ids);
	}

	/** The row of the element an address leads to: the row of its last segment's id; null where there is none. */
	public T findByAddress(String address) {
		return address == null ? null : find(new app.model.ModelReference(address).getId());
	}

	/** The table's rows of this diagram type (DIAGRAM_TYPE), in the order they were written. */
	public ColumnInfo[] getColumns(String type) {
		List<ColumnInfo> rows = new ArrayList<ColumnInfo>();
		for (ColumnInfo row : getColumns()) {
			if (type != null && type.equals(row.getTypeName())) {
				rows.add(row);
			}
		}
		return rows.toArray(new ColumnInfo[rows.size()]);
	}

	/** The ids of the rows whose parent (PARENT_ID) is this id. */
	public String[] getChildNames(String id) {
		List<String> ids = new ArrayList<String>();
		try {
			if (!session.hasTable(name)) {
				return new String[0];
			}
			PreparedStatement stmt = session.getConnection().prepareStatement(
				"select ID from " + name + " where PARENT_ID = ?");
			try {
				stmt.setString(1, id);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					ids.add(rs.getString(1));
				}
				rs.close();
			} finally {
				stmt.close();
			}
		} catch (SQLException ex) {
			throw new IllegalStateException("Cannot read " + name + " of " + session.getFile(), ex);
		}
		return ids.toArray(new String[ids.size()]);
	}

	/**
	 * The change log's records in the order they were made: TYPE is what changed (a model
	 * element, b diagram, c shape), KIND how (A added, U updated, D deleted, M moved), ID the
	 * element and VALUE the new value (a moved element's parent). None when the file holds no log.
	 */
	public ChangeRecord[] getRecords() {
		List<ChangeRecord> records = new ArrayList<ChangeRecord>();
		try {
			if (!session.hasTable(name)) {
				return new ChangeRecord[0];
			}
			Statement stmt = session.getConnection().createStatement();
			try {
				ResultSet rs = stmt.executeQuery("select TYPE, KIND, ID, VALUE from " + name + " order by rowid");
				while (rs.next()) {
					records.add(new ChangeRecord(rs.getString(1).charAt(0), rs.getString(2).charAt(0),
						rs.getString(3), rs.getString(4)));
				}
				rs.close();
			} finally {
				stmt.close();
			}
		} catch (SQLException ex) {
			throw new IllegalStateException("Cannot read " + name + " of " + session.getFile(), ex);
		}
		return records.toArray(new ChangeRecord[records.size()]);
	}

	private List<ProjectFile> selectEntries(String condition, String value) {
		List<ProjectFile> entries = new ArrayList<ProjectFile>();
		try {
			PreparedStatement stmt = session.getConnection().prepareStatement(
				"select PATH, CONTENT from " + name + " where " + condition + " order by PATH");
			try {
				stmt.setString(1, value);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					entries.add(new ProjectFile(rs.getString(1), rs.getBytes(2)));
				}
				rs.close();
			} finally {
				stmt.close();
			}
		} catch (SQLException ex) {
			throw new IllegalStateException("Cannot read " + name + " of " + session.getFile(), ex);
		}
		return entries;
	}

	private void execute(String sql, Object... params) {
		try {
			PreparedStatement stmt = session.getConnection().prepareStatement(sql);
			try {
				for (int i = 0; i < params.length; i++) {
					stmt.setObject(i + 1, params[i]);
				}
				stmt.executeUpdate();
			} finally {
				stmt.close();
			}
		} catch (SQLException ex) {
			throw new IllegalStateException("Cannot write " + name + " of " + session.getFile(), ex);
		}
	}

	/** The key column: a file's path, else the row's id. */
	private String key() {
		return Session.PROJECT_FILE.equals(name) ? "PATH" : "ID";
	}

	/** The table's columns, upper case; none when the file does not hold it. */
	private List<String> columns() {
		List<String> columns = new ArrayList<String>();
		try {
			if (!session.hasTable(name)) {
				return columns;
			}
			Statement stmt = session.getConnection().createStatement();
			try {
				ResultSet rs = stmt.executeQuery("PRAGMA table_info(" + name + ")");
				while (rs.next()) {
					columns.add(rs.getString("name").toUpperCase());
				}
				rs.close();
			} finally {
				stmt.close();
			}
		} catch (SQLException ex) {
			throw new IllegalStateException("Cannot read " + name + " of " + session.getFile(), ex);
		}
		return columns;
	}

	/** The row's columns that the table holds, its change left out. */
	private List<String> columnsOf(SessionRow row) {
		List<String> columns = new ArrayList<String>();
		List<String> table = columns();
		for (String column : row.getColumns().keySet()) {
			if (table.contains(column) && !"DIFF_TYPE".equals(column)) {
				columns.add(column);
			}
		}
		return columns;
	}

	/** Deletes the rows of these keys. */
	public void delete(String[] keys) {
		for (String k : keys) {
			execute("delete from " + name + " where " + key() + " = ?", k);
		}
	}

	public void insert(SessionRow[] rows) {
		for (SessionRow row : rows) {
			List<String> columns = columnsOf(row);
			StringBuilder marks = new StringBuilder();
			Object[] values = new Object[columns.size()];
			for (int i = 0; i < values.length; i++) {
				marks.append(i == 0 ? "?" : ", ?");
				values[i] = row.get(columns.get(i));
			}
			execute("insert into " + name + " (" + String.join(", ", columns) + ") values (" + marks + ")", values);
		}
	}

	/** Writes each row's columns into the row of its key. */
	public void update(SessionRow[] rows) {
		for (SessionRow row : rows) {
			List<String> columns = columnsOf(row);
			columns.remove(key());
			Object[] values = new Object[columns.size() + 1];
			for (int i = 0; i < columns.size(); i++) {
				values[i] = row.get(columns.get(i));
				columns.set(i, columns.get(i) + " = ?");
			}
			values[columns.size()] = row.get(key());
			if (!columns.isEmpty()) {
				execute("update " + name + " set " + String.join(", ", columns) + " where " + key() + " = ?", values);
			}
		}
	}

	public void insert(ProjectFile[] files) {
		for (ProjectFile file : files) {
			addEntry(file);
		}
	}

	public void update(ProjectFile[] files) {
		for (ProjectFile file : files) {
			updateEntry(file);
		}
	}

	/**
	 * The patcher's names: the rows of these keys (paths) are deleted, the updated rows written
	 * over theirs and the created rows added.
	 */
	public void setIds(String[] keys) {
		delete(keys);
	}

	public void setPaths(String[] paths) {
		delete(paths);
	}

	public void setUpdated(SessionRow[] rows) {
		update(rows);
	}

	public void setCreated(SessionRow[] rows) {
		insert(rows);
	}

	public void addCreated(SessionRow row) {
		insert(new SessionRow[] {row});
	}

	public void setUpdated(ProjectFile[] files) {
		update(files);
	}

	public void setCreated(ProjectFile[] files) {
		insert(files);
	}

	/** Gives the pages that deleted and replaced contents left back to the file system. */
	public void collectGarbage() {
		execute("PRAGMA incremental_vacuum");
	}

	/** Ends a run of changes: what was written is committed. */
	public void finish() {
		try {
			session.commit();
		} catch (SQLException ex) {
			throw new IllegalStateException("Cannot commit " + session.getFile(), ex);
		}
	}

	/** Writes the header's columns into the table's one row, or adds the row. */
	void writeHeader(SessionRow header) {
		List<String> columns = columnsOf(header);
		if (columns.isEmpty()) {
			return;
		}
		Object[] values = new Object[columns.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = header.get(columns.get(i));
		}
		try {
			if (count() == 0) {
				insert(new SessionRow[] {header});
				return;
			}
		} catch (SQLException ex) {
			throw new IllegalStateException("Cannot read " + name + " of " + session.getFile(), ex);
		}
		List<String> sets = new ArrayList<String>();
		for (String column : columns) {
			sets.add(column + " = ?");
		}
		execute("update " + name + " set " + String.join(", ", sets), values);
	}

	/** All rows of the table; none when the file does not hold it. */
	public T[] findAll() {
		return select(null, new Object[0]);
	}

	/** The rows a diff file records a change for ('c', 'u' or 'd'); none in a plain project file. */
	public T[] getChanges() {
		T[] rows = findAll();
		List<T> changed = new ArrayList<T>();
		for (T row : rows) {
			if (row.getDiffType() != 0) {
				changed.add(row);
			}
		}
		return changed.toArray(java.util.Arrays.copyOf(rows, 0));
	}

	/** The rows of these ids, in table order; ids without a row are left out. */
	public T[] findByIds(String[] ids) {
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < ids.length; i++) {
			marks.append(i == 0 ? "?" : ", ?");
		}
		return ids.length == 0 ? select("0 = 1", new Object[0]) : select("ID in (" + marks + ")", (Object[]) ids);
	}

	/** The rows of the ids that the collection holds. */
	@SuppressWarnings("rawtypes")
	public T[] findByIds(java.util.Collection ids) {
		String[] keys = new String[ids.size()];
		int i = 0;
		for (Object id : ids) {
			keys[i++] = String.valueOf(id);
		}
		return findByIds(keys);
	}

	public T[] findByIdArray(String[] ids) {
		return findByIds(ids);
	}

	public T[] findRecords(String[] ids) {
		return findByIds(ids);
	}

	/** The row of the id; null when there is none. */
	public T findById(String id) {
		T[] rows = findByIds(new String[] {id});
		return rows.length == 0 ? null : rows[0];
	}

	public T findRecord(String id) {
		return findById(id);
	}

	public T findElement(String id) {
		return findById(id);
	}

	/**
	 * The entries of the file table whose path starts with the prefix and ends with the suffix, in
	 * path order; without withContent their content is left unread.
	 */
	public ProjectFile[] findFiles(String prefix, String suffix, boolean withContent) {
		List<ProjectFile> files = new ArrayList<ProjectFile>();
		for (ProjectFile file : getEntriesWithPrefix(prefix)) {
			if (file.getPath().endsWith(suffix)) {
				files.add(withContent ? file : new ProjectFile(file.getPath(), (byte[]) null));
			}
		}
		return files.toArray(new ProjectFile[files.size()]);
	}

	public T getElement(String id) {
		return findById(id);
	}

	/** The rows of this model type (MODEL_TYPE), in table order. */
	public T[] getElementsOf(String modelType) {
		return select("MODEL_TYPE = ?", new Object[] {modelType});
	}

	/** The rows under this parent of this model type and name. */
	public T[] findElements(String parentId, String modelType, String name) {
		return select("PARENT_ID = ? and MODEL_TYPE = ? and NAME = ?", new Object[] {parentId, modelType, name});
	}

	/** The row of the parent (PARENT_ID) of the row of this id; null when either is missing. */
	public T findParent(String id) {
		T row = findById(id);
		String parentId = row == null ? null : row.getString("PARENT_ID");
		return parentId == null ? null : findById(parentId);
	}

	public T findOwner(String id) {
		return findParent(id);
	}

	/** The row of this key (a file's path, else the row's id); null when there is none. */
	public T get(String key) {
		T[] rows = select(key() + " = ?", new Object[] {key});
		return rows.length == 0 ? null : rows[0];
	}

	/** The rows of these keys (ids), as the commit's tables are asked. */
	public T[] query(String[] ids) {
		return findByIds(ids);
	}

	/** The rows of these keys; a file row is read with its content either way. */
	public T[] query(String[] ids, boolean withContent) {
		return findByIds(ids);
	}

	/** Writes what was changed through the table: it is committed. */
	public void flush() {
		finish();
	}

	public void close() {
		finish();
	}

	public T find(String id) {
		return findById(id);
	}

	/** All rows of the table, in table order. */
	public T[] getAll() {
		return findAll();
	}

	/** The rows of these ids. */
	public T[] findAll(String[] ids) {
		return findByIds(ids);
	}

	/** The keys of the table's rows (a file's path, else the row's id), in table order. */
	public String[] getIds() {
		List<String> ids = new ArrayList<String>();
		for (T row : findAll()) {
			ids.add(row.getString(key()));
		}
		return ids.toArray(new String[ids.size()]);
	}

	/** The ids of the rows that lie in this diagram (DIAGRAM_ID). */
	public String[] getIdsByDiagram(String diagramId) {
		List<String> ids = new ArrayList<String>();
		for (T row : select("DIAGRAM_ID = ?", new Object[] {diagramId})) {
			ids.add(row.getId());
		}
		return ids.toArray(new String[ids.size()]);
	}

	public String[] getChildIds(String id) {
		return getChildNames(id);
	}

	/** The rows whose definition names this id. */
	public T[] findContaining(String id) {
		String pattern = "%" + id.replace("!", "!!").replace("%", "!%").replace("_", "!_") + "%";
		return select("DEFINITION like ? escape '!'", new Object[] {pattern});
	}

	/** Writes the row's columns into the row of its key. */
	public void update(T row) {
		update(new SessionRow[] {row});
	}

	public void add(T row) {
		insert(new SessionRow[] {row});
	}

	public void add(T[] rows) {
		insert(rows);
	}

	/** Deletes every row of the table. */
	public void clear() {
		try {
			if (session.hasTable(name)) {
				execute("delete from " + name);
			}
		} catch (SQLException ex) {
			throw new IllegalStateException("Cannot write " + name + " of " + session.getFile(), ex);
		}
	}

	@SuppressWarnings("unchecked")
	private T[] select(String condition, Object[] params) {
		Class<?> type = rowType == null ? SessionRow.class : rowType;
		List<T> rows = new ArrayList<T>();
		try {
			if (session.hasTable(name)) {
				PreparedStatement stmt = session.getConnection().prepareStatement(
					"select * from " + name + (condition == null ? "" : " where " + condition));
				try {
					for (int i = 0; i < params.length; i++) {
						stmt.setObject(i + 1, params[i]);
					}
					ResultSet rs = stmt.executeQuery();
					while (rs.next()) {
						T row = (T) type.getDeclaredConstructor().newInstance();
						row.read(rs);
						rows.add(row);
					}
					rs.close();
				} finally {
					stmt.close();
				}
			}
		} catch (SQLException ex) {
			throw new IllegalStateException("Cannot read " + name + " of " + session.getFile(), ex);
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
		return rows.toArray((T[]) java.lang.reflect.Array.newInstance(type, rows.size()));
	}
}
