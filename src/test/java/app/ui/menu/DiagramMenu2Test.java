package app.ui.menu;

import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class DiagramMenu2Test {

	/** Refresh Diagram on a sub-process's menu opens the diagram the sub-process refers to. */
	@Test
	public void refreshDiagramOpensTheReferredDiagram() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		DiagramModel2 diagrams = project.getDiagramModel();
		Diagram2 process = diagrams.createDiagram("ClassDiagram");
		Diagram2 detail = diagrams.createDiagram("ClassDiagram");
		ModelElement3 subProcess = project.getRepository().createElement("BPSubProcess", "Ship order");
		subProcess.setModelPropertyAsString("diagramId", detail.getId());
		DiagramElement shape = process.createShape("Class");
		shape.setModelElement(subProcess);
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenu2 menu = new DiagramMenu2(new ApplicationContext(null, shape, null));
			menu.build();
			menu.getItem("RefreshDiagram").actionPerformed(null);
		});
		assertTrue(diagrams.isOpen(detail));
	}
}
