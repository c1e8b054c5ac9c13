/*
 * Wraps one SQLite connection to a project database and offers lookups, diff-type marking, row
 * updates and deletes on its MODEL_ELEMENT, DIAGRAM, DIAGRAM_ELEMENT, PROJECT_FILE, USER_ID_FORMAT
 * and PROJECT_INFO tables. Instances come from open, which connects, reads DB_VERSION and lets
 * Patcher upgrade the schema when it asks for that. If the caller wanted read-only access, the
 * upgrade runs on a temporary copy instead. Most operations wrap their SQL in explicit
 * begin/commit statements, roll back on SQLException and only log it, so failures show up to
 * callers as null, false or unchanged data rather than exceptions. close must be called to release
 * the connection and remove any temporary copy.
 */
package app.db;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.sqlite.SQLiteConfig;

import app.util.Logger;
import app.db.ColumnInfo;
import v.cdp.DefinitionIo;
import app.diagram.DiagramElement;
import app.diagram.DiagramElement2;
import v.cdp.DiagramElementReader;
import v.cdp.DiagramReader;
import v.cdp.ElementIndex;
import app2.store.PatchHeader;
import app.project.ProjectFile;
import v.cdp.ProjectFileReader;
import app.session.ResourceChange;
import app.session.Session;
import v.cdp.UserIdFormatReader;
import v.cdq.Patcher;

/**
 * All methods share the single connection, so calls must not overlap: each method issues its own
 * "begin", and a second begin while one is open would fail.
 */
public class ProjectDatabase {

	/**
	 * Connection to the project file itself, or to the patched temporary copy when open had to
	 * patch a read-only database.
	 */
	private final Connection connection;
	/**
	 * Set only by open, and only when patching needed a temporary copy; close deletes it, so it
	 * lives exactly as long as this object.
	 */
	private File tempFile;

	/**
	 * Leaves tempFile null, so close on an instance built here only closes the connection.
	 */
	public ProjectDatabase(Connection connection) {
		this.connection = connection;
	}
	
	/**
	 * After this call the connection is closed and every other method will fail with a logged
	 * SQLException.
	 */
	public void close() {
		release(connection, tempFile);
	}
	
	/**
	 * Read-only by default, so an outdated database is patched on a temporary copy and the file on
	 * disk is left untouched.
	 */
	public static ProjectDatabase open(File vppFile) {
		return open(vppFile, true);
	}

	/**
	 * Returns null when connecting, copying or patching fails; in that case the connection is
	 * closed and any temporary copy is deleted before returning.
	 */
	public static ProjectDatabase open(File vppFile, boolean readOnly) {
		SQLiteConfig config = new SQLiteConfig();
		config.setReadOnly(readOnly);
		Connection connection = null;
		File tempFile = null;
		try {
			connection = connect(vppFile, config);
			String dbVersion = readDbVersion(connection);
			Patcher patcher = new Patcher();
			if(patcher.needsPatch(dbVersion)) {
				// A read-only connection cannot be patched, so it is closed and the file is copied
				// to a temporary file that is opened writable; without readOnly the patch is
				// applied to the given file in place.
				if(readOnly) {
					//  没写权限时, 需要将vpp复制到tmp目录, 在临时数据库上进行patch
					connection.close();
					config.setReadOnly(false);
					tempFile = File.createTempFile("vptw", ".diff");
					FileUtils.copyFile(vppFile, tempFile);
					connection = connect(tempFile, config);
				}
				// On a failed patch the half-patched temporary copy is thrown away together with
				// the connection.
				if(!patcher.applyPatch(dbVersion, connection)) {
					Logger.logError("Patch project failed");
					release(connection, tempFile);
					return null;
				}
				// Reopens the patched copy read-only so that callers get the same access mode they
				// asked for.
				if(readOnly) {
					connection.close();
					config.setReadOnly(true);
					connection = connect(tempFile, config);
				}
			}

			// The temporary file is handed to the instance so that close can delete it; it is null
			// when no copy was made.
			ProjectDatabase db = new ProjectDatabase(connection);
			db.setTempFile(tempFile);
			return db;

		} catch(ClassNotFoundException ex) {
			Logger.logException(ex);
		} catch(SQLException ex) {
			Logger.logException(ex);
		} catch(IOException ex) {
			Logger.logException(ex);
		}
		// Reached only after a caught exception; cleans up whatever was opened so far.
		release(connection, tempFile);
		
		return null;
	}

