package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.generation.GenerationDialog;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.HibernateOptionsStore;

/**
 * Opens the generation dialog on the project's generator settings (loaded as the ORM generator loads
 * them) and, only when it returns 0, adopts those settings and refreshes the database list.
 */
class ConfigButtonListener implements ActionListener {

	final DatabaseTreePanel panel;

	ConfigButtonListener(DatabaseTreePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		GeneratorSettings settings = new GeneratorSettings();
		new HibernateOptionsStore(settings).load2(panel.context);
		// Any return value other than 0 leaves the panel's settings and list untouched.
		if (GenerationDialog.show(SwingUtilities.getRoot(panel), panel.context, settings, 1) == 0) {
			// Settings are copied before the refresh so the list is rebuilt from the new values.
			panel.settings = settings;
			panel.updateDatabaseList(true);
		}
	}

}
