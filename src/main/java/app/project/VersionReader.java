package app.project;

import java.io.File;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

import app.archive.ProjectArchive;
import app.session.Session;
import app2.loader.ArchiveModels;

/**
 * Reads the version information out of a project file: the row of its project information
 * table. A file that is not a project file, or holds no such row, gives null.
 */
public class VersionReader {

	public static VersionInfo read(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		if (ProjectArchive.isArchive(file)) {
			return ArchiveModels.readVersion(file);
		}
		Session session;
		try {
			session = Session.open(file, true, false);
		} catch (IllegalStateException ex) {
			return null;
		}
		try {
			Statement stmt = session.getConnection().createStatement();
			try {
				ResultSet rs = stmt.executeQuery("select * from " + Session.PROJECT_INFO);
				try {
					return rs.next() ? toInfo(rs) : null;
				} finally {
					rs.close();
				}
			} finally {
				stmt.close();
			}
		} catch (SQLException ex) {
			// not an SQLite file, or one without the project information table
			return null;
		} finally {
			session.close();
		}
	}

	public static VersionInfo readVersion(File file) {
		return read(file);
	}

	public static VersionInfo readVersionInfo(File file) {
		return read(file);
	}

	private static VersionInfo toInfo(ResultSet rs) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		Set<String> columns = new HashSet<String>();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			columns.add(meta.getColumnName(i).toUpperCase());
		}
		VersionInfo info = new VersionInfo();
		if (columns.contains("ID")) info.setProjectId(rs.getString("ID"));
		if (columns.contains("NAME")) info.setProjectName(rs.getString("NAME"));
		if (columns.contains("VERSION")) info.setVersion(rs.getInt("VERSION"));
		if (columns.contains("REVISION")) info.setRevision(rs.getInt("REVISION"));
		if (columns.contains("DATE_TIME")) info.setDateTime(rs.getLong("DATE_TIME"));
		if (columns.contains("DESCRIPTION")) info.setDescription(rs.getString("DESCRIPTION"));
		if (columns.contains("LABEL")) info.setLabel(rs.getString("LABEL"));
		if (columns.contains("BRANCH_NAME")) info.setBranchName(rs.getString("BRANCH_NAME"));
		if (columns.contains("AUTHOR")) info.setUser(rs.getString("AUTHOR"));
		if (columns.contains("BUILD_NUMBER")) info.setBuildNumber(rs.getInt("BUILD_NUMBER"));
		return info;
	}
}
