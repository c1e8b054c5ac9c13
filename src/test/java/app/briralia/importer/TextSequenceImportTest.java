package app.briralia.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.junit.Test;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.dialog.Gui;
import app.model.ActionElement;
import app.model.InteractionOperand;
import app.model.ModelRegistry;
import app.project.Project2;
import app.shapes.ActionWidget;
import app.shapes.AnchorShape;

public class TextSequenceImportTest {

	private static final String FILE = "participant Customer\n"
			+ "participant \"Web Shop\" as Shop\n"
			+ "Customer->Shop: place order\n"
			+ "alt in stock\n"
			+ "Shop-->Customer: confirm\n"
			+ "else sold out\n"
			+ "Shop-->Customer: sorry\n"
			+ "end\n"
			+ "note over Shop: stock checked\n";

	@Test
	public void importsLifelinesAndMessages() throws Exception {
		ModelRegistry.getInstance().initialize();
		File file = File.createTempFile("order", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), FILE.getBytes(StandardCharsets.UTF_8));
		final Project2 project = new Project2();
		final ImportTask task = new ImportTask(project, file, new JPanel(), new DefaultElementSizes(), null);
		FutureTask<Void> run = Gui.start(() -> {
			task.execute();
			return null;
		});
		JDialog log = Gui.showing();
		String text = Gui.find(log, JTextArea.class).getText();
		Gui.press(log, "OK");
		run.get();
		assertTrue(text, text.contains("Completed"));
		Diagram2 diagram = (Diagram2) project.getDiagramModel().getDiagrams().next();
		assertEquals("InteractionDiagram", diagram.getDiagramType());
		DiagramElement customer = null, shop = null;
		Connector order = null;
		for (DiagramElement e : diagram.getDiagramElements()) {
			String name = e.getModelElement() == null ? null : e.getModelElement().getName();
			if (e instanceof ActionWidget && "Customer".equals(name))
				customer = e;
			else if (e instanceof ActionWidget && "Web Shop".equals(name))
				shop = e;
			else if (e instanceof Connector && "place order".equals(name))
				order = (Connector) e;
		}
		assertNotNull(customer);
		assertNotNull(shop);
		// lifelines side by side, the second right of the first
		assertTrue(shop.getX() > customer.getX() + customer.getWidth());
		assertNotNull(order);
		assertTrue(order.getSourceNode() == customer && order.getTargetNode() == shop);
		assertTrue(((ActionElement) order.getModelElement()).getToModelElement() == shop.getModelElement());
		// the fragment with its two operands and their guards
		DiagramElement[] operands = diagram.getElementsByType("InteractionOperand");
		assertEquals(2, operands.length);
		assertEquals("sold out", ((InteractionOperand) operands[1].getModelElement()).getConstraint().getSpecification());
		// the note stands over the lifeline it names
		AnchorShape note = (AnchorShape) diagram.getElementsByType("NOTE")[0];
		assertEquals("stock checked", note.getNote().getTitle());
		assertTrue(note.getX() > shop.getX() && note.getX() < shop.getX() + shop.getWidth());
	}
}
