/*
 * Scans every table element of a project's model for foreign key constraints that have no
 * reference column. When any are found, a warning dialog asks whether to delete them. The dialog
 * lists each offending entity, column and constraint with a per-row delete checkbox. All, None and
 * Inverse buttons flip those checkboxes through the shared table model. A yes answer deletes only
 * the checked rows, and the returned constant tells the caller which answer was given.
 */
package v.fkconstraint;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import app.format.panel.ButtonBar;
import app.dialog.Dialogs;
import app.util.Logger;
import app.project.Project2;
import app.model.Column;
import app.model.ForeignKeyConstraint;
import app.model.ModelElement3;

public class ForeignKeyFixer {
	
	/**
	 * Returns <code>OPTION_TWO</code> if the user chose to delete the invalid
	 * constraint, <code>OPTION_THREE</code> if the user chose to not delete
	 * the constraint and <code>OPTION_FOUR</code> for any other answer of
	 * the dialog. If there is no invalid FK constraint,
	 * <code>OPTION_ONE</code> is returned.
	 */
	public static int checkFkConstraints(Project2 project, Component parent) {

		// A null result counts as an empty array, and so do null column and constraint arrays
		// below.
		ModelElement3[] entities = project.getModel().findElementsOfType("DBTable");
		int count = (entities == null ? 0 : entities.length);
		Collection invalidConstraints = new ArrayList();
		for (int i = 0; i < count; i++) {
			ModelElement3 entity = entities[i];
			ModelElement3[] columns = entity.toChildrenArray("DBColumn");
			int colcount = (columns == null ? 0 : columns.length);
			for (int j = 0; j < colcount; j++) {
				Column c = (Column)columns[j];
				ForeignKeyConstraint[] fks = c.getForeignKeyConstraints().getConstraints();
				int fkcount = (fks == null ? 0 : fks.length);
				for (int k = 0; k < fkcount; k++) {
					ForeignKeyConstraint fk = fks[k];
					// A missing reference column is the only test for an invalid constraint. Each
					// invalid constraint becomes one row, in table, column, constraint order.
					if (fk.getReferenceColumn() == null) {
						//no reference, indicate invalid FK constraint
						invalidConstraints.add(new FkConstraintEntry(entity,
							c, fk));
					}
				}
			}
		}
		// toArray fills this exactly sized array. fkEntriesCount is the number of invalid
		// constraints and decides whether a dialog is shown at all.
		FkConstraintEntry[] fkEntries
			= new FkConstraintEntry[invalidConstraints.size()];
		invalidConstraints.toArray(fkEntries);
		int fkEntriesCount = (fkEntries == null ? 0 : fkEntries.length);
		
		if (fkEntriesCount > 0) {
			JLabel msgLabel = new JLabel("<html><head></head><body>"
				+ "The FK constraint(s) of the following entity's"
				+ " column have no reference column. <br>Do you want to delete"
				+ " the invalid constraint(s)? <br>"
				+ "<font color=red>It is recommended to delete all invalid"
				+ " constraints before export to XMI because it"
				+ " is very likely to fail if invalid constraints exist.</font>"
				+ "</body></html>");
			FkConstraintTableModel model = new FkConstraintTableModel(fkEntries);
			JTable table = new JTable(model);
			// Entity, column and constraint cells get the icon-and-name renderer, while the delete
			// column keeps JTable's checkbox renderer.
			table.setDefaultRenderer(ModelElement3.class, new EntityCellRenderer());
			try {
				// Fixes the delete column's width to its header text plus the header component's
				// left and right insets. If no insets are available, a right padding of 5 pixels
				// is assumed.
				TableColumn tc = table.getColumnModel().getColumn(
					FkConstraintTableModel.COL_DELETE);
				TableCellRenderer hdrRenderer =
					table.getTableHeader().getDefaultRenderer();
				Component hdrComp = hdrRenderer.getTableCellRendererComponent(
					table, null, false, false, 0, FkConstraintTableModel.COL_DELETE);
				Insets headerInsets = null;
				if (hdrComp instanceof javax.swing.JComponent) {
					headerInsets = ((javax.swing.JComponent)hdrComp).getInsets();
				}
				if (headerInsets == null) {
					headerInsets = new Insets(0, 0, 0, 5);
				}
				int wd = hdrComp.getFontMetrics(hdrComp.getFont()).stringWidth(
					"Deleted?") + headerInsets.left + headerInsets.right;
				tc.setMaxWidth(wd);
				tc.setPreferredWidth(wd);
				tc.setMinWidth(wd);
			} catch (Exception e) {
				Logger.error(e);
			}
			
			//Set up Buttons
			JButton allBtn = new JButton("All");
			JButton noneBtn = new JButton("None");
			JButton invertBtn = new JButton("Inverse");
			allBtn.setMnemonic('a');
			noneBtn.setMnemonic('o');
			invertBtn.setMnemonic('i');
			
			ButtonBar btnBar = new ButtonBar();
			btnBar.addButton(allBtn);
			btnBar.addButton(noneBtn);
			btnBar.addButton(invertBtn);
			btnBar.setButtonWidth(75);
			
			JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			btnPanel.add(allBtn);
			btnPanel.add(noneBtn);
			btnPanel.add(invertBtn);
			
			// All three listeners share this model and table, so a button press changes the flags
			// that the delete loop reads later and repaints the checkboxes.
			allBtn.addActionListener(new SelectAllListener(model, table));
			noneBtn.addActionListener(new SelectNoneListener(model, table));
			invertBtn.addActionListener(new InvertSelectionListener(model, table));
			
			JPanel msgPanel = new JPanel(new BorderLayout());
			msgPanel.add(msgLabel, BorderLayout.NORTH);
			msgPanel.add(new JScrollPane(table), BorderLayout.CENTER);
			msgPanel.add(btnPanel, BorderLayout.SOUTH);
			msgPanel.setPreferredSize(new Dimension(647, 317));
			int answer = Dialogs.showConfirmDialog(parent,
					msgPanel, "Invalid FK Constraints(s)",
					JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
			// Yes deletes the checked rows and returns OPTION_TWO, even when no row was checked.
			// No returns OPTION_THREE. Cancel, closing the dialog or any other answer returns
			// OPTION_FOUR.
			if (answer == JOptionPane.YES_OPTION) {
				//delete constraints
				for (int i = 0; i < fkEntriesCount; i++) {
					// Row i matches fkEntries[i] because the model holds this same array in its
					// original order.
					if (model.isSelected(i)) {
						fkEntries[i].delete();
					}
				}
				return OPTION_TWO;
			} else if (answer == JOptionPane.NO_OPTION) {
				//do not delete constraints
				return OPTION_THREE;
			} else {
				return OPTION_FOUR;
			}
		} else {
			return OPTION_ONE;
		}
	}
	
	/**
	 * Result codes of checkFkConstraints. OPTION_ONE means no invalid constraint was found and no
	 * dialog was shown.
	 */
	public static final int OPTION_ONE = 1;
	public static final int OPTION_TWO = 2;
	public static final int OPTION_THREE = 3;
	public static final int OPTION_FOUR = 4;
}
