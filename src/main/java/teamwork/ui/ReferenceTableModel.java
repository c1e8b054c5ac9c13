/*
 * Table model over a list of ProjectMapping rows, and the dialog reads and edits this same list.
 * Column 0 shows the document's file name and is read-only. Column 1 shows the target project's
 * name, or the unspecified marker, and is the only editable column. Choosing the manage marker
 * defers the project manager to a later event and leaves the mapping unchanged.
 */
package teamwork.ui;

import java.io.File;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import app.document.DocumentModel;

/**
 * A table model for entering mappings between reference documents and located projects.
 */

public class ReferenceTableModel extends DefaultTableModel
{
  private final List<ProjectMapping> rows;

  /**
   * Creates a reference table model.
   *
   * @param a_rows a list of rows in the table.
   */
  public ReferenceTableModel(ProjectReferenceResolveDialog anOwner, List a_rows) {
    super();
    owner = anOwner;
    rows = a_rows;
  }
  final ProjectReferenceResolveDialog owner;

  @Override
  public String getColumnName(int a_column) {
    return ProjectReferenceResolveDialog.columnNames[a_column];
  }

  @Override
  public int getColumnCount() {
    return 2;
  }

  @Override
  public int getRowCount() {
    // A null list counts as empty.
    return rows == null ? 0 : rows.size();
  }

  @Override
  public Object getValueAt(int row, int column) {
    DocumentModel t;
    ProjectItem project;
    Object result;

    result = null;
    // Rows past the end yield null instead of an exception.
    if (rows.size() > row) {
      ProjectMapping k = rows.get(row);

      switch (column) {
        case 0:
          t = k.getInfo();
          result = new File(t.getFilePath()).getName();
          break;
        case 1:
          project = k.getTargetProject();
          if (project == null) {
            result = ProjectReferenceResolveDialog.UNSPECIFIED_VALUE;
          } else {
            result = project.getProjectName();
          }
          break;
      }
    }
    return result;
  }

  @Override
  public boolean isCellEditable(int a_row, int a_column) {
    return a_column == 1;
  }

  @Override
  public void setValueAt(Object a_value, int a_row, int a_column) {
    ProjectMapping k;

    if (a_column == 1) {
      k = rows.get(a_row);
      // The value is compared by identity with the shared marker object, so only that marker opens
      // the project manager, which runs on a later event.
      if (a_value == ProjectReferenceResolveDialog.MANAGE_VALUE) {
        SwingUtilities.invokeLater(new ManageProjectsRunnable(this));
      } else {
        if (a_value instanceof ProjectItem) {
          k.setTargetProject((ProjectItem) a_value);
        } else {
          k.setTargetProject(null);
        }
      }
    }
  }

  public List<ProjectMapping> getRows() {
    return rows;
  }
}
