package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.MemoryActorShape;
import app.model.ActorNode2;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class UseCaseMenuTest {

	/** Generate Use Cases from Goals puts a use case of each named goal's name beside the actor. */
	@Test
	public void generateUseCasesFromTheActorsGoals() throws Exception {
		Project2 project = project();
		Diagram2 diagram = project.getDiagramModel().createDiagram("UseCaseDiagram");
		DiagramElement actor = actor(project, diagram);
		((ActorNode2) actor.getModelElement()).getGoals(true).addMetaModelElement(project.getRepository().createElement("Goal", "Buy a book"));
		click(popup(actor).getComponents(), "GenerateUseCasesFromGoals");
		ModelElement3 useCase = project.getRepository().findByName("UseCase", "Buy a book");
		assertNotNull(useCase);
		boolean shown = false;
		for (DiagramElement element : diagram.getAllElements()) {
			shown |= element.getModelElement() == useCase && element.getX() > actor.getX();
		}
		assertTrue(shown);
	}

	/** Presentation Options, Display Option, Box Shape with Keyword sets the actor's display option. */
	@Test
	public void boxShapeWithKeywordFromTheDisplayOptionMenu() throws Exception {
		Project2 project = project();
		DiagramElement actor = actor(project, project.getDiagramModel().createDiagram("UseCaseDiagram"));
		click(popup(actor).getComponents(), "ActorDisplayOptionBoxShapewithKeyword");
		assertEquals(2, ((MemoryActorShape) actor).getValue());
	}

	private static Project2 project() {
		ModelRegistry.getInstance().initialize();
		return new Project2();
	}

	private static DiagramElement actor(Project2 project, Diagram2 diagram) {
		DiagramElement actor = diagram.createShape("Actor");
		actor.setModelElement(project.getRepository().createElement("Actor", "Customer"));
		return actor;
	}

	private static DiagramMenuBuilder popup(DiagramElement actor) throws Exception {
		DiagramMenuBuilder[] menu = new DiagramMenuBuilder[1];
		SwingUtilities.invokeAndWait(() -> {
			menu[0] = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(new JPanel(), actor, () -> new ModelElement3[0]));
			assertTrue(menu[0] instanceof UseCaseMenu);
			menu[0].build();
		});
		return menu[0];
	}

	/** Opens each submenu (its items are built then) and clicks the item named id. */
	private static void click(Component[] items, String id) throws Exception {
		SwingUtilities.invokeAndWait(() -> find(items, id));
	}

	private static void find(Component[] items, String id) {
		for (Component item : items) {
			if (item instanceof JMenu) {
				JMenu menu = (JMenu) item;
				for (MenuListener listener : menu.getMenuListeners()) {
					listener.menuSelected(new MenuEvent(menu));
				}
				find(menu.getMenuComponents(), id);
			} else if (id.equals(item.getName())) {
				((JMenuItem) item).doClick();
			}
		}
	}
}
