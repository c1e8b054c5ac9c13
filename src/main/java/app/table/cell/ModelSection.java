package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "..." button of a properties cell: opens the windows of the cell's element properties.
 */
final class ModelSection implements ActionListener {

	final PropertiesCellEditor owner;

	ModelSection(PropertiesCellEditor owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.showProperties();
	}
}
