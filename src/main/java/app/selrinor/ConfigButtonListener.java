package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.generation.GenerationDialog;
import app.ddl.OrmGenerator;

/**
 * Opens the generation dialog and, only when it returns 0, adopts the generator's settings and
 * refreshes the database list.
 */
class ConfigButtonListener implements ActionListener {

	final DatabaseTreePanel panel;

	ConfigButtonListener(DatabaseTreePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		OrmGenerator generator = new OrmGenerator(panel.context);
		// Any return value other than 0 leaves the panel's settings and list untouched.
		if (GenerationDialog.show(SwingUtilities.getRoot(panel), panel.context, generator, 1) == 0) {
			// Settings are copied before the refresh so the list is rebuilt from the new values.
			panel.settings = generator.getSettings();
			panel.updateDatabaseList(true);
		}
	}

}
