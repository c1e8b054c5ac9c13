package app.ui.menu;

import static org.junit.Assert.assertEquals;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.junit.Test;

import app.diagram.MemoryDiagram;
import app.diagram.shape.ArtifactShape;
import app.model.ModelRegistry;
import app.project.Project2;

public class ArtifactDisplayMenuTest {

	/** Presentation Options, Display Option, Show as Symbol sets the artifact shape's display option. */
	@Test
	public void showAsSymbolFromTheDisplayOptionMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		MemoryDiagram diagram = (MemoryDiagram) new Project2().getDiagramModel().createDiagram("DeploymentDiagram");
		ArtifactShape shape = new ArtifactShape("Artifact", "a1", diagram);
		diagram.addShape(shape);
		SwingUtilities.invokeAndWait(() -> {
			try {
				ArtifactDisplayMenu menu = new ArtifactDisplayMenu(new ApplicationContext(new JPanel(), shape, () -> new app.model.ModelElement3[0]));
				menu.build();
				click(menu.getComponents(), "ArtifactDisplayOptionShowAsSymbol");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals(3, shape.getValue());
	}

	/** Opens each submenu (its items are built then) and clicks the item named id. */
	private static void click(Component[] items, String id) {
		for (Component item : items) {
			if (item instanceof JMenu) {
				JMenu menu = (JMenu) item;
				for (MenuListener listener : menu.getMenuListeners()) {
					listener.menuSelected(new MenuEvent(menu));
				}
				click(menu.getMenuComponents(), id);
			} else if (id.equals(item.getName())) {
				((JMenuItem) item).doClick();
			}
		}
	}
}
