package teamwork.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import client.login.LoginDialog;
import v.workbench.WorkbenchStarter;

public class TeamworkCommitTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w != WorkbenchStarter.getWindow()) {
					w.dispose();
				}
			}
		});
		System.clearProperty("app.user.home");
	}

	/**
	 * The tree's Commit of a diagram goes to the teamwork client, which finds the project on no
	 * server yet and asks to log in; cancelled, nothing is committed and the workbench goes on.
	 */
	@Test
	public void commitAsksToLogInToTheTeamworkServer() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final boolean[] returned = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getItem("a1").activate();
			WorkbenchStarter.getActions().getItem("a3").activate();
		});
		SwingUtilities.invokeLater(() -> {
			Diagram2 diagram = WorkbenchStarter.getActions().getActiveView().getDiagram();
			diagram.getProject().saveAs(new File(home.getRoot(), "shop.vpp"));
			WorkbenchStarter.getActions().getDiagramHandler().commit(WorkbenchStarter.getWindow(), new Diagram2[] { diagram },
					diagram, new ModelElement3[0]);
			returned[0] = true;
		});
		JDialog login = null;
		for (int i = 0; i < 100 && login == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				login = w instanceof JDialog && w.isShowing() && find(w, LoginDialog.class, null) != null ? (JDialog) w : login;
			}
		}
		assertFalse(returned[0]);
		final JDialog shown = login;
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(shown, AbstractButton.class, "Cancel")).doClick());
		for (int i = 0; i < 50 && !returned[0]; i++) {
			Thread.sleep(100);
		}
		assertTrue(returned[0]);
	}

	private static Component find(Container container, Class<?> type, String text) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
				return c;
			}
			if (c instanceof Container) {
				Component found = find((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
