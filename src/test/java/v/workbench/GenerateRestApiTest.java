package v.workbench;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.MemoryDiagram;
import app.dialog.Gui;
import app.model.AssociationLink;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.project.Project2;

public class GenerateRestApiTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Generate REST API writes a REST resource's page with its method, path, example and the class
	 * its request carries, the index, the XML of its diagram and its images, and the class as a
	 * Java source; then it says it is done.
	 */
	@Test
	public void writesTheDocumentationAndClassesOfAResource() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelRepository2 repository = project.getRepository();
		ModelElement3 resource = repository.createElement("RestResource", "Add Order");
		resource.setModelPropertyAsString("path", "/orders");
		resource.setModelPropertyAsInt("method", 2);
		ModelElement3 request = repository.createElement("RestResourceRequestBody");
		request.setModelPropertyAsString("bodyType", "application/json");
		request.setModelPropertyAsString("example", "{\"id\": 1}");
		resource.setModelPropertyAsCompositeMetaModelElement("requestBody", request);
		ModelElement3 response = repository.createElement("RestResourceResponseBody");
		resource.setModelPropertyAsCompositeMetaModelElement("responseBody", response);
		ModelElement3 parameters = repository.createElement("Class", "parameters");
		resource.setModelPropertyAsCompositeMetaModelElement("parameter", parameters);
		ModelElement3 order = repository.createElement("Class", "Order");
		order.createChild(WorkbenchActions.ATTRIBUTE, "total").setModelPropertyAsString("type", "double");
		associate(repository, request, order, null);
		associate(repository, response, order, "200 - OK");
		associate(repository, parameters, order, "200 - OK");
		Diagram2 diagram = new MemoryDiagram("ClassDiagram");
		project.getDiagramModel().addDiagram(diagram);
		int x = 10;
		for (ModelElement3 element : new ModelElement3[] { resource, request, response, order }) {
			DiagramElement shape = diagram.createShape(element.getModelType());
			shape.setBounds(x, 20, 80, 40);
			shape.setModelElement(element);
			x += 120;
		}

		File out = folder.getRoot();
		FutureTask<Boolean> run = Gui.start(() -> WorkbenchActions.generateRestApi(project, out, null));
		Gui.press(Gui.showing(), "OK");
		assertTrue(run.get(20, TimeUnit.SECONDS));

		String page = read(new File(out, "doc/Add_Order.html"));
		assertTrue(page, page.contains("POST") && page.contains("/orders") && page.contains("application/json"));
		assertTrue(page, page.contains("<span class=\"key\">&quot;id&quot;</span>"));
		assertTrue(page, page.contains("<h4>Order</h4>") && page.contains("total"));
		assertTrue(read(new File(out, "doc/index.html")).contains("Add_Order.html"));
		assertTrue(read(new File(out, "doc/xml/Add_Order.xml")).contains("name=\"Order\""));
		assertTrue(new File(out, "doc/img/Add_Order_request.png").isFile());
		assertTrue(new File(out, "doc/img/Add_Order_200_response.png").isFile());
		assertTrue(read(new File(out, "src/Order.java")).contains("public class Order"));
	}

	private static void associate(ModelRepository2 repository, ModelElement3 from, ModelElement3 to, String name) {
		AssociationLink association = (AssociationLink) repository.createElement(WorkbenchActions.ASSOCIATION);
		association.setFromModelElement((Classifier) from);
		association.setToModelElement((Classifier) to);
		association.getTo().setName("order");
		association.getTo().setModelPropertyAsBoolean("navigable", true);
		if (name != null) {
			association.setName(name);
		}
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
