package app.menu8;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.dialog.DialogWindow;
import ui.buttons.Feature;

public class DashMenuDialogTest {

	private DialogWindow window;
	private DashMenuDialog dialog;

	/** Opens the dialog as the dash menu's Configure item does, though not modal. */
	@Before
	public void open() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			dialog = new DashMenuDialog();
			window = DialogWindow.create(null, false);
			window.setContent(dialog);
			window.setVisible(true);
			window.validate();
		});
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> window.dispose());
	}

	private static <T extends Component> List<T> find(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c))
			found.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				find(child, type, found);
		return found;
	}

	private DraggableItem tile(Class<? extends Container> in, Feature feature) {
		for (DraggableItem tile : find(find(dialog, in, new ArrayList<>()).get(0), DraggableItem.class, new ArrayList<>()))
			if (tile.getFeature() == feature)
				return tile;
		return null;
	}

	/** Presses the left button on the tile, drags it to the middle of the target and lets go there. */
	private void drag(DraggableItem tile, Component target) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Point to = SwingUtilities.convertPoint(target, target.getWidth() / 2, target.getHeight() / 2, tile);
			send(tile, MouseEvent.MOUSE_PRESSED, 5, 5);
			send(tile, MouseEvent.MOUSE_DRAGGED, 9, 9);
			send(tile, MouseEvent.MOUSE_DRAGGED, to.x, to.y);
			send(tile, MouseEvent.MOUSE_RELEASED, to.x, to.y);
		});
	}

	private static void send(Component c, int id, int x, int y) {
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
			MouseEvent.BUTTON1));
	}

	@Test
	public void aTileDraggedOntoTheDashGoesThereAndDoneHandsItToTheRegistry() throws Exception {
		Component strip = find(dialog, TabStripPanel.class, new ArrayList<>()).get(0);
		DraggableItem redo = tile(MenuPanel.class, Feature.DIAGRAM_REDO);
		drag(redo, strip);
		assertNotNull(tile(TabStripPanel.class, Feature.DIAGRAM_REDO));
		assertFalse(redo.isVisible());
		assertFalse(MenuRegistry.getInstance().containsFeature(Feature.DIAGRAM_REDO));
		SwingUtilities.invokeAndWait(() -> {
			for (JButton button : find(dialog, JButton.class, new ArrayList<>()))
				if ("Done".equals(button.getText()))
					button.doClick();
		});
		SwingUtilities.invokeAndWait(() -> { });
		assertFalse(window.isVisible());
		assertTrue(MenuRegistry.getInstance().containsFeature(Feature.DIAGRAM_REDO));
	}

	@Test
	public void aTileDraggedOffTheDashLeavesItAndShowsAgainInItsTab() throws Exception {
		DraggableItem search = tile(MenuPanel.class, Feature.DIAGRAM_SEARCH);
		drag(search, find(dialog, TabStripPanel.class, new ArrayList<>()).get(0));
		DraggableItem onDash = tile(TabStripPanel.class, Feature.DIAGRAM_SEARCH);
		drag(onDash, find(dialog, MenuPanel.class, new ArrayList<>()).get(0));
		assertNull(tile(TabStripPanel.class, Feature.DIAGRAM_SEARCH));
		assertTrue(search.isVisible());
	}
}
