package app.actor.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.swing.JTable;

import org.junit.Test;

import app.awt.FontSizeController;
import app.model.ActorNode2;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.Relationship2;
import app.model.UseCase3;
import app.project.Project2;
import app.search.ElementActions;

/**
 * The Use Cases tab of the actor details: the use cases the actor is associated with, once each;
 * none with no actor shown.
 */
public class UseCaseTablePanelTest {

	@Test
	public void listsTheUseCasesOfTheActor() {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ActorNode2 actor = (ActorNode2) project.getModelFactory().createElement("Actor");
		UseCase3 order = useCase(project, "Place order");
		UseCase3 cancel = useCase(project, "Cancel order");
		useCase(project, "Unrelated");
		link(project, actor, order);
		link(project, cancel, actor);
		link(project, actor, order);

		UseCaseTablePanel panel = new UseCaseTablePanel(new ElementActions(new JTable(), project, null) {
			protected void refreshView() {
			}
			public ModelElement3[] getSelectedElements() {
				return null;
			}
			public ModelElement3 findElement(String s) {
				return null;
			}
			public void elementsChanged(ModelElement3[] elements) {
			}
			public void editElements(ModelElement3[] elements, boolean flag) {
			}
		}, new FontSizeController(project));
		panel.setModel(actor);
		assertEquals(2, panel.table.getRowCount());
		panel.table.selectAll();
		assertArrayEquals(new UseCase3[] { order, cancel }, panel.getSelectedElements());

		panel.setModel(null);
		assertEquals(0, panel.table.getRowCount());
	}

	private static UseCase3 useCase(Project2 project, String name) {
		UseCase3 useCase = (UseCase3) project.getModelFactory().createElement("UseCase");
		useCase.setNickname(name);
		return useCase;
	}

	private static Relationship2 link(Project2 project, app.model.Classifier from, app.model.Classifier to) {
		Relationship2 association = (Relationship2) project.getModelFactory().createElement("Association");
		association.setFromModelElement(from);
		association.setToModelElement(to);
		return association;
	}
}
