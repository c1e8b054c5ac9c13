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
import javax.swing.JTextArea;

import org.junit.Test;

import app.dialog.Gui;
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
			+ "   </classes>\n"
			+ "  </package>\n"
			+ " </packages>\n"
			+ "</model>\n";

	@Test
	public void importsPackagesClassesAndTheirMembers() throws Exception {
		File file = write();
		Project2 project = new Project2();
		String text = importInto(project, file);
		ModelElement3 order = find(project, "Order");
		assertNotNull(text, order);
		assertEquals("orders", order.getParent() == null ? null : ((ModelElement3) order.getParent()).getName());
		assertNotNull(find(project, "total"));
		assertNotNull(find(project, "pay"));
		assertTrue(text, text.contains("Completed"));
	}

	/** A second import of the same file finds the elements the first one made, through the ids it kept. */
	@Test
	public void importingTheSameFileAgainReusesItsElements() throws Exception {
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
			VisualUmlImporter.importVisualUml(project, file, true, true, null, null, new BackgroundTask() {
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
