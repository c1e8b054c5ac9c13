package v.workbench;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.model.AssociationLink;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.project.Project2;

public class GenerateJavaCodeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Code, Generate Java Code writes a modeled class of a package, with its attribute and its
	 * operation and parameter, into the package's folder as Java source, and a class outside
	 * packages into the folder itself.
	 */
	@Test
	public void writesAModeledClassAsJavaSource() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 shop = project.getRepository().createElement("Package", "shop");
		ModelElement3 order = shop.createChild(WorkbenchActions.CLASS, "Order");
		order.setModelPropertyAsString("visibility", "public");
		ModelElement3 id = order.createChild(WorkbenchActions.ATTRIBUTE, "id");
		id.setModelPropertyAsString("visibility", "private");
		id.setModelPropertyAsString("type", "long");
		ModelElement3 total = order.createChild(WorkbenchActions.OPERATION, "total");
		total.setModelPropertyAsString("visibility", "public");
		total.setModelPropertyAsString("returnType", "double");
		total.createChild("Parameter", "rate").setModelPropertyAsString("type", "int");
		project.getRepository().createElement(WorkbenchActions.CLASS, "Main");

		List<File> written = WorkbenchActions.writeJavaSources(project, folder.getRoot());

		File java = new File(folder.getRoot(), "shop" + File.separator + "Order.java");
		assertEquals(java, written.get(0));
		assertEquals("package shop;\n"
				+ "public class Order {\n"
				+ "\tprivate long id;\n"
				+ "\tpublic double total(int rate) {\n"
				+ "\t\tthrow new UnsupportedOperationException(\"to be implemented ...\");\n"
				+ "\t}\n"
				+ "}\n", new String(Files.readAllBytes(java.toPath()), StandardCharsets.UTF_8));
		// a class outside packages gets no package line
		assertEquals("class Main {\n}", new String(Files.readAllBytes(written.get(1).toPath()), StandardCharsets.UTF_8).trim());
	}

	/**
	 * A class is written with what the model relates to it: the superclass its generalization
	 * leads from, the element its dependency leads to as an import, its navigable association end
	 * as a field and its nested class; an untyped operation and attribute of a new project get the
	 * Java options' default types.
	 */
	@Test
	public void writesTheRelationshipsAndNestedClassesOfAClass() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelRepository2 repository = project.getRepository();
		ModelElement3 shop = repository.createElement("Package", "shop");
		ModelElement3 document = shop.createChild(WorkbenchActions.CLASS, "Document");
		ModelElement3 order = shop.createChild(WorkbenchActions.CLASS, "Order");
		order.createChild(WorkbenchActions.ATTRIBUTE, "note");
		order.createChild(WorkbenchActions.OPERATION, "total");
		order.createChild(WorkbenchActions.CLASS, "Line").createChild(WorkbenchActions.ATTRIBUTE, "qty").setModelPropertyAsString("type", "int");
		ModelElement3 customer = repository.createElement("Package", "crm").createChild(WorkbenchActions.CLASS, "Customer");
		Relationship2 generalization = (Relationship2) repository.createElement("Generalization");
		generalization.setFromModelElement((Classifier) document);
		generalization.setToModelElement((Classifier) order);
		Relationship2 uses = (Relationship2) repository.createElement("Dependency");
		uses.setFromModelElement((Classifier) order);
		uses.setToModelElement((Classifier) customer);
		AssociationLink association = (AssociationLink) repository.createElement(WorkbenchActions.ASSOCIATION);
		association.setFromModelElement((Classifier) order);
		association.setToModelElement((Classifier) customer);
		association.getTo().setName("buyer");
		association.getTo().setModelPropertyAsBoolean("navigable", true);

		WorkbenchActions.writeJavaSources(project, folder.getRoot());

		File java = new File(folder.getRoot(), "shop" + File.separator + "Order.java");
		assertEquals("package shop;\n"
				+ "import crm.Customer;\n"
				+ "class Order extends Document {\n"
				+ "\tObject note;\n"
				+ "\tCustomer buyer;\n"
				+ "\tclass Line {\n"
				+ "\t\tint qty;\n"
				+ "\t}\n"
				+ "\tvoid total() {\n"
				+ "\t\tthrow new UnsupportedOperationException(\"to be implemented ...\");\n"
				+ "\t}\n"
				+ "}\n", new String(Files.readAllBytes(java.toPath()), StandardCharsets.UTF_8));
	}
}
