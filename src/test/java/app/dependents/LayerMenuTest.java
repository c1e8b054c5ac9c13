package app.dependents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.lang.reflect.Proxy;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramPart;
import app.diagram.LayersModel;
import app.model.ModelRegistry;
import app.project.Project2;
import app.ui.menu.ApplicationContext;
import app.ui.menu.PopupMenuFactory;
import app.undo4.UndoHost;
import app.undo4.UndoManager2;

public class LayerMenuTest {

	/**
	 * An element's popup lists the diagram's layers under Layer, the element's own layer checked and
	 * locked layers greyed; choosing a layer moves the selected elements into it as one undo step.
	 */
	@Test
	public void layerMenuMovesTheSelectionIntoTheChosenLayerAndUndoPutsItBack() throws Exception {
		ModelRegistry.getInstance().initialize();
		UndoManager2.setSyncHandler((UndoHost) Proxy.newProxyInstance(UndoHost.class.getClassLoader(), new Class<?>[] { UndoHost.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
		UndoManager2.getCurrent().clear();
		UndoManager2.getCurrent().configure(0, true);
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		LayersModel layers = diagram.getLayersModel();
		DiagramPart base = layer(layers, "Base", false);
		DiagramPart notes = layer(layers, "Notes", false);
		DiagramPart locked = layer(layers, "Locked", true);
		layers.setLayers(new DiagramPart[] { base, notes, locked });
		layers.setDefaultLayer(base);
		DiagramElement shape = diagram.createShape("Class");
		diagram.getSelectionModel().setSelected(new DiagramElement[] { shape });

		JRadioButtonMenuItem[] items = new JRadioButtonMenuItem[3];
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, shape, null));
			menu.build();
			JMenu layerMenu = null;
			for (Component c : menu.getComponents()) {
				if (c instanceof JMenu && "Layer".equals(((JMenu) c).getText())) {
					layerMenu = (JMenu) c;
				}
			}
			for (MenuListener listener : layerMenu.getMenuListeners()) {
				listener.menuSelected(new MenuEvent(layerMenu));
			}
			for (int i = 0; i < 3; i++) {
				items[i] = (JRadioButtonMenuItem) layerMenu.getMenuComponent(i);
			}
			assertTrue(items[0].isSelected());
			assertFalse(items[2].isEnabled());
			items[1].doClick();
		});
		assertEquals("Notes", items[1].getText());
		assertSame(notes, shape.getLayer());
		UndoManager2.getCurrent().undo();
		assertNull(shape.getLayer());
	}

	private static DiagramPart layer(LayersModel layers, String name, boolean locked) {
		DiagramPart part = new DiagramPart(layers);
		part.setName(name);
		part.setLocked(locked);
		return part;
	}
}
