package app.generation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import org.orm.cfg.JDBCConnectionSetting;

import app.dbsettings.DatabaseSettings;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.HibernateOptionsStore;
import app.model.DataType2;
import app.project.Project2;

/**
 * The database page of the generator's settings: the databases the project uses (the supported
 * mask, DatabaseSettings' query timeout field, as the SQL editor's database list reads it) and,
 * for the database chosen in the list, its JDBC connection: driver, driver class, driver files,
 * URL, user and password. OK keeps the changes in the generator's settings and makes the chosen
 * database the default one (the pool size field of Java settings, the indent level of the others,
 * as the database list reads them), and writes them into the project; Cancel leaves them as they were. Mode 1 is the SQL editor's
 * database configuration, mode 0 the ORM generation, which also asks for the folder the code and the
 * DDL script go to and, where it generates the database, whether it writes the script and runs it on the database.
 */
public class GenerationDialog {

	private static boolean confirmed;

	public static boolean isConfirmed() {
		return confirmed;
	}

	/** Returns 0 when the user chose OK, else JOptionPane's code of the other choice. */
	public static int show(Component parent, Project2 project, GeneratorSettings settings, int mode) {
		final DatabaseSettings database = settings.getTemplateWriter();
		final int[] types = DataType2.DB_TYPES;
		final int[] supported = { database.getQueryTimeout() };
		final JDBCConnectionSetting[] edited = new JDBCConnectionSetting[types.length];
		final JTextField driver = new JTextField(30);
		final JTextField driverClass = new JTextField(30);
		final JTextField driverFiles = new JTextField(30);
		final JTextField url = new JTextField(30);
		final JTextField user = new JTextField(30);
		final JPasswordField password = new JPasswordField(30);
		final JCheckBox used = new JCheckBox("Used by the project");
		// the folder the ORM code goes to (the settings' output directory, "Source" in the project);
		// none stored: the project file's folder, else the working folder
		java.io.File projectFile = project.getProjectFile();
		final JTextField output = new JTextField(settings.getOutputDirectory() != null ? settings.getOutputDirectory()
				: projectFile != null ? projectFile.getAbsoluteFile().getParent() : System.getProperty("user.dir"), 30);
		final JList<String> list = new JList<String>(DataType2.DB_TYPE_NAMES);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		final int[] shown = { -1 };
		list.addListSelectionListener(e -> {
			if (e.getValueIsAdjusting() || list.getSelectedIndex() < 0) {
				return;
			}
			keep(shown[0], types, supported, edited, used, driver, driverClass, driverFiles, url, user, password);
			int i = list.getSelectedIndex();
			shown[0] = i;
			if (edited[i] == null) {
				edited[i] = copy(database.getJdbcSettings().getDefaultJDBCConnectionSetting(types[i]));
			}
			used.setSelected((supported[0] & types[i]) == types[i]);
			driver.setText(edited[i].getDriver());
			driverClass.setText(edited[i].getDriverClass());
			driverFiles.setText(edited[i].getDriverFiles());
			url.setText(edited[i].getConnectionURL());
			user.setText(edited[i].getUserName());
			password.setText(edited[i].getPassword());
		});
		// the page opens on the default database (read as the SQL editor's database list reads it), else the first
		int chosen = settings.getJavaVersion() == 5 ? database.getPoolSize() : settings.getIndentLevel();
		list.setSelectedIndex(java.util.stream.IntStream.range(0, types.length).filter(i -> types[i] == chosen).findFirst().orElse(0));

		JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
		fields.add(new JLabel());
		fields.add(used);
		String[] labels = { "Driver", "Driver class", "Driver files", "Connection URL", "User", "Password" };
		JTextField[] inputs = { driver, driverClass, driverFiles, url, user, password };
		for (int i = 0; i < labels.length; i++) {
			fields.add(new JLabel(labels[i]));
			fields.add(inputs[i]);
		}
		// a generation of the database (its Generate option) writes the tables' DDL script
		// (GenerateDDL) and runs it on the database chosen (CreateDatabase), as these say
		final JCheckBox ddl = new JCheckBox("Generate DDL", settings.isGenerateEquals());
		final JCheckBox export = new JCheckBox("Export to database", settings.isIncludeComments());
		if (mode == 0) {
			fields.add(new JLabel("Output path"));
			fields.add(output);
			if (settings.isGenerateHashCode()) {
				fields.add(ddl);
				fields.add(export);
			}
		}
		JPanel page = new JPanel(new BorderLayout(8, 8));
		page.add(new JScrollPane(list), BorderLayout.WEST);
		page.add(fields, BorderLayout.CENTER);

		int choice = JOptionPane.showConfirmDialog(parent, page,
				mode == 1 ? "Database Configuration" : "Generate ORM Code/Database", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE);
		confirmed = choice == JOptionPane.OK_OPTION;
		if (!confirmed) {
			return choice;
		}
		keep(shown[0], types, supported, edited, used, driver, driverClass, driverFiles, url, user, password);
		java.util.Hashtable drivers = database.getDialects();
		for (int i = 0; i < types.length; i++) {
			if (edited[i] != null) {
				JDBCConnectionSetting target = database.getJdbcSettings().getDefaultJDBCConnectionSetting(types[i]);
				target.setDriver(edited[i].getDriver());
				target.setDriverClass(edited[i].getDriverClass());
				target.setDriverFiles(edited[i].getDriverFiles());
				target.setConnectionURL(edited[i].getConnectionURL());
				target.setUserName(edited[i].getUserName());
				target.setPassword(edited[i].getPassword());
				// the driver of that name gives the dialect, its first, and a driver class left blank
				app.dbsettings.DatabaseDriver known = (app.dbsettings.DatabaseDriver) drivers.get(edited[i].getDriver());
				if (known != null) {
					target.setDialect(known.getDialects()[0]);
					if (target.getDriverClass() == null || target.getDriverClass().isEmpty()) {
						target.setDriverClass(known.getDriverClass());
					}
				}
			}
		}
		database.setQueryTimeout(supported[0]);
		if (mode == 0) {
			settings.setOutputDirectory(output.getText().trim());
			settings.setGenerateEquals(ddl.isSelected());
			settings.setIncludeComments(export.isSelected());
		}
		if (shown[0] >= 0 && (supported[0] & types[shown[0]]) == types[shown[0]]) {
			if (settings.getJavaVersion() == 5) {
				database.setPoolSize(types[shown[0]]);
				// and the project's selection, which the generation checks, as the command line's run sets both
				project.getDatabaseSelection(true).select(types[shown[0]]);
				// the default database's connection is also the settings' own, as a default setting
				// is saved (DatabaseSettingAccessor): the fields the reverse's connection reads
				database.setDefaultConnection(database.getJdbcSettings().getDefaultJDBCConnectionSetting(types[shown[0]]));
			} else {
				settings.setIndentLevel(types[shown[0]]);
			}
		}
		// The settings are kept in the project, where the editors read them back.
		new HibernateOptionsStore(settings).save2(project);
		return 0;
	}

	/** Takes the page's fields into the setting of the database shown, and its bit into the mask. */
	private static void keep(int i, int[] types, int[] supported, JDBCConnectionSetting[] edited, JCheckBox used,
			JTextField driver, JTextField driverClass, JTextField driverFiles, JTextField url, JTextField user,
			JPasswordField password) {
		if (i < 0) {
			return;
		}
		supported[0] = used.isSelected() ? supported[0] | types[i] : supported[0] & ~types[i];
		edited[i].setDriver(driver.getText());
		edited[i].setDriverClass(driverClass.getText());
		edited[i].setDriverFiles(driverFiles.getText());
		edited[i].setConnectionURL(url.getText());
		edited[i].setUserName(user.getText());
		edited[i].setPassword(new String(password.getPassword()));
	}

	private static JDBCConnectionSetting copy(JDBCConnectionSetting setting) {
		JDBCConnectionSetting copy = new JDBCConnectionSetting();
		copy.setDriver(setting.getDriver());
		copy.setDriverClass(setting.getDriverClass());
		copy.setDriverFiles(setting.getDriverFiles());
		copy.setConnectionURL(setting.getConnectionURL());
		copy.setUserName(setting.getUserName());
		copy.setPassword(setting.getPassword());
		return copy;
	}
}