	private void setTempFile(File tempFile) {
		this.tempFile = tempFile;
	}

	/**
	 * Either argument may be null. A close failure is logged and does not stop the temporary file
	 * from being deleted.
	 */
	private static void release(Connection connection, File tempFile) {
		if(connection != null) {
			try {
				connection.close();
			} catch(SQLException ex) {
				Logger.logException(ex);
			}
		}
		if(tempFile != null) {
			tempFile.delete();
		}
	}

	private static Connection connect(File vppFile, SQLiteConfig config) 
		throws ClassNotFoundException, SQLException {

		// Loads the SQLite JDBC driver class so DriverManager can find it for the "jdbc:sqlite:"
		// URL.
		Class.forName("org.sqlite.JDBC");
		Connection connection = DriverManager.getConnection("jdbc:sqlite:" 
				+ vppFile.getAbsolutePath(), config.toProperties());

		Statement stmt = connection.createStatement();
		stmt.execute("PRAGMA encoding = \"UTF-8\"");
		// With foreign keys off, SQLite neither checks references nor cascades, so deleting a
		// diagram leaves its elements in place unless they are deleted too.
		stmt.execute("PRAGMA foreign_keys = false");
		// With synchronous OFF, SQLite does not wait for data to reach the disk, which speeds up
		// writes but can lose recent changes on a crash.
		stmt.execute("PRAGMA synchronous = OFF");
		stmt.close();

		return connection;
	}
	
