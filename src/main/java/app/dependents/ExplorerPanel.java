package app.dependents;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import app.i18n.LanguageManager;
import app.model.ModelElement3;

/**
 * Lists the open specification views, one row each: the element the view was opened from, then
 * the element it edits. Apply writes the selected view's pages, Save writes every view's pages and
 * closes those that took them, Cancel closes the selected view unwritten, Refresh lists them again.
 */
public class ExplorerPanel extends JPanel
{
	final ExplorerView view;
	private final DefaultTableModel rows = new DefaultTableModel(new Object[] { "" }, 0) {
		@Override
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}
	};
	final JTable table = new JTable(rows);
	final JButton applyButton, saveButton, cancelButton, refreshButton;

	public ExplorerPanel(ExplorerView view)
	{
		super(new BorderLayout());
		this.view = view;
		LanguageManager strings = LanguageManager.getInstance();
		table.setTableHeader(null);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setDefaultRenderer(Object.class, new RelationCellRenderer(this));
		table.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
		add(new JScrollPane(table), BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		refreshButton = new JButton(strings.translate("Refresh"));
		refreshButton.addActionListener(new ExplorerPanelRefreshListener(this));
		applyButton = new JButton(strings.translate("Apply"));
		applyButton.addActionListener(new ApplyActionListener(this));
		saveButton = new JButton(strings.translate("Save"));
		saveButton.addActionListener(new SaveActionListener(this));
		cancelButton = new JButton(strings.translate("Cancel"));
		cancelButton.addActionListener(new CancelActionListener(this));
		buttons.add(refreshButton);
		buttons.add(applyButton);
		buttons.add(saveButton);
		buttons.add(cancelButton);
		add(buttons, BorderLayout.SOUTH);
		onRefresh();
	}

	/** The table of open views, one row each. */
	public JTable getTable()
	{
		return table;
	}

	/** The open view of the selected row, or null. */
	DiagramView2 getSelectedView()
	{
		int row = table.getSelectedRow();
		return row < 0 ? null : (DiagramView2)rows.getValueAt(row, 0);
	}

	void onRefresh()
	{
		DiagramView2 selected = getSelectedView();
		rows.setRowCount(0);
		for (DiagramView2 open : DiagramView2.getOpenViews()) {
			if (open.getHost() != null && open.isOpen()) {
				rows.addRow(new Object[] { open });
				if (open == selected) {
					table.setRowSelectionInterval(rows.getRowCount() - 1, rows.getRowCount() - 1);
				}
			}
		}
		onSelectionChanged();
	}

	void onSelectionChanged()
	{
		boolean selected = getSelectedView() != null;
		applyButton.setEnabled(selected);
		cancelButton.setEnabled(selected);
		saveButton.setEnabled(rows.getRowCount() > 0);
	}

	void onApply()
	{
		DiagramView2 selected = getSelectedView();
		if (selected != null) {
			apply(selected);
			table.repaint();
		}
	}

	void onSave()
	{
		for (int i = 0; i < rows.getRowCount(); i++) {
			DiagramView2 open = (DiagramView2)rows.getValueAt(i, 0);
			if (apply(open)) {
				open.dismiss();
			}
		}
		onRefresh();
	}

	void onCancel()
	{
		DiagramView2 selected = getSelectedView();
		if (selected != null) {
			selected.getHost().fireClosed("cancelAction");
			selected.dismiss();
			onRefresh();
		}
	}

	/** Writes the view's pages; where they hold invalid input, tells the first error and keeps them. */
	private boolean apply(DiagramView2 open)
	{
		FieldError[] errors = open.getHost().applyPages();
		if (errors.length > 0) {
			JOptionPane.showMessageDialog(this, errors[0].getMessage(), open.getViewTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/** The element the view was opened from: its parent view's element, else the one it edits. */
	ModelElement3 getReferenceModel(DiagramView2 reference)
	{
		DiagramView2 parent = reference.getParentView();
		return parent != null ? parent.getHost().getElement() : reference.getHost().getElement();
	}

	/** The element an entry of the explorer merges the given one into, or null. */
	ModelElement3 getMergedModel(ModelElement3 element)
	{
		for (EndpointSet entry : view.getEntries()) {
			if (entry.isComplete() && entry.getChild().getModel() == element) {
				return entry.getTarget().getModel();
			}
		}
		return null;
	}
}
