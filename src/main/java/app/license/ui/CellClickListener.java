/*
 * Starts the one-time load for this cell's edition name by calling loadOnce on the table panel
 * that owns the clicked cell.
 */
package app.license.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CellClickListener extends MouseAdapter {
	final EditionCell cell;

	final EditionTablePanel owner;

	final String name;

	CellClickListener(EditionCell _cell,
			EditionTablePanel _owner, String _name) {
		super();
		cell = _cell;
		owner = _owner;
		name = _name;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		cell.owner.loadOnce(name);
	}
}