	/**
	 * 根据id查询modelElement.
	 */
	public DiagramElement2 findModelElement(String id) {
		String sql = "select * from MODEL_ELEMENT where ID = ?";
		DiagramElement2[] list = null;
		try {
			// Same pattern as every lookup below: begin, query, let the reader turn the rows into
			// objects, commit; on SQLException roll back and log.
			beginTransaction();
			PreparedStatement stmt = connection.prepareStatement(sql);
			stmt.setString(1, id);
			ResultSet rs = stmt.executeQuery();
			list = ElementIndex.readAll(rs);
			rs.close();
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
		// Returns the first match, or null when nothing matched or the query failed.
		return list != null && list.length > 0 ? list[0] : null;
	}
	
	/**
	 * Returns every model element whose DIFF_TYPE column equals the given character, or null if
	 * the query failed.
	 */
	public DiagramElement2[] findModelElementsByDiffType(char diffType) {
		// The character is placed directly between quotes, so 'd' yields "where DIFF_TYPE = 'd'".
		String sql = "select * from MODEL_ELEMENT where DIFF_TYPE = '" + diffType + "'";
		DiagramElement2[] list = null;
		try {
			beginTransaction();
			Statement stmt = connection.createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			list = ElementIndex.readAll(rs);
			rs.close();
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
		return list;
	}
	
	/**
	 * Bound as a parameter, unlike the diff-type lookups; returns null on failure.
	 */
	public DiagramElement2[] findModelElementsByModelType(String modelType) {
		String sql = "select * from MODEL_ELEMENT where MODEL_TYPE = ?";
		DiagramElement2[] list = null;
		try {
			beginTransaction();
			PreparedStatement stmt = connection.prepareStatement(sql);
			stmt.setString(1, modelType);
			ResultSet rs = stmt.executeQuery();
			list = ElementIndex.readAll(rs);
			rs.close();
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
		return list;
	}

	/**
	 * 根据id查询diagram.
	 */
	public ColumnInfo findDiagram(String id) {
		String sql = "select * from DIAGRAM where ID = ?";
		ColumnInfo[] list = null;
		try {
			beginTransaction();
			PreparedStatement stmt = connection.prepareStatement(sql);
			stmt.setString(1, id);
			ResultSet rs = stmt.executeQuery();
			list = DiagramReader.readAll(rs);
			rs.close();
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
		// First matching diagram, or null when there is none or the query failed.
		return list != null && list.length > 0 ? list[0] : null;
	}

	/**
	 * Diagrams whose DIFF_TYPE matches, read by DiagramReader; null on failure.
	 */
	public ColumnInfo[] findDiagramsByDiffType(char diffType) {
		String sql = "select * from DIAGRAM where DIFF_TYPE = '" + diffType + "'";
		ColumnInfo[] list = null;
		try {
			beginTransaction();
			Statement stmt = connection.createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			list = DiagramReader.readAll(rs);
			rs.close();
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
		return list;
	}

	/**
	 * 根据id查询diagramElement.
	 */
	public DiagramElement findDiagramElement(String id) {
		String sql = "select * from DIAGRAM_ELEMENT where ID = ?";
		DiagramElement[] list = null;
		try {
			beginTransaction();
			PreparedStatement stmt = connection.prepareStatement(sql);
			stmt.setString(1, id);
			ResultSet rs = stmt.executeQuery();
			list = DiagramElementReader.readAll(rs, false);
			rs.close();
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
		// First matching diagram element, or null when there is none or the query failed.
		return list != null && list.length > 0 ? list[0] : null;
	}

	/**
	 * Diagram elements whose DIFF_TYPE matches; null on failure.
	 */
	public DiagramElement[] findDiagramElementsByDiffType(char diffType) {
		String sql = "select * from DIAGRAM_ELEMENT where DIFF_TYPE = '" + diffType + "'";
		DiagramElement[] list = null;
		try {
			beginTransaction();
			Statement stmt = connection.createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			list = DiagramElementReader.readAll(rs, false);
			rs.close();
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
		return list;
	}

	/**
	 * Project files whose DIFF_TYPE matches, read by ProjectFileReader; null on failure.
	 */
	public ProjectFile[] findProjectFilesByDiffType(char diffType) {
		String sql = "select * from PROJECT_FILE where DIFF_TYPE = '" + diffType + "'";
		ProjectFile[] list = null;
		try {
			beginTransaction();
			Statement stmt = connection.createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			list = ProjectFileReader.readAll(rs, false, false);
			rs.close();
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
		return list;
	}

	/**
	 * USER_ID_FORMAT rows whose DIFF_TYPE matches, read by UserIdFormatReader; null on failure.
	 */
	public ResourceChange[] findUserIdFormatsByDiffType(char diffType) {
		String sql = "select * from USER_ID_FORMAT where DIFF_TYPE = '" + diffType + "'";
		ResourceChange[] list = null;
		try {
			beginTransaction();
			Statement stmt = connection.createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			list = UserIdFormatReader.readAll(rs, false);
			rs.close();
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
		return list;
	}

	/**
	 * Each list method below goes through selectColumnValues, so it returns only rows whose
	 * DIFF_TYPE is 'd', not all rows.
	 */
	public String[] listModelElementIds() {
		return selectColumnValues("MODEL_ELEMENT", "ID");
	}

	public String[] listDiagramIds() {
		return selectColumnValues("DIAGRAM", "ID");
	}

	/**
	 * 扫描diff type为d的diagram element的id.
	 */
	public String[] listDiagramElementIds() {
		return selectColumnValues("DIAGRAM_ELEMENT", "ID");
	}

	/**
	 * Keyed by PATH rather than ID, matching how the project-file update and delete methods
	 * identify rows.
	 */
	public String[] listProjectFilePaths() {
		return selectColumnValues("PROJECT_FILE", "PATH");
	}
	
	public String[] listUserIdFormatIds() {
		return selectColumnValues("USER_ID_FORMAT", "ID");
	}
	
	/**
	 * Collects the first column of every row in the table whose DIFF_TYPE is 'd'. The table and
	 * column names are joined straight into the SQL text, so they must be plain identifiers.
	 */
	public String[] selectColumnValues(String tableName, String columnName) {
		String sql = "select " + columnName + " from " + tableName 
			+ " where DIFF_TYPE = '" + 'd' + "'";
		List<String> ids = null;
		try {
			beginTransaction();
			Statement stmt = connection.createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			ids = new ArrayList<String>();
			while(rs.next()) {
				ids.add(rs.getString(1));
			}
			rs.close();
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
		// Null only when the query failed before the list was created; a query without matches
		// gives an empty array.
		return ids == null ? null : ids.toArray(new String[ids.size()]);
	}
	
	/**
	 * 读取PROJECT_INFO表的内容.
	 */
	public PatchHeader readProjectInfo() {
		PatchHeader row = null;
		String sql = "select * from PROJECT_INFO";
		// Runs outside an explicit transaction, unlike the other lookups.
		try {
			Statement stmt = connection.createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			// Only the first row is read; when the table is empty the method returns null.
			if(rs.next()) {
				row = new PatchHeader();
				row.setId(rs.getString("ID"));
				row.setName(rs.getString("NAME"));
				row.setDbVersion(rs.getString("DB_VERSION"));
				row.setProjectVersion(rs.getString("PROJECT_VERSION"));
				row.setPatchNo(rs.getInt("PROJECT_PATCH_NO"));
				row.setBuild(rs.getString("PROJECT_BUILD"));
				row.setTeamwork(rs.getBoolean("TEAMWORK"));
				// DEFINITION goes through DefinitionIo, while the two other definition columns are
				// read as plain strings.
				row.setDefinition(DefinitionIo.read(rs, "DEFINITION"));
				row.setRootModelElementsDefinition(rs.getString("ROOT_MODEL_ELEMENTS_DEFINITION"));
				row.setDiagramsDefinition(rs.getString("DIAGRAMS_DEFINITION"));
			}
			rs.close();
			stmt.close();
		} catch(SQLException ex) {
			Logger.logException(ex);
		}
		return row;
	}
	
	/**
	 * Transactions are driven by plain SQL statements rather than JDBC commit calls; every begin
	 * must be followed by exactly one commit or rollback on the same connection.
	 */
	void beginTransaction() throws SQLException {
		Statement stmt = connection.createStatement();
		stmt.execute("begin");
		stmt.close();
	}

	void commitTransaction() throws SQLException {
		Statement stmt = connection.createStatement();
		stmt.execute("commit");
		stmt.close();
	}

	void rollbackTransaction() throws SQLException {
		Statement stmt = connection.createStatement();
		stmt.execute("rollback");
		stmt.close();
	}


//  ******************** 设置外部差异标志 ********************

	public void updateDiagramsDiffType(ColumnInfo[] rows, char diffType) {
		// A null array leaves the table untouched. These diff-type updates run without
		// begin/commit, so each one is a single statement on its own.
		if(rows == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("ID in (");
		// Builds one placeholder per row, for example three rows give "ID in (?,?,?)", which are
		// bound to the row ids below in the same order.
		for(int i = 0; i < rows.length; i++) {
			if(i > 0) {
				sb.append(",");
			}
			sb.append("?");
		}
		sb.append(")");
		try {
			PreparedStatement stmt = connection.prepareStatement("update DIAGRAM"
					+ " set DIFF_TYPE = '" + diffType + "' where " + sb.toString());
			for(int i = 0; i < rows.length; i++) {
				stmt.setString(i + 1, rows[i].getId());
			}
			stmt.executeUpdate();
			stmt.close();
		} catch(SQLException ex) {
			Logger.logException(ex);
		}
	}
	
	/**
	 * Same placeholder scheme as updateDiagramsDiffType, applied to DIAGRAM_ELEMENT.
	 */
	public void updateDiagramElementsDiffType(DiagramElement[] rows, char diffType) {
		if(rows == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("ID in (");
		for(int i = 0; i < rows.length; i++) {
			if(i > 0) {
				sb.append(",");
			}
			sb.append("?");
		}
		sb.append(")");
		try {
			PreparedStatement stmt = connection.prepareStatement("update DIAGRAM_ELEMENT"
					+ " set DIFF_TYPE = '" + diffType + "' where " + sb.toString());
			for(int i = 0; i < rows.length; i++) {
				stmt.setString(i + 1, rows[i].getId());
			}
			stmt.executeUpdate();
			stmt.close();
		} catch(SQLException ex) {
			Logger.logException(ex);
		}
	}

	/**
	 * Same placeholder scheme as updateDiagramsDiffType, applied to MODEL_ELEMENT.
	 */
	public void updateModelElementsDiffType(DiagramElement2[] rows, char diffType) {
		if(rows == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("ID in (");
		for(int i = 0; i < rows.length; i++) {
			if(i > 0) {
				sb.append(",");
			}
			sb.append("?");
		}
		sb.append(")");
		try {
			PreparedStatement stmt = connection.prepareStatement("update MODEL_ELEMENT"
					+ " set DIFF_TYPE = '" + diffType + "' where " + sb.toString());
			for(int i = 0; i < rows.length; i++) {
				stmt.setString(i + 1, rows[i].getId());
			}
			stmt.executeUpdate();
			stmt.close();
		} catch(SQLException ex) {
			Logger.logException(ex);
		}
	}

	/**
	 * Rows are matched by PATH, and the paths are written as quoted literals instead of bound
	 * parameters.
	 */
	public void updateProjectFilesDiffType(ProjectFile[] rows, char diffType) {
		if(rows == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("PATH in (");
		for(int i = 0; i < rows.length; i++) {
			if(i > 0) {
				sb.append(",");
			}
			// Each path is passed through Session.escapePath before it is wrapped in single
			// quotes.
			sb.append("'").append(Session.escapePath(rows[i].getPath())).append("'");
		}
		sb.append(")");
		try {
			Statement stmt = connection.createStatement();
			stmt.executeUpdate("update PROJECT_FILE"
					+ " set DIFF_TYPE = '" + diffType + "' where " + sb.toString());
			stmt.close();
		} catch(SQLException ex) {
			Logger.logException(ex);
		}
	}

//  ******************** 更新记录 ********************

	public void updateDiagrams(ColumnInfo[] rows) {
		// rows must not be null. All rows are written in one transaction, so an SQLException on
		// any row rolls back the rows already written.
		try {
			beginTransaction();
			String sql = "update DIAGRAM set DIAGRAM_TYPE = ?, PARENT_MODEL_ID = ?, "
				+ "NAME = ?, DEFINITION = ? where ID = ?";
			PreparedStatement stmt = connection.prepareStatement(sql);
			for(ColumnInfo row : rows) {
				stmt.setString(1, row.getType());
				// A null parent is stored as SQL NULL rather than passed to setString.
				if(row.getParentId() == null) {
					stmt.setNull(2, Types.CHAR);
				} else {
					stmt.setString(2, row.getParentId());
				}
				stmt.setString(3, row.getName());
				// DefinitionIo.write binds the definition to parameter 4, the same column
				// readProjectInfo reads through DefinitionIo.read.
				DefinitionIo.write(stmt, 4, row.getDefinition()); 
				stmt.setString(5, row.getId());
				stmt.executeUpdate();
			}
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
	}

	/**
	 * Rewrites every listed column of each row, keyed by ID, in one transaction; each nullable
	 * value is bound as SQL NULL of its column type when absent.
	 */
	public void updateDiagramElements(DiagramElement[] rows) {
		try {
			beginTransaction();
			String sql = "update DIAGRAM_ELEMENT set SHAPE_TYPE = ?, "
				+ "DIAGRAM_ID = ?, MODEL_ELEMENT_ID = ?, "
				+ "COMPOSITE_MODEL_ELEMENT_ADDRESS = ?, REF_MODEL_ELEMENT_ADDRESS = ?, "
				+ "PARENT_ID = ?, DEFINITION = ? where ID = ?";
			PreparedStatement stmt = connection.prepareStatement(sql);
			for(DiagramElement row : rows) {
				stmt.setString(1, row.getShapeType());
				stmt.setString(2, row.getDiagramId());
				if(row.getModelElementId() == null) {
					stmt.setNull(3, Types.CHAR);
				} else {
					stmt.setString(3, row.getModelElementId());
				}
				if(row.getCompositeAddress() == null) {
					stmt.setNull(4, Types.CLOB);
				} else {
					stmt.setString(4, row.getCompositeAddress());
				}
				if(row.getRefAddress() == null) {
					stmt.setNull(5, Types.CLOB);
				} else {
					stmt.setString(5, row.getRefAddress());
				}
				if(row.getParentId() == null) {
					stmt.setNull(6, Types.CHAR);
				} else {
					stmt.setString(6, row.getParentId());
				}
				DefinitionIo.write(stmt, 7, row.getDefinition()); 
				stmt.setString(8, row.getId());
				stmt.executeUpdate();
			}
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
	}

	/**
	 * Same one-transaction pattern for MODEL_ELEMENT; rows must not be null.
	 */
	public void updateModelElements(DiagramElement2[] rows) {
		try {
			beginTransaction();
			String sql = "update MODEL_ELEMENT set USER_ID = ?, "
				+ "MODEL_TYPE = ?, PARENT_ID = ?, "
				+ "NAME = ?, DEFINITION = ?, "
				+ "MIRROR_SOURCE = ?, AUTHOR = ?, "
				+ "CREATE_AT = ?, LAST_MOD_AT = ? where ID = ?";
			PreparedStatement stmt = connection.prepareStatement(sql);
			for(DiagramElement2 row : rows) {
				if(row.getUserId() == null) {
					stmt.setNull(1, Types.VARCHAR);
				} else {
					stmt.setString(1, row.getUserId());
				}
				stmt.setString(2, row.getModelType());
				if(row.getParentId() == null) {
					stmt.setNull(3, Types.CHAR);
				} else {
					stmt.setString(3, row.getParentId());
				}
				if(row.getName() == null) {
					stmt.setNull(4, Types.CLOB);
				} else {
					stmt.setString(4, row.getName());
				}
				DefinitionIo.write(stmt, 5, row.getDefinition()); 
				if(row.getMirrorSource() == null) {
					stmt.setNull(6, Types.CLOB);
				} else {
					stmt.setString(6, row.getMirrorSource());
				}
				if(row.getAuthor() == null) {
					stmt.setNull(7, Types.CLOB);
				} else {
					stmt.setString(7, row.getAuthor());
				}
				if(row.getCreateAt() == null) {
					stmt.setNull(8, Types.BIGINT);
				} else {
					// Dates are stored as whole seconds since the epoch: a getTime() of 1500 ms
					// becomes 1, so milliseconds are dropped.
					stmt.setLong(8, row.getCreateAt().getTime() / 1000);
				}
				if(row.getLastModAt() == null) {
					stmt.setNull(9, Types.BIGINT);
				} else {
					stmt.setLong(9, row.getLastModAt().getTime() / 1000);
				}
				stmt.setString(10, row.getId());
				stmt.executeUpdate();
			}
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
	}

	/**
	 * Replaces only the CONTENT bytes, matching rows by PATH; paths with no row are skipped
	 * silently, since executeUpdate just reports zero.
	 */
	public void updateProjectFileContents(ProjectFile[] rows) {
		try {
			beginTransaction();
			String sql = "update PROJECT_FILE set CONTENT = ? where PATH = ?";
			PreparedStatement stmt = connection.prepareStatement(sql);
			for(ProjectFile row : rows) {
				stmt.setBytes(1, row.getContent());
				stmt.setString(2, row.getPath());
				stmt.executeUpdate();
			}
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
	}
	
	/**
	 * Rebuilds the database file to reclaim the space freed by deletes. SQLite refuses VACUUM
	 * inside a transaction, so it is not wrapped in begin/commit.
	 */
	public void vacuum() {
		try {
			Statement stmt = connection.createStatement();
			stmt.executeUpdate("vacuum");
			stmt.close();
		} catch(SQLException ex) {
			Logger.logException(ex);
		}
	}
	
	public void updateProjectInfo(PatchHeader row) {
		try {
			beginTransaction();
			// The statement has no where clause, so every row in PROJECT_INFO is overwritten; the
			// table is treated as holding a single row.
			String sql = "update PROJECT_INFO set ID = ?, NAME = ?, "
				+ "DB_VERSION = ?, PROJECT_VERSION = ?, "
				+ "PROJECT_PATCH_NO = ?, PROJECT_BUILD = ?, TEAMWORK = ?, "
				+ "DEFINITION = ?, ROOT_MODEL_ELEMENTS_DEFINITION = ?, DIAGRAMS_DEFINITION = ?";
			PreparedStatement stmt = connection.prepareStatement(sql);
			stmt.setString(1, row.getId());
			stmt.setString(2, row.getName());
			stmt.setString(3, row.getDbVersion());
			stmt.setString(4, row.getProjectVersion());
			stmt.setInt(5, row.getPatchNo());
			stmt.setString(6, row.getBuild());
			stmt.setBoolean(7, row.isTeamwork());
			DefinitionIo.write(stmt, 8, row.getDefinition());
			stmt.setString(9, row.getRootModelElementsDefinition());
			stmt.setString(10, row.getDiagramsDefinition());
			stmt.executeUpdate();
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
	}

//  ******************** 删除记录 ********************

	public void deleteDiagrams(String[] ids) {
		try {
			beginTransaction();
			// One placeholder per id, for example two ids give "ID in (?,?)"; an empty array still
			// produces the statement text "ID in ()".
			StringBuffer sb = new StringBuffer("delete from DIAGRAM where ID in (");
			for(int i = 0; i < ids.length; i++) {
				if(i > 0) {
					sb.append(",");
				}
				sb.append("?");
			}
			sb.append(")");
			PreparedStatement stmt = connection.prepareStatement(sb.toString());
			for(int i = 0; i < ids.length; i++) {
				stmt.setString(i + 1, ids[i]);
			}

			int count = stmt.executeUpdate();
			boolean dropped = count > 0;

			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
	}

	/**
	 * Same placeholder scheme as deleteDiagrams, applied to DIAGRAM_ELEMENT; deleting a diagram
	 * does not remove its elements, because foreign keys are off.
	 */
	public void deleteDiagramElements(String[] ids) {
		try {
			beginTransaction();
			StringBuffer sb = new StringBuffer("delete from DIAGRAM_ELEMENT where ID in (");
			for(int i = 0; i < ids.length; i++) {
				if(i > 0) {
					sb.append(",");
				}
				sb.append("?");
			}
			sb.append(")");
			PreparedStatement stmt = connection.prepareStatement(sb.toString());
			for(int i = 0; i < ids.length; i++) {
				stmt.setString(i + 1, ids[i]);
			}

			int count = stmt.executeUpdate();
			boolean dropped = count > 0;

			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
	}

	public void deleteModelElements(String[] ids) {
		try {
			beginTransaction();
			// Runs one delete per id with a single prepared statement instead of building an IN
			// list.
			String sql = "delete from MODEL_ELEMENT where ID = ?";
			PreparedStatement stmt = connection.prepareStatement(sql);
			for(String id : ids) {
				stmt.setString(1, id);
				stmt.executeUpdate();
			}
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
	}

	/**
	 * Paths are escaped with Session.escapePath and quoted into the IN list, the same way
	 * updateProjectFilesDiffType matches rows.
	 */
	public void deleteProjectFiles(String[] paths) {
		try {
			beginTransaction();
			Statement stmt = connection.createStatement();
			StringBuffer sb = new StringBuffer();
			sb.append("delete from PROJECT_FILE where PATH in ");
			StringBuffer sb2 = new StringBuffer();
			sb2.append("(");
			for(int i = 0; i < paths.length; i++) {
				if(i > 0) {
					sb2.append(",");
				}
				sb2.append("'").append(Session.escapePath(paths[i])).append("'");
			}
			sb2.append(")");
			sb.append(sb2.toString());
			stmt.executeUpdate(sb.toString());
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
	}

	/**
	 * Same placeholder scheme as deleteDiagrams, applied to USER_ID_FORMAT.
	 */
	public void deleteUserIdFormats(String[] ids) {
		try {
			beginTransaction();
			StringBuffer sb = new StringBuffer("delete from USER_ID_FORMAT where ID in (");
			for(int i = 0; i < ids.length; i++) {
				if(i > 0) {
					sb.append(",");
				}
				sb.append("?");
			}
			sb.append(")");
			PreparedStatement stmt = connection.prepareStatement(sb.toString());
			for(int i = 0; i < ids.length; i++) {
				stmt.setString(i + 1, ids[i]);
			}

			int count = stmt.executeUpdate();
			boolean deleted = count > 0;

			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
	}
	
//  ******************** 其他 ********************
	
	/**
	 * 判断diagram中是否没有element.
	 */
	public boolean isDiagramEmpty(String diagramId) {
		// Stays false when the query fails, so an error reads as "not empty".
		boolean empty = false;
		String sql = "select count(*) from DIAGRAM_ELEMENT where DIAGRAM_ID = ?";
		try {
			beginTransaction();
			PreparedStatement stmt = connection.prepareStatement(sql);
			stmt.setString(1, diagramId);
			ResultSet rs = stmt.executeQuery();
			// count(*) always returns one row; the diagram is empty when that count is 0.
			if(rs.next()) {
				empty = rs.getInt(1) == 0;
			}
			rs.close();
			stmt.close();
			commitTransaction();
		} catch(SQLException ex) {
			try {
				rollbackTransaction();
			} catch(SQLException e1) {
				Logger.logException(e1);
			}
			Logger.logException(ex);
		}
		return empty;
	}

	/**
	 * Returns null when PROJECT_INFO has no row or the query fails; open hands that value to
	 * Patcher.needsPatch as is.
	 */
	private static String readDbVersion(Connection connection) {
		try {
			String dbVersion = null;
			Statement stmt = connection.createStatement();
			ResultSet rs = stmt.executeQuery("select DB_VERSION from PROJECT_INFO");
			if(rs.next()) {
				dbVersion = rs.getString(1);
			}
			stmt.close();
			rs.close();
			return dbVersion;
		} catch(SQLException ex) {
			Logger.logException(ex);
		}
		return null;
	}
}
