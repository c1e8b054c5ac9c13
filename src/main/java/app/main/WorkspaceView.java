/*
 * Supplies the database connection; SqlExecutor passes true before running scripts and false when
 * restoring the isolation level.
 */
package app.main;

import javax.swing.JPopupMenu;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;

public interface WorkspaceView {
	public DatabaseConnection getConnection(boolean connect);

	public DatabaseSettings getSession();

	public void dispose();

	public JPopupMenu getPopupMenu();
}
