package app.session;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.sqlite.SQLiteConfig;

import app.archive.ProjectArchive;
import app.db.ColumnInfo;
import app.diagram.DiagramElement2;
import app.project.ProjectFile;
import app.storage.ElementRecord;
import app2.store.PatchHeader;
import app.archive.RepositoryException;
import app.util.Logger;

/**
 * The store of one project file (.vpp): an SQLite database holding the element, diagram,
 * diagram element, file and project information tables. A session is opened on the file,
 * read or changed, and closed by its caller.
 */
public class Session implements ProjectHandle, ProjectSession {

	public static final String MODEL_ELEMENT = "MODEL_ELEMENT";
	public static final String DIAGRAM = "DIAGRAM";
	public static final String DIAGRAM_ELEMENT = "DIAGRAM_ELEMENT";
	public static final String PROJECT_FILE = "PROJECT_FILE";
	public static final String PROJECT_INFO = "PROJECT_INFO";
	public static final String USER_ID_FORMAT = "USER_ID_FORMAT";
	/** The change log of the store: a row a change, in the order the changes were made. */
	public static final String HISTORY = "HISTORY";

	/** The tables whose rows make up the content of the project, in checksum order. */
	private static final String[] CONTENT_TABLES = {
		PROJECT_INFO, MODEL_ELEMENT, DIAGRAM, DIAGRAM_ELEMENT, PROJECT_FILE, USER_ID_FORMAT
	};

	private final File file;
	private final boolean readOnly;
	private final boolean recording;
	private final File diffFile;
	private Connection connection;
	private int depth;

	protected Session(File file, boolean readOnly, boolean recording, File diffFile) {
		this.file = file;
		this.readOnly = readOnly;
		this.recording = recording;
		this.diffFile = diffFile;
	}

	public static Session open(File file) {
		return open(file, false, false, null);
	}

	public static Session open(File file, boolean readOnly, boolean recording) {
		return open(file, readOnly, recording, null);
	}

	public static Session open(File file, boolean readOnly, File diffFile) {
		return open(file, readOnly, diffFile != null, diffFile);
	}

	/**
	 * Opens the project file; the session is returned open. With readOnly the file is never
	 * written. The diff file, when given, is where the changes of this session are recorded.
	 */
	public static Session open(File file, boolean readOnly, boolean recording, File diffFile) {
		// a zip project file (the workbench's) is read through its project's change log
		if (ProjectArchive.isArchive(file)) {
			app.project.Project2 project = new app.project.Project2();
			if (project.open(file, true)) {
				return project.getChanges();
			}
		}
		Session session = new Session(file, readOnly, recording, diffFile);
		try {
			session.open();
		} catch (SQLException ex) {
			throw new IllegalStateException("Cannot open " + file, ex);
		}
		return session;
	}

	/**
	 * As open(File, boolean, boolean, File); with repair the file is opened for writing even when
	 * readOnly is asked, since a repair has to write it.
	 */
	public static Session open(File file, boolean readOnly, boolean recording, File diffFile, boolean repair) {
		return open(file, readOnly && !repair, recording, diffFile);
	}

	public static Session load(File file, boolean readOnly, boolean recording) {
		return open(file, readOnly, recording, null);
	}

	public static Session load(File file, boolean readOnly, boolean recording, File diffFile) {
		return open(file, readOnly, recording, diffFile);
	}

