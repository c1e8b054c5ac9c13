package app.grid2;

import static org.junit.Assert.assertEquals;

import javax.swing.JLayeredPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.split.NoOpPaneEventHandler;
import app.ui.label.TextLabel;
import app.view.DiagramNode;

public class ProcedureCanvasTest {

	/**
	 * The canvas lists the procedures of the table its shape shows, and a row opened in its
	 * in-place editor takes the typed name when the edit is committed.
	 */
	@Test
	public void listsAndRenamesTheTablesProcedures() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ModelRegistry.getInstance().initialize();
			Project2 project = new Project2();
			ModelElement3 table = project.getRepository().createElement("DBTable", "orders");
			table.createChild("Procedure", "archive");
			table.createChild("Procedure", "purge");
			Diagram2 diagram = project.getDiagramModel().createDiagram("ERDiagram");
			// the canvas shows the procedures of a conceptual diagram's tables
			((app.diagram.ClassDiagram2) diagram).setDataModel(app.diagram.ClassDiagram2.CONCEPTUAL);
			DiagramElement shape = diagram.createShape("DBTable");
			shape.setModelElement(table);
			JLayeredPane layer = new JLayeredPane();
			ProcedureCanvas canvas = new ProcedureCanvas(new NoOpPaneEventHandler(), layer);
			canvas.setView((DiagramNode) shape);
			canvas.ensureLayout();
			StringBuilder names = new StringBuilder();
			for (TextLabel label : canvas.itemLayout.getItems()) {
				names.append(label.getModel().getName()).append(' ');
			}
			assertEquals("archive purge", names.toString().trim());

			canvas.selectionOverlay.openEditor(1, false, false);
			((JTextField) layer.getComponent(0)).setText("purge_old");
			canvas.selectionOverlay.commit();
			assertEquals("purge_old", table.toChildrenArray("Procedure")[1].getName());
		});
	}
}
