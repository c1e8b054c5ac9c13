package v.importaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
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
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.view.DiagramNode;

public class SystemArchitectImportTest {

	/** A business process: start event, task and end event joined by two sequence flows. */
	private static final String FILE = "<Classes><Class>\n"
			+ " <SADiagram SAObjId=\"D1\" SAObjName=\"Order Handling\" SAObjMinorTypeName=\"Business Process\" SADgmRMargin=\"10 20 10 20\">\n"
			+ "  <SASymbol SAObjId=\"S1\" SAObjName=\"Order received\" SAObjMinorTypeName=\"Event\" SASymLocX=\"70\" SASymLocY=\"90\" SASymSizeX=\"30\" SASymSizeY=\"30\">"
			+ "<SARelation SARelTypeNum=\"6\" SARelId=\"F1\"/></SASymbol>\n"
			+ "  <SASymbol SAObjId=\"S2\" SAObjName=\"Check order\" SAObjMinorTypeName=\"Process\" SASymLocX=\"250\" SASymLocY=\"110\" SASymSizeX=\"100\" SASymSizeY=\"60\""
			+ " SASymFillColorRed=\"255\" SASymFillColorGreen=\"200\" SASymFillColorBlue=\"0\"/>\n"
			+ "  <SASymbol SAObjId=\"S3\" SAObjName=\"Order done\" SAObjMinorTypeName=\"Event\" SASymLocX=\"400\" SASymLocY=\"90\" SASymSizeX=\"30\" SASymSizeY=\"30\">"
			+ "<SARelation SARelTypeNum=\"8\" SARelId=\"F2\"/></SASymbol>\n"
			+ "  <SASymbol SAObjId=\"F1\" SAObjMinorTypeName=\"Sequence Flow\"><SARelation SARelTypeNum=\"7\" SARelId=\"S1\"/><SARelation SARelTypeNum=\"9\" SARelId=\"S2\"/>"
			+ "<SALocation SALocX=\"70\" SALocY=\"75\"/><SALocation SALocX=\"150\" SALocY=\"80\"/></SASymbol>\n"
			+ "  <SASymbol SAObjId=\"F2\" SAObjMinorTypeName=\"Sequence Flow\"><SARelation SARelTypeNum=\"7\" SARelId=\"S2\"/><SARelation SARelTypeNum=\"9\" SARelId=\"S3\"/></SASymbol>\n"
			+ " </SADiagram>\n"
			+ "</Class></Classes>\n";

	@Test
	public void importsABusinessProcessDiagram() throws Exception {
		ModelRegistry.getInstance().initialize();
		File file = File.createTempFile("orders", ".xml");
		file.deleteOnExit();
		Files.write(file.toPath(), FILE.getBytes(StandardCharsets.UTF_8));
		final Project2 project = new Project2();
		final ImportTask task = new ImportTask(project, file, true, false, new JPanel(), null);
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
		assertEquals("BusinessProcessDiagram", diagram.getDiagramType());
		assertEquals("Order Handling", diagram.getName());
		DiagramElement task2 = shapeOf(diagram, "Check order");
		assertNotNull(task2);
		assertEquals("BPTask", task2.getModelElement().getModelType());
		// the symbol's place is its lower right corner, moved by the diagram's margin
		assertEquals(160, (int) task2.getX());
		assertEquals(70, (int) task2.getY());
		// colours are imported, as the dialog's Import Color and Font has it by default
		assertEquals(new Color(255, 200, 0), ((DiagramNode) task2).getFillStyle().getColor());
		assertEquals("BPStartEvent", shapeOf(diagram, "Order received").getModelElement().getModelType());
		assertEquals("BPEndEvent", shapeOf(diagram, "Order done").getModelElement().getModelType());
		int flows = 0;
		for (DiagramElement e : diagram.getDiagramElements()) {
			if (e instanceof Connector) {
				flows++;
				assertEquals("BPSequenceFlow", e.getShapeType());
			}
		}
		assertEquals(2, flows);
		Connector first = (Connector) shapeOf(diagram, null);
		assertTrue(first.getSourceNode() == shapeOf(diagram, "Order received") && first.getTargetNode() == task2);
	}

	/** The first shape whose model element has the name (null: the first connector). */
	private static DiagramElement shapeOf(Diagram2 diagram, String name) {
		for (DiagramElement e : diagram.getDiagramElements()) {
			ModelElement3 model = e.getModelElement();
			if (name == null ? e instanceof Connector : model != null && name.equals(model.getName()))
				return e;
		}
		return null;
	}
}
