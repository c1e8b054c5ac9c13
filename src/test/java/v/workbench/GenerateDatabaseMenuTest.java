package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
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
import app.model.Classifier;
import app.model.Column;
import app.model.ModelElement3;
import app.model.Relationship2;

/**
 * Tools, Database, Database Configuration ("e10"), Generate Database ("e15") and Reverse Database
 * ("e11") in the workbench: the tables of the project, reversed from a PostgreSQL DDL file with a
 * primary key and a foreign key, are created with a column's comment on the database of .ci/postgres (pg.url, pg.user,
 * pg.password), and the tables of that database come back into a project.
 */
public class GenerateDatabaseMenuTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	private Connection connection;

	@Before
	public void connect() throws Exception {
		connection = DriverManager.getConnection(url(), System.getProperty("pg.user", "cgtest"), System.getProperty("pg.password", "cgtest"));
		connection.createStatement().execute("DROP TABLE IF EXISTS gd_orders, gd_customer; DROP SEQUENCE IF EXISTS seq_gd_customer, seq_gd_orders");
	}

	@After
	public void close() throws Exception {
		connection.createStatement().execute("DROP TABLE IF EXISTS gd_orders, gd_customer; DROP SEQUENCE IF EXISTS seq_gd_customer, seq_gd_orders");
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
		long started = System.currentTimeMillis() - 1000;
		WorkbenchActions actions = start();
		File ddl = home.newFile("shop.sql");
		Files.write(ddl.toPath(), ("CREATE TABLE gd_customer (id integer NOT NULL, name varchar(40), PRIMARY KEY (id));\n"
				+ "CREATE TABLE gd_orders (id integer NOT NULL, total numeric(10,2), customer_id integer, PRIMARY KEY (id),"
				+ " FOREIGN KEY (customer_id) REFERENCES gd_customer (id));\n").getBytes(StandardCharsets.UTF_8));
		// the model tree rescans a reversed table's relationships, the foreign key among them
		List<Throwable> failures = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
		try {
			Gui.edt(() -> {
				actions.getItem("a1").activate();
				WorkbenchActions.reverseDdl(null, actions.getProject(), new postgres.ddl.PostgresDdlParser(), ddl);
			});
			Gui.edt(() -> { });
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		assertEquals("[]", failures.toString());
		configure(actions);
		// the project's Database options: upper case SQL (UpperCaseSQL), with the columns' comments
		// (GenerateComment), the customer's name documented
		Gui.edt(() -> { });
		Gui.edt(() -> {
			((app.model.DocumentationProperty) table(actions, "gd_customer").getChildByName("DBColumn", "name")
					.getModelPropertyByName("documentation")).setText("the customer's name");
			app.dbsettings.GeneratorSettings options = new app.ddl.OrmGenerator(actions.getProject()).getSettings();
			options.setUseJpa(true);
			options.setUseXmlBinding(true);
			new app.dbsettings.HibernateOptionsStore(options).save2(actions.getProject());
		});

		generateDatabase(home.newFolder().getPath(), true);
		ResultSet keys = connection.getMetaData().getImportedKeys(null, null, "gd_orders");
		for (int i = 0; i < 100 && !keys.next(); i++) {
			Thread.sleep(200);
			keys = connection.getMetaData().getImportedKeys(null, null, "gd_orders");
		}
		assertEquals("gd_customer.id", keys.getString("PKTABLE_NAME") + "." + keys.getString("PKCOLUMN_NAME"));
		ResultSet name = connection.getMetaData().getColumns(null, null, "gd_customer", "name");
		assertTrue(name.next());
		assertEquals("the customer's name", name.getString("REMARKS"));
		// the generation's progress dialog closes once its task is done
		for (int i = 0; i < 100 && java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof javax.swing.JDialog && w.isShowing()); i++) {
			Thread.sleep(100);
		}
		// it also writes the tables' DDL script into the generation's output folder, as the options' GenerateDDL asks
		String ddlText = script(started);
		assertTrue(ddlText, ddlText.matches("(?s).*CREATE TABLE GD_CUSTOMER.*") && ddlText.matches("(?s).*CREATE TABLE GD_ORDERS.*"));
	}

	/**
	 * Tools, Database, Reverse Database ("e11") in a new project: the tables of the configured
	 * database come into the model with their columns, primary key and foreign key.
	 */
	@Test
	public void theDatabasesTablesComeIntoTheModel() throws Exception {
		connection.createStatement().execute("CREATE TABLE gd_customer (id integer PRIMARY KEY, name varchar(40))");
		connection.createStatement().execute("CREATE TABLE gd_orders (id integer PRIMARY KEY, customer_id integer REFERENCES gd_customer (id))");
		WorkbenchActions actions = start();
		Gui.edt(() -> actions.getItem("a1").activate());
		configure(actions);
		// the reverse checks each foreign key's referenced columns against the referenced table's keys
		List<Object> errors = new ArrayList<Object>();
		app.bus.MessageBus.Listener listener = message -> {
			if (message instanceof app.model.ErrorMessage) {
				errors.add(((app.model.ErrorMessage) message).getMessage());
			}
		};
		app.bus.MessageBus.getInstance().addListener(listener);
		try {
			Gui.edt(() -> actions.getItem("e11").activate());
		} finally {
			app.bus.MessageBus.getInstance().removeListener(listener);
		}
		assertEquals("[]", errors.toString());

		ModelElement3 customer = table(actions, "gd_customer");
		ModelElement3 orders = table(actions, "gd_orders");
		assertTrue(((Column) customer.getChildByName("DBColumn", "id")).isPrimaryKey());
		assertNotNull(orders.getChildByName("DBColumn", "customer_id"));
		Relationship2 foreignKey = ((Classifier) orders).toToRelationshipArray()[0];
		assertEquals("DBForeignKey", foreignKey.getModelType());
		assertSame(customer, foreignKey.getFromModelElement());
		// named after its constraint, one customer to many orders
		assertEquals("gd_orders_customer_id_fkey 0..1 0..*", foreignKey.getName() + " "
				+ foreignKey.getModelPropertyAsStringSelection("fromMultiplicity") + " "
				+ foreignKey.getModelPropertyAsStringSelection("toMultiplicity"));
		// the foreign key's column constraints stand in their column, not at the model tree's top
		javax.swing.tree.TreeModel tree = ((javax.swing.JTree) WorkbenchStarter.getWindow().getDockingManager().getFrame("Model Tree View").getDefaultFocusComponent()).getModel();
		for (int i = 0; i < tree.getChildCount(tree.getRoot()); i++) {
			assertFalse(String.valueOf(tree.getChild(tree.getRoot(), i)), ((javax.swing.tree.DefaultMutableTreeNode) tree.getChild(tree.getRoot(), i)).getUserObject() instanceof app.model.ForeignKeyConstraint);
		}
	}

	/**
	 * Reverse Database ("e11") with a wrong password shows the database's refusal, as the SQL editor
	 * does; Generate Database ("e15") then opens its dialog on the database configured.
	 */
	@Test
	public void aWrongPasswordIsShownAndTheDialogOpensOnTheConfiguredDatabase() throws Exception {
		WorkbenchActions actions = start();
		Gui.edt(() -> actions.getItem("a1").activate());
		configure(actions, "PostgreSQL", url(), System.getProperty("pg.user", "cgtest"), "wrong");
		SwingUtilities.invokeLater(() -> actions.getItem("e11").activate());
		JDialog refusal = Gui.showing();
		String told = refusal.getTitle() + " " + Gui.find(refusal, javax.swing.JOptionPane.class).getMessage();
		assertTrue(told, told.startsWith("Cannot connect to database. ") && told.contains("password authentication failed"));
		Gui.edt(refusal::dispose);
		SwingUtilities.invokeLater(() -> actions.getItem("e15").activate());
		JDialog generate = Gui.showing();
		assertEquals("PostgreSQL", Gui.find(generate, JList.class).getSelectedValue());
		Gui.press(generate, "Cancel");
	}

	/**
	 * The round trip from a new project: an entity relationship diagram ("a16") of two entities, a
	 * primary key of two columns, a unique column, a column with a default and an index, a column
	 * added by the palette (of the default column type), and a foreign key, created on the database configured in the project's Database
	 * Configuration ("e10") by Generate Database ("e15"), its DDL script written into the output path its
	 * dialog gives, comes back by Reverse Database ("e11") into
	 * a new project with its columns, types, keys, unique column, default and index.
	 */
	@Test
	public void anEntityRelationshipDiagramComesBackFromTheDatabase() throws Exception {
		WorkbenchActions actions = start();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a16").activate();
			DiagramView view = actions.getActiveView();
			ModelElement3 customer = actions.addShape(view, "DBTable", "Entity");
			ModelElement3 orders = actions.addShape(view, "DBTable", "Entity");
			customer.setName("gd_customer");
			orders.setName("gd_orders");
			Column id = column(customer, "id", java.sql.Types.INTEGER);
			id.setPrimaryKey(true);
			column(customer, "region", java.sql.Types.VARCHAR).setPrimaryKey(true);
			column(customer, "email", java.sql.Types.VARCHAR).setUnique(true);
			Column status = column(customer, "status", java.sql.Types.VARCHAR);
			status.setDefaultValue("'new'");
			status.setIndexed(true);
			// the palette's Column goes into the entity selected last, orders, of the default column
			// type, and its box draws it
			actions.getItem("DBColumn").activate();
			Column ordersId = (Column) orders.toChildrenArray()[0];
			assertEquals("[column1 : integer]", java.util.Arrays.toString(((app.diagram.MemoryShape) view.getDiagram().getShapes()[1]).memberRows("DBColumn")));
			ordersId.setName("id");
			ordersId.setPrimaryKey(true);
			view.getDiagram().getSelectionModel().setSelected(view.getDiagram().getShapes());
			// the key gives orders its columns gd_customerid and gd_customerregion, one constraint
			actions.addConnector(view, "DBForeignKey");
		});
		configure(actions);
		File out = home.newFolder();
		generateDatabase(out.getPath(), true);
		ResultSet keys = connection.getMetaData().getImportedKeys(null, null, "gd_orders");
		for (int i = 0; i < 100 && !keys.next(); i++) {
			Thread.sleep(200);
			keys = connection.getMetaData().getImportedKeys(null, null, "gd_orders");
		}
		assertEquals("gd_customer.id", keys.getString("PKTABLE_NAME") + "." + keys.getString("PKCOLUMN_NAME"));
		for (int i = 0; i < 100 && java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()); i++) {
			Thread.sleep(100);
		}
		// the DDL script goes into the output path typed in the dialog
		String ddlText = new String(Files.readAllBytes(out.listFiles((d, n) -> n.endsWith(".ddl"))[0].toPath()), StandardCharsets.UTF_8);
		assertTrue(ddlText, ddlText.contains("gd_orders") && ddlText.contains("foreign key"));

		Gui.edt(() -> actions.getItem("a1").activate());
		configure(actions);
		Gui.edt(() -> actions.getItem("e11").activate());
		StringBuilder reversed = new StringBuilder();
		for (String name : new String[] { "gd_customer", "gd_orders" }) {
			for (Object child : table(actions, name).toChildrenArray()) {
				if (child instanceof app.model.IndexElement) {
					reversed.append(name).append(" index ").append(((ModelElement3) child).getName()).append(' ')
							.append(((app.model.IndexElement) child).getColumns(false).getMetaModelElementAt(0).getName()).append(", ");
					continue;
				}
				Column column = (Column) child;
				reversed.append(name).append('.').append(column.getName()).append(' ').append(column.getDataType())
						.append(column.isPrimaryKey() ? " pk" : "").append(column.isUnique() ? " unique" : "")
						.append(column.getDefaultValue() != null ? " default " + column.getDefaultValue() : "")
						.append(column.getConstraintSet().getConstraints().length > 0 ? " fk" : "").append(", ");
			}
		}
		assertEquals("gd_customer.id 4 pk, gd_customer.region 12 pk, gd_customer.email 12 unique, gd_customer.status 12 default 'new'::character varying, "
				+ "gd_customer index ix_gd_customer_status status, gd_orders.id 4 pk, gd_orders.gd_customerid 4 fk, gd_orders.gd_customerregion 12 fk, ",
				reversed.toString());
		Relationship2 foreignKey = ((Classifier) table(actions, "gd_orders")).toToRelationshipArray()[0];
		assertSame(table(actions, "gd_customer"), foreignKey.getFromModelElement());
	}

	/**
	 * Generate Database ("e15") in update mode (version mode 1) after a column's type changed in the
	 * entity relationship diagram: the database column takes the new type, and no other column is altered.
	 */
	@Test
	public void anUpdateChangesAColumnsType() throws Exception {
		WorkbenchActions actions = start();
		Column[] total = new Column[1];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a16").activate();
			ModelElement3 orders = actions.addShape(actions.getActiveView(), "DBTable", "Entity");
			orders.setName("gd_orders");
			column(orders, "id", java.sql.Types.INTEGER).setPrimaryKey(true);
			total[0] = column(orders, "total", java.sql.Types.INTEGER);
			column(orders, "paid", java.sql.Types.BOOLEAN);
		});
		configure(actions);
		generateDatabase(home.newFolder().getPath(), true);
		assertEquals("int4", columnType("total", "int4"));
		for (int i = 0; i < 100 && java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()); i++) {
			Thread.sleep(100);
		}
		Gui.edt(() -> {
			total[0].setModelPropertyAsInt("type", java.sql.Types.BIGINT);
			app.dbsettings.GeneratorSettings options = new app.ddl.OrmGenerator(actions.getProject()).getSettings();
			options.setVersionMode(1);
			new app.dbsettings.HibernateOptionsStore(options).save2(actions.getProject());
		});
		long started = System.currentTimeMillis();
		generateDatabase(home.newFolder().getPath(), true);
		assertEquals("int8", columnType("total", "int8"));
		for (int i = 0; i < 100 && java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()); i++) {
			Thread.sleep(100);
		}
		// the boolean column, which PostgreSQL names bool, is left as it is
		String ddlText = script(started);
		assertTrue(ddlText, ddlText.contains("total") && !ddlText.contains("paid"));
	}

	/**
	 * Generate Database ("e15") on a model with a new table beside one the database holds: the user
	 * drops the tables that exist ("Drop tables", then Yes); the drop statements are the dialect's,
	 * which PostgreSQL takes for a table it lacks too, and the tables are made with no error shown.
	 */
	@Test
	public void droppingTheTablesThatExistAlsoMakesANewOne() throws Exception {
		connection.createStatement().execute("CREATE TABLE gd_orders (id integer NOT NULL, PRIMARY KEY (id))");
		WorkbenchActions actions = start();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a16").activate();
			for (String name : new String[] { "gd_orders", "gd_customer" }) {
				ModelElement3 table = actions.addShape(actions.getActiveView(), "DBTable", "Entity");
				table.setName(name);
				column(table, "id", java.sql.Types.INTEGER).setPrimaryKey(true);
			}
		});
		configure(actions);
		List<String> shown = new ArrayList<String>();
		javax.swing.Timer answer = new javax.swing.Timer(300, e -> {
			for (java.awt.Window window : java.awt.Window.getWindows()) {
				javax.swing.JOptionPane pane = window instanceof JDialog && window.isShowing() ? Gui.find((JDialog) window, javax.swing.JOptionPane.class) : null;
				if (pane != null && pane.getMessageType() == javax.swing.JOptionPane.ERROR_MESSAGE) {
					shown.add(String.valueOf(pane.getMessage()));
					window.dispose();
				}
				if (pane != null) {
					Gui.findAll(pane, javax.swing.JButton.class).stream().filter(b -> "Drop tables".equals(b.getText()) || "Yes".equals(b.getText()))
							.findFirst().ifPresent(javax.swing.JButton::doClick);
				}
			}
		});
		long started = System.currentTimeMillis();
		answer.start();
		try {
			generateDatabase(home.newFolder().getPath(), true);
			for (int i = 0; i < 100 && !connection.getMetaData().getTables(null, null, "gd_customer", null).next(); i++) {
				Thread.sleep(200);
			}
			for (int i = 0; i < 100 && java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()); i++) {
				Thread.sleep(100);
			}
			String ddlText = script(started);
			assertTrue(ddlText, ddlText.toLowerCase().contains("drop table if exists gd_customer"));
		} finally {
			answer.stop();
		}
		assertEquals("[]", shown.toString());
		assertTrue(connection.getMetaData().getTables(null, null, "gd_customer", null).next());
	}

	/**
	 * From the database to code: a table reversed by Reverse Database ("e11") gets its class by
	 * Synchronize to Class Diagram ("e13") in the package of PostgreSQL's schema, public, a Java
	 * keyword: Generate Code ("e16") refuses it. Once the package is renamed, it writes the class
	 * into the output path given in its dialog; the nullable integer column stays a boxed Integer,
	 * as the class's attribute is typed.
	 */
	@Test
	public void aReversedTablesClassIsGenerated() throws Exception {
		connection.createStatement().execute("CREATE TABLE gd_customer (id integer PRIMARY KEY, region integer)");
		WorkbenchActions actions = start();
		Gui.edt(() -> actions.getItem("a1").activate());
		configure(actions);
		Gui.edt(() -> actions.getItem("e11").activate());
		String out = home.newFolder().getPath();
		List<Object> errors = new ArrayList<Object>();
		app.bus.MessageBus.Listener listener = message -> {
			if (message instanceof app.model.ErrorMessage) {
				errors.add(((app.model.ErrorMessage) message).getMessage());
			}
		};
		app.bus.MessageBus.getInstance().addListener(listener);
		try {
			generateCode(actions, out, () -> actions.getItem("e13").activate());
		} finally {
			app.bus.MessageBus.getInstance().removeListener(listener);
		}
		assertTrue(errors.toString(), errors.contains("Invalid package name \"public\""));
		assertFalse(new File(out, "src").exists());
		Gui.edt(() -> ((ModelElement3) actions.getProject().getElements().findElementsOfType("Class")[0].getParent()).setName("shop"));
		generateCode(actions, out, () -> { });
		String found = new String(Files.readAllBytes(new File(out, "src/shop/gd_customer.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(found, found.contains("private Integer region;"));
		// the generation's DDL script is older than the next test's start (script(long) allows a second)
		Thread.sleep(1500);
	}

	/**
	 * Generate Code ("e16") of a persistable class never synchronized to an entity relationship
	 * diagram: the generation warns and goes on, its test data create the object by the DAO's
	 * create method, and the persistent manager goes into the class's package.
	 */
	@Test
	public void aClassWithoutTableIsGenerated() throws Exception {
		WorkbenchActions actions = start();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			app.diagram.Diagram2 diagram = actions.getActiveView().getDiagram();
			app.model.ModelRepository2 repository = diagram.getProject().getRepository();
			ModelElement3 order = repository.createElement("Package", "shop").createChild("Class", "Order");
			((app.model.StereotypeProperty) order.getModelPropertyByName("stereotypes")).addStereotype("ORM Persistable", repository);
			order.createChild("Attribute", "number").setModelPropertyAsString("type", "int");
			diagram.createShape("Class").setModelElement(order);
		});
		configure(actions);
		String out = home.newFolder().getPath();
		generateCode(actions, out, () -> { });
		String data = new String(Files.readAllBytes(new File(out, "src/CreateUntitledData.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(data, data.contains("shop.OrderDAO.createOrder();"));
		assertTrue(new File(out, "src/shop/UntitledPersistentManager.java").isFile());
	}

	/**
	 * Generate Code ("e16") of a persistable class never synchronized (no ORM detail) beside a class
	 * whose table's discriminator column is numeric and whose discriminator value is text: the
	 * discriminator check goes on past the first class, and its error stops the generation.
	 */
	@Test
	public void aDiscriminatorValueOfAnotherTypeStopsTheGeneration() throws Exception {
		WorkbenchActions actions = start();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a16").activate();
			ModelElement3 table = actions.addShape(actions.getActiveView(), "DBTable", "Entity");
			app.model.ModelRepository2 repository = table.getModelRepository();
			ModelElement3 shop = repository.createElement("Package", "shop");
			for (String name : new String[] { "Order", "Vehicle" }) {
				ModelElement3 clazz = shop.createChild("Class", name);
				((app.model.StereotypeProperty) clazz.getModelPropertyByName("stereotypes")).addStereotype("ORM Persistable", repository);
			}
			// Vehicle maps to the table, whose discriminator column is an integer
			ModelElement3 detail = app.model.ModelUtil.getDetail(shop.getChildByName("Class", "Vehicle"), "ORMClassDetail", repository);
			detail.setModelPropertyAsMetaModelElement("tableModel", table);
			detail.setModelPropertyAsString("discriminatorValue", "car");
			table.setModelPropertyAsMetaModelElement("discriminator", column(table, "kind", java.sql.Types.INTEGER));
		});
		configure(actions);
		String out = home.newFolder().getPath();
		List<Object> errors = new ArrayList<Object>();
		app.bus.MessageBus.Listener listener = message -> {
			if (message instanceof app.model.ErrorMessage) {
				errors.add(((app.model.ErrorMessage) message).getMessage());
			}
		};
		app.bus.MessageBus.getInstance().addListener(listener);
		try {
			generateCode(actions, out, () -> { });
		} finally {
			app.bus.MessageBus.getInstance().removeListener(listener);
		}
		assertTrue(errors.toString(), errors.contains("Vehicle's discriminator value type mismatch discriminator column type."));
	}

	/**
	 * Tools, Hibernate, Synchronize to Entity Relationship Diagram ("e14") and Generate Code ("e16")
	 * of a persistable class Car generalized by a persistable class Vehicle: Vehicle's table holds
	 * Vehicle's column and the discriminator, and Car extends Vehicle.
	 */
	@Test
	public void aSubclassExtendsItsSuperclassInTheTablesAndTheCode() throws Exception {
		WorkbenchActions actions = start();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			app.diagram.Diagram2 diagram = actions.getActiveView().getDiagram();
			app.model.ModelRepository2 repository = diagram.getProject().getRepository();
			ModelElement3 shop = repository.createElement("Package", "shop");
			for (String name : new String[] { "Vehicle", "Car" }) {
				ModelElement3 clazz = shop.createChild("Class", name);
				((app.model.StereotypeProperty) clazz.getModelPropertyByName("stereotypes")).addStereotype("ORM Persistable", repository);
				clazz.createChild("Attribute", name.equals("Car") ? "doors" : "wheels").setModelPropertyAsString("type", "int");
				diagram.createShape("Class").setModelElement(clazz);
			}
			Relationship2 generalization = (Relationship2) repository.createElement("Generalization");
			generalization.setSupertype((Classifier) shop.getChildByName("Class", "Vehicle"));
			generalization.setSubtype((Classifier) shop.getChildByName("Class", "Car"));
		});
		configure(actions);
		String out = home.newFolder().getPath();
		generateCode(actions, out, () -> actions.getItem("e14").activate());
		List<String> columns = new ArrayList<String>();
		for (Object column : table(actions, "Vehicle").toChildrenArray()) {
			columns.add(((ModelElement3) column).getName());
		}
		String car = new String(Files.readAllBytes(new File(out, "src/shop/Car.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(columns.toString(), columns.contains("wheels") && columns.contains("doors") && columns.contains("Discriminator"));
		assertTrue(car, car.contains("class Car extends shop.Vehicle"));
		assertFalse(java.util.Arrays.stream(actions.getProject().getElements().findElementsOfType("DBTable")).anyMatch(t -> "Car".equals(t.getName())));
	}

	/**
	 * Reverse Database ("e11") of a MariaDB table (.ci/mariadb, maria.url) with a binary object
	 * column, then Generate Database ("e15"): the column comes back as a binary type, which the
	 * generation's DDL script writes again.
	 */
	@Test
	public void aMariaDbBlobColumnComesBackAndIsGenerated() throws Exception {
		String url = System.getProperty("maria.url", "jdbc:mariadb://localhost:3306/cgtest?nullDatabaseMeansCurrent=true");
		try (Connection maria = DriverManager.getConnection(url, "cgtest", "cgtest")) {
			maria.createStatement().execute("DROP TABLE IF EXISTS gd_file");
			maria.createStatement().execute("CREATE TABLE gd_file (id integer PRIMARY KEY, content blob)");
			WorkbenchActions actions = start();
			Gui.edt(() -> actions.getItem("a1").activate());
			configure(actions, "MariaDB", url, "cgtest", "cgtest");
			Gui.edt(() -> actions.getItem("e11").activate());
			assertEquals(java.sql.Types.LONGVARBINARY, table(actions, "gd_file").getChildByName("DBColumn", "content").getModelPropertyAsInt("type"));
			long started = System.currentTimeMillis() - 1000;
			generateDatabase(home.newFolder().getPath(), false);
			String ddlText = script(started);
			assertTrue(ddlText, ddlText.matches("(?s).*content \\w*blob.*"));
			for (int i = 0; i < 100 && java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()); i++) {
				Thread.sleep(100);
			}
			maria.createStatement().execute("DROP TABLE IF EXISTS gd_file");
		}
	}

	/**
	 * Generate Database ("e15") in a new project with no database configured: the generation stops,
	 * and the Message Pane says why.
	 */
	@Test
	public void withoutADatabaseTheMessagePaneSaysWhy() throws Exception {
		WorkbenchActions actions = start();
		Gui.edt(() -> actions.getItem("a1").activate());
		generateDatabase(home.newFolder().getPath(), true);
		String[] shown = { "" };
		for (int i = 0; i < 50 && !shown[0].contains("No Java default database."); i++) {
			Thread.sleep(100);
			Gui.edt(() -> shown[0] = Gui.find(WorkbenchStarter.getWindow().getDockingManager().getFrame("Message Pane"), javax.swing.JTextArea.class).getText());
		}
		assertTrue(shown[0], shown[0].contains("No Java default database."));
	}

	/**
	 * Tools, Database, Generate Database ("e15"): in its dialog the user types the output path and
	 * ticks Export to database or not, then presses OK.
	 */
	private static void generateDatabase(String out, boolean export) throws Exception {
		SwingUtilities.invokeLater(() -> WorkbenchStarter.getActions().getItem("e15").activate());
		JDialog dialog = Gui.showing();
		Gui.edt(() -> {
			for (javax.swing.JLabel label : Gui.findAll(dialog, javax.swing.JLabel.class)) {
				if ("Output path".equals(label.getText())) {
					java.awt.Container row = label.getParent();
					((JTextField) row.getComponent(java.util.Arrays.asList(row.getComponents()).indexOf(label) + 1)).setText(out);
				}
			}
			Gui.findAll(dialog, JCheckBox.class).stream().filter(box -> "Export to database".equals(box.getText())).forEach(box -> box.setSelected(export));
		});
		Gui.press(dialog, "OK");
	}

	/**
	 * Generate Code ("e16") after the step given, into the output path: the user agrees to each
	 * question and types the path into the generation's dialog.
	 */
	private static void generateCode(WorkbenchActions actions, String out, Runnable before) throws Exception {
		javax.swing.Timer agree = new javax.swing.Timer(300, e -> {
			for (java.awt.Window window : java.awt.Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					for (javax.swing.JLabel label : Gui.findAll((JDialog) window, javax.swing.JLabel.class)) {
						if ("Output path".equals(label.getText())) {
							java.awt.Container row = label.getParent();
							((JTextField) row.getComponent(java.util.Arrays.asList(row.getComponents()).indexOf(label) + 1)).setText(out);
						}
					}
					Gui.findAll((JDialog) window, javax.swing.JButton.class).stream().filter(b -> "OK".equals(b.getText()) || "Yes".equals(b.getText()))
							.findFirst().ifPresent(javax.swing.JButton::doClick);
				}
			}
		});
		agree.start();
		try {
			Gui.edt(before);
			Gui.edt(() -> actions.getItem("e16").activate());
			for (int i = 0; i < 100 && java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()); i++) {
				Thread.sleep(100);
			}
		} finally {
			agree.stop();
		}
	}

	/** The DDL script that a generation since started wrote into its output folder. */
	private static String script(long started) throws Exception {
		File script = null;
		for (int i = 0; i < 50 && script == null; i++) {
			for (File dir : new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("orm"))) {
				File[] found = new File(dir, "src").listFiles((d, n) -> n.endsWith(".ddl"));
				if (found != null && found.length > 0 && found[0].lastModified() >= started) {
					script = found[0];
				}
			}
			Thread.sleep(100);
		}
		assertNotNull("no DDL script", script);
		return new String(Files.readAllBytes(script.toPath()), StandardCharsets.UTF_8);
	}

	/** The type name of gd_orders' column, once it is the expected one or after 20 seconds. */
	private String columnType(String column, String expected) throws Exception {
		String type = null;
		for (int i = 0; i < 100 && !expected.equals(type); i++) {
			Thread.sleep(200);
			ResultSet rs = connection.getMetaData().getColumns(null, null, "gd_orders", column);
			type = rs.next() ? rs.getString("TYPE_NAME") : null;
		}
		return type;
	}

	private static Column column(ModelElement3 table, String name, int type) {
		Column column = (Column) table.createChild("DBColumn", name);
		column.setModelPropertyAsInt("type", type);
		column.setModelPropertyAsInt("length", type == java.sql.Types.VARCHAR ? 40 : 0);
		return column;
	}

	private static WorkbenchActions start() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		return WorkbenchStarter.getActions();
	}

	/** Database Configuration ("e10"): PostgreSQL at pg.url, used by the project. */
	private static void configure(WorkbenchActions actions) throws Exception {
		configure(actions, "PostgreSQL", url(), System.getProperty("pg.user", "cgtest"), System.getProperty("pg.password", "cgtest"));
	}

	/** Database Configuration ("e10"): the database of that driver at the URL, used by the project. */
	private static void configure(WorkbenchActions actions, String driver, String url, String user, String password) throws Exception {
		SwingUtilities.invokeLater(() -> actions.getItem("e10").activate());
		JDialog configuration = Gui.showing();
		Gui.edt(() -> {
			Gui.find(configuration, JList.class).setSelectedValue(driver, false);
			List<JTextField> fields = Gui.findAll(configuration, JTextField.class);
			fields.get(0).setText(driver);
			fields.get(3).setText(url);
			fields.get(4).setText(user);
			fields.get(5).setText(password);
			Gui.find(configuration, JCheckBox.class).setSelected(true);
		});
		Gui.press(configuration, "OK");
	}

	private static ModelElement3 table(WorkbenchActions actions, String name) {
		for (ModelElement3 table : actions.getProject().getElements().findElementsOfType("DBTable")) {
			if (name.equals(table.getName())) {
				return table;
			}
		}
		throw new AssertionError("no table " + name);
	}
}
