package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.browser.FileBrowserPanel;
import app.explorer.ExplorerHost;

public class TeamworkFilesPaneTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/**
	 * The workbench's Teamwork Files pane shows the files panel of the project it holds, and of the
	 * next project once File, New Project takes that up; a project that is not on the teamwork
	 * server gets the message card in place of the file tree.
	 */
	@Test
	public void teamworkFilesPaneFollowsTheProjectTheWorkbenchHolds() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final FileBrowserPanel[] panels = new FileBrowserPanel[2];
		final Object[] projects = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			ExplorerHost host = find(WorkbenchStarter.getWindow());
			panels[0] = (FileBrowserPanel) host.getContent();
			WorkbenchStarter.getActions().getItem("a1").activate();
			panels[1] = (FileBrowserPanel) host.getContent();
			projects[0] = panels[1].getProject();
			projects[1] = WorkbenchStarter.getActions().getProject();
		});
		SwingUtilities.invokeAndWait(() -> {
		});
		assertNotSame(panels[0], panels[1]);
		assertSame(projects[1], projects[0]);
		assertEquals("Teamwork file is not supported for this project", ((JLabel) panels[1].getComponent(0)).getText());
	}

	private static ExplorerHost find(Container in) {
		for (Component c : in.getComponents()) {
			ExplorerHost found = c instanceof ExplorerHost ? (ExplorerHost) c : c instanceof Container ? find((Container) c) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
