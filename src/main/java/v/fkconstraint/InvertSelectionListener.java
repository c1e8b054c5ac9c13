/*
 * Action for the Inverse button: flips every row's delete checkbox, then repaints the table
 * because the model fires no change event.
 */
package v.fkconstraint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

final class InvertSelectionListener implements ActionListener {
	final FkConstraintTableModel model;
	final JTable table;

	InvertSelectionListener(FkConstraintTableModel model, JTable table) {
		this.model = model;
		this.table = table;
	}

	public void actionPerformed(ActionEvent e) {
		this.model.invertSelection();
		this.table.repaint();
	}
}
