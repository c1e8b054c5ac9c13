package app.docstore;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.sqlite.SQLiteConfig;

import app.docmodel.StoreMode;
import app.util.Logger;

/**
 * Opens the SQLite files that hold document templates, such as the local store of the templates
 * customized for the team server (Customized.sqlite).
 */
public final class TemplateStores {

	private TemplateStores() {
	}

	/**
	 * The open connection to the store file; null, logged, when it cannot be opened.
	 *
	 * @param owner who opens the store, for the log
	 */
	public static Connection open(String owner, File file, StoreMode mode, boolean readOnly) {
		try {
			Class.forName("org.sqlite.JDBC");
			SQLiteConfig config = new SQLiteConfig();
			config.setReadOnly(readOnly);
			return DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath(), config.toProperties());
		} catch (ClassNotFoundException | SQLException e) {
			Logger.error(owner + ": the template store " + file + " could not be opened (" + mode + ")");
			Logger.error(e);
			return null;
		}
	}
}
