package app.logicalview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.connector.ConnectorCache;
import app.diagram.Diagram2;
import app.model.ModelRegistry;
import app.project.Project2;

public class LogicalViewEditorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The logical view's structure, exported with the diagrams' names, comes back in place of the
	 * view's content: matched, a diagram line takes the project's diagram of that type and name;
	 * unmatched, a new diagram of the type and name.
	 */
	@Test
	public void anExportedViewIsImportedWithItsDiagramsMatchedOrNew() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 sales = project.getDiagramModel().createDiagram("ClassDiagram");
		sales.setName("Sales");
		LogicalViewEditor editor = new LogicalViewEditor(new LogicalTree(), project);
		ConnectorCache view = project.getDiagramModel().getConnectorCache();
		view.add(project.getRepository().createModelElement("Model", "Ordering"));
		view.add(sales);
		File file = folder.newFile("view.txt");
		editor.writeView(file, true);

		editor.readView(file, true, true);
		assertEquals(2, view.size());
		assertEquals("Ordering", view.get(0).getName());
		assertSame(sales, view.get(1));
		assertSame(sales, editor.findDiagram(view, "Sales"));

		editor.readView(file, true, false);
		assertEquals(2, view.size());
		assertNotSame(sales, view.get(1));
		assertEquals("Sales", view.get(1).getName());
		assertEquals("ClassDiagram", ((Diagram2) view.get(1)).getType());
	}
}
