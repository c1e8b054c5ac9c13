package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dependents.LayoutMenu;
import app.diagram.DiagramElement;
import app.ui.menu.StyleNames;

public class DiagramLayoutMenuTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/**
	 * The popup beside a class diagram's shapes holds its Layout menu; once Hierarchical Style laid
	 * the diagram out, the menu offers to run it again, and doing so lays out a class moved back
	 * beside the other on the layer below it.
	 */
	@Test
	public void runLastLayoutStyleFromTheDiagramsLayoutMenu() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		final DiagramElement[][] shapes = new DiagramElement[1][];
		final String[] first = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			DiagramView view = actions.getActiveView();
			for (int i = 0; i < 2; i++) {
				((JButton) find(view.getRootPane(), "Class", JButton.class)).doClick();
			}
			shapes[0] = view.getDiagram().getShapes();
			view.select(shapes[0][0]);
			view.select(shapes[0][1]);
			((JButton) find(view.getRootPane(), "Association", JButton.class)).doClick();
			LayoutMenu before = layoutMenu(view);
			first[0] = before.getItem(0).getText();
			before.getParent().setVisible(false);
			((JButton) find(view.getRootPane(), "c66", JButton.class)).doClick();
			shapes[0][1].setBounds(shapes[0][0].getX() + 200, shapes[0][0].getY(), shapes[0][1].getWidth(), shapes[0][1].getHeight());
			LayoutMenu menu = layoutMenu(view);
			first[1] = menu.getItem(0).getText();
			menu.getItem(0).doClick();
		});
		assertEquals("Route Connectors", first[0]);
		assertEquals("Run Last Layout Style - Hierarchical Style", first[1]);
		DiagramElement[] c = shapes[0];
		assertTrue(c[1].getY() >= c[0].getY() + c[0].getHeight());
	}

	/** The Layout menu's Layout Styles lists the styles when it opens; Tree Style lays the diagram out with it. */
	@Test
	public void layoutWithAStyleFromTheLayoutStylesSubmenu() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final char[] style = new char[1];
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getItem("a1").activate();
			WorkbenchStarter.getActions().getItem("a3").activate();
			DiagramView view = WorkbenchStarter.getActions().getActiveView();
			((JButton) find(view.getRootPane(), "Class", JButton.class)).doClick();
			LayoutMenu menu = layoutMenu(view);
			for (Component c : menu.getMenuComponents()) {
				if (c instanceof StyleNames) {
					((StyleNames) c).setSelected(true);
					for (Component item : ((StyleNames) c).getMenuComponents()) {
						if ("Tree Style".equals(((JMenuItem) item).getText())) {
							((JMenuItem) item).doClick();
						}
					}
				}
			}
			menu.getParent().setVisible(false);
			style[0] = app.diagram.Diagram2.getLastLayoutStyle(view.getDiagram());
		});
		assertEquals('T', style[0]);
	}

	/**
	 * The Layout menu's Customized... opens the layout dialog; its Edge Router tab with the organic
	 * router (app.routing) routes the association between two classes around the class that stands
	 * between them.
	 */
	@Test
	public void customizedLayoutRoutesAConnectorWithTheOrganicRouter() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		final LayoutMenu[] menu = new LayoutMenu[1];
		final app.diagram.Connector[] association = new app.diagram.Connector[1];
		SwingUtilities.invokeAndWait(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			DiagramView view = actions.getActiveView();
			for (int i = 0; i < 3; i++) {
				((JButton) find(view.getRootPane(), "Class", JButton.class)).doClick();
			}
			DiagramElement[] c = view.getDiagram().getShapes();
			c[0].setBounds(50, 100, 100, 40);
			c[1].setBounds(450, 100, 100, 40);
			c[2].setBounds(250, 90, 100, 60);
			view.select(c[0]);
			view.select(c[1]);
			((JButton) find(view.getRootPane(), "Association", JButton.class)).doClick();
			association[0] = view.getDiagram().getConnectors()[0];
			menu[0] = layoutMenu(view);
		});
		SwingUtilities.invokeLater(() -> {
			for (Component item : menu[0].getMenuComponents()) {
				if (item instanceof JMenuItem && "4cstLyt".equals(((JMenuItem) item).getActionCommand())) {
					((JMenuItem) item).doClick();
				}
			}
		});
		app.layout.settings.LayoutDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				Component found = window.isShowing() ? find(window, null, app.layout.settings.LayoutDialog.class) : null;
				dialog = found != null ? (app.layout.settings.LayoutDialog) found : dialog;
			}
		}
		final app.layout.settings.LayoutDialog shown = dialog;
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) find(shown, null, javax.swing.JTabbedPane.class);
			tabs.setSelectedIndex(tabs.indexOfTab("Edge Router"));
			((javax.swing.JComboBox) find(shown, null, javax.swing.JComboBox.class)).setSelectedItem("Organic");
			for (Component button : ((Container) shown).getComponents()) {
				Component ok = button instanceof Container ? findText((Container) button, "OK") : null;
				if (ok != null) {
					((JButton) ok).doClick();
				}
			}
		});
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(java.util.Arrays.toString(association[0].getPoints()), association[0].getPoints().length > 2);
	}

	/**
	 * The ribbon's Edit tab holds the Layout pop-up; its Route Connectors (Organic) routes the
	 * association through the middle one of three classes in a row around that class.
	 */
	@Test
	public void routeConnectorsOrganicFromTheRibbonsLayoutPopup() throws Exception {
		app.diagram.Connector association = associate(new int[] { 50, 100, 100, 40 }, new int[] { 450, 100, 100, 40 },
				new int[] { 250, 90, 100, 60 });
		runFromLayoutPopup("Route Connectors (Organic)");
		assertTrue(java.util.Arrays.toString(association.getPoints()), association.getPoints().length > 2);
	}

	/**
	 * The Layout pop-up's Route Connectors (Orthogonal) routes the association between two classes
	 * side by side, the second a little lower, at right angles, its bends between the classes.
	 */
	@Test
	public void routeConnectorsOrthogonalFromTheRibbonsLayoutPopup() throws Exception {
		app.diagram.Connector association = associate(new int[] { 50, 100, 100, 40 }, new int[] { 300, 120, 100, 40 });
		runFromLayoutPopup("Route Connectors (Orthogonal)");
		java.awt.Point[] points = association.getPoints();
		assertEquals(java.util.Arrays.toString(points), 4, points.length);
		for (int i = 1; i < points.length; i++) {
			assertTrue(java.util.Arrays.toString(points), points[i].x == points[i - 1].x || points[i].y == points[i - 1].y);
		}
		assertTrue(java.util.Arrays.toString(points), points[1].x > 150 && points[1].x < 300 && points[2].x == points[1].x);
	}

	/**
	 * The Layout pop-up's Compact lays two associated classes far apart out with the style whose
	 * drawing takes the least room: they end up close together.
	 */
	@Test
	public void compactFromTheRibbonsLayoutPopup() throws Exception {
		associate(new int[] { 50, 100, 100, 40 }, new int[] { 600, 400, 100, 40 });
		DiagramElement[] c = WorkbenchStarter.getActions().getActiveView().getDiagram().getShapes();
		runFromLayoutPopup("Compact");
		assertTrue(box(c[0]).union(box(c[1])).width < 300 && box(c[0]).union(box(c[1])).height < 300);
	}

	private static java.awt.Rectangle box(DiagramElement e) {
		return new java.awt.Rectangle((int) e.getX(), (int) e.getY(), (int) e.getWidth(), (int) e.getHeight());
	}

	/** The Layout pop-up's Customized opens the layout dialog over the diagram. */
	@Test
	public void customizedFromTheRibbonsLayoutPopup() throws Exception {
		associate(new int[] { 50, 100, 100, 40 }, new int[] { 300, 120, 100, 40 });
		SwingUtilities.invokeLater(() -> runFromLayoutPopup("Customized"));
		Component dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				Component found = window.isShowing() ? find(window, null, app.layout.settings.LayoutDialog.class) : null;
				dialog = found != null ? found : dialog;
			}
		}
		assertTrue(dialog != null);
		final Window shown = SwingUtilities.getWindowAncestor(dialog);
		SwingUtilities.invokeAndWait(() -> shown.dispose());
	}

	/**
	 * Opens a class diagram with a class at each of the bounds (x, y, width, height) and hands back
	 * the association made between the first two.
	 */
	private static app.diagram.Connector associate(final int[]... bounds) throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		final app.diagram.Connector[] association = new app.diagram.Connector[1];
		SwingUtilities.invokeAndWait(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			DiagramView view = actions.getActiveView();
			for (int i = 0; i < bounds.length; i++) {
				((JButton) find(view.getRootPane(), "Class", JButton.class)).doClick();
			}
			DiagramElement[] c = view.getDiagram().getShapes();
			for (int i = 0; i < bounds.length; i++) {
				c[i].setBounds(bounds[i][0], bounds[i][1], bounds[i][2], bounds[i][3]);
			}
			view.select(c[0]);
			view.select(c[1]);
			((JButton) find(view.getRootPane(), "Association", JButton.class)).doClick();
			association[0] = view.getDiagram().getConnectors()[0];
		});
		return association[0];
	}

	/** Clicks the entry of the text in the ribbon's Edit tab's Layout pop-up. */
	private static void runFromLayoutPopup(final String text) {
		final org.pushingpixels.flamingo.api.ribbon.JRibbon ribbon = WorkbenchStarter.getWindow().getRibbon();
		Runnable run = () -> {
			for (int i = 0; i < ribbon.getTaskCount(); i++) {
				if ("Edit".equals(ribbon.getTask(i).getTitle())) {
					ribbon.setSelectedTask(ribbon.getTask(i));
				}
			}
			// the Edit band, collapsed to its button where the ribbon is narrow, shows its buttons in a pop-up
			java.util.List<org.pushingpixels.flamingo.api.common.JCommandButton> buttons = app.dialog.Gui.findAll(ribbon,
					org.pushingpixels.flamingo.api.common.JCommandButton.class);
			for (org.pushingpixels.flamingo.api.common.JCommandButton band : new java.util.ArrayList<>(buttons)) {
				if ("Edit".equals(band.getText()) && band.getPopupCallback() != null) {
					buttons.addAll(app.dialog.Gui.findAll(band.getPopupCallback().getPopupPanel(band),
							org.pushingpixels.flamingo.api.common.JCommandButton.class));
				}
			}
			for (org.pushingpixels.flamingo.api.common.JCommandButton button : buttons) {
				if ("Layout".equals(button.getText())) {
					Container popup = button.getPopupCallback().getPopupPanel(button);
					for (org.pushingpixels.flamingo.api.common.JCommandMenuButton entry : app.dialog.Gui.findAll(popup,
							org.pushingpixels.flamingo.api.common.JCommandMenuButton.class)) {
						if (text.equals(entry.getText())) {
							entry.doActionClick();
						}
					}
				}
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			run.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(run);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static Component findText(Container in, String text) {
		for (Component c : in.getComponents()) {
			if (c instanceof JButton && text.equals(((JButton) c).getText())) {
				return c;
			}
			Component found = c instanceof Container ? findText((Container) c, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Opens the popup beside the diagram's shapes and hands back its Layout menu. */
	private static LayoutMenu layoutMenu(DiagramView view) {
		view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
				view.getWidth() - 5, view.getHeight() - 5, 1, true, MouseEvent.BUTTON3));
		LayoutMenu menu = null;
		for (Window window : Window.getWindows()) {
			Component found = window.isShowing() ? find(window, null, LayoutMenu.class) : null;
			menu = found != null ? (LayoutMenu) found : menu;
		}
		return menu;
	}

	private static Component find(Container in, String name, Class<?> type) {
		for (Component c : in.getComponents()) {
			if (type.isInstance(c) && c.isShowing() && (name == null || name.equals(c.getName()))) {
				return c;
			}
			Component found = c instanceof Container ? find((Container) c, name, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
