package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dbsettings.DatabaseSettings;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.HibernateOptionsStore;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

/**
 * Tools, Code, C++ Round Trip, Reverse Code ("e74"): the class of a header file in the folder
 * chosen comes into the model with its attribute and its operation's parameters; Generate Code ("e73") writes a new class's header there. Tools, DB, Reverse Database ("e11"): the tables of the database the
 * project's configuration names come into the model (the database of pg.url, pg.user and
 * pg.password, as in the app.jdbc reverser tests).
 */
public class ToolsRoundTripMenuTest {

	private static final String URL = System.getProperty("pg.url", "jdbc:postgresql://localhost/cgtest");
	private static final String USER = System.getProperty("pg.user", "cgtest");
	private static final String PASSWORD = System.getProperty("pg.password", "cgtest");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void cppHeaderClassComesIntoTheModel() throws Exception {
		ModelRegistry.getInstance().initialize();
		Files.write(new File(folder.getRoot(), "Order.h").toPath(),
				"class Order {\npublic:\n\tint id;\n\tchar* label;\n\tint area(int w, int h);\nprivate:\n\tstatic const int MAX = 5;\n\tstd::vector<int> items;\n};\n".getBytes(StandardCharsets.UTF_8));

		ModelElement3[] classes = WorkbenchActions.reverseCpp(null, new Project2(), new File[] { folder.getRoot() });

		assertEquals(1, classes.length);
		assertEquals("Class Order", classes[0].getModelType() + " " + classes[0].getName());
		ModelElement3[] attributes = classes[0].toChildrenArray("Attribute");
		assertEquals("id public", attributes[0].getName() + " " + ((app.model.AssociationEnd3) attributes[0]).getVisibility());
		assertEquals("label *", attributes[1].getName() + " " + ((app.model.AssociationEnd3) attributes[1]).getTypeModifier());
		assertEquals("MAX 5", attributes[2].getName() + " " + ((app.model.AssociationEnd3) attributes[2]).getInitialValue());
		assertEquals("items std.vector<int>", attributes[3].getName() + " "
				+ model.convert.ModelUtils.toTypeRef(((app.model.AssociationEnd3) attributes[3]).getTypeRef()).toFullString());
		ModelElement3 area = classes[0].toChildrenArray("Operation")[0];
		ModelElement3[] parameters = area.toChildrenArray("Parameter");
		assertEquals("area w h", area.getName() + " " + parameters[0].getName() + " " + parameters[1].getName());
		assertEquals("public", String.valueOf(((app.model.OperationElement) area).getVisibility()));
	}

	@Test
	public void newClassGetsItsCppHeader() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		project.getRepository().createElement("Class", "Invoice");

		assertTrue(WorkbenchActions.generateCpp(null, project, folder.getRoot()));