	/** Opens the connection to the file if it is not open yet. */
	public void open() throws SQLException {
		if (connection != null) {
			return;
		}
		try {
			Class.forName("org.sqlite.JDBC");
		} catch (ClassNotFoundException ex) {
			throw new IllegalStateException(ex);
		}
		SQLiteConfig config = new SQLiteConfig();
		config.setReadOnly(readOnly);
		connection = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath(), config.toProperties());
	}

	public void close() {
		if (connection == null) {
			return;
		}
		try {
			if (!connection.getAutoCommit()) {
				connection.commit();
			}
			connection.close();
		} catch (SQLException ex) {
			Logger.logException(ex);
		}
		connection = null;
		depth = 0;
	}

	public boolean isOpen() {
		return connection != null;
	}

	public Connection getConnection() throws SQLException {
		open();
		return connection;
	}

	public File getFile() {
		return file;
	}

	public File getDiffFile() {
		return diffFile;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isRecording() {
		return recording;
	}

	/** Starts a transaction; begin and end nest, and the outermost end commits. */
	public void begin() throws SQLException {
		try {
			if (depth++ == 0) {
				getConnection().setAutoCommit(false);
			}
		} catch (SQLException ex) {
			depth--;
			throw ex;
		}
	}

	public void end() throws SQLException {
		if (depth == 0) {
			return;
		}
		if (--depth == 0) {
			connection.commit();
			connection.setAutoCommit(true);
		}
	}

	public void beginTransaction() throws SQLException {
		begin();
	}

	public void endTransaction() throws SQLException {
		end();
	}

	/** Commits what was written so far, inside or outside a transaction. */
	public void commit() throws SQLException {
		if (connection != null && !connection.getAutoCommit()) {
			connection.commit();
		}
	}

	/** Holds the store for one job: lock, acquire and start begin a transaction; unlock, release and stop end it. */
	public void lock() throws SQLException {
		begin();
	}

	public void unlock() throws SQLException {
		end();
	}

	public void acquire() throws SQLException {
		begin();
	}

	public void release() throws SQLException {
		end();
	}

	/** This session, which is open for as long as its project is. */
	public Session openSession() {
		return this;
	}

	public void start() throws SQLException {
		begin();
	}

	public void stop() throws SQLException {
		end();
	}

	/** The project's name, from its project information row; null when the file holds none. */
	public String getTitle() throws SQLException {
		if (!hasTable(PROJECT_INFO)) {
			return null;
		}
		Statement stmt = getConnection().createStatement();
		try {
			ResultSet rs = stmt.executeQuery("select NAME from " + PROJECT_INFO);
			String title = rs.next() ? rs.getString(1) : null;
			rs.close();
			return title;
		} finally {
			stmt.close();
		}
	}

	/** Rewrites the project file without its free pages; a failure is logged. */
	public static void compact(File file) {
		Session session = open(file, false, false);
		try {
			Statement stmt = session.getConnection().createStatement();
			try {
				stmt.execute("VACUUM");
			} finally {
				stmt.close();
			}
		} catch (SQLException ex) {
			Logger.logException(ex);
		} finally {
			session.close();
		}
	}

	/** Closes a project that open handed out. */
	public static void release(ProjectHandle project) {
		((Session) project).close();
	}

	public SessionTable getModels() {
		return new SessionTable(this, MODEL_ELEMENT);
	}

	/** The diagram table, whose rows the diagram orderings list by name. */
	public SessionTable getTable() {
		return getColumnTable();
	}

	/** The project information row, whose diagrams definition gives the diagrams' order. */
	public PatchHeader getPermissions() {
		try {
			return getPatchHeader();
		} catch (SQLException ex) {
			throw new IllegalStateException("Cannot read " + PROJECT_INFO + " of " + file, ex);
		}
	}

	/** The change log of the store (HISTORY). */
	public SessionTable getHistory() {
		return new SessionTable(this, HISTORY);
	}

	public SessionTable getModifications() {
		return getHistory();
	}

	public SessionTable getElementTable() {
		return getModels();
	}

	public SessionTable<ColumnInfo> getDiagrams() {
		return new SessionTable<ColumnInfo>(this, DIAGRAM, ColumnInfo.class);
	}

	/** The project information row, whose content is the project's own definition. */
	public PatchHeader getRoot() {
		return getPermissions();
	}

	/** The diagram element table: the diff reader's and patcher's "diagrams" are diagram elements. */
	public SessionTable getDiagramTable() {
		return getDiagramElements();
	}

	/** The diagram table: the diff reader's and patcher's "columns" are diagrams. */
	public SessionTable getColumnTable() {
		return getDiagrams();
	}

	public SessionTable<ResourceChange> getResourceTable() {
		return new SessionTable<ResourceChange>(this, USER_ID_FORMAT, ResourceChange.class);
	}

	/** The model element table, whose rows the change records of kind 'a' name. */
	public SessionTable<DiagramElement2> getNodes() {
		return getElements();
	}

	/** The diagram table, whose rows the change records of kind 'b' name. */
	public SessionTable<ColumnInfo> getLinks() {
		return getColumns();
	}

	/** The model element table, as the model migration and reference lookups read it. */
	public SessionTable<DiagramElement2> getStore() {
		return getElements();
	}

	/** The tables under the names the teamwork history panel reads them by. */
	public SessionTable<DiagramElement2> getElementRecords() {
		return getElements();
	}

	public SessionTable<app.store.ShapeRecord> getShapeRecords() {
		return new SessionTable<app.store.ShapeRecord>(this, DIAGRAM_ELEMENT, app.store.ShapeRecord.class);
	}

	public SessionTable<ProjectFile> getFileRecords() {
		return getProjectFiles();
	}

	public SessionTable<ColumnInfo> getDiagramRecords() {
		return getDiagrams();
	}

	/** The diagram rows, which the history compare reads diagram definitions from. */
	public SessionTable<ColumnInfo> getDiagramRows() {
		return getDiagrams();
	}

	/** The model element rows, which the history compare reads definitions from. */
	public SessionTable<DiagramElement2> getElementRows() {
		return getElements();
	}

	public app.storage.ElementIndex getElementIndex() {
		return new app.storage.ElementIndex(this);
	}

	/** The tables under the names the history copier and its dependency collector read. */
	public SessionTable<ColumnInfo> getSchema() {
		return getDiagrams();
	}

	public SessionTable<ColumnInfo> getColumnRepository() {
		return getDiagrams();
	}

	public SessionTable<DiagramElement2> getModelRepository() {
		return getElements();
	}

	public SessionTable<ProjectFile> getFileRepository() {
		return getProjectFiles();
	}

	public SessionTable<ResourceChange> getConnectors() {
		return connectors();
	}

	public DiagramElementDao getElementRepository() {
		return getDiagramElementDao();
	}

	/** The tables under the names the commit reads and writes them by. */
	public SessionTable<ColumnInfo> getColumnDao() {
		return getColumns();
	}

	public SessionTable<DiagramElement2> getModelElementDao() {
		return getElements();
	}

	public SessionTable<ProjectFile> getProjectFileDao() {
		return getProjectFiles();
	}

	public SessionTable<ResourceChange> getUserIdFormatDao() {
		return getResourceTable();
	}

	/** The diagram element table, whose rows the commit reads as diagram elements by their ids. */
	public DiagramElementDao getDiagramElementDao() {
		return new DiagramElementDao(this);
	}

	public HistoryTable getChangeRecordDao() {
		return histories();
	}

	/** The file table, read as files. */
	public SessionTable<ProjectFile> getProjectFiles() {
		return new SessionTable<ProjectFile>(this, PROJECT_FILE, ProjectFile.class);
	}

	public SessionTable<ProjectFile> views() {
		return getProjectFiles();
	}

	/** The user ID format table. */
	public SessionTable<ResourceChange> connectors() {
		return getResourceTable();
	}

	public SessionTable<ElementRecord> shapes() {
		return getDiagramElements();
	}

	public HistoryTable histories() {
		return new HistoryTable(this);
	}

	/** The change log's records, the edits made since the store was last written out. */
	public List<ChangeRecord> getEntries() {
		return java.util.Arrays.asList(getRecords());
	}

	/** The records of the change log, in the order they were made. */
	public ChangeRecord[] getRecords() {
		return getHistory().getRecords();
	}

	/** The project information row: the project's id, name and definition. */
	public PatchHeader getDocument() {
		return getPermissions();
	}

	/** The revisions of the store, as diff files record them. */
	public RevisionStore getRevisions() {
		return new RevisionStore(this);
	}

	/** The project information row; an empty header when the file holds none. */
	public PatchHeader getPatchHeader() throws SQLException {
		PatchHeader header = new PatchHeader();
		if (hasTable(PROJECT_INFO)) {
			Statement stmt = getConnection().createStatement();
			try {
				ResultSet rs = stmt.executeQuery("select * from " + PROJECT_INFO);
				if (rs.next()) {
					header.read(rs);
				}
				rs.close();
			} finally {
				stmt.close();
			}
		}
		return header;
	}

	/** The project information row, whose properties are the project's model definition. */
	public PatchHeader getModel() {
		return getPermissions();
	}

	public PatchHeader getHeader() {
		return getPermissions();
	}

	/** Writes the header's columns into the project information row. */
	public void saveHeader(PatchHeader header) {
		setPatchHeader(header);
	}

	/** The project's entries, edited by path. */
	public app.projectfile.ProjectFileReader getFileReader() {
		return getReader();
	}

	/** The project's entries as a list of files, which files on disk are imported into. */
	public app.projectfile.ProjectFileReader getFileList() {
		return getReader();
	}

	/** The project information row, whose content is the project's model definition. */
	public PatchHeader getProjectEntry() throws SQLException {
		return getPatchHeader();
	}

	/** Writes the header's columns that the project information table holds into its row. */
	public void setPatchHeader(PatchHeader header) {
		SessionTable table = new SessionTable(this, PROJECT_INFO);
		table.writeHeader(header);
	}

	/** The tables under the names the patcher writes them by: model elements, diagrams, diagram elements, project files. */
	/** The model element table, which the model tree looks relationships up in by type and id. */
	public SessionTable getIndex() {
		return modelElements();
	}

	public SessionTable<DiagramElement2> modelElements() {
		return getElements();
	}

	public SessionTable<ColumnInfo> diagrams() {
		return getColumns();
	}

	public SessionTable diagramElements() {
		return getDiagramElements();
	}

	/**
	 * The stores a file status index asks whether a path still exists, for its local, remote,
	 * conflict, lock and non-standard statuses: the store holds one set of files, its file table,
	 * so each is that table, and a path missing from it is deleted whatever the status.
	 */
	public SessionTable getLocalStore() {
		return projectFiles();
	}

	public SessionTable getRemoteStore() {
		return projectFiles();
	}

	public SessionTable getConflictStore() {
		return projectFiles();
	}

	public SessionTable getLockStore() {
		return projectFiles();
	}

	public SessionTable getNonStandardStore() {
		return projectFiles();
	}

	public SessionTable projectFiles() {
		return getResources();
	}

	/** Edits the project's entries, by path. */
	public app.projectfile.ProjectFileReader getReader() {
		return new app.projectfile.ProjectFileReader(getResources());
	}

	public void setHeader(PatchHeader header) {
		setPatchHeader(header);
	}

	public SessionTable<ElementRecord> getDiagramElements() {
		return new SessionTable<ElementRecord>(this, DIAGRAM_ELEMENT, ElementRecord.class);
	}

	/** The model element table, read as element rows. */
	public SessionTable<DiagramElement2> getElements() {
		return new SessionTable<DiagramElement2>(this, MODEL_ELEMENT, DiagramElement2.class);
	}

	/** The diagram table, read as diagram rows. */
	public SessionTable<ColumnInfo> getColumns() {
		return new SessionTable<ColumnInfo>(this, DIAGRAM, ColumnInfo.class);
	}

	public SessionTable<ProjectFile> getResources() {
		return new SessionTable<ProjectFile>(this, PROJECT_FILE, ProjectFile.class);
	}

	public SessionTable<ProjectFile> getFileStore() {
		return getResources();
	}

	public SessionTable<ProjectFile> getFiles() {
		return getResources();
	}

	public SessionTable getFileTable() {
		return getResources();
	}

	/** The project's entries: the file table, by path. */
	public SessionTable getArchive() {
		return getResources();
	}

	/** The names of the tables the file holds. */
	public String[] getTableNames() throws SQLException {
		List<String> names = new ArrayList<String>();
		Statement stmt = getConnection().createStatement();
		try {
			ResultSet rs = stmt.executeQuery("select name from sqlite_master where type = 'table' order by name");
			while (rs.next()) {
				names.add(rs.getString(1));
			}
			rs.close();
		} finally {
			stmt.close();
		}
		return names.toArray(new String[names.size()]);
	}

	public boolean hasTable(String table) throws SQLException {
		for (String name : getTableNames()) {
			if (name.equalsIgnoreCase(table)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The MD5 of the project's content: every row of the content tables, in row order of their
	 * first column, so that two files holding the same rows give the same checksum whatever
	 * their page layout.
	 */
	public String checksum() throws SQLException {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException ex) {
			throw new IllegalStateException(ex);
		}
		for (String table : CONTENT_TABLES) {
			if (!hasTable(table)) {
				continue;
			}
			Statement stmt = getConnection().createStatement();
			try {
				ResultSet rs = stmt.executeQuery("select * from " + table + " order by 1");
				ResultSetMetaData meta = rs.getMetaData();
				digest.update(table.getBytes());
				while (rs.next()) {
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						byte[] value = rs.getBytes(i);
						digest.update(value == null ? new byte[] {0} : value);
						digest.update((byte) 1);
					}
				}
				rs.close();
			} finally {
				stmt.close();
			}
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : digest.digest()) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public String computeMd5() throws SQLException {
		return checksum();
	}

	public String getDigest() throws SQLException {
		return checksum();
	}

	public String getMd5() throws SQLException {
		return checksum();
	}

	/**
	 * Repairs the project file: its indexes are rebuilt and its pages compacted, after which the
	 * file must pass SQLite's integrity check. A project file in the zip archive form that the
	 * project saves (Project2.saveAs) is read whole and written back.
	 */
	public void fix(File file) throws SQLException {
		if (!file.getAbsoluteFile().equals(this.file.getAbsoluteFile())) {
			throw new SQLException("Session is open on " + this.file + ", not " + file);
		}
		if (ProjectArchive.isZipFile(file)) {
			ProjectArchive archive = new ProjectArchive();
			try {
				if (!archive.openFile(file, true)) {
					throw new SQLException("Cannot read the project archive " + file);
				}
				archive.save(file);
			} catch (RepositoryException ex) {
				throw new SQLException("Cannot rewrite the project archive " + file, ex);
			} finally {
				archive.dispose();
			}
			return;
		}
		if (depth > 0) {
			throw new SQLException("Cannot fix " + file + " inside a transaction");
		}
		Statement stmt = getConnection().createStatement();
		try {
			stmt.execute("REINDEX");
			stmt.execute("VACUUM");
			ResultSet rs = stmt.executeQuery("PRAGMA integrity_check");
			String result = rs.next() ? rs.getString(1) : null;
			rs.close();
			if (!"ok".equals(result)) {
				throw new SQLException("Integrity check of " + file + " failed: " + result);
			}
		} finally {
			stmt.close();
		}
	}

	/** Doubles each single quote, for a path put between quotes in an SQL statement. */
	public static String escapePath(String path) {
		return path == null ? null : path.replace("'", "''");
	}
}
