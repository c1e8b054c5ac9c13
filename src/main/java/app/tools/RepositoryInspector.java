package app.tools;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * A window for those who look into a project's model: every element of the repository with its
 * type, id and name. The model tree opens it on a triple click with Alt and Ctrl.
 */
public final class RepositoryInspector {

	private RepositoryInspector() {
	}

	/** The rows of the inspector: type, id and name of each element. */
	public static List<Object[]> rows(Project2 project) {
		List<Object[]> rows = new ArrayList<Object[]>();
		ModelRepository2 repository = project == null ? null : project.getModelContext();
		if (repository == null) {
			return rows;
		}
		for (Iterator it = repository.allElementIterator(); it != null && it.hasNext();) {
			Object element = it.next();
			if (element instanceof ModelElement3) {
				ModelElement3 e = (ModelElement3) element;
				rows.add(new Object[] { e.getModelType(), e.getId(), e.getName() });
			}
		}
		return rows;
	}

	public static void show(Project2 project, Component parent) {
		DefaultTableModel model = new DefaultTableModel(new Object[] { "Type", "Id", "Name" }, 0) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		for (Object[] row : rows(project)) {
			model.addRow(row);
		}
		Component root = parent == null ? null : SwingUtilities.getRoot(parent);
		JDialog dialog = new JDialog(root instanceof java.awt.Window ? (java.awt.Window) root : null, "Repository");
		dialog.getContentPane().add(new JScrollPane(new JTable(model)));
		dialog.setSize(600, 400);
		dialog.setLocationRelativeTo(root);
		dialog.setVisible(true);
	}
}
