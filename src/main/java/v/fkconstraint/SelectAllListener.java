/*
 * Action for the All button: checks every row's delete checkbox, then repaints the table because
 * the model fires no change event.
 */
package v.fkconstraint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

final class SelectAllListener implements ActionListener {
	final FkConstraintTableModel model;
	final JTable table;

	SelectAllListener(FkConstraintTableModel model, JTable table) {
		this.model = model;
		this.table = table;
	}

	public void actionPerformed(ActionEvent e) {
		this.model.setAllSelected(true);
		this.table.repaint();
	}
}
