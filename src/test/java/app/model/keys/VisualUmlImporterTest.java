package app.model.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.junit.Test;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.dialog.Gui;
import app.model.ModelRegistry;
import app.model.ModelElement3;
import app.project.Project2;
import app.task.BackgroundTask;

public class VisualUmlImporterTest {

	private static final String FILE = "<model name=\"Shop\">\n"
			+ " <packages>\n"
			+ "  <package id=\"p1\" name=\"orders\">\n"
			+ "   <classes>\n"
			+ "    <class id=\"c1\" name=\"Order\" visibility=\"public\">\n"
			+ "     <attributes><attribute id=\"a1\" name=\"total\" type=\"double\" visibility=\"private\"/></attributes>\n"
			+ "     <operations><operation id=\"o1\" name=\"pay\" visibility=\"public\"/></operations>\n"
			+ "    </class>\n"
			+ "    <class id=\"c2\" name=\"Customer\"/>\n"
			+ "   </classes>\n"
			+ "   <associations><association id=\"as1\" name=\"places\"><startsin id=\"c2\"/><endsin id=\"c1\"/></association></associations>\n"
			+ "   <diagrams><diagram id=\"d1\" name=\"Orders\" type=\"Class\">\n"
			+ "    <diagramclasses>\n"
			+ "     <diagramclass id=\"s1\"><modelelement id=\"c1\"/><position x=\"30\" y=\"30\"/><size width=\"90\" height=\"60\"/></diagramclass>\n"
			+ "     <diagramclass id=\"s2\"><modelelement id=\"c2\"/><position x=\"210\" y=\"30\"/><size width=\"90\" height=\"60\"/></diagramclass>\n"
			+ "    </diagramclasses>\n"
			+ "    <diagramassociations><diagramassociation id=\"l1\"><modelelement id=\"as1\"/><startsin id=\"s2\"/><endsin id=\"s1\"/></diagramassociation></diagramassociations>\n"
			+ "   </diagram></diagrams>\n"
			+ "  </package>\n"
			+ " </packages>\n"
			+ "</model>\n";

	@Test
	public void importsPackagesClassesAndTheirMembers() throws Exception {
		ModelRegistry.getInstance().initialize();
		File file = write();
		Project2 project = new Project2();
		String text = importInto(project, file);
		ModelElement3 order = find(project, "Order");
		assertNotNull(text, order);
		assertEquals("orders", order.getParent() == null ? null : ((ModelElement3) order.getParent()).getName());
		assertNotNull(find(project, "total"));
		assertNotNull(find(project, "pay"));
		assertTrue(text, text.contains("Completed"));
		// the class diagram: a shape per class at its place (the file's units are 3/4 of a pixel) and the association's connector between them
		Diagram2 diagram = (Diagram2) project.getDiagramModel().getDiagrams().next();
		assertEquals("ClassDiagram", diagram.getDiagramType());
		DiagramElement[] elements = diagram.getDiagramElements();
		assertEquals(3, elements.length);
		assertTrue(elements[0].getModelElement() == order);
		assertEquals(40, (int) elements[0].getX());
		Connector places = (Connector) elements[2];
		assertTrue(places.getSourceNode() == elements[1] && places.getTargetNode() == elements[0]);
		assertEquals("places", places.getModelElement().getName());
	}

	/** A second import of the same file finds the elements the first one made, through the ids it kept. */
	@Test
	public void importingTheSameFileAgainReusesItsElements() throws Exception {
		ModelRegistry.getInstance().initialize();
		File file = write();
		Project2 project = new Project2();
		importInto(project, file);
		ModelElement3 order = find(project, "Order");
		importInto(project, file);
		assertEquals(1, count(project, "Order"));
		assertTrue(find(project, "Order") == order);
	}

	private static File write() throws Exception {
		File file = File.createTempFile("shop", ".xml");
		file.deleteOnExit();
		Files.write(file.toPath(), FILE.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/** Imports the file as the workbench's File, Import, Visual UML does; the log's text. */
	private static String importInto(final Project2 project, final File file) throws Exception {
		FutureTask<Void> run = Gui.start(() -> {
			VisualUmlImporter.importVisualUml(project, file, true, true, new JPanel(), null, new BackgroundTask() {
			});
			return null;
		});
		JDialog log = Gui.showing();
		String text = Gui.find(log, JTextArea.class).getText();
		Gui.press(log, "OK");
		run.get();
		return text;
	}

	private static int count(Project2 project, String name) {
		int n = 0;
		for (Iterator it = project.getRepository().elementIterator(); it.hasNext();) {
			if (name.equals(((ModelElement3) it.next()).getName()))
				n++;
		}
		return n;
	}

	private static ModelElement3 find(Project2 project, String name) {
		for (Iterator it = project.getRepository().elementIterator(); it.hasNext();) {
			ModelElement3 e = (ModelElement3) it.next();
			if (name.equals(e.getName()))
				return e;
		}
		return null;
	}
}
