package app.shapestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.DialogWindow;
import app.model.StyleItem;
import v.workbench.WorkbenchActions;
import v.workbench.WorkbenchStarter;

public class StyleManagerTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/**
	 * View, Style... opens the project's style manager; its Add button opens the style dialog on a
	 * new style, and OK there stores the name and line color typed into the project's repository
	 * and lists the style.
	 */
	@Test
	public void addStyleFromTheStyleManager() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		final StyleManagerPanel[] manager = new StyleManagerPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			actions.getItem("a1").activate();
			actions.getItem("b38").activate();
			manager[0] = (StyleManagerPanel) find(StyleManagerPanel.class);
		});
		assertNotNull(manager[0]);
		SwingUtilities.invokeLater(() -> manager[0].getAddButton().doClick());
		ShapeStyleDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			dialog = (ShapeStyleDialog) find(ShapeStyleDialog.class);
		}
		assertNotNull(dialog);
		final ShapeStyleDialog shown = dialog;
		SwingUtilities.invokeAndWait(() -> {
			shown.getNameField().setText("Blue Lines");
			shown.getColorButton().setColor(Color.BLUE);
			((JButton) shown.getOkButton()).doClick();
		});
		final StyleItem[][] styles = new StyleItem[1][];
		SwingUtilities.invokeAndWait(() -> styles[0] = StyleDialogs.getStyles(actions.getProject().getRepository()));
		assertEquals(1, styles[0].length);
		assertEquals("Blue Lines", styles[0][0].getName());
		assertEquals(Color.BLUE.getRGB(), styles[0][0].getStyleValues().getLineColor().getRGB());
		assertEquals(styles[0][0], manager[0].getStyleList().getModel().getElementAt(0));
		// the manager is closed, so the next test of the same workbench finds only its own dialog
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(manager[0]).dispose());
	}

	/** The IDE menu's Manage Styles... (app.menu2.ManageStylesAction2's call) opens the same style manager. */
	@Test
	public void manageStylesOpensTheStyleManager() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		SwingUtilities.invokeAndWait(() -> WorkbenchStarter.getActions().getItem("a1").activate());
		SwingUtilities.invokeLater(() -> app.menu3.ActiveContext.getInstance().getProject().getMenuActions().manageStyles());
		Object manager = null;
		for (int i = 0; i < 100 && manager == null; i++) {
			Thread.sleep(100);
			manager = find(StyleManagerPanel.class);
		}
		assertNotNull(manager);
		final Object shown = manager;
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor((java.awt.Component) shown).dispose());
	}

	/** Doc. Composer, Manage Styles... ("h15"): the style manager's Close closes its window. */
	@Test
	public void closeClosesTheStyleManager() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final StyleManagerPanel[] manager = new StyleManagerPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getItem("a1").activate();
			WorkbenchStarter.getActions().getItem("h15").activate();
			manager[0] = (StyleManagerPanel) find(StyleManagerPanel.class);
		});
		final Window window = SwingUtilities.getWindowAncestor(manager[0]);
		SwingUtilities.invokeAndWait(() -> manager[0].getCloseButton().doClick());
		SwingUtilities.invokeAndWait(() -> assertEquals(false, window.isShowing()));
	}

	private static Object find(Class<?> type) {
		for (Window window : Window.getWindows()) {
			if (window.isShowing() && window instanceof DialogWindow) {
				Object content = ((DialogWindow) window).getContentPane().getComponentCount() > 0
					? ((DialogWindow) window).getContentPane().getComponent(0) : null;
				if (type.isInstance(content)) {
					return content;
				}
			}
		}
		return null;
	}
}
