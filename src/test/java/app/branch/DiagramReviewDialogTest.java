package app.branch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.model.ModelRegistry;
import app.project.Project2;
import v.diagramview.DiagramView;

public class DiagramReviewDialogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The review dialog opens the project file and shows the diagram of the given name, open in its model. */
	@Test
	public void showsTheNamedDiagramOfTheProjectFile() throws Exception {
		ModelRegistry.getInstance().initialize();
		File file = new File(folder.getRoot(), "Shop.vpp");
		Project2 saved = new Project2();
		saved.getDiagramModel().createDiagram("ClassDiagram").setName("Sketch");
		Diagram2 made = saved.getDiagramModel().createDiagram("ClassDiagram");
		made.setName("Orders");
		made.createShape("Class").setModelElement(saved.getRepository().createElement("Class", "Order"));
		assertTrue(saved.saveAs(file));

		SwingUtilities.invokeAndWait(() -> {
			DiagramReviewDialog dialog = new DiagramReviewDialog(file, "Orders");
			DiagramView view = find(dialog);
			assertEquals("Orders", view.getDiagram().getName());
			assertTrue(view.getDiagram().getDiagramModel().isOpen(view.getDiagram()));
			dialog.releaseDiagram();
			dialog.dispose();
		});
	}

	private static DiagramView find(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof DiagramView) {
				return (DiagramView) child;
			}
			if (child instanceof Container) {
				DiagramView v = find((Container) child);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}
}
