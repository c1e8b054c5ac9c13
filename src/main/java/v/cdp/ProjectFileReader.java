package v.cdp;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import app.project.ProjectFile;

/**
 * Reads PROJECT_FILE rows; without content a row holds its path alone (as the session's file
 * table hands them out).
 */
public class ProjectFileReader extends RowReader<ProjectFile> {

	private static final String CONTENT = "CONTENT";

	public static ProjectFile[] readAll(ResultSet rs, boolean withContent, boolean withDiffType) throws SQLException {
		List<ProjectFile> rows = new ProjectFileReader().read(rs, withDiffType);
		if (!withContent) {
			for (ProjectFile row : rows) {
				row.getColumns().remove(CONTENT);
			}
		}
		return rows.toArray(new ProjectFile[rows.size()]);
	}

	@Override
	protected ProjectFile createRow(ResultSet rs) {
		return new ProjectFile();
	}
}
