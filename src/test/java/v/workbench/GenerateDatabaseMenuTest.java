package v.workbench;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.Gui;

/**
 * Tools, Database, Database Configuration ("e10") and Generate Database ("e15") in the workbench:
 * the tables of the project, reversed from a PostgreSQL DDL file with a primary key and a foreign
 * key, are created on the database of .ci/postgres (pg.url, pg.user, pg.password).
 */
public class GenerateDatabaseMenuTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	private Connection connection;

	@Before
	public void connect() throws Exception {
		connection = DriverManager.getConnection(url(), System.getProperty("pg.user", "cgtest"), System.getProperty("pg.password", "cgtest"));
		connection.createStatement().execute("DROP TABLE IF EXISTS gd_orders, gd_customer");
	}

	@After
	public void close() throws Exception {
		connection.createStatement().execute("DROP TABLE IF EXISTS gd_orders, gd_customer");
		connection.close();
	}

	@AfterClass
	public static void clearHome() {
		System.clearProperty("app.user.home");
	}

	private static String url() {
		return System.getProperty("pg.url", "jdbc:postgresql://localhost/cgtest");
	}

	@Test
	public void theProjectsTablesAreCreatedOnTheConfiguredDatabase() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		File ddl = home.newFile("shop.sql");
		Files.write(ddl.toPath(), ("CREATE TABLE gd_customer (id integer NOT NULL, name varchar(40), PRIMARY KEY (id));\n"
				+ "CREATE TABLE gd_orders (id integer NOT NULL, total numeric(10,2), customer_id integer, PRIMARY KEY (id),"
				+ " FOREIGN KEY (customer_id) REFERENCES gd_customer (id));\n").getBytes(StandardCharsets.UTF_8));
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			WorkbenchActions.reverseDdl(null, actions.getProject(), new postgres.ddl.PostgresDdlParser(), ddl);
		});
		SwingUtilities.invokeLater(() -> actions.getItem("e10").activate());
		JDialog configuration = Gui.showing();
		Gui.edt(() -> {
			Gui.find(configuration, JList.class).setSelectedValue("PostgreSQL", false);
			List<JTextField> fields = Gui.findAll(configuration, JTextField.class);
			fields.get(0).setText("PostgreSQL");
			fields.get(3).setText(url());
			fields.get(4).setText(System.getProperty("pg.user", "cgtest"));
			fields.get(5).setText(System.getProperty("pg.password", "cgtest"));
			Gui.find(configuration, JCheckBox.class).setSelected(true);
		});
		Gui.press(configuration, "OK");

		SwingUtilities.invokeLater(() -> actions.getItem("e15").activate());
		ResultSet keys = connection.getMetaData().getImportedKeys(null, null, "gd_orders");
		for (int i = 0; i < 100 && !keys.next(); i++) {
			Thread.sleep(200);
			keys = connection.getMetaData().getImportedKeys(null, null, "gd_orders");
		}
		assertEquals("gd_customer.id", keys.getString("PKTABLE_NAME") + "." + keys.getString("PKCOLUMN_NAME"));
		assertEquals("id int4, total numeric 10, customer_id int4, ", columns("gd_orders"));
	}

	private String columns(String table) throws Exception {
		StringBuilder text = new StringBuilder();
		ResultSet rows = connection.getMetaData().getColumns(null, null, table, null);
		while (rows.next()) {
			text.append(rows.getString("COLUMN_NAME")).append(' ').append(rows.getString("TYPE_NAME"));
			text.append(rows.getString("TYPE_NAME").equals("numeric") ? " " + rows.getInt("COLUMN_SIZE") : "").append(", ");
		}
		return text.toString();
	}
}
