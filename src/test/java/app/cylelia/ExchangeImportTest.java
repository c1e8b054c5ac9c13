package app.cylelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JTextArea;

import org.junit.Test;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.dialog.Gui;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.Relationship2;
import app.project.Project2;

public class ExchangeImportTest {

	/** Two elements joined by an assignment, shown on one view. */
	private static final String FILE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<model xmlns=\"http://www.opengroup.org/xsd/alvotor/3.0/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" identifier=\"m\">\n"
			+ " <name xml:lang=\"en\">Shop</name>\n"
			+ " <elements>\n"
			+ "  <element identifier=\"e1\" xsi:type=\"BusinessActor\"><name xml:lang=\"en\">Customer</name></element>\n"
			+ "  <element identifier=\"e2\" xsi:type=\"BusinessRole\"><name xml:lang=\"en\">Buyer</name></element>\n"
			+ " </elements>\n"
			+ " <relationships><relationship identifier=\"r1\" source=\"e1\" target=\"e2\" xsi:type=\"Assignment\"/></relationships>\n"
			+ " <views><diagrams><view identifier=\"v1\" xsi:type=\"Diagram\"><name xml:lang=\"en\">Ordering</name>\n"
			+ "  <node identifier=\"n1\" elementRef=\"e1\" xsi:type=\"Element\" x=\"20\" y=\"20\" w=\"120\" h=\"55\"/>\n"
			+ "  <node identifier=\"n2\" elementRef=\"e2\" xsi:type=\"Element\" x=\"220\" y=\"20\" w=\"120\" h=\"55\"/>\n"
			+ "  <connection identifier=\"c1\" relationshipRef=\"r1\" xsi:type=\"Relationship\" source=\"n1\" target=\"n2\"/>\n"
			+ " </view></diagrams></views>\n"
			+ "</model>\n";

	@Test
	public void importsElementsRelationshipsAndViews() throws Exception {
		ModelRegistry.getInstance().initialize();
		File file = File.createTempFile("shop", ".xml");
		file.deleteOnExit();
		Files.write(file.toPath(), FILE.getBytes(StandardCharsets.UTF_8));
		Project2 project = new Project2();
		final ImportTask task = new ImportTask(project.getRepository(), file, null);
		FutureTask<Void> run = Gui.start(() -> {
			task.execute();
			return null;
		});
		JDialog log = Gui.showing();
		String text = Gui.find(log, JTextArea.class).getText();
		Gui.press(log, "OK");
		run.get();
		assertTrue(text, text.contains("Completed"));
		ModelElement3 customer = project.getRepository().findElement("AlvoTorBusinessActor", "Customer");
		ModelElement3 buyer = project.getRepository().findElement("AlvoTorBusinessRole", "Buyer");
		assertNotNull(customer);
		assertNotNull(buyer);
		Relationship2 assignment = (Relationship2) project.getRepository().findElementsOfType("AlvoTorAssignment")[0];
		assertSame(customer, assignment.getFromModelElement());
		assertSame(buyer, assignment.getToModelElement());
		Diagram2 view = (Diagram2) project.getDiagramModel().getDiagrams().next();
		assertEquals("Ordering", view.getName());
		int shapes = 0;
		Connector connector = null;
		for (DiagramElement e : view.getDiagramElements()) {
			if (e instanceof Connector) {
				connector = (Connector) e;
			} else {
				shapes++;
			}
		}
		assertEquals(2, shapes);
		assertNotNull(connector);
		assertSame(assignment, connector.getModelElement());
	}

	/** Cancelling the task once its importer exists returns, and the task is cancelled. */
	@Test(timeout = 10000)
	public void cancelReturnsOnceTheImporterExists() throws Exception {
		ModelRegistry.getInstance().initialize();
		File file = File.createTempFile("shop", ".xml");
		file.deleteOnExit();
		Files.write(file.toPath(), FILE.getBytes(StandardCharsets.UTF_8));
		final ImportTask task = new ImportTask(new Project2().getRepository(), file, null);
		FutureTask<Void> run = Gui.start(() -> {
			task.execute();
			return null;
		});
		Gui.press(Gui.showing(), "OK");
		run.get();
		task.cancel();
		assertTrue(task.isCancelled());
	}
}
