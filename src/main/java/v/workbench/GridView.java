package v.workbench;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import app.diagram.SettingElement;
import app.grid.GridCell;
import app.grid.GridModel;
import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;
import app.support.DiagramSupport;

/**
 * The workbench's view of a grid diagram (SettingElement): a row for each model element of the
 * types the grid lists (app.grid.GridModel), with its name, type and documentation, brought up to
 * date as the repository's elements are added, removed or changed and as the grid's types change.
 * Its chooser sets the type the grid lists, from the types of the repository's elements.
 */
class GridView extends JPanel {

	static final String[] COLUMNS = { "Name", "Type", "Documentation" };

	private final SettingElement grid;
	private final ModelRepository2 repository;
	private final DefaultTableModel rows = new DefaultTableModel(COLUMNS, 0) {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private final JComboBox<String> types = new JComboBox<String>();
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
	private final PropertyChangeListener typeChanges = e -> {
		if ("modelTypes".equals(e.getPropertyName())) {
			reload();
		}
	};

	GridView(SettingElement grid, ModelRepository2 repository) {
		super(new BorderLayout());
		this.grid = grid;
		this.repository = repository;
		JPanel chooser = new JPanel(new BorderLayout(6, 0));
		chooser.add(new JLabel("Model element type:"), BorderLayout.WEST);
		chooser.add(types, BorderLayout.CENTER);
		add(chooser, BorderLayout.NORTH);
		add(new JScrollPane(new JTable(rows)), BorderLayout.CENTER);
		reload();
		types.addActionListener(e -> {
			Object type = types.getSelectedItem();
			if (!loading && type != null && !type.equals(grid.getTargetType())) {
				grid.setModelTypes(new String[] { type.toString() });
			}
		});
		repository.addModelListener(elementChanges);
		grid.addPropertyListener(typeChanges);
	}

	/** Stops hearing the repository and the grid, as the view's frame closes. */
	void release() {
		repository.removeModelListener(elementChanges);
		grid.removePropertyListener(typeChanges);
	}

	/** The rows of the grid's elements, and the types the chooser offers. */
	void reload() {
		rows.setRowCount(0);
		for (GridCell cell : GridModel.create(grid, repository).cells()) {
			ModelElement3 element = cell.getElement().getMetaModelElement();
			rows.addRow(new Object[] { element.getName(), DiagramSupport.getDisplayName(element.getModelType()),
					element.getModelPropertyAsString("documentation") });
		}
		Set<String> known = new TreeSet<String>();
		for (ModelElement3 element : repository.getAllElements()) {
			known.add(element.getModelType());
		}
		if (grid.getTargetType() != null) {
			known.add(grid.getTargetType());
		}
		Set<String> offered = new TreeSet<String>();
		for (int i = 0; i < types.getItemCount(); i++) {
			offered.add(types.getItemAt(i));
		}
		loading = true;
		if (!known.equals(offered)) {
			types.removeAllItems();
			for (String type : known) {
				types.addItem(type);
			}
		}
		types.setSelectedItem(grid.getTargetType());
		loading = false;
	}

	DefaultTableModel getRows() {
		return rows;
	}
}
