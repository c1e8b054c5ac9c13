package app.history;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import app.session.ChangeRecord;
import app.viewer.ViewerModel;

/**
 * A table of change log records: what changed, how, its id, the name the viewed project gives that
 * id, and the new value.
 */
public class HistoryView {

	private HistoryView() {
	}

	public static Component create(ViewerModel model, ChangeRecord[] records) {
		DefaultTableModel table = new DefaultTableModel(new Object[] {"Kind", "Type", "Id", "Name", "Value"}, 0) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		if (records != null) {
			for (ChangeRecord record : records) {
				table.addRow(new Object[] {String.valueOf(record.getKind()), String.valueOf(record.getType()),
						record.getId(), model.getName(record.getId()), record.getNewValue()});
			}
		}
		return new JScrollPane(new JTable(table));
	}
}
