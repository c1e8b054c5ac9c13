package v.workbench;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

import app.diagram.DiagramElement;
import app.dialog.Gui;

/**
 * Edit, Add Bookmark ("c44") names the selected shape a bookmark; Organize Bookmarks ("c46") lists
 * it, as Bookmark, Bookmarks ("c45") and the ribbon's Bookmarks pop-up do, and the one chosen is
 * selected in its diagram.
 */
public class BookmarkMenuTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	@Test
	public void aBookmarkAddedOnAShapeIsListedAndSelectsIt() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		final DiagramElement[] shapes = new DiagramElement[2];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			for (int i = 0; i < 2; i++) {
				actions.getItem(WorkbenchActions.CLASS).activate();
				shapes[i] = actions.getActiveView().getDiagram().getShapes()[i];
			}
			actions.rename(shapes[1].getModelElement(), "Customer");
			actions.getActiveView().getDiagram().getSelectionModel().setSelected(new DiagramElement[] { shapes[1] });
		});
		SwingUtilities.invokeLater(() -> actions.getItem("c44").activate());
		JDialog add = Gui.showing();
		Gui.edt(() -> Gui.find(add, JTextField.class).setText("Buyer"));
		Gui.press(add, "OK");
		Gui.edt(() -> actions.getActiveView().getDiagram().getSelectionModel().setSelected(new DiagramElement[0]));
		SwingUtilities.invokeLater(() -> actions.getItem("c46").activate());
		JDialog organize = Gui.showing();
		final List<String> listed = new ArrayList<String>();
		Gui.edt(() -> {
			JList<?> list = Gui.find(organize, JList.class);
			for (int i = 0; i < list.getModel().getSize(); i++) {
				listed.add(WorkbenchNavigator.label(list.getModel().getElementAt(i)));
			}
		});
		assertEquals("[Buyer : Customer : Class]", listed.toString());
		Gui.press(organize, "OK");
		Gui.edt(() -> { });
		assertArrayEquals(new Object[] { shapes[1] }, actions.getActiveView().getDiagram().getSelectedElements());
		// Edit, Bookmark, Bookmarks lists it too, and selects it when chosen
		Gui.edt(() -> {
			actions.getActiveView().getDiagram().getSelectionModel().setSelected(new DiagramElement[0]);
			javax.swing.JMenuBar bar = Gui.find(WorkbenchStarter.getWindow().getRootPane(), javax.swing.JMenuBar.class);
			javax.swing.JMenu menu = null;
			for (int i = 0; i < bar.getMenuCount(); i++) {
				menu = "Edit".equals(bar.getMenu(i).getText()) ? bar.getMenu(i) : menu;
			}
			List<javax.swing.JMenu> path = new ArrayList<javax.swing.JMenu>();
			for (String name : new String[] { "Bookmark", "Bookmarks" }) {
				menu.setSelected(true);
				path.add(menu);
				for (java.awt.Component item : menu.getMenuComponents()) {
					menu = item instanceof javax.swing.JMenu && name.equals(((javax.swing.JMenu) item).getText()) ? (javax.swing.JMenu) item : menu;
				}
			}
			menu.setSelected(true);
			List<String> items = new ArrayList<String>();
			for (java.awt.Component item : menu.getMenuComponents()) {
				items.add(((javax.swing.JMenuItem) item).getText());
			}
			assertEquals("[Buyer]", items.toString());
			((javax.swing.JMenuItem) menu.getMenuComponent(0)).doClick();
			for (javax.swing.JMenu shown : path) {
				shown.setSelected(false);
			}
			assertArrayEquals(new Object[] { shapes[1] }, actions.getActiveView().getDiagram().getSelectedElements());
		});
		// a second bookmark; the ribbon's Edit, Bookmark pop-up's Bookmarks lists both and selects the one chosen
		Gui.edt(() -> actions.getActiveView().getDiagram().getSelectionModel().setSelected(new DiagramElement[] { shapes[0] }));
		SwingUtilities.invokeLater(() -> actions.getItem("c44").activate());
		JDialog second = Gui.showing();
		Gui.edt(() -> Gui.find(second, JTextField.class).setText("Seller"));
		Gui.press(second, "OK");
		final List<String> ribbon = new ArrayList<String>();
		Gui.edt(() -> {
			actions.getActiveView().getDiagram().getSelectionModel().setSelected(new DiagramElement[0]);
			JRibbon bar = WorkbenchStarter.getWindow().getRibbon();
			for (int i = 0; i < bar.getTaskCount(); i++) {
				if ("Edit".equals(bar.getTask(i).getTitle())) {
					bar.setSelectedTask(bar.getTask(i));
				}
			}
			JCommandButton bookmark = button(bar, "Bookmark");
			JCommandButton bookmarks = button(bookmark.getPopupCallback().getPopupPanel(bookmark), "Bookmarks");
			for (JCommandMenuButton mark : Gui.findAll(bookmarks.getPopupCallback().getPopupPanel(bookmarks), JCommandMenuButton.class)) {
				ribbon.add(mark.getText());
				if ("Seller".equals(mark.getText())) {
					mark.doActionClick();
				}
			}
		});
		assertEquals("[Buyer, Seller]", ribbon.toString());
		assertArrayEquals(new Object[] { shapes[0] }, actions.getActiveView().getDiagram().getSelectedElements());
	}

	private static JCommandButton button(java.awt.Container in, String text) {
		for (JCommandButton button : Gui.findAll(in, JCommandButton.class)) {
			if (text.equals(button.getText())) {
				return button;
			}
		}
		return null;
	}
}
