package app.ui.menu;

import static org.junit.Assert.assertEquals;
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
import app.diagram.shape.ArtifactShape;
import app.model.ModelRegistry;
import app.project.Project2;

public class ArtifactDisplayOptionMenuTest {

	/** The popup the factory makes for a deployment diagram's artifact sets its display option. */
	@Test
	public void artifactPopupFromTheFactory() throws Exception {
		ArtifactShape shape = newArtifact();
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, shape, null));
			assertTrue(menu instanceof ArtifactDisplayMenu);
			menu.build();
			click(menu.getComponents(), "ArtifactDisplayOptionShowAsSymbol");
		});
		assertEquals(3, shape.getValue());
	}

	/** Show Artifact Option, filled when it opens, sets the artifact's display option. */
	@Test
	public void showAsBoxFromTheShowArtifactOptionMenu() throws Exception {
		ArtifactShape shape = newArtifact();
		shape.setValue(3);
		SwingUtilities.invokeAndWait(() -> {
			try {
				ArtifactDisplayOptionMenu menu = new ArtifactDisplayOptionMenu(new ApplicationContext(new JPanel(), shape, () -> new app.model.ModelElement3[0]));
				menu.build();
				click(menu.getComponents(), "ArtifactDisplayOptionShowAsBox");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals(2, shape.getValue());
	}

	private static ArtifactShape newArtifact() {
		ModelRegistry.getInstance().initialize();
		Diagram2 diagram = new Project2().getDiagramModel().createDiagram("DeploymentDiagram");
		return (ArtifactShape) diagram.createShape("Artifact");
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
