package app.ui.menu2;

import static org.junit.Assert.assertEquals;

import java.util.Iterator;

import org.junit.Test;

import app.diagram.Diagram2;
import app.evneren.ModelExplorerTree;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.project.Project2;

public class ParentModelActionTest {

	/** Add Parent Model on a diagram without one puts it under the model of its title that exists already. */
	@Test
	public void anExistingModelOfTheDiagramsTitleIsReused() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelRepository2 repository = project.getModelRepository();
		ModelElement3 orders = repository.createModelElement("Model", "Orders");
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		diagram.setTitle("Orders");
		ElementPopupMenu2 menu = new ElementPopupMenu2(null);
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			ModelExplorerTree tree = new ModelExplorerTree();
			tree.setRepository(project);
			menu.element = tree;
		});
		menu.element3 = diagram;

		new ParentModelAction(menu).actionPerformed(null);

		int models = 0;
		for (Iterator it = repository.modelElementIterator("Model"); it.hasNext();) {
			models += "Orders".equals(((ModelElement3) it.next()).getName()) ? 1 : 0;
		}
		assertEquals(1, models);
		assertEquals(1, orders.subDiagramCount());
	}
}
