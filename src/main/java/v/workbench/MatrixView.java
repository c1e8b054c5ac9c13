package v.workbench;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import app.diagram.MemoryChartDiagram;
import app.model.DiagramMatrixModel;
import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.support.DiagramSupport;

/**
 * The workbench's view of a matrix diagram (DiagramMatrixModel): a row for each model element of
 * its row type and a column for each of its column type, each cell naming what links the two, as
 * the matrix's "by" says: the relationships between them (of its relationship name, where it
 * has one), or "Child" where the column's element is held by the row's. Its choosers set the two
 * types, from the types of the repository's elements, the kind of link and the relationship name,
 * from the types of the repository's relationships ("(All)" for every kind); it is brought up to
 * date as the repository's elements change. A chart diagram's cells hold instead the codes of its
 * notation, chosen in the cell.
 */
class MatrixView extends JPanel {

	/** The links the view finds, by the matrix's "by" number less one. */
	static final String[] BY = { "Child", "Relationship" };

	/** The relationship chooser's item for every kind of relationship. */
	static final String ALL = "(All)";

	private final DiagramMatrixModel matrix;
	private final ModelRepository2 repository;
	/** The chart diagram's rows and columns as the cells show them, where the matrix is a chart. */
	private final List<ModelElement3> rows = new ArrayList<ModelElement3>();
	private final List<ModelElement3> columns = new ArrayList<ModelElement3>();
	private final DefaultTableModel cells = new DefaultTableModel() {
		public boolean isCellEditable(int row, int column) {
			return matrix instanceof MemoryChartDiagram && column > 0;
		}

		/** A chart's cell takes the code chosen. */
		public void setValueAt(Object code, int row, int column) {
			((MemoryChartDiagram) matrix).setCode(rows.get(row), columns.get(column - 1), code == null ? "" : code.toString());
		}
	};
	private final JComboBox<String> rowTypes = new JComboBox<String>();
	private final JComboBox<String> columnTypes = new JComboBox<String>();
	private final JComboBox<String> by = new JComboBox<String>(BY);
	private final JComboBox<String> relationshipTypes = new JComboBox<String>();
	private boolean loading;
	private final ModelListener elementChanges = new ModelListener() {
		public void elementAdded(ModelRepository2 source, ModelElement3 element) {
			reload();
		}

		public void elementRemoved(ModelRepository2 source, ModelElement3 element) {
			reload();
		}

		public void elementUpdated(ModelRepository2 source, ModelElement3 element) {
			reload();
		}
	};
	private final PropertyChangeListener settingChanges = e -> {
		if (!loading) {
			reload();
		}
	};

	MatrixView(DiagramMatrixModel matrix, ModelRepository2 repository) {
		super(new BorderLayout());
		this.matrix = matrix;
		this.repository = repository;
		JPanel choosers = new JPanel(new FlowLayout(FlowLayout.LEFT));
		choosers.add(new JLabel("Rows:"));
		choosers.add(rowTypes);
		choosers.add(new JLabel("Columns:"));
		choosers.add(columnTypes);
		choosers.add(new JLabel("By:"));
		choosers.add(by);
		choosers.add(new JLabel("Relationship:"));
		choosers.add(relationshipTypes);
		add(choosers, BorderLayout.NORTH);
		JTable table = new JTable(cells);
		if (matrix instanceof MemoryChartDiagram) {
			// a chart's cells hold the codes of its notation (R, A, C and I for a RACI diagram)
			JComboBox<String> codes = new JComboBox<String>(((MemoryChartDiagram) matrix).getCodes());
			codes.insertItemAt("", 0);
			table.setDefaultEditor(Object.class, new DefaultCellEditor(codes));
		}
		add(new JScrollPane(table), BorderLayout.CENTER);
		reload();
		rowTypes.addActionListener(e -> choose("rowModelType", rowTypes.getSelectedItem()));
		columnTypes.addActionListener(e -> choose("columnModelType", columnTypes.getSelectedItem()));
		by.addActionListener(e -> choose("by", by.getSelectedIndex() < 0 ? null : String.valueOf(by.getSelectedIndex() + 1)));
		relationshipTypes.addActionListener(e -> choose("relationshipName", ALL.equals(relationshipTypes.getSelectedItem()) ? "" : relationshipTypes.getSelectedItem()));
		repository.addModelListener(elementChanges);
		matrix.addChangeListener(settingChanges);
	}

	private void choose(String setting, Object value) {
		if (!loading && value != null && !value.equals(matrix.getStringProperty(setting))) {
			matrix.setStringProperty(setting, value.toString());
		}
	}

	/** Stops hearing the repository and the matrix, as the view's frame closes. */
	void release() {
		repository.removeModelListener(elementChanges);
		matrix.removeChangeListener(settingChanges);
	}

	/** The cells of the matrix's elements, and the types the choosers offer. */
	void reload() {
		loading = true;
		rows.clear();
		columns.clear();
		List<Relationship2> relationships = new ArrayList<Relationship2>();
		Set<String> known = matrix.sortElements(repository, rows, columns, relationships);
		Set<String> kinds = new TreeSet<String>();
		for (Relationship2 relationship : relationships) {
			kinds.add(relationship.getModelType());
		}
		String rowType = matrix.getStringProperty("rowModelType");
		String columnType = matrix.getStringProperty("columnModelType");
		Object[] names = new Object[columns.size() + 1];
		names[0] = "";
		for (int i = 0; i < columns.size(); i++) {
			names[i + 1] = columns.get(i).getName();
		}
		cells.setDataVector(new Object[0][], names);
		for (ModelElement3 row : rows) {
			Object[] values = new Object[names.length];
			values[0] = row.getName();
			for (int i = 0; i < columns.size(); i++) {
				values[i + 1] = matrix instanceof MemoryChartDiagram ? ((MemoryChartDiagram) matrix).getCode(row, columns.get(i))
						: link(row, columns.get(i), relationships);
			}
			cells.addRow(values);
		}
		fill(rowTypes, known, rowType);
		fill(columnTypes, known, columnType);
		String name = matrix.getRelationshipName();
		fill(relationshipTypes, kinds, name == null || name.length() == 0 ? null : name);
		relationshipTypes.insertItemAt(ALL, 0);
		if (relationshipTypes.getSelectedIndex() < 0) {
			relationshipTypes.setSelectedItem(ALL);
		}
		by.setSelectedIndex(matrix.getBy() == 1 || matrix.getBy() == 2 ? matrix.getBy() - 1 : -1);
		loading = false;
	}

	/** What links the row's element to the column's, as the matrix's "by" says; null for nothing. */
	private String link(ModelElement3 row, ModelElement3 column, List<Relationship2> relationships) {
		StringBuilder found = new StringBuilder();
		for (ModelElement3 link : matrix.getLinks(row, column, relationships)) {
			found.append(found.length() == 0 ? "" : ", ").append(matrix.getBy() == 1 ? BY[0] : DiagramSupport.getDisplayName(link.getModelType()));
		}
		return found.length() == 0 ? null : found.toString();
	}

	private static void fill(JComboBox<String> chooser, Set<String> known, String selected) {
		Set<String> types = new TreeSet<String>(known);
		if (selected != null) {
			types.add(selected);
		}
		chooser.removeAllItems();
		for (String type : types) {
			chooser.addItem(type);
		}
		chooser.setSelectedItem(selected);
	}

	DefaultTableModel getCells() {
		return cells;
	}
}
