package app.dorvalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;

import org.junit.Test;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.dialog.Gui;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.Relationship2;
import app.project.Project2;

public class ArchiImportTest {

	/** Two elements joined by an assignment, shown on one view, as an Archi model file keeps them. */
	private static final String FILE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<alvotor:model xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:alvotor=\"http://www.alvotor.org/alvotor\" name=\"Shop\" id=\"m\">\n"
			+ " <folder name=\"Business\" id=\"f1\" type=\"business\">\n"
			+ "  <element xsi:type=\"alvotor:BusinessActor\" id=\"e1\" name=\"Customer\"/>\n"
			+ "  <element xsi:type=\"alvotor:BusinessRole\" id=\"e2\" name=\"Buyer\"/>\n"
			+ " </folder>\n"
			+ " <folder name=\"Relations\" id=\"f2\" type=\"relations\">\n"
			+ "  <element xsi:type=\"alvotor:AssignmentRelationship\" id=\"r1\" source=\"e1\" target=\"e2\"/>\n"
			+ " </folder>\n"
			+ " <folder name=\"Views\" id=\"f3\" type=\"diagrams\">\n"
			+ "  <element xsi:type=\"alvotor:AlvotorDiagramModel\" id=\"v1\" name=\"Ordering\">\n"
			+ "   <child xsi:type=\"alvotor:DiagramObject\" id=\"n1\" alvotorElement=\"e1\">\n"
			+ "    <bounds x=\"20\" y=\"20\" width=\"120\" height=\"55\"/>\n"
			+ "    <sourceConnection xsi:type=\"alvotor:Connection\" id=\"c1\" source=\"n1\" target=\"n2\" relationship=\"r1\"/>\n"
			+ "   </child>\n"
			+ "   <child xsi:type=\"alvotor:DiagramObject\" id=\"n2\" alvotorElement=\"e2\">\n"
			+ "    <bounds x=\"220\" y=\"20\" width=\"120\" height=\"55\"/>\n"
			+ "   </child>\n"
			+ "  </element>\n"
			+ " </folder>\n"
			+ "</alvotor:model>\n";

	@Test
	public void importsElementsRelationshipsAndViews() throws Exception {
		ModelRegistry.getInstance().initialize();
		File file = File.createTempFile("shop", ".alvotor");
		file.deleteOnExit();
		Files.write(file.toPath(), FILE.getBytes(StandardCharsets.UTF_8));
		Project2 project = new Project2();
		final CalvaRoTask task = new CalvaRoTask(project.getRepository(), file, null);
		FutureTask<Void> run = Gui.start(() -> {
			task.execute();
			return null;
		});
		JDialog log = Gui.showing();
		Gui.press(log, "OK");
		run.get();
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
		File file = File.createTempFile("shop", ".alvotor");
		file.deleteOnExit();
		Files.write(file.toPath(), FILE.getBytes(StandardCharsets.UTF_8));
		final CalvaRoTask task = new CalvaRoTask(new Project2().getRepository(), file, null);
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
