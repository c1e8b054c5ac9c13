package app.teamwork2;

import java.io.File;

import app.db.ColumnInfo;
import app.db.DiagramFactory;
import app.diagram.DiagramElement2;
import app.project.ProjectFile;
import app.session.SessionRow;

/**
 * A diff file (.vppdif) opened for patching, under the names the patcher reads it by: for each of
 * the model element, diagram, diagram element and project file tables, the keys of the rows the
 * diff deleted, then its updated ('u') and created ('c') rows. The diff reader DiagramFactory does
 * the reading.
 */
public class RevisionDatabase {

	private final DiagramFactory diff;

	private RevisionDatabase(DiagramFactory diff) {
		this.diff = diff;
	}

	/** Opens the diff file for reading; close2 closes it. */
	public static RevisionDatabase open(File diffFile) {
		return new RevisionDatabase(DiagramFactory.load(diffFile));
	}

	public String[] listModelElementIds() {
		return diff.getDeletedElements();
	}

	public DiagramElement2[] readModelElements(char diffType) {
		return diff.getElements(diffType);
	}

	public String[] listDiagramIds() {
		return diff.getDeletedColumns();
	}

	public ColumnInfo[] readDiagrams(char diffType) {
		return diff.getColumns(diffType);
	}

	public String[] listDiagramElementIds() {
		return diff.getDeletedDiagrams();
	}

	public SessionRow[] readDiagramElements(char diffType) {
		return diff.getDiagrams(diffType);
	}

	public String[] listProjectFilePaths() {
		return diff.getDeletedFiles();
	}

	public ProjectFile[] readProjectFiles(char diffType) {
		return diff.getFiles(diffType);
	}

	public void close2() {
		diff.close();
	}
}
