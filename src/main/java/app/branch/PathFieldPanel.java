/*
 * Extends the checkout info panel with a Path row whose text field shows the full location path of
 * a Perforce file.
 */
package app.branch;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.vcs.model.RemoteItem;
import vcs.perforce.PerforceFile;

public class PathFieldPanel extends CheckoutInfoPanel {

	public PathFieldPanel() {
	}

	/**
	 * Adds the path row after the inherited rows and records its label in the given list along
	 * with the others.
	 */
	@Override
	protected void addComponents(JPanel parent, List list) {
		super.addComponents(parent, list);
		parent.add(buildLayout());
		list.add(pathLabel);
	}

	private Component buildLayout() {
		JLabel label = new JLabel();
		pathLabel = label;
		JTextField field = new JTextField();
		pathField = field;
		return createRow(label, field, "Path:"); //$NON-NLS-1$
	}
	
	@Override
	public void displayItem(RemoteItem item, int level) {
		super.displayItem(item, level);
		// Only Perforce files fill the path; for any other item the field keeps its previous text.
		if (item instanceof PerforceFile) {
			PerforceFile file = (PerforceFile) item;
			pathField.setText(file.getLocation().getFullPath());
		}
	}

	@Override
	public void setFieldsEnabled(boolean enabled) {
		super.setFieldsEnabled(enabled);
		pathLabel.setEnabled(enabled);
		pathField.setEnabled(enabled);
		// Disabling also clears the path, so no stale value stays visible in the greyed field.
		if (!enabled) {
			pathField.setText(null);
		}
	}

	private JLabel pathLabel;
	private JTextField pathField;
}
