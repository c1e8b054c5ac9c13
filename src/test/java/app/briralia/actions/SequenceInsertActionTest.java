package app.briralia.actions;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JTextArea;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.MemoryDiagram;
import app.dialog.Gui;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.undo.CountEvent;

public class SequenceInsertActionTest {

	/**
	 * The sequence insert offers the elements of the project's sequence diagrams; the one chosen
	 * goes into the text at the caret as a marked name, and one undo takes it out again.
	 */
	@Test
	@SuppressWarnings("deprecation")
	public void insertsTheChosenElementAsOneUndoStep() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 customer = project.getRepository().createElement("InteractionLifeLine", "Customer");
		Diagram2 diagram = new MemoryDiagram("InteractionDiagram");
		project.getDiagramModel().addDiagram(diagram);
		diagram.createShape("InteractionLifeLine").setModelElement(customer);
		JTextArea text = new JTextArea("Ask ");
		text.setCaretPosition(4);
		CountEvent undo = new CountEvent();

		FutureTask<Void> run = Gui.start(() -> {
			new SequenceInsertAction(text, undo, project).actionPerformed(null);
			return null;
		});
		Gui.press(Gui.showing(), "OK");
		run.get(20, TimeUnit.SECONDS);

		assertEquals("Ask \2Customer\2", text.getText());
		assertEquals(1, undo.getUndoCount());
		Gui.edt(undo::undo);
		assertEquals("Ask ", text.getText());
	}
}
