package app.codesync7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import v.codesync.MessagePane;
import app.console.ConsoleWindow;
import app.association.EntityClassMapper;
import app.codesync4.FileAccess;
import app.codesync4.FileSystemSource;
import app.codesync4.RoundTripFactory;
import app.model.AssociationLink;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.Relationship2;
import app.project.Project2;

public class JavaReverseTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Tools, Code Engineering, Reverse Java Code ("e44") runs the Java round trip over the chosen
	 * sources: a class of the file comes into the project's model with its fields as attributes
	 * and its methods as operations.
	 */
	@Test
	public void reverseJavaCodeBringsAClassIntoTheModel() throws Exception {
		ModelRegistry.getInstance().initialize();
		File source = new File(folder.newFolder("demo"), "Account.java");
		Files.write(source.toPath(), ("package demo;\n\npublic class Account {\n    private String owner;\n\n"
				+ "    public void deposit(double amount) {\n    }\n}\n").getBytes(StandardCharsets.UTF_8));
		String[] paths = { source.getPath() };

		ModelElement3[] classes = RoundTripFactory
				.loaderForHost(new ModelSynchronizer(new FileSystemSource(paths, FileAccess.JAVA_EXTS)))
				.roundTripPaths(null, new Project2(), null, paths);

		assertEquals(1, classes.length);
		assertEquals("Account", classes[0].getName());
		List<String> members = new ArrayList<String>();
		for (ModelElement3 member : classes[0].toChildrenArray()) {
			members.add(member.getModelType() + " " + member.getName());
		}
		assertEquals("[Attribute owner, Operation deposit]", members.toString());
	}

	/**
	 * The code-sync round trip: Generate Java Code ("e43") writes a class of the model, a field
	 * added to its source then comes back through Reverse Java Code ("e44"), and the members that
	 * were generated stay in the model (their mappings were recorded twice, and the second copy
	 * deleted them).
	 */
	@Test
	public void aGeneratedClassKeepsItsMembersAndTakesTheSourcesNewField() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		order.createChild("Attribute", "total").setModelPropertyAsString("type", "int");
		order.createChild("Operation", "close");
		File out = folder.newFolder("out");
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);
		File source = new File(out, "Order.java");
		String code = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
		Files.write(source.toPath(), code.replaceFirst("\\{", "{\n\tprivate String note;").getBytes(StandardCharsets.UTF_8));
		String[] paths = { out.getPath() };

		RoundTripFactory.loaderForHost(new ModelSynchronizer(new FileSystemSource(paths, FileAccess.JAVA_EXTS)))
				.roundTripPaths(null, project, null, paths);

		List<String> members = new ArrayList<String>();
		for (ModelElement3 member : order.toChildrenArray()) {
			members.add(member.getModelType() + " " + member.getName());
		}
		assertEquals("[Attribute total, Operation close, Attribute note]", members.toString());
	}

	/**
	 * The round trip's model side: an attribute renamed and an operation added in the model come
	 * into the source that Generate Java Code wrote before, in place.
	 */
	@Test
	public void generatingAgainWritesTheModelsChangesIntoTheSource() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		ModelElement3 total = order.createChild("Attribute", "total");
		total.setModelPropertyAsString("type", "int");
		File out = folder.newFolder("again");
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);

		total.setName("amount");
		order.createChild("Operation", "open");
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);

		String code = new String(Files.readAllBytes(new File(out, "Order.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.contains("private int amount;") && code.contains("void open()") && !code.contains("total"));
	}

	/** Update Model after the source of a class in a top-level package gained a field: the model's class takes it. */
	@Test
	public void updatingTheModelFromAnEditedSourceOfAPackagedClassAddsTheField() throws Exception {
		ModelRegistry.getInstance().initialize();
		File source = new File(folder.newFolder("shop"), "Order.java");
		Files.write(source.toPath(), "package shop;\n\npublic class Order {\n}\n".getBytes(StandardCharsets.UTF_8));
		String[] paths = { source.getPath() };
		Project2 project = new Project2();
		ModelElement3 order = RoundTripFactory
				.loaderForHost(new ModelSynchronizer(new FileSystemSource(paths, FileAccess.JAVA_EXTS)))
				.roundTripPaths(null, project, null, paths)[0];
		Files.write(source.toPath(), "package shop;\n\npublic class Order {\n    private int total;\n}\n".getBytes(StandardCharsets.UTF_8));

		RoundTripFactory.loaderForHost(new ModelSynchronizer(new FileSystemSource(paths, FileAccess.JAVA_EXTS)))
				.roundTripPaths(null, project, null, paths);

		assertEquals(1, order.toChildrenArray().length);
		assertEquals("total", order.toChildrenArray()[0].getName());
	}

	/** Reverse Java Code keeps each member's access word: a public method comes in public. */
	@Test
	public void reversedMembersKeepTheirVisibility() throws Exception {
		ModelRegistry.getInstance().initialize();
		File source = new File(folder.newFolder("vis"), "Cart.java");
		Files.write(source.toPath(), ("package vis;\n\npublic class Cart {\n    public int size;\n\n"
				+ "    public void op() {\n    }\n}\n").getBytes(StandardCharsets.UTF_8));
		String[] paths = { source.getPath() };

		ModelElement3[] classes = RoundTripFactory
				.loaderForHost(new ModelSynchronizer(new FileSystemSource(paths, FileAccess.JAVA_EXTS)))
				.roundTripPaths(null, new Project2(), null, paths);

		List<String> members = new ArrayList<String>();
		for (ModelElement3 member : classes[0].toChildrenArray()) {
			members.add(member.getName() + " " + member.getModelPropertyAsString("visibility"));
		}
		assertEquals("[size public, op public]", members.toString());
	}

	/** Two classes of one package reversed together come under one package element. */
	@Test
	public void twoClassesOfOnePackageShareOnePackage() throws Exception {
		ModelRegistry.getInstance().initialize();
		File dir = folder.newFolder("shop");
		File a = new File(dir, "A.java");
		File b = new File(dir, "B.java");
		Files.write(a.toPath(), "package shop;\n\npublic class A {\n}\n".getBytes(StandardCharsets.UTF_8));
		Files.write(b.toPath(), "package shop;\n\npublic class B {\n}\n".getBytes(StandardCharsets.UTF_8));
		String[] paths = { a.getPath(), b.getPath() };
		Project2 project = new Project2();

		ModelElement3[] classes = RoundTripFactory
				.loaderForHost(new ModelSynchronizer(new FileSystemSource(paths, FileAccess.JAVA_EXTS)))
				.roundTripPaths(null, project, null, paths);

		assertEquals(2, classes.length);
		assertEquals("shop", classes[0].getParent().getName());
		assertSame(classes[0].getParent(), classes[1].getParent());

		// Generate Code then writes each class under its package's folder, naming the package.
		File out = folder.newFolder("gen");
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);
		String code = new String(Files.readAllBytes(new File(out, "shop/A.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.startsWith("package shop;"));
	}

	/**
	 * Generate Java Code writes an attribute made static and final in the model, and a static
	 * operation, with those words; generating again after the model moved static to the other
	 * attribute moves the word in the source.
	 */
	@Test
	public void staticAndFinalInTheModelAreGeneratedAndRegenerated() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		ModelElement3 count = order.createChild("Attribute", "count");
		count.setModelPropertyAsString("type", "int");
		count.setModelPropertyAsString("visibility", "public");
		count.setModelPropertyAsBoolean("static", true);
		ModelElement3 detail = project.getRepository().createElement("JavaAttributeCodeDetail", true);
		detail.setModelPropertyAsBoolean("javaFinal", true);
		count.setModelPropertyAsCompositeMetaModelElement("prineVio", detail);
		ModelElement3 name = order.createChild("Attribute", "name");
		name.setModelPropertyAsString("type", "String");
		ModelElement3 make = order.createChild("Operation", "make");
		make.setModelPropertyAsString("visibility", "public");
		make.setModelPropertyAsBoolean("static", true);
		File out = folder.newFolder("static");
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);
		String code = new String(Files.readAllBytes(new File(out, "Order.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.contains("public static final int count;") && code.contains("private String name;")
				&& code.contains("public static void make()"));

		count.setModelPropertyAsBoolean("static", false);
		name.setModelPropertyAsBoolean("static", true);
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);
		code = new String(Files.readAllBytes(new File(out, "Order.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.contains("public final int count;") && code.contains("private static String name;"));
	}

	/**
	 * Generate Java Code writes a protected attribute and an abstract protected operation of an
	 * abstract class with those words, and Reverse Java Code brings protected and abstract back.
	 */
	@Test
	public void protectedAndAbstractMembersAreGeneratedAndReversedBack() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 shape = project.getRepository().createElement("Class", "Shape");
		shape.setModelPropertyAsBoolean("abstract", true);
		ModelElement3 size = shape.createChild("Attribute", "size");
		size.setModelPropertyAsString("type", "int");
		size.setModelPropertyAsString("visibility", "protected");
		ModelElement3 area = shape.createChild("Operation", "area");
		area.setModelPropertyAsString("visibility", "protected");
		area.setModelPropertyAsBoolean("abstract", true);
		File out = folder.newFolder("protected");
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);
		String code = new String(Files.readAllBytes(new File(out, "Shape.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.contains("protected int size;") && code.contains("protected abstract void area();"));
		String[] paths = { out.getPath() };

		ModelElement3[] reversed = RoundTripFactory
				.loaderForHost(new ModelSynchronizer(new FileSystemSource(paths, FileAccess.JAVA_EXTS)))
				.roundTripPaths(null, new Project2(), null, paths);
		List<String> members = new ArrayList<String>();
		for (ModelElement3 member : reversed[0].toChildrenArray()) {
			members.add(member.getName() + " " + member.getModelPropertyAsString("visibility")
					+ (member.getModelPropertyAsBoolean("abstract") ? " abstract" : ""));
		}
		assertEquals("[size protected, area protected abstract]", members.toString());
	}

	/**
	 * Generate Java Code writes a class outside packages without a package line, with its navigable
	 * association end as a field and its nested class inside it.
	 */
	@Test
	public void aClassIsGeneratedWithItsAssociationEndAndNestedClass() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		order.createChild("Class", "Line");
		AssociationLink association = (AssociationLink) project.getRepository().createElement("Association");
		association.setFromModelElement((Classifier) order);
		association.setToModelElement((Classifier) project.getRepository().createElement("Class", "Customer"));
		association.getTo().setName("buyer");
		association.getTo().setModelPropertyAsBoolean("navigable", true);
		File out = folder.newFolder("nested");
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);
		String code = new String(Files.readAllBytes(new File(out, "Order.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.startsWith("class Order {") && code.contains("private Customer buyer;") && code.contains("class Line {"));
	}

	/**
	 * An abstract class of the model is generated abstract, an abstract operation in it passing the
	 * generation's check, and reversed back abstract; a field made final in its source is generated
	 * final again after Reverse Java Code.
	 */
	@Test
	public void anAbstractClassAndAReversedFinalFieldKeepTheirWords() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		order.setModelPropertyAsBoolean("abstract", true);
		order.createChild("Attribute", "total").setModelPropertyAsString("type", "int");
		ModelElement3 close = order.createChild("Operation", "close");
		close.setModelPropertyAsString("visibility", "public");
		close.setModelPropertyAsBoolean("abstract", true);
		File out = folder.newFolder("abstract");
		assertTrue(new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null));
		File source = new File(out, "Order.java");
		String code = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.startsWith("abstract class Order"));
		Files.write(source.toPath(), code.replace("private int total;", "private final int total = 1;").getBytes(StandardCharsets.UTF_8));
		String[] paths = { out.getPath() };

		RoundTripFactory.loaderForHost(new ModelSynchronizer(new FileSystemSource(paths, FileAccess.JAVA_EXTS)))
				.roundTripPaths(null, project, null, paths);
		assertTrue(new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null));
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		MessagePane pane = (MessagePane) ConsoleWindow.getInstance().getPane("CodeSyncMessagePane");
		String log = pane == null ? "" : ((JTextArea) ((JScrollPane) pane.getComponent(0)).getViewport().getView()).getText();
		assertTrue(log, !log.contains("Fail to generate code."));

		code = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.startsWith("abstract class Order") && code.contains("private final int total = 1;"));
		ModelElement3[] reversed = RoundTripFactory
				.loaderForHost(new ModelSynchronizer(new FileSystemSource(paths, FileAccess.JAVA_EXTS)))
				.roundTripPaths(null, new Project2(), null, paths);
		assertTrue(reversed[0].getModelPropertyAsBoolean("abstract"));
	}

	/**
	 * A generalization drawn from Base to Order (the general class at its from end, as the
	 * workbench's Generalization tool makes it from the two classes selected) is generated as
	 * "class Order extends Base", and Reverse Java Code gives the model back a generalization of
	 * the same direction.
	 */
	@Test
	public void aSubclassIsGeneratedExtendingItsSuperclassAndReversedBack() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 base = project.getRepository().createElement("Class", "Base");
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		Relationship2 generalization = (Relationship2) project.getRepository().createElement("Generalization");
		generalization.setFromModelElement((Classifier) base);
		generalization.setToModelElement((Classifier) order);
		File out = folder.newFolder("inherit");
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);
		String code = new String(Files.readAllBytes(new File(out, "Order.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.startsWith("class Order extends Base {"));
		String[] paths = { out.getPath() };

		ModelElement3[] reversed = RoundTripFactory
				.loaderForHost(new ModelSynchronizer(new FileSystemSource(paths, FileAccess.JAVA_EXTS)))
				.roundTripPaths(null, new Project2(), null, paths);
		List<String> links = new ArrayList<String>();
		for (ModelElement3 element : reversed) {
			for (Relationship2 link : ((Classifier) element).toToRelationshipArray()) {
				links.add(link.getModelType() + " " + link.getFromModelElement().getName() + "->" + link.getToModelElement().getName());
			}
		}
		assertEquals("[Generalization Base->Order]", links.toString());
	}

	/**
	 * An operation's parameters are generated, and stay through Reverse Java Code: a parameter
	 * renamed in the model afterwards is renamed in the source.
	 */
	@Test
	public void anOperationsParametersAreGeneratedAndKeptThroughReverse() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		ModelElement3 total = order.createChild("Operation", "total");
		total.setModelPropertyAsString("visibility", "public");
		total.setModelPropertyAsString("returnType", "int");
		total.createChild("Parameter", "count").setModelPropertyAsString("type", "int");
		ModelElement3 code = total.createChild("Parameter", "code");
		code.setModelPropertyAsString("type", "String");
		File out = folder.newFolder("params");
		File source = new File(out, "Order.java");
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);
		String text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("public int total(int count, String code)"));
		String[] paths = { out.getPath() };
		RoundTripFactory.loaderForHost(new ModelSynchronizer(new FileSystemSource(paths, FileAccess.JAVA_EXTS)))
				.roundTripPaths(null, project, null, paths);

		code.setName("key");
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);
		text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("public int total(int count, String key)"));
	}

	/** A parameter deleted from the model leaves the source when generating again, and only once. */
	@Test
	public void aParameterDeletedInTheModelLeavesTheSource() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 total = project.getRepository().createElement("Class", "Order").createChild("Operation", "total");
		total.setModelPropertyAsString("visibility", "public");
		total.setModelPropertyAsString("returnType", "int");
		total.createChild("Parameter", "count").setModelPropertyAsString("type", "int");
		ModelElement3 code = total.createChild("Parameter", "code");
		code.setModelPropertyAsString("type", "String");
		File out = folder.newFolder("removed");
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);

		code.delete(null);
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);
		String text = new String(Files.readAllBytes(new File(out, "Order.java").toPath()), StandardCharsets.UTF_8);
		assertEquals(text, 1, text.split("public int total\\(int count\\)", -1).length - 1);
		assertTrue(text, !text.contains("String code"));
	}

	/** Generate Java Code imports a class of another package at the top of the model that a field's type names. */
	@Test
	public void aTypeFromAnotherTopLevelPackageIsImported() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 item = project.getRepository().createElement("Package", "lib").createChild("Class", "Item");
		ModelElement3 cart = project.getRepository().createElement("Package", "shop").createChild("Class", "Cart");
		cart.createChild("Attribute", "item").setModelPropertyAsMetaModelElement("type", item);
		File out = folder.newFolder("imports");
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);
		String code = new String(Files.readAllBytes(new File(out, "shop/Cart.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(code, code.contains("import lib.*;") && code.contains("Item item;"));
	}

	/**
	 * A field typed by another class of the reversed sources comes into the model as one member
	 * named after the field and typed by that class, and generating again warns of no nameless one.
	 */
	@Test
	public void aFieldTypedByAReversedClassKeepsItsNameAndType() throws Exception {
		ModelRegistry.getInstance().initialize();
		File dir = folder.newFolder("typed");
		Files.write(new File(dir, "Item.java").toPath(), "public class Item {\n}\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(dir, "Cart.java").toPath(), "public class Cart {\n    private Item item;\n}\n".getBytes(StandardCharsets.UTF_8));
		String[] paths = { dir.getPath() };
		Project2 project = new Project2();

		ModelElement3[] classes = RoundTripFactory
				.loaderForHost(new ModelSynchronizer(new FileSystemSource(paths, FileAccess.JAVA_EXTS)))
				.roundTripPaths(null, project, null, paths);

		ModelElement3 cart = "Cart".equals(classes[0].getName()) ? classes[0] : classes[1];
		List<String> members = new ArrayList<String>();
		for (ModelElement3 member : cart.toChildrenArray()) {
			members.add(member.getModelType() + " " + member.getName() + " " + member.getModelPropertyAsString("type"));
		}
		for (Relationship2 link : ((Classifier) cart).toFromRelationshipArray()) {
			members.add(link.getModelType() + " " + link.getFromModelElement().getName() + "->" + link.getToModelElement().getName());
		}
		for (Relationship2 link : ((Classifier) cart).toToRelationshipArray()) {
			members.add(link.getModelType() + " " + link.getFromModelElement().getName() + "->" + link.getToModelElement().getName());
		}
		assertEquals("[Attribute item Item, Association Cart->Item]", members.toString());

		File out = folder.newFolder("typedOut");
		new CodeSync(out.getAbsolutePath()).canRoundTripSources(null, project, null);
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		MessagePane pane = (MessagePane) ConsoleWindow.getInstance().getPane("CodeSyncMessagePane");
		String log = pane == null ? "" : ((JTextArea) ((JScrollPane) pane.getComponent(0)).getViewport().getView()).getText();
		String code = new String(Files.readAllBytes(new File(out, "Cart.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(log, !log.contains("'null'") && code.contains("Item item;"));
	}

	/** Deleting a class through the synchronizer deletes the source file it alone stands in. */
	@Test
	public void deletingAClassDeletesItsSourceFile() throws Exception {
		ModelRegistry.getInstance().initialize();
		File source = new File(folder.newFolder("gone"), "Account.java");
		Files.write(source.toPath(), "package gone;\n\npublic class Account {\n}\n".getBytes(StandardCharsets.UTF_8));
		ModelSynchronizer sync = new ModelSynchronizer(new FileSystemSource(new String[] { source.getPath() }, FileAccess.JAVA_EXTS));
		new CodeSync(sync);
		EntityClassMapper mapping = new EntityClassMapper(null);
		mapping.setName("Account");
		mapping.setPackageName("gone");
		mapping.setPath(source.getPath());

		assertTrue(sync.deleteClass(mapping, null));
		assertTrue(!source.exists());
	}

}