		File header = new File(folder.getRoot(), "Invoice.h");
		assertTrue(java.util.Arrays.toString(folder.getRoot().list()), header.isFile());
		assertTrue(new String(Files.readAllBytes(header.toPath()), StandardCharsets.UTF_8).contains("class Invoice"));
	}

	/**
	 * Generate Code ("e73") writes the header of a class of a package inside its namespace, and of
	 * a subclass with its base class, whose header it includes; a member with no type gets the C++ options' default type
	 * (void for an operation), and each member stands under its own access. The operations' C++
	 * details that the generation makes stay in their operations, not at the model tree's top.
	 */
	@Test
	public void classesOfAPackageAndASubclassGetTheirHeaders() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 zoo = project.getRepository().createElement("Package", "zoo");
		zoo.createChild("Class", "Cat").createChild("Attribute", "whiskers");
		ModelElement3 animal = project.getRepository().createElement("Class", "Animal");
		ModelElement3 dog = project.getRepository().createElement("Class", "Dog");
		dog.createChild("Attribute", "breed");
		dog.createChild("Operation", "bark");
		app.model.Relationship2 generalization = (app.model.Relationship2) project.getRepository().createElement("Generalization");
		generalization.setFromModelElement((app.model.Classifier) animal);
		generalization.setToModelElement((app.model.Classifier) dog);

		assertTrue(WorkbenchActions.generateCpp(null, project, folder.getRoot()));

		String cat = new String(Files.readAllBytes(new File(folder.getRoot(), "Cat.h").toPath()), StandardCharsets.UTF_8);
		assertTrue(cat, cat.contains("namespace zoo {\n\tclass Cat {\n\tprivate:\n\t\tint whiskers;\n\t};\n}"));
		String header = new String(Files.readAllBytes(new File(folder.getRoot(), "Dog.h").toPath()), StandardCharsets.UTF_8);
		assertTrue(header, header.contains("#include \"Animal.h\"\n\nclass Dog : Animal {\nprivate:\n\tint breed;\npublic:\n\tvoid bark();\n};"));
		assertTrue(new File(folder.getRoot(), "Dog.cpp").isFile());
		for (java.util.Iterator<?> i = project.getRepository().rootIterator(); i.hasNext();) {
			ModelElement3 root = (ModelElement3) i.next();
			assertTrue(root.getModelType(), root.getOwnerElement() != null || !root.getModelType().startsWith("DotNet"));
		}
	}

	/**
	 * Generate Code ("e73") declares each member of a class under its access, a label written once
	 * for members of the same access, a static operation static with its return type and
	 * parameter, and a public attribute not static.
	 */
	@Test
	public void generatedHeaderDeclaresEachMemberUnderItsAccess() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 animal = project.getRepository().createElement("Class", "Animal");
		ModelElement3 name = animal.createChild("Attribute", "name");
		name.setModelPropertyAsString("type", "int");
		name.setModelPropertyAsString("visibility", "protected");
		ModelElement3 count = animal.createChild("Attribute", "count");
		count.setModelPropertyAsString("type", "int");
		count.setModelPropertyAsString("visibility", "public");
		ModelElement3 create = animal.createChild("Operation", "create");
		create.setModelPropertyAsString("visibility", "public");
		create.setModelPropertyAsBoolean("static", true);
		create.setModelPropertyAsString("returnType", "int");
		create.createChild("Parameter", "size").setModelPropertyAsString("type", "int");

		assertTrue(WorkbenchActions.generateCpp(null, project, folder.getRoot()));

		String header = new String(Files.readAllBytes(new File(folder.getRoot(), "Animal.h").toPath()), StandardCharsets.UTF_8);
		assertTrue(header, header.contains("protected:\n\tint name;\npublic:\n\tint count;\n\tstatic int create(int size);\n"));
	}

	/**
	 * Generate Code ("e73") after Reverse Code ("e74") writes the class back into the header it
	 * was read from, which keeps the hand-written comments and layout of that header.
	 */
	@Test
	public void generateAfterReverseKeepsTheHandWrittenHeader() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		File header = new File(folder.getRoot(), "Order.h");
		String source = "// kept\nclass Order {\npublic:\n\tint id; // the id\n\tint area(int w, int h);\n};\n";
		Files.write(header.toPath(), source.getBytes(StandardCharsets.UTF_8));
		WorkbenchActions.reverseCpp(null, project, new File[] { folder.getRoot() });

		assertTrue(WorkbenchActions.generateCpp(null, project, folder.getRoot()));

		assertEquals(source, new String(Files.readAllBytes(header.toPath()), StandardCharsets.UTF_8));
	}

	/**
	 * An attribute added in the model to a reversed class comes, through Generate Code ("e73"),
	 * into its header among the members already there, each written once, the rest kept; a
	 * many-valued one as a vector of its type.
	 */
	@Test
	public void attributeAddedAfterReverseComesIntoTheHeader() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		File header = new File(folder.getRoot(), "Order.h");
		Files.write(header.toPath(), "class Order {\npublic:\n\tint id;\n\tint area(int w, int h);\n};\n".getBytes(StandardCharsets.UTF_8));
		ModelElement3 order = WorkbenchActions.reverseCpp(null, project, new File[] { folder.getRoot() })[0];
		ModelElement3 age = order.createChild("Attribute", "age");
		age.setModelPropertyAsString("type", "int");
		age.setModelPropertyAsString("visibility", "public");

		assertTrue(WorkbenchActions.generateCpp(null, project, folder.getRoot()));

		assertEquals("class Order {\npublic:\n\tint id;\n\tint age;\n\tint area(int w, int h);\n};\n",
				new String(Files.readAllBytes(header.toPath()), StandardCharsets.UTF_8));
		ModelElement3 ages = order.createChild("Attribute", "ages");
		ages.setModelPropertyAsString("type", "int");
		ages.setModelPropertyAsString("multiplicity", "*");
		ages.setModelPropertyAsString("visibility", "public");
		assertTrue(WorkbenchActions.generateCpp(null, project, folder.getRoot()));
		String code = new String(Files.readAllBytes(header.toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.contains("\tint age;\n\tstd::vector<int> ages;\n"));
	}

	/**
	 * An attribute of a reversed class renamed in the model is renamed, through Generate Code
	 * ("e73"), in its header, the rest kept, a nested enum of the class too.
	 */
	@Test
	public void attributeRenamedAfterReverseIsRenamedInTheHeader() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		File header = new File(folder.getRoot(), "Order.h");
		Files.write(header.toPath(), "class Order {\npublic:\n\tint id;\n\tint area(int w, int h);\n};\n".getBytes(StandardCharsets.UTF_8));
		ModelElement3 order = WorkbenchActions.reverseCpp(null, project, new File[] { folder.getRoot() })[0];
		order.toChildrenArray("Attribute")[0].setName("code");

		assertTrue(WorkbenchActions.generateCpp(null, project, folder.getRoot()));

		assertEquals("class Order {\npublic:\n\tint code;\n\tint area(int w, int h);\n};\n",
				new String(Files.readAllBytes(header.toPath()), StandardCharsets.UTF_8));

		File nested = folder.newFolder("nested");
		Project2 nestedProject = new Project2();
		File nestedHeader = new File(nested, "Order.h");
		Files.write(nestedHeader.toPath(), "class Order {\npublic:\n\tenum Color { RED, GREEN };\n\tint id;\n};\n".getBytes(StandardCharsets.UTF_8));
		WorkbenchActions.reverseCpp(null, nestedProject, new File[] { nested })[0].toChildrenArray("Attribute")[0].setName("code");
		assertTrue(WorkbenchActions.generateCpp(null, nestedProject, nested));
		assertEquals("class Order {\npublic:\n\tenum Color { RED, GREEN };\n\tint code;\n};\n",
				new String(Files.readAllBytes(nestedHeader.toPath()), StandardCharsets.UTF_8));
	}

	/**
	 * An operation of a reversed class renamed and made protected in the model is, through
	 * Generate Code ("e73"), renamed in its header under a protected label, the rest kept.
	 */
	@Test
	public void operationChangedAfterReverseIsChangedInTheHeader() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		File header = new File(folder.getRoot(), "Order.h");
		Files.write(header.toPath(), "class Order {\npublic:\n\tint id;\n\tint area(int w, int h);\n};\n".getBytes(StandardCharsets.UTF_8));
		ModelElement3 area = WorkbenchActions.reverseCpp(null, project, new File[] { folder.getRoot() })[0].toChildrenArray("Operation")[0];
		area.setName("size");
		area.setModelPropertyAsString("visibility", "protected");

		assertTrue(WorkbenchActions.generateCpp(null, project, folder.getRoot()));

		assertEquals("class Order {\npublic:\n\tint id;\nprotected:\n\tint size(int w, int h);\n};\n",
				new String(Files.readAllBytes(header.toPath()), StandardCharsets.UTF_8));
	}

	/**
	 * A parameter of a reversed operation removed in the model is, through Generate Code ("e73"),
	 * removed from its declaration in the header with its separator.
	 */
	@Test
	public void parameterRemovedAfterReverseLeavesTheHeader() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		File header = new File(folder.getRoot(), "Order.h");
		Files.write(header.toPath(), "class Order {\npublic:\n\tint id;\n\tint area(int w, int h);\n};\n".getBytes(StandardCharsets.UTF_8));
		WorkbenchActions.reverseCpp(null, project, new File[] { folder.getRoot() })[0].toChildrenArray("Operation")[0].removeChildAt(1);

		assertTrue(WorkbenchActions.generateCpp(null, project, folder.getRoot()));

		assertEquals("class Order {\npublic:\n\tint id;\n\tint area(int w);\n};\n",
				new String(Files.readAllBytes(header.toPath()), StandardCharsets.UTF_8));
	}

	/**
	 * A class added in the model inside a class reversed from a header and its source file is,
	 * through Generate Code ("e73"), written inside that class in its header.
	 */
	@Test
	public void nestedClassAddedAfterReverseIsWrittenInsideItsClass() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		File header = new File(folder.getRoot(), "A.h");
		Files.write(header.toPath(), "class A {\npublic:\n\tint id;\n\tint area(int w);\n};\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(folder.getRoot(), "A.cpp").toPath(), "#include \"A.h\"\n\nint A::area(int w) {\n\treturn w;\n}\n".getBytes(StandardCharsets.UTF_8));
		WorkbenchActions.reverseCpp(null, project, new File[] { folder.getRoot() })[0].createChild("Class", "B");

		assertTrue(WorkbenchActions.generateCpp(null, project, folder.getRoot()));

		String code = new String(Files.readAllBytes(header.toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.matches("(?s)class A \\{.*class B.*\\};.*\\};\n"));
	}

	/**
	 * A class nested in a class reversed from a header and its source file, renamed in the model,
	 * is renamed in the header through Generate Code ("e73"); deleted from the model, renamed before
	 * or not, it leaves it, with no failure logged.
	 */
	@Test
	public void nestedClassRenamedOrRemovedAfterReverse() throws Exception {
		ModelRegistry.getInstance().initialize();
		String source = "class A {\npublic:\n\tclass B {\n\tpublic:\n\t\tint x;\n\t};\n\tint id;\n\tint area(int w);\n};\n";
		// a deleted nested class leaves through its class, and no lookup of it alone logs a failure
		java.io.PrintStream err = System.err;
		java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
		System.setErr(new java.io.PrintStream(log, true, "UTF-8"));
		try {
			for (boolean rename : new boolean[] { true, false }) {
				File root = folder.newFolder();
				File header = new File(root, "A.h");
				Files.write(header.toPath(), source.getBytes(StandardCharsets.UTF_8));
				Files.write(new File(root, "A.cpp").toPath(), "#include \"A.h\"\n\nint A::area(int w) {\n\treturn w;\n}\n".getBytes(StandardCharsets.UTF_8));
				Project2 project = new Project2();
				ModelElement3 b = WorkbenchActions.reverseCpp(null, project, new File[] { root })[0].toChildrenArray("Class")[0];
				if (rename) {
					b.setName("C");
				} else {
					b.delete(null);
				}

				assertTrue(WorkbenchActions.generateCpp(null, project, root));

				if (rename) {
					assertEquals(source.replace("class B", "class C"), new String(Files.readAllBytes(header.toPath()), StandardCharsets.UTF_8));
					b.delete(null);
					assertTrue(WorkbenchActions.generateCpp(null, project, root));
				}
				assertEquals("class A {\npublic:\n\tint id;\n\tint area(int w);\n};\n",
						new String(Files.readAllBytes(header.toPath()), StandardCharsets.UTF_8));
			}
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString("UTF-8"), !log.toString("UTF-8").contains("NullPointerException"));
	}

	/**
	 * An operation of a class reversed from a header and its source file, renamed in the model
	 * with its parameter, is renamed through Generate Code ("e73") in the header and in its
	 * definition in the source file; one deleted from the model leaves both, the rest kept.
	 */
	@Test
	public void operationRenamedAfterReverseIsRenamedInItsDefinition() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		File header = new File(folder.getRoot(), "A.h");
		File source = new File(folder.getRoot(), "A.cpp");
		Files.write(header.toPath(), "class A {\npublic:\n\tint id;\n\tint f(int w);\n\tint h();\n};\n".getBytes(StandardCharsets.UTF_8));
		Files.write(source.toPath(), "#include \"A.h\"\n\nint A::f(int w) {\n\treturn w;\n}\n\nint A::h() {\n\treturn 0;\n}\n".getBytes(StandardCharsets.UTF_8));
		ModelElement3[] operations = WorkbenchActions.reverseCpp(null, project, new File[] { folder.getRoot() })[0].toChildrenArray("Operation");
		operations[0].setName("g");
		operations[0].toChildrenArray("Parameter")[0].setName("v");
		operations[1].delete(null);

		assertTrue(WorkbenchActions.generateCpp(null, project, folder.getRoot()));

		assertEquals("class A {\npublic:\n\tint id;\n\tint g(int v);\n};\n", new String(Files.readAllBytes(header.toPath()), StandardCharsets.UTF_8));
		assertEquals("#include \"A.h\"\n\nint A::g(int v) {\n\treturn w;\n}\n", new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8));
	}

	/**
	 * A class reversed from a header and its source file, its operation renamed in the model and
	 * generated, then the class renamed, is renamed through Generate Code ("e73") in its header and
	 * in its operation's definition, which keeps its new name; its nested class deleted afterwards
	 * leaves the header.
	 */
	@Test
	public void classRenamedAfterReverseIsRenamedInItsDefinitions() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		File header = new File(folder.getRoot(), "A.h");
		File source = new File(folder.getRoot(), "A.cpp");
		Files.write(header.toPath(), "class A {\npublic:\n\tclass N {\n\tpublic:\n\t\tint x;\n\t};\n\tint id;\n\tint f(int w);\n};\n".getBytes(StandardCharsets.UTF_8));
		Files.write(source.toPath(), "#include \"A.h\"\n\nint A::f(int w) {\n\treturn w;\n}\n".getBytes(StandardCharsets.UTF_8));
		ModelElement3 a = WorkbenchActions.reverseCpp(null, project, new File[] { folder.getRoot() })[0];
		a.toChildrenArray("Operation")[0].setName("g");
		assertTrue(WorkbenchActions.generateCpp(null, project, folder.getRoot()));
		a.setName("B");
		assertTrue(WorkbenchActions.generateCpp(null, project, folder.getRoot()));
		a.toChildrenArray("Class")[0].delete(null);

		assertTrue(WorkbenchActions.generateCpp(null, project, folder.getRoot()));

		assertEquals("class B {\npublic:\n\tint id;\n\tint g(int w);\n};\n", new String(Files.readAllBytes(header.toPath()), StandardCharsets.UTF_8));
		assertEquals("#include \"A.h\"\n\nint B::g(int w) {\n\treturn w;\n}\n", new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8));
	}

	/**
	 * A top-level class reversed from a header, deleted from the model, leaves its header through
	 * Generate Code ("e73"); the other class of the header stays.
	 */
	@Test
	public void classDeletedAfterReverseLeavesItsHeader() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		File header = new File(folder.getRoot(), "A.h");
		Files.write(header.toPath(), "class A {\npublic:\n\tint id;\n};\n\nclass B {\npublic:\n\tint x;\n};\n".getBytes(StandardCharsets.UTF_8));
		WorkbenchActions.reverseCpp(null, project, new File[] { folder.getRoot() })[1].delete(null);

		assertTrue(WorkbenchActions.generateCpp(null, project, folder.getRoot()));

		assertEquals("class A {\npublic:\n\tint id;\n};\n", new String(Files.readAllBytes(header.toPath()), StandardCharsets.UTF_8));
	}

	/** A Java class reversed and deleted from the model leaves with its file through Generate Code. */
	@Test
	public void javaClassDeletedAfterReverseLeavesWithItsFile() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		File src = writeShapes();
		for (ModelElement3 element : reverseJava(project, src)) {
			if ("Box".equals(element.getName())) {
				element.delete(null);
			}
		}

		assertTrue(new app.codesync7.CodeSync(src.getPath()).canRoundTripSources(null, project, null));

		assertEquals("[Shape.java, Size.java]", new java.util.TreeSet<String>(java.util.Arrays.asList(new File(src, "shapes").list())).toString());
	}

	@Test
	public void databaseTablesComeIntoTheModel() throws Exception {
		try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = c.createStatement()) {
			st.execute("DROP SCHEMA IF EXISTS reverse_menu CASCADE");
			st.execute("CREATE SCHEMA reverse_menu");
			st.execute("CREATE TABLE reverse_menu.customer (id integer PRIMARY KEY, name varchar(20))");
		}
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		GeneratorSettings settings = new app.ddl.OrmGenerator(project).getSettings();
		settings.setJavaVersion(5);
		DatabaseSettings db = settings.getTemplateWriter();
		db.setDialect("org.hibernate.dialect.PostgreSQL82Dialect");
		db.setDriver("org.postgresql.Driver");
		db.setConnectionUrl(URL);
		db.setUserName(USER);
		db.setCatalog(PASSWORD);
		new HibernateOptionsStore(settings).save2(project);
		try {
			StringBuilder names = new StringBuilder();
			for (ModelElement3 element : WorkbenchActions.reverseDatabase(null, project)) {
				names.append(element.getModelType()).append(' ').append(element.getName()).append(", ");
			}
			assertTrue(names.toString(), names.toString().contains("DBTable customer"));
		} finally {
			try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = c.createStatement()) {
				st.execute("DROP SCHEMA IF EXISTS reverse_menu CASCADE");
			}
		}
	}
	/**
	 * The Java round trip of a package: Reverse Code ("e44") over a source folder brings zoo's
	 * classes into the model under one package, Dog's field typed by Animal as one attribute with
	 * its association; an attribute renamed and an operation added there come, through Generate
	 * Code ("e43") into the same folder, into zoo/Animal.java and zoo/Dog.java, their package lines
	 * kept; a field then added to the source comes back through Reverse Code, and nothing is
	 * doubled.
	 */
	@Test
	public void javaRoundTripOfAPackageKeepsItsFilesAndDoublesNothing() throws Exception {
		ModelRegistry.getInstance().initialize();
		File src = folder.newFolder("src");
		File zoo = new File(src, "zoo");
		zoo.mkdir();
		File animal = new File(zoo, "Animal.java");
		File dog = new File(zoo, "Dog.java");
		Files.write(animal.toPath(), ("package zoo;\n\npublic class Animal {\n    protected String name;\n\n"
				+ "    public static int count() {\n        return 0;\n    }\n}\n").getBytes(StandardCharsets.UTF_8));
		Files.write(dog.toPath(), "package zoo;\n\npublic class Dog extends Animal {\n    private Animal mother;\n}\n".getBytes(StandardCharsets.UTF_8));
		Project2 project = new Project2();

		ModelElement3[] classes = reverseJava(project, src);
		ModelElement3 animalClass = "Animal".equals(classes[0].getName()) ? classes[0] : classes[1];
		ModelElement3 dogClass = animalClass == classes[0] ? classes[1] : classes[0];
		animalClass.toChildrenArray("Attribute")[0].setName("title");
		dogClass.createChild("Operation", "bark").setModelPropertyAsString("visibility", "public");
		assertTrue(new app.codesync7.CodeSync(src.getPath()).canRoundTripSources(null, project, null));

		assertEquals("[zoo]", java.util.Arrays.toString(src.list()));
		String animalCode = new String(Files.readAllBytes(animal.toPath()), StandardCharsets.UTF_8);
		String dogCode = new String(Files.readAllBytes(dog.toPath()), StandardCharsets.UTF_8);
		assertTrue(animalCode, animalCode.startsWith("package zoo;") && animalCode.contains("protected String title;")
				&& animalCode.contains("public static int count()"));
		assertTrue(dogCode, dogCode.startsWith("package zoo;") && dogCode.contains("public void bark()"));
		Files.write(dog.toPath(), dogCode.replaceFirst("\\{", "{\n    private int age;").getBytes(StandardCharsets.UTF_8));

		reverseJava(project, src);
		StringBuilder model = new StringBuilder();
		for (ModelElement3 element : project.getRepository().getAllModelElements()) {
			if (element.getParent() == dogClass || element.getModelType().matches("Package|Class|Association")) {
				model.append(element.getModelType()).append(' ').append(element.getName()).append(", ");
			}
		}
		assertEquals("Class Dog, Package zoo, Class Animal, Association null, Attribute mother, Operation bark, Attribute age, ",
				model.toString());
	}

	/**
	 * Generate Code ("e43") after Reverse Code ("e44") writes a class's changes into the file it
	 * was read from: a method's hand-written body stays beside the attribute added in the model,
	 * and a subclass keeps its superclass of the same package as written.
	 */
	@Test
	public void generateAfterReverseKeepsMethodBodiesAndTheWrittenSuperclass() throws Exception {
		ModelRegistry.getInstance().initialize();
		File src = folder.newFolder("src");
		File zoo = new File(src, "zoo");
		zoo.mkdir();
		File animal = new File(zoo, "Animal.java");
		File dog = new File(zoo, "Dog.java");
		Files.write(animal.toPath(), "package zoo;\n\nclass Animal {\n    int legs;\n\n    int walk() {\n        return legs * 2;\n    }\n}\n".getBytes(StandardCharsets.UTF_8));
		Files.write(dog.toPath(), "package zoo;\n\nclass Dog extends Animal {\n}\n".getBytes(StandardCharsets.UTF_8));
		Project2 project = new Project2();
		ModelElement3[] classes = reverseJava(project, src);
		ModelElement3 animalClass = "Animal".equals(classes[0].getName()) ? classes[0] : classes[1];
		animalClass.createChild("Attribute", "tail").setModelPropertyAsString("type", "int");

		assertTrue(new app.codesync7.CodeSync(src.getPath()).canRoundTripSources(null, project, null));

		String animalCode = new String(Files.readAllBytes(animal.toPath()), StandardCharsets.UTF_8);
		String dogCode = new String(Files.readAllBytes(dog.toPath()), StandardCharsets.UTF_8);
		assertTrue(animalCode, animalCode.contains("int tail;") && animalCode.contains("int walk() {\n        return legs * 2;\n    }"));
		assertTrue(dogCode, dogCode.contains("class Dog extends Animal {"));
	}

	/**
	 * Generate Code ("e43") after Reverse Code ("e44") of a class holding an enum: an attribute
	 * renamed and an operation added in the model come into its source, the enum and the
	 * overloaded methods' bodies kept.
	 */
	@Test
	public void generateAfterReverseOfAClassWithAnEnumWritesTheModelsChanges() throws Exception {
		ModelRegistry.getInstance().initialize();
		File zoo = new File(folder.newFolder("src"), "zoo");
		zoo.mkdir();
		File animal = new File(zoo, "Animal.java");
		String methods = "    public enum Kind { BIRD, FISH }\n\n    public int feed(int grams) {\n        return grams * 2;\n    }\n\n"
				+ "    public int feed(String food, int grams) {\n        return food.length() + grams;\n    }\n";
		Files.write(animal.toPath(), ("package zoo;\n\npublic class Animal {\n    protected String name;\n\n" + methods + "}\n").getBytes(StandardCharsets.UTF_8));
		Project2 project = new Project2();
		ModelElement3 animalClass = reverseJava(project, zoo.getParentFile())[0];
		animalClass.toChildrenArray("Attribute")[0].setName("title");
		animalClass.createChild("Operation", "sleep").setModelPropertyAsString("visibility", "public");

		assertTrue(new app.codesync7.CodeSync(zoo.getParent()).canRoundTripSources(null, project, null));

		String code = new String(Files.readAllBytes(animal.toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.contains("protected String title;\n\n" + methods) && code.contains("public void sleep()"));
	}

	/**
	 * Generate Code ("e43") into an empty folder writes a subclass's superclass of the same
	 * package by its simple name, as the unit's own package needs no import.
	 */
	@Test
	public void newSubclassNamesItsSuperclassOfTheSamePackageSimply() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 zoo = project.getRepository().createElement("Package", "zoo");
		ModelElement3 animal = zoo.createChild("Class", "Animal");
		ModelElement3 dog = zoo.createChild("Class", "Dog");
		app.model.Relationship2 generalization = (app.model.Relationship2) project.getRepository().createElement("Generalization");
		generalization.setFromModelElement((app.model.Classifier) animal);
		generalization.setToModelElement((app.model.Classifier) dog);

		assertTrue(new app.codesync7.CodeSync(folder.getRoot().getPath()).canRoundTripSources(null, project, null));

		String dogCode = new String(Files.readAllBytes(new File(folder.getRoot(), "zoo/Dog.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(dogCode, dogCode.contains("class Dog extends Animal {"));
	}

	/**
	 * Reverse Code ("e44") over a folder of an interface, an enum and a class that realizes the
	 * interface: the interface and enum stereotypes, the enum's literals, the realization, a field
	 * of a generic type with its argument, and a constant static and final beside another field.
	 */
	@Test
	public void reverseBringsInterfaceEnumRealizationAndFieldFlags() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		File src = writeShapes();

		reverseJava(project, src);

		app.model.ModelRepository2 repository = project.getRepository();
		assertTrue(repository.getElementByName("Class", "Shape").hasStereotype("Interface"));
		ModelElement3 size = repository.getElementByName("Class", "Size");
		assertTrue(size.hasStereotype("enumeration"));
		assertEquals(3, size.toChildrenArray("EnumerationLiteral").length);
		ModelElement3 realization = repository.findElementsOfType("Realization")[0];
		assertEquals("Shape Box", realization.getModelPropertyAsString("fromModelElement") + " " + realization.getModelPropertyAsString("toModelElement"));
		ModelElement3[] fields = repository.getElementByName("Class", "Box").toChildrenArray("Attribute");
		app.model.AssociationEnd3 max = (app.model.AssociationEnd3) fields[0];
		assertTrue(max.isStatic() && max.getAnnotationContainer().isJavaFinal());
		assertEquals("java.util.List<String>", model.convert.ModelUtils.toTypeRef(((app.model.AssociationEnd3) fields[1]).getTypeRef()).toFullString());
	}

	/**
	 * Generate Code ("e43") of the reversed classes into an empty folder writes a constant final,
	 * a generic field with its argument and a body for a method that returns a value, and the
	 * sources compile.
	 */
	@Test
	public void reversedClassesGenerateSourcesThatCompile() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		reverseJava(project, writeShapes());
		File out = folder.newFolder("out");

		assertTrue(new app.codesync7.CodeSync(out.getPath()).canRoundTripSources(null, project, null));

		File box = new File(out, "shapes/Box.java");
		String code = new String(Files.readAllBytes(box.toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.contains("public static final int MAX = 10;") && code.contains("List<String> tags;"));
		assertEquals(code, 0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", folder.newFolder("classes").getPath(),
				box.getPath(), new File(out, "shapes/Shape.java").getPath(), new File(out, "shapes/Size.java").getPath()));
	}

	/**
	 * Generate Code ("e43") after Reverse Code ("e44") of a class with generic operations: a
	 * parameter renamed and an operation added in the model with generic parameter and result
	 * are written with their type arguments, and the source compiles.
	 */
	@Test
	public void generatedOperationsKeepTheirTypeArguments() throws Exception {
		Project2 project = new Project2();
		File catalog = writeCatalog();
		ModelElement3 shop = reverseJava(project, catalog.getParentFile().getParentFile())[0];
		shop.toChildrenArray("Operation")[0].toChildrenArray("Parameter")[0].setName("counts");
		ModelElement3 codes = shop.createChild("Operation", "codes");
		codes.setModelPropertyAsString("visibility", "public");
		new app.codesync5.SetTypeAction(codes, generic("java.util.Map", "String", "Integer")).execute();
		new app.codesync5.SetTypeAction(codes.createChild("Parameter", "items"), generic("java.util.List", "String")).execute();

		assertTrue(new app.codesync7.CodeSync(catalog.getParentFile().getParent()).canRoundTripSources(null, project, null));

		String code = new String(Files.readAllBytes(catalog.toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.contains("public List<String> names(Map<String, Integer> counts)")
				&& code.contains("public Map<String, Integer> codes(List<String> items)"));
		assertEquals(code, 0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", folder.newFolder("classes").getPath(), catalog.getPath()));
	}

	/**
	 * A method with generic types added to a reversed source comes, through Reverse Code ("e44"),
	 * into the model with its type arguments, and the operation already there is not doubled.
	 */
	@Test
	public void methodAddedToTheSourceComesBackWithItsTypeArguments() throws Exception {
		Project2 project = new Project2();
		File catalog = writeCatalog();
		ModelElement3 shop = reverseJava(project, catalog.getParentFile().getParentFile())[0];
		String code = new String(Files.readAllBytes(catalog.toPath()), StandardCharsets.UTF_8);
		Files.write(catalog.toPath(), code.replaceFirst("\\{", "{\n    public Map<String, List<Integer>> groups(List<String> rows) {\n        return null;\n    }\n")
				.getBytes(StandardCharsets.UTF_8));

		reverseJava(project, catalog.getParentFile().getParentFile());

		ModelElement3[] operations = shop.toChildrenArray("Operation");
		assertEquals("names groups", operations[0].getName() + " " + operations[operations.length - 1].getName());
		assertEquals(2, operations.length);
		assertEquals("java.util.Map<String, java.util.List<Integer>>",
				model.convert.ModelUtils.toTypeRef(((app.model.OperationElement) operations[1]).getTemplateBinding()).toFullString());
	}

	/**
	 * Reverse Code ("e44") of a class with a field of another class, a list of a third and a
	 * subclass that implements an interface of the JDK: the associations with their
	 * multiplicities and the generalization come into the model; Generate Code ("e43") after the
	 * generalization is moved to another class and an attribute removed writes the new extends
	 * clause, keeps the implemented interface that no class of the model stands for, and the
	 * sources compile.
	 */
	@Test
	public void generateAfterReverseKeepsAnInterfaceOutsideTheModel() throws Exception {
		ModelRegistry.getInstance().initialize();
		File shop = new File(folder.newFolder("src"), "shop");
		shop.mkdir();
		String[][] sources = { { "Customer", "public class Customer {\n    private String name;\n}\n" },
				{ "Entity", "public class Entity {\n    protected long id;\n}\n" }, { "Item", "public class Item {\n}\n" },
				{ "Order", "import java.util.List;\n\npublic class Order {\n    private Customer customer;\n    private List<Item> items;\n}\n" },
				{ "Special", "public class Special extends Order implements Comparable<Special> {\n    public int compareTo(Special o) {\n        return 0;\n    }\n}\n" } };
		for (String[] source : sources) {
			Files.write(new File(shop, source[0] + ".java").toPath(), ("package shop;\n\n" + source[1]).getBytes(StandardCharsets.UTF_8));
		}
		Project2 project = new Project2();
		reverseJava(project, shop.getParentFile());
		app.model.ModelRepository2 repository = project.getRepository();
		StringBuilder ends = new StringBuilder();
		for (ModelElement3 end : repository.findElementsOfType("AssociationEnd")) {
			ends.append(end.getName()).append(' ').append(((app.model.RelationshipEnd2) end).getAttachedElement().getName()).append(' ')
					.append(end.getModelPropertyAsString("multiplicity")).append(", ");
		}
		assertEquals("null Order null, customer Customer null, null Order null, items Item *, ", ends.toString());
		app.model.Relationship2 generalization = (app.model.Relationship2) repository.findElementsOfType("Generalization")[0];
		assertEquals("Order Special", generalization.getModelPropertyAsString("fromModelElement") + " " + generalization.getModelPropertyAsString("toModelElement"));

		generalization.setFromModelElement((app.model.Classifier) repository.getElementByName("Class", "Entity"));
		ModelElement3 customer = repository.getElementByName("Class", "Customer");
		customer.removeChild(customer.toChildrenArray("Attribute")[0]);
		assertTrue(new app.codesync7.CodeSync(shop.getParent()).canRoundTripSources(null, project, null));

		String special = new String(Files.readAllBytes(new File(shop, "Special.java").toPath()), StandardCharsets.UTF_8);
		String customerCode = new String(Files.readAllBytes(new File(shop, "Customer.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(special, special.contains("public class Special extends Entity implements Comparable<Special> {"));
		assertEquals("package shop;\n\npublic class Customer {\n}\n", customerCode);
		String[] javac = { "-d", folder.newFolder("classes").getPath(), "", "", "", "", "" };
		for (int i = 0; i < sources.length; i++) {
			javac[i + 2] = new File(shop, sources[i][0] + ".java").getPath();
		}
		assertEquals(special, 0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, javac));
	}

	/**
	 * Reverse Code ("e44") again after a parameter's type changed in the source, in the class and
	 * in its nested enum: each operation follows the source, one feed of long, and the enum
	 * stands once.
	 */
	@Test
	public void reverseAgainFollowsAParameterTypeChangedInTheSource() throws Exception {
		ModelRegistry.getInstance().initialize();
		File zoo = new File(folder.newFolder("src"), "zoo");
		zoo.mkdir();
		File cat = new File(zoo, "Cat.java");
		String source = "package zoo;\n\nclass Cat {\n    enum Mood { CALM; void feed(int n) {} }\n\n    void feed(int n) {\n    }\n}\n";
		Files.write(cat.toPath(), source.getBytes(StandardCharsets.UTF_8));
		Project2 project = new Project2();
		ModelElement3 catClass = reverseJava(project, zoo.getParentFile())[0];
		Files.write(cat.toPath(), source.replace("int n", "long n").getBytes(StandardCharsets.UTF_8));

		reverseJava(project, zoo.getParentFile());

		ModelElement3[] nested = catClass.toChildrenArray("Class");
		StringBuilder feeds = new StringBuilder();
		for (ModelElement3 owner : new ModelElement3[] { catClass, nested[0] }) {
			for (ModelElement3 operation : owner.toChildrenArray("Operation")) {
				feeds.append(owner.getName()).append('.').append(operation.getName()).append('(')
						.append(operation.toChildrenArray("Parameter")[0].getModelPropertyAsString("type")).append(") ");
			}
		}
		assertEquals("Cat.feed(long) Mood.feed(long) ", feeds.toString());
		assertEquals(1, nested.length);
	}

	/** A source folder of package shop: class Catalog with an operation of generic types. */
	private File writeCatalog() throws Exception {
		ModelRegistry.getInstance().initialize();
		File shop = new File(folder.newFolder("src"), "shop");
		shop.mkdir();
		File catalog = new File(shop, "Catalog.java");
		Files.write(catalog.toPath(), ("package shop;\n\nimport java.util.List;\nimport java.util.Map;\n\npublic class Catalog {\n"
				+ "    public List<String> names(Map<String, Integer> m) {\n        return null;\n    }\n}\n").getBytes(StandardCharsets.UTF_8));
		return catalog;
	}

	private static app.signature.TypeReference generic(String name, String... arguments) {
		app.signature.TypeReference type = new app.signature.TypeReference(name);
		for (String argument : arguments) {
			type.addTypeArgument(new app.signature.TypeReference(argument));
		}
		return type;
	}

	/** A source folder of package shapes: interface Shape, enum Size with a field, class Box. */
	private File writeShapes() throws Exception {
		File shapes = new File(folder.newFolder("src"), "shapes");
		shapes.mkdir();
		Files.write(new File(shapes, "Shape.java").toPath(), "package shapes;\n\npublic interface Shape {\n    double area();\n}\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(shapes, "Size.java").toPath(), "package shapes;\n\npublic enum Size {\n    S, M, L;\n\n    private int weight;\n}\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(shapes, "Box.java").toPath(), ("package shapes;\n\nimport java.util.List;\n\npublic class Box implements Shape {\n"
				+ "    public static final int MAX = 10;\n\n    private List<String> tags;\n\n    public double area() {\n        return 1.0;\n    }\n}\n").getBytes(StandardCharsets.UTF_8));
		return shapes.getParentFile();
	}

	/** Reverse Code ("e44") over the folder, as WorkbenchActions.reverseJavaCode runs it. */
	private static ModelElement3[] reverseJava(Project2 project, File folder) {
		String[] paths = { folder.getPath() };
		return app.codesync4.RoundTripFactory.loaderForHost(new app.codesync7.ModelSynchronizer(
				new app.codesync4.FileSystemSource(paths, app.codesync4.FileAccess.JAVA_EXTS))).roundTripPaths(null, project, null, paths);
	}
}
